/*
 * Callback that receives one block's content as a BlockContentModel, plus the failure hook.
 */
package com.galvidor.metacorcmdlib.callback;

import com.galvidor.metacorcmdlib.bean.BlockContentModel;

public abstract class BleGetBlkBagContentCmdCallback implements BaseBleCmdCallback {

    public abstract void onBleGetBlkBagContentCmdResponse(BlockContentModel contentModel);
}
