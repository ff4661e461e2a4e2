/*
 * Callback that receives the device run status as a RunStatusModel.
 */
package com.galvidor.metacorcmdlib.callback;

import com.galvidor.metacorcmdlib.bean.RunStatusModel;

public abstract class BleGetRunStatusCmdCallback implements BaseBleCmdCallback {

    public abstract void onGetRunStatusCmdResponse(RunStatusModel runStatusModel);

}
