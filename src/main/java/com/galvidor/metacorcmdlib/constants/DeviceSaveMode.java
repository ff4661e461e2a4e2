/*
 * Defines four device save modes with integer codes 0 to 3, converts in both directions, and lists
 * the constant names in declaration order.
 */
package com.galvidor.metacorcmdlib.constants;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;

public enum DeviceSaveMode {
    NORMAL_MODE(0),
    SAVE_MODE(1),
    AUTO_SAVE_MODE(2),
    AUTO_SAVE_WITH_INDEX(3);

    private final int mode;

    DeviceSaveMode (int mode) {
        this.mode = mode;
    }

    public int getMode(){
        return  this.mode;
    }

    /**
     * Reverse of getMode: 3 gives AUTO_SAVE_WITH_INDEX. Codes outside 0 to 3, including negatives,
     * return null.
     */
    public static DeviceSaveMode getDeviceSaveMode(int mode){
        switch (mode){
            case 0: return NORMAL_MODE;
            case 1: return SAVE_MODE;
            case 2: return AUTO_SAVE_MODE;
            case 3: return AUTO_SAVE_WITH_INDEX;
            default: return null;
        }
    }

    /**
     * Builds a new list on each call. The names come out in declaration order, so position i holds
     * the name whose code is i.
     */
    public static List<String> getDeviceSaveModeStrList() {
        List<String> deviceSaveModeStrList = new ArrayList<>();

        Iterator<DeviceSaveMode> iterator = EnumSet.allOf(DeviceSaveMode.class).iterator();
        while (iterator.hasNext()){
            DeviceSaveMode deviceSaveMode = iterator.next();
            deviceSaveModeStrList.add(deviceSaveMode.toString());
        }
        return deviceSaveModeStrList;
    }
}
