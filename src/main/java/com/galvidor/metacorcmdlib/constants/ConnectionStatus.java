/*
 * Converts between integer connection status codes and two enum constants.
 */
package com.galvidor.metacorcmdlib.constants;

public enum ConnectionStatus {
    UNCONNECT(0),
    CONNECTED(1);

    private final int status;
    ConnectionStatus(int status){
        this.status = status;
    }

    public int getType(){
        return this.status;
    }

    /**
     * Reverse of getType: 1 gives CONNECTED, and any code other than 0 or 1 returns null.
     */
    public static ConnectionStatus getConnectionStatus(int status){
        switch (status){
            case  0: return UNCONNECT;
            case 1: return CONNECTED;
            default: return null;
        }
    }
}
