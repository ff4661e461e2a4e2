/*
 * Pair of hooks that receive the bytes written and the bytes notified.
 */
package com.galvidor.metacorcmdlib.callback;

public interface BleCmdWriteAndNotifyCallback {

    void onWrite(byte[] write);

    void onNotify(byte[] value);

}
