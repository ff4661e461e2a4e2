package com.galvidor.metacorcmdlib.constants;

/**
 * What a 0x7C/0x7D info payload carries: its first byte.
 */
public enum NameType {
    USER_ID(1),
    SAVE_DATA_ONLY_FLAG(2);

    private final int type;

    NameType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
