/*
 * Defines four check types with integer codes 0 to 3, converts codes to constants and back, and
 * lists the constant names in declaration order.
 */
package com.galvidor.metacorcmdlib.constants;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;

public enum CheckType {
    ECG(0),
    EMG(1),
    EEG(2),
    UNDEFINED(3);

    private final int type;
    CheckType(int type){
        this.type = type;
    }

    public int getType(){
        return this.type;
    }

    /**
     * Reverse of getType: 2 gives EEG. Codes outside 0 to 3 return null rather than UNDEFINED,
     * which is itself code 3.
     */
    public static CheckType getCheckType(int type){
        switch (type){
            case 0: return ECG;
            case 1: return EMG;
            case 2: return EEG;
            case 3: return UNDEFINED;
            default: return null;
        }
    }

    /**
     * Builds a new list on each call, with ECG first and UNDEFINED last, following EnumSet order.
     */
    public static List<String> getCheckTypeStrList() {
        List<String> checkTypeStrList = new ArrayList<>();

        Iterator<CheckType> iterator = EnumSet.allOf(CheckType.class).iterator();
        while (iterator.hasNext()){
            CheckType checkType = iterator.next();
            checkTypeStrList.add(checkType.toString());
        }
        return checkTypeStrList;
    }
}
