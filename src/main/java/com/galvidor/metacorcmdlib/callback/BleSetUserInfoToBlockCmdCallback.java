/*
 * Callback that receives the UserInfoModel after user info is written to a block.
 */
package com.galvidor.metacorcmdlib.callback;

import com.galvidor.metacorcmdlib.bean.UserInfoModel;

public abstract class BleSetUserInfoToBlockCmdCallback implements BaseBleCmdCallback {

    public abstract void onBleSetUserInfoToBlockCmdResponse(UserInfoModel userInfoModel);
}
