/*
 * Defines eight run modes with integer codes 0 to 7, converts codes to constants and back, and
 * lists the constant names.
 */
package com.galvidor.metacorcmdlib.constants;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;

public enum RunMode {
    INVALID(0),
    START(1),
    STOP(2),
    READ_MODE(3),
    ECG_DATA(4),
    BREATHE_DATA(5),
    UNDEFINED(6),
    START_1(7);

    private final int mode;
    RunMode(int mode){
        this.mode = mode;
    }
    public int getMode(){
        return this.mode;
    }
    /**
     * Reverse of getMode: 7 gives START_1, not START. Codes above 7 or below 0 return null, while
     * 0 maps to INVALID rather than null.
     */
    public static RunMode getRunMode(int mode){
        switch (mode){
            case 0: return INVALID;
            case 1: return START;
            case 2: return STOP;
            case 3: return READ_MODE;
            case 4: return ECG_DATA;
            case 5: return BREATHE_DATA;
            case 6: return UNDEFINED;
            case 7: return START_1;
            default: return null;
        }
    }
    /**
     * Names follow declaration order, which matches the codes, so index 4 holds ECG_DATA and index
     * 7 holds START_1.
     */
    public static List<String> getRunModeStrList() {
        List<String> runModeStrList = new ArrayList<>();
        Iterator<RunMode> iterator  = EnumSet.allOf(RunMode.class).iterator();
        while (iterator.hasNext()){
            RunMode runMode = iterator.next();
            runModeStrList.add(runMode.toString());
        }
        return runModeStrList;
    }
}
