/*
 * Callback with two overloads of the same response hook, one taking a BlockInfoModel and one
 * taking a UserInfoModel. Every concrete subclass must implement both, as well as the inherited
 * failure hook.
 */
package com.galvidor.metacorcmdlib.callback;

import com.galvidor.metacorcmdlib.bean.BlockInfoModel;
import com.galvidor.metacorcmdlib.bean.UserInfoModel;

public abstract class BleGetEveryBlkInfoCmdCallback implements BaseBleCmdCallback {

    public abstract void onBleGetEveryBlkInfoCmdResponse(BlockInfoModel blockInfo);

    public abstract void onBleGetEveryBlkInfoCmdResponse(UserInfoModel userInfoModel);

}
