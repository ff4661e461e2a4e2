/*
 * Converts between integer charge status codes and two enum constants.
 */
package com.galvidor.metacorcmdlib.constants;

public enum ChargeStatus {
    CHARGE_FULL(0),
    CHARGING(1);

    private final int status;
    ChargeStatus(int status){
        this.status = status;
    }

    public int getType(){
        return this.status;
    }

    /**
     * Reverse of getType; any code other than 0 or 1 yields null, so callers must check the
     * result.
     */
    public static ChargeStatus getChargeStatus(int status){
        switch (status){
            case 0: return CHARGE_FULL;
            case 1: return CHARGING;
            default: return null;
        }
    }
}
