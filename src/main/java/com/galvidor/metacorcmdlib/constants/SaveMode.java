/*
 * Defines six save modes with integer codes 0 to 5, converts in both directions, and lists the
 * constant names in declaration order.
 */
package com.galvidor.metacorcmdlib.constants;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;

public enum  SaveMode {
    INVALID(0),
    START_SAVE(1),
    EXIT_SAVE(2),
    AUTO_MODE(3),
    DELETE_DATA(4),
    AUTO_WITH_INDEX(5);

    private final int mode;

    SaveMode(int mode){
        this.mode = mode;
    }
    public int getMode(){
        return  this.mode;
    }
    /**
     * Reverse of getMode: 4 gives DELETE_DATA, and any code outside 0 to 5 returns null. These
     * codes differ from DeviceSaveMode, where auto save is 2 rather than 3.
     */
    public static SaveMode getSaveMode(int mode){
        switch (mode){
            case 0: return INVALID;
            case 1: return START_SAVE;
            case 2: return EXIT_SAVE;
            case 3: return AUTO_MODE;
            case 4: return DELETE_DATA;
            case 5: return AUTO_WITH_INDEX;
            default: return null;
        }
    }
    /**
     * Names follow declaration order, with INVALID first.
     */
    public static List<String> getSaveModeStrList() {
        List<String> saveModeStrList = new ArrayList<>();

        Iterator<SaveMode> iterator  = EnumSet.allOf(SaveMode.class).iterator();
        while (iterator.hasNext()){
            SaveMode saveMode = iterator.next();
            saveModeStrList.add(saveMode.toString());
        }

        return saveModeStrList;
    }
}
