/*
 * Callback that receives a DeviceStatusModel each time the device status is updated.
 */
package com.galvidor.metacorcmdlib.callback;

import com.galvidor.metacorcmdlib.bean.DeviceStatusModel;

public abstract class BleDeviceStatusUpdateCallback implements BaseBleCmdCallback {

    public abstract void onDeviceStatusUpdated(DeviceStatusModel deviceStatusModel);

}
