/*
 * Lists result codes with integer values that jump from 3 to 10. The enum has no method that maps
 * an integer back to a constant.
 */
package com.galvidor.metacorcmdlib.constants;

public enum  SCCode {
    SCCodeSuccess(0),
    SCCodeParameterError(1),
    SCCodeConnectFailed(2),
    SCCodeDisconnectFailed(3),
    SCCodeTimeout(10),
    SCCodeWriteCmdFail(11),
    SCCodeNotifyCmdFail(12);

    private final int code;

    SCCode(int code){
        this.code = code;
    }
    public int getCode(){
        return this.code ;
    }
}
