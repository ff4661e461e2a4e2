/*
 * Callback that receives a ConnectionStatus and a ChargeStatus together in one response, plus the
 * inherited failure hook.
 */
package com.galvidor.metacorcmdlib.callback;

import com.galvidor.metacorcmdlib.constants.ChargeStatus;
import com.galvidor.metacorcmdlib.constants.ConnectionStatus;

public abstract class BleDongleAndBaseConnectionCmdCallback implements BaseBleCmdCallback {

    public abstract void onDongleAndBaseConnectionCmdResponse(ConnectionStatus connectStatus, ChargeStatus chargeStatus);
}
