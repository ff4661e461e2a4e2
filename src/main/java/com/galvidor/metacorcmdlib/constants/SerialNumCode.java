/*
 * Assigns codes 0 to 3 to four named fields. No lookup from a code back to a constant is defined.
 */
package com.galvidor.metacorcmdlib.constants;

public enum SerialNumCode {
    MANUFACTURE_NAME(0),
    MODEL_NUMBER_STRING(1),
    SERIAL_NUMBER(2),
    FIRMWARE_REVERSION(3);

    private final int code;

    SerialNumCode(int code) {
        this.code = code;
    }

    public int getCode(){
        return this.code;
    }
}
