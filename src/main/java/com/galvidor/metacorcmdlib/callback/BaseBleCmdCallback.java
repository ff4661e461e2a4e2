/*
 * Shared failure hook for the command callbacks, reporting an SCCode error.
 */
package com.galvidor.metacorcmdlib.callback;

import com.galvidor.metacorcmdlib.constants.SCCode;

public interface BaseBleCmdCallback {

    void onFail(SCCode errorCode);

}
