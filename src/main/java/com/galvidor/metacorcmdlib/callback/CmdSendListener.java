/*
 * Listener handed each command byte array as it is being sent.
 */
package com.galvidor.metacorcmdlib.callback;

public interface CmdSendListener {

    void onDevCmdSending(byte[] command);

}
