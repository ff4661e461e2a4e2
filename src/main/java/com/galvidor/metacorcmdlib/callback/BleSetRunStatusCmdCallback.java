/*
 * Callback that receives the RunStatusModel after the run status is set.
 */
package com.galvidor.metacorcmdlib.callback;

import com.galvidor.metacorcmdlib.bean.RunStatusModel;

public abstract class BleSetRunStatusCmdCallback implements BaseBleCmdCallback {

    public abstract void onSetRunStatusCmdResponse(RunStatusModel runStatusModel);

}
