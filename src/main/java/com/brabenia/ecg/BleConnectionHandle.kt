/*
 * Manages the Bluetooth LE link to one ECG device: permission checks, repeated scanning for the
 * stored device address, connecting, and setup after connecting. Setup reads the device run
 * status, leaves read mode if needed and, when no record is stored, reads serial number and
 * version and registers the device with the server. Every caller shares the object's fields:
 * curDeviceRecord decides whether reconnect scanning may start and whether registration runs,
 * while isConnectionReady and currentRunMode are set by setup and cleared on disconnect. Control
 * runs from connectBleDev through mBleGattCallback to addDeviceToService and then to the listener.
 * Connect failures and disconnects where isActiveDisConnected is false restart periodic scanning.
 */
package com.brabenia.ecg

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothGatt
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.lzy.okgo.callback.StringCallback
import com.galvidor.metacorcmdlib.bluetooth.BleHandle
import com.galvidor.metacorcmdlib.bluetooth.callback.BleGattCallback
import com.galvidor.metacorcmdlib.bluetooth.callback.BleScanCallback
import com.galvidor.metacorcmdlib.bluetooth.data.BleDevice
import com.galvidor.metacorcmdlib.bluetooth.exception.BleException
import com.galvidor.metacorcmdlib.bluetooth.exception.OtherException
import com.galvidor.metacorcmdlib.bluetooth.scan.BleScanRuleConfig
import com.galvidor.metacorcmdlib.bean.RunStatusModel
import com.galvidor.metacorcmdlib.callback.BleGetBleDevVerInfoCmdCallback
import com.galvidor.metacorcmdlib.callback.BleGetBleSerialNumCmdCallback
import com.galvidor.metacorcmdlib.callback.BleGetRunStatusCmdCallback
import com.galvidor.metacorcmdlib.callback.BleSetRunStatusCmdCallback
import com.galvidor.metacorcmdlib.constants.CheckType
import com.galvidor.metacorcmdlib.constants.RunMode
import com.galvidor.metacorcmdlib.constants.SCCode
import com.galvidor.metacorcmdlib.constants.SerialNumCode
import com.brabenia.ecg.base.permissions.ActivityPermissionsListener
import com.brabenia.ecg.base.permissions.PermissionsManager
import com.brabenia.ecg.base.util.GpsUtil
import com.brabenia.ecg.base.util.LogUtil
import com.brabenia.ecg.model.BaseResult0
import com.brabenia.ecg.model.DeviceRecordResult
import com.brabenia.ecg.view.widget.ToastTheme
import okhttp3.Call
import okhttp3.Response
import kotlin.jvm.JvmStatic

/**
 * As a Kotlin object, it holds a single set of connection fields for the whole process, so only
 * one device record and one scan chain are tracked at a time.
 */
object BleConnectionHandle {

    /**
     * Filled only from the first server record in getDeviceRecordList. It is cleared by
     * deleteDeviceFromService, by disconnectAllDevice, and by an invalid address in
     * startContinuousScanning. When null, scanning refuses to start and addDeviceToService
     * registers the newly connected device.
     */
    @JvmField
    var curDeviceRecord: DeviceRecordResult.DeviceRecord? = null

    /**
     * A single slot replaced by setBleConnectionListener; every notification uses a null-safe
     * call, so events are dropped until a listener is set.
     */
    private var bleConnectionListener: BleConnectionListener? = null

    // 跟踪连接状态，避免重复调用
    private var isRetryingConnection = false
    /**
     * While true, a further call to getDeviceRunStatusAndOutReadMode reports success at once
     * without querying the device.
     */
    private var isGettingRunStatus = false
    /**
     * Null after a disconnect, so isEcgRunning returns false until a run status is read again or
     * updateCurrentRunMode sets it.
     */
    private var currentRunMode: RunMode? = null
    /**
     * Set to true once the run-status step ends, even when that step fails; cleared on every
     * disconnect.
     */
    private var isConnectionReady = false

    // 持续扫描相关变量
    private var isScanning = false
    /**
     * Kept so stopContinuousScanning can remove the pending post and break the self-rescheduling
     * chain.
     */
    private var scanRunnable: Runnable? = null
    /**
     * Bound to the main looper, so each periodic scan tick runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Resolved through getBleManager on every access rather than stored.
     */
    private val bleManager get() = getBleManager()
    /**
     * The first scan runs immediately, then ticks follow at 3000, 6000, 9000 ms and so on, for as
     * long as the device stays unconnected.
     */
    private val scanInterval = 3000L // 3秒扫描间隔
    // The signal strength the search screen saw for the device being connected, sent with its new record
    private var scannedRssi = 0

    // 标识是否是app启动后的首次连接
    private var isFirstAppLaunch = true

    /**
     * 蓝牙权限
     */
    @JvmStatic
    fun requestPermissions(activity: Activity, onGranted: () -> Unit) {
        LogUtil.d("TAG", "requestPermissions: $activity")
        // Checks run in this order: BLE support, adapter enabled, location (below Android 12
        // only), then runtime permissions. A failed check shows a toast and returns without
        // calling onGranted.
        if (!BleHandle.getInstance().isSupportBle) {
            ToastTheme.show("手机不支持蓝牙")
            return
        }
        if (!BleHandle.getInstance().isBlueEnable) {
            ToastTheme.show("为了设备正常工作，请打开手机蓝牙开关")
            return
        }
        if (!GpsUtil.checkGpsIsOpen(activity)) {
            // With location off on Android 12 or later, this block is skipped and the flow goes on
            // to the permission request. Below 12 it opens the location settings and returns, so
            // the caller must invoke this again afterwards.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                ToastTheme.show("为了设备正常工作，请打开定位开关")
                GpsUtil.openGPSSEtting(activity)
                return
            }
        }
        // Android 12 and later use the Bluetooth runtime permissions; earlier versions need
        // location permission for BLE scans.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PermissionsManager.requestPermissions(
                activity, arrayOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_ADVERTISE
                ), object : ActivityPermissionsListener {
                    override fun onGranted(activity: Activity) {
                        LogUtil.d("permission", "granted")
                        // onGranted runs only from this grant callback; a denial only shows a
                        // toast.
                        onGranted.invoke()
                    }

                    override fun onDenied(activity: Activity) {
                        ToastTheme.show("权限被拒绝，请允许后再进入")
                    }
                }, "需要蓝牙权限", "我们需要获取您的蓝牙权限，以便采集和分析您的数据，蓝牙权限仅用于设备连接和数据传输，不会用于其他目的或泄露给第三方。"
            )
        } else {
            PermissionsManager.requestPermissions(
                activity, arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ), object : ActivityPermissionsListener {
                    override fun onGranted(activity: Activity) {
                        LogUtil.d("permission", "granted")
                        onGranted.invoke()
                    }

                    override fun onDenied(activity: Activity) {
                        ToastTheme.show("权限被拒绝，请允许后再进入")
                    }
                }, "需要位置权限", "我们需要获取您的位置权限，用于搜索和连接蓝牙设备，位置权限仅用于设备连接和数据传输，不会用于其他目的或泄露给第三方。"
            )
        }
    }

    /**
     * 开始持续扫描远端设备
     */
    private fun startContinuousScanning() {
        // Both null and empty device ids stop here, so scanning depends on getDeviceRecordList
        // having stored a record first.
        if (curDeviceRecord?.deviceId.isNullOrEmpty()) {
            LogUtil.d("BleConnectionHandle", "No device record available for scanning")
            return
        }

        // 避免重复扫描任务
        if (isScanning) {
            // Prevents a second self-rescheduling runnable from being started alongside the
            // existing one.
            LogUtil.d("BleConnectionHandle", "Already scanning, skipping...")
            return
        }

        // The non-empty check above ensures both values are non-null at this point.
        val deviceId = curDeviceRecord!!.deviceId!!
        
        // 验证MAC地址格式
        if (!isValidBluetoothMacAddress(deviceId)) {
            // The record is cleared below, so later calls stop at the first check until a fresh
            // record is loaded.
            LogUtil.e("BleConnectionHandle", "Invalid bluetooth MAC address format: $deviceId")
            ToastTheme.show("设备MAC地址格式错误，请重新绑定设备")
            curDeviceRecord = null // 清除无效记录
            return
        }
        
        // 检查设备是否已经连接
        if (BleHandle.getInstance().isConnected(deviceId)) {
            // Returns without setting isScanning, so a later call can still start scanning once
            // the link drops.
            LogUtil.d("BleConnectionHandle", "Device already connected: $deviceId")
            return
        }

        // Set before the first scan so that a re-entrant call made during the scan is skipped.
        isScanning = true
        LogUtil.d("BleConnectionHandle", "Starting continuous scanning for device: $deviceId")

        // 立即开始第一次扫描
        performScanForDevice(deviceId)

        // 定时扫描逻辑 - 每3秒扫描一次
        scanRunnable = Runnable {
            // Each tick rechecks its state: a cleared record or a connected device ends the chain
            // without re-posting. The address used is the one captured at start, not a re-read of
            // the record.
            if (curDeviceRecord?.deviceId != null && !BleHandle.getInstance().isConnected(deviceId)) {
                LogUtil.d("BleConnectionHandle", "Scheduled scan for device: $deviceId")
                performScanForDevice(deviceId)
                // 重新安排下次扫描
                handler.postDelayed(scanRunnable!!, scanInterval)
            } else {
                LogUtil.d("BleConnectionHandle", "Stopping continuous scanning")
                isScanning = false
            }
        }

        // 开始定时扫描（第一次扫描已经在上面执行了，这里等待3秒后开始定时）
        handler.postDelayed(scanRunnable!!, scanInterval)
    }

    /**
     * 执行单次扫描
     */
    private fun performScanForDevice(targetMac: String) {
        // 构建扫描规则配置
        val scanRuleConfig = BleScanRuleConfig.Builder()
            .setScanTimeOut(10000)  // 扫描超时时间，单位：毫秒
            .setDeviceName(true, "MetaCor")  // 只扫描指定前缀的设备
            .setServiceUuids(null)  // 扫描的服务UUID
            .build()

        // 开始扫描
        bleManager.startScanBleDevice(scanRuleConfig, object : BleScanCallback() {
            override fun onScanStarted(success: Boolean) {
                LogUtil.d("BleConnectionHandle", "Scan started: $success")
            }

            override fun onScanning(bleDevice: BleDevice) {
                LogUtil.d("BleConnectionHandle", "Found device: ${bleDevice.mac}")
                
                // 检查是否是目标设备
                if (bleDevice.mac.equals(targetMac, ignoreCase = true)) {
                    LogUtil.d("BleConnectionHandle", "Target device found, stopping scan and connecting")
                    // 停止扫描并连接
                    bleManager.stopScanBleDev()
                    // Scanning stops before the connect starts. The outcome returns through
                    // mBleGattCallback, which either cancels the periodic scans or restarts them.
                    isRetryingConnection = true
                    bleManager.connectBleDev(bleDevice, mBleGattCallback)
                }
            }

            override fun onScanFinished(scanResultList: List<BleDevice>) {
                // Only logs; if no match was found, the next periodic tick scans again.
                LogUtil.d("BleConnectionHandle", "Scan finished, found ${scanResultList.size} devices")
            }
        })
    }

    /**
     * 停止持续扫描远端设备
     */
    private fun stopContinuousScanning() {
        scanRunnable?.let { 
            // Removing the pending post stops the chain; clearing isScanning afterwards lets
            // startContinuousScanning run again.
            handler.removeCallbacks(it)
            scanRunnable = null
        }
        bleManager.stopScanBleDev()
        isScanning = false
        LogUtil.d("BleConnectionHandle", "Stopped continuous scanning")
    }

    /**
     * 再次扫描连接
     */
    @JvmStatic
    fun startRetryConnectDeviceByDeviceRecord() {
        // Subject to all the guards of startContinuousScanning, so it does nothing without a valid
        // stored record.
        startContinuousScanning()
    }

    /**
     * 验证蓝牙MAC地址格式
     */
    private fun isValidBluetoothMacAddress(address: String?): Boolean {
        if (address.isNullOrEmpty()) return false
        // 蓝牙MAC地址格式
        val macRegex = "^([0-9A-Fa-f]{2}[:-]){5}([0-9A-Fa-f]{2})$".toRegex()
        return macRegex.matches(address)
    }

    /**
     * 开始扫描并连接指定MAC地址的设备
     */
    private fun startScanAndConnect(targetMac: String) {
        // 构建扫描规则配置
        val scanRuleConfig = BleScanRuleConfig.Builder()
            .setScanTimeOut(15000)  // 扫描超时时间，单位：毫秒
            .setDeviceName(true, "MetaCor")  // 只扫描指定名称的设备
            .setServiceUuids(null)  // 扫描的服务UUID
            .build()

        // 开始扫描
        bleManager.startScanBleDevice(scanRuleConfig, object : BleScanCallback() {
            override fun onScanStarted(success: Boolean) {
                LogUtil.d("BleConnectionHandle", "Scan started: $success")
            }

            override fun onScanning(bleDevice: BleDevice) {
                LogUtil.d("BleConnectionHandle", "Found device: ${bleDevice.mac}")
                
                // 检查是否是目标设备
                if (bleDevice.mac.equals(targetMac, ignoreCase = true)) {
                    LogUtil.d("BleConnectionHandle", "Target device found, stopping scan and connecting")
                    // 停止扫描并连接
                    bleManager.stopScanBleDev()
                    bleManager.connectBleDev(bleDevice, mBleGattCallback)
                }
            }

            override fun onScanFinished(scanResultList: List<BleDevice>) {
                LogUtil.d("BleConnectionHandle", "Scan finished, found ${scanResultList.size} devices")
            }
        })
    }

    /**
     * 扫描界面，点击连接
     */
    @JvmStatic
    fun startConnectDeviceByDeviceRecord(deviceRecord: DeviceRecordResult.DeviceRecord) {
        // Returns quietly only for an empty, non-null id. A null id goes on to the address check,
        // which returns false for null and shows the format toast.
        if (deviceRecord.deviceId != null && deviceRecord.deviceId.isEmpty()) return
        
        // 验证MAC地址格式
        if (!isValidBluetoothMacAddress(deviceRecord.deviceId)) {
            LogUtil.e("BleConnectionHandle", "Invalid bluetooth MAC address format: ${deviceRecord.deviceId}")
            ToastTheme.show("设备MAC地址格式错误，请重新绑定设备")
            return
        }
        
        // 重置首次启动标志，表示这是扫描界面发起的连接
        isFirstAppLaunch = false
        LogUtil.d("BleConnectionHandle", "Connecting from scan interface, setting isFirstAppLaunch to false")
        
        // 从扫描界面发起的连接，直接连接
        scannedRssi = deviceRecord.rssi
        // The scan's signal strength is stored before connecting, because registration copies
        // scannedRssi into the new record. Connects started by a periodic scan match keep the last
        // value stored here.
        bleManager.connectBleDev(deviceRecord.deviceId, mBleGattCallback)
    }

    /**
     * Registers the same callback instance that every connectBleDev call in this object passes.
     */
    @JvmStatic
    fun setBleGattCallback() = bleManager.setBleGattCallback(mBleGattCallback)

    /**
     * 优化连接参数以提升数据传输性能
     */
    private fun optimizeConnectionParameters(bleDevice: BleDevice) {
        try {
            // A false result or an exception is only logged; the connection goes on with the
            // default parameters.
            val success = BleHandle.getInstance().requestConnectionPriority(bleDevice, BluetoothGatt.CONNECTION_PRIORITY_HIGH)
            if (success) {
                LogUtil.d("BleConnectionHandle", "连接优先级已设置为HIGH，优化数据传输性能")
            } else {
                LogUtil.w("BleConnectionHandle", "设置连接优先级失败，使用默认参数")
            }
        } catch (e: Exception) {
            LogUtil.e("BleConnectionHandle", "优化连接参数时发生异常: ${e.message}")
        }
    }

    /**
     * The sole GATT callback for connects made here; it drives the scan and readiness state and
     * forwards events to the listener.
     */
    private val mBleGattCallback: BleGattCallback = object : BleGattCallback() {

        override fun onStartConnect() {
        }

        override fun onConnectFail(bleDevice: BleDevice, exception: BleException) {
            LogUtil.d("BleConnectionHandle", "连接失败: ${exception.description}")
            isRetryingConnection = false
            // Restarts periodic scanning, subject to its guards (no valid record, already
            // scanning, already connected), before the listener is told of the failure.
            startContinuousScanning()
            bleConnectionListener?.onConnectFail(bleDevice, exception)
        }

        override fun onConnectSuccess(
            bleDevice: BleDevice,
            gatt: BluetoothGatt,
            status: Int
        ) {
            LogUtil.d("BleConnectionHandle", "连接成功: ${bleDevice.mac}")
            // This stops any scan in progress; stopContinuousScanning below also cancels the
            // pending tick so no new scan is issued.
            bleManager.stopScanBleDev()
            isRetryingConnection = false
            
            // 连接成功后停止持续扫描
            stopContinuousScanning()
            
            // 优化连接参数以提升数据传输性能
            optimizeConnectionParameters(bleDevice)
            
            // Setup runs inside this callback, including its 1000 ms sleep, before the listener
            // hears of success.
            addDeviceToService(bleDevice, gatt, status)
        }

        override fun onDisConnected(
            isActiveDisConnected: Boolean,
            device: BleDevice,
            gatt: BluetoothGatt,
            status: Int
        ) {
            LogUtil.d("BleConnectionHandle", "连接断开: ${device.mac}, 主动断开: $isActiveDisConnected")
            ToastTheme.show("连接断开")
            isRetryingConnection = false
            // Readiness and run mode are reset so that callers cannot treat a dropped link as
            // ready or still recording.
            isConnectionReady = false
            currentRunMode = null // 重置运行模式
            
            // 只有在非主动断开时才重新开始持续扫描
            if (!isActiveDisConnected) {
                // Scanning restarts only when isActiveDisConnected is false, and still only if a
                // valid record is stored.
                startContinuousScanning()
            }
            
            bleConnectionListener?.onDisConnected(device, gatt, status, isActiveDisConnected)
        }
    }

    private fun getDeviceRunStatusAndOutReadMode(onSuccess: () -> Unit, onFailure: (String) -> Unit) {
        // 避免重复调用
        if (isGettingRunStatus) {
            LogUtil.d("BleConnectionHandle", "Already getting run status, skipping...")
            onSuccess.invoke()
            return
        }
        
        // Set before the command is sent and cleared at the start of each response or failure
        // callback.
        isGettingRunStatus = true
        bleManager.handleGetRunStatus(object : BleGetRunStatusCmdCallback() {
            override fun onGetRunStatusCmdResponse(runStatusModel: RunStatusModel) {
                isGettingRunStatus = false
                currentRunMode = runStatusModel.mode
                LogUtil.d(
                    "bleConnectionHandle",
                    "获取运行状态：runMode:${runStatusModel.mode}" +
                            "type:${runStatusModel.type}" +
                            "呼吸:${runStatusModel.isBreathe}" +
                            "加速度:${runStatusModel.isAcceleration} \n " +
                            "${runStatusModel.sampleRate}"
                )
                
                // In READ_MODE it sends STOP with the ECG check type and both flags false, and
                // marks ready only after the device answers. Any other mode marks ready at once.
                if (runStatusModel.mode == RunMode.READ_MODE) {
                    // 处于读取模式时先发送停止命令，退出读取模式
                    bleManager.handleSetRunStatus(
                        RunStatusModel(RunMode.STOP, CheckType.ECG, false, false),
                        object : BleSetRunStatusCmdCallback() {
                            override fun onSetRunStatusCmdResponse(runStatus: RunStatusModel) {
                                LogUtil.d(
                                    "bleConnectionHandle",
                                    "退出读取状态：runMode:${runStatus.mode}" +
                                            "type:${runStatus.type}" +
                                            "\n 呼吸:${runStatus.isBreathe}" +
                                            "加速度:${runStatus.isAcceleration} \n ${runStatus.sampleRate}"
                                )
                                // The mode is taken from the device's reply instead of being
                                // assumed to be STOP.
                                currentRunMode = runStatus.mode
                                isConnectionReady = true
                                onSuccess.invoke()
                            }

                            override fun onFail(code: SCCode) {
                                isGettingRunStatus = false
                                // Readiness is still set on failure, but the failure callback
                                // leads addDeviceToService to disconnect every device.
                                isConnectionReady = true
                                onFailure.invoke( "退出读取模式失败")
                            }
                        }
                    )
                } else {
                    isConnectionReady = true
                    onSuccess.invoke()
                }
            }

            override fun onFail(code: SCCode) {
                isGettingRunStatus = false
                // The same failure handling as above, here for the status query itself.
                isConnectionReady = true
                onFailure.invoke("获取设备运行状态失败")
            }
        })
    }

    /**
     * Runs serial number, then version, then the server add. Each step starts only after the
     * previous one succeeds. Any failure calls onFailure once and ends the chain. The record sent
     * to the server takes its deviceId and name from the connected device, its rssi from the scan.
     */
    private fun getDeviceSerialAndVersion(bleDevice: BleDevice, onSuccess: () -> Unit, onFailure: (String) -> Unit) {
        // Built locally; curDeviceRecord is not set here but is filled later by the record list
        // fetch in addDeviceToService.
        val deviceRecord = DeviceRecordResult.DeviceRecord()
        deviceRecord.deviceId = bleDevice.mac
        deviceRecord.deviceName = bleDevice.name
        deviceRecord.rssi = scannedRssi
        bleManager.handleGetBleSerialNum(SerialNumCode.SERIAL_NUMBER, object : BleGetBleSerialNumCmdCallback() {
            override fun onGetBleSerialNumCmdResponse(serialNo: String, type: Int) {
                LogUtil.d("device", "SerialNum:$serialNo type:$type")
                deviceRecord.serialNo = serialNo
                bleManager.handleGetBleDevVerInfo(object : BleGetBleDevVerInfoCmdCallback() {
                    override fun onGetBleDevVerInfoCmdResponse(deviceVersion: String) {
                        LogUtil.d("device", "设备版本号：$deviceVersion")
                        deviceRecord.deviceVersion = deviceVersion
                        Api.addDeviceRecord(object : StringCallback() {
                            override fun onSuccess(s: String, call: Call, response: Response) {
                                try {
                                    val result = Gson().fromJson(s, BaseResult0::class.java)
                                    // The literal is on the left, so a null code gives a failure
                                    // instead of an exception; any code other than "200" is
                                    // treated as failure.
                                    if ("200" == result.code) {
                                        onSuccess.invoke()
                                    } else {
                                        onFailure.invoke("添加设备失败，请重新添加")
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    onFailure.invoke("添加设备失败，请重新添加")
                                }
                            }

                            override fun onError(call: Call, response: Response?, e: Exception) {
                                super.onError(call, response, e)
                                // Network or HTTP errors give the same failure message as a
                                // rejected response.
                                onFailure.invoke("添加设备失败，请重新添加")
                            }
                        }, deviceRecord)
                    }

                    override fun onFail(code: SCCode) {
                        onFailure.invoke("获取设备版本失败，请重新添加")
                    }
                })
            }

            override fun onFail(code: SCCode) {
                onFailure.invoke("获取设备序列号失败，请重新添加")
            }
        })
    }

    /**
     * 设备连接成功后，上传服务器
     */
    @JvmStatic
    fun addDeviceToService(bleDevice: BleDevice, gatt: BluetoothGatt, status: Int) {

        Thread.sleep(1000) // 连接成功后等待1s再发送命令

        // The run-status step always comes first. On success, a null curDeviceRecord leads to
        // registration; otherwise success is reported directly. Every failure path shows a toast,
        // disconnects all devices, and reports onConnectFail with an OtherException carrying the
        // message.
        getDeviceRunStatusAndOutReadMode({
            if (null == curDeviceRecord) {
                getDeviceSerialAndVersion(bleDevice, {
                    // Success is reported before the list refresh. When that refresh succeeds it
                    // stores curDeviceRecord, so later connects skip registration.
                    bleConnectionListener?.onConnectSuccess(bleDevice, gatt, status)
                    // 这里再获取一次设备记录列表，无论成功或者失败都直接返回添加成功
                    getDeviceRecordList({ }, {
                        ToastTheme.show(it)
                    })
                }, {
                    ToastTheme.show(it)
                    // 有异常则断开所有设备连接
                    BleHandle.getInstance().disconnectAllDevice()
                    bleConnectionListener?.onConnectFail(bleDevice, OtherException(it))
                })
            } else {
                bleConnectionListener?.onConnectSuccess(bleDevice, gatt, status)
            }
        }, {
            ToastTheme.show(it)
            // 有异常则断开所有设备连接
            BleHandle.getInstance().disconnectAllDevice()
            bleConnectionListener?.onConnectFail(bleDevice, OtherException(it))
        })
    }

    /**
     * 服务器删除当前设备
     */
    @JvmStatic
    fun deleteDeviceFromService(onSuccess: () -> Unit) {
        // With no record it returns without calling onSuccess or the server.
        if (curDeviceRecord == null) return
        Api.deleteDeviceRecord(object : StringCallback() {
            override fun onSuccess(s: String, call: Call, response: Response) {
                val result = Gson().fromJson(s, BaseResult0::class.java)
                // A non-200 reply shows the server message and leaves both the record and the
                // connection in place.
                if ("200" != result.code) {
                    ToastTheme.show("${result.msg}")
                } else {
                    // The record is cleared before disconnecting, so a reconnect scan triggered by
                    // the disconnect stops at its first check.
                    curDeviceRecord = null
                    BleHandle.getInstance().disconnectAllDevice()
                    onSuccess.invoke()
                }
            }
        }, curDeviceRecord!!.deviceRecordId)
    }

    /**
     * 请求服务器API获取设备记录列表
     */
    @JvmStatic
    fun getDeviceRecordList(onSuccess: () -> Unit, onFailure: (String) -> Unit) {
        // Without a token it returns without calling either callback.
        if (AppConfig.getToken().isNullOrEmpty()) return
        Api.getDeviceRecordList(object : StringCallback() {
            override fun onSuccess(s: String, call: Call, response: Response) {
                try {
                    // The body is parsed twice: first for the result code, then in full with the
                    // date format to read the record list.
                    val result = Gson().fromJson(s, BaseResult0::class.java)
                    if ("200" != result.code) {
                        ToastTheme.show("${result.msg}")
                        onFailure.invoke(result.msg)
                        return
                    }

                    val deviceRecordResult = GsonBuilder()
                        .setDateFormat("yyyy-MM-dd HH:mm:ss")
                        .create().fromJson(s, DeviceRecordResult::class.java)
                    LogUtil.d("TAG", "onSuccess: $deviceRecordResult")
                    // A null or empty list calls neither callback and leaves curDeviceRecord
                    // unchanged.
                    if (null != deviceRecordResult?.data && deviceRecordResult.data.isNotEmpty()) {
                        // Only the first record is used; any further records are ignored.
                        val deviceRecord = deviceRecordResult.data[0]
                        LogUtil.d("BleConnectionHandle", "Retrieved device record - deviceId: ${deviceRecord.deviceId}, serialNo: ${deviceRecord.serialNo}, deviceName: ${deviceRecord.deviceName}")
                        
                        // 验证服务器返回的设备记录中的MAC地址格式
                        if (!isValidBluetoothMacAddress(deviceRecord.deviceId)) {
                            // An invalid address is reported as a failure, and the previous
                            // curDeviceRecord is kept.
                            LogUtil.e("BleConnectionHandle", "Device record contains invalid MAC address: ${deviceRecord.deviceId}")
                            onFailure.invoke("服务器返回的设备MAC地址格式错误，请联系技术支持")
                            return
                        }
                        
                        curDeviceRecord = deviceRecord
                        onSuccess.invoke()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    onFailure.invoke(e.localizedMessage)
                }
            }

            override fun onError(call: Call, response: Response?, e: Exception) {
                super.onError(call, response, e)
                // Falls back to a fixed message when the exception carries none.
                onFailure.invoke(e.localizedMessage ?: "网络请求失败")
            }
        })
    }

    @JvmStatic
    fun setBleConnectionListener(listener: BleConnectionListener) {
        // Replaces any earlier listener; only one receives events.
        bleConnectionListener = listener
    }

    /**
     * 手动断开所有设备连接
     */
    @JvmStatic
    fun disconnectAllDevice() {
        // Steps run in order: stop scanning, clear the record, then disconnect. The disconnect
        // callback therefore finds no record and cannot restart scanning.
        LogUtil.d("BleConnectionHandle", "Disconnecting all devices")
        
        // 停止所有持续扫描
        stopContinuousScanning()
        
        // 清除设备记录
        curDeviceRecord = null
        
        // 断开所有设备连接
        BleHandle.getInstance().disconnectAllDevice()
    }

    /**
     * 重置首次启动标志
     */
    @JvmStatic
    fun resetFirstAppLaunch() {
        // Only startConnectDeviceByDeviceRecord sets this flag to false.
        isFirstAppLaunch = true
        LogUtil.d("BleConnectionHandle", "Reset isFirstAppLaunch to true")
    }

    /**
     * 获取连接状态
     */
    @JvmStatic
    fun isConnectionReady(): Boolean = isConnectionReady

    /**
     * 当前运行模式是否为心电采集中
     */
    @JvmStatic
    fun isEcgRunning(): Boolean {
        // START and START_1 count as recording; null, STOP and READ_MODE do not.
        return currentRunMode == RunMode.START || currentRunMode == RunMode.START_1
    }

    /**
     * 更新当前运行模式
     */
    @JvmStatic
    fun updateCurrentRunMode(mode: RunMode?) {
        // Only changes the local value; no command is sent to the device.
        currentRunMode = mode
        LogUtil.d("BleConnectionHandle", "更新运行模式: $mode")
    }

    /**
     * 设置连接状态
     */
    @JvmStatic
    fun setConnectionReady(ready : Boolean){
        // Overrides the flag directly, without any check against the device.
        isConnectionReady = ready
    }

    /**
     * 重置连接状态
     */
    @JvmStatic
    fun resetConnectionState() {
        // Unlike disconnectAllDevice, this keeps the record and the link, and leaves
        // isConnectionReady and currentRunMode as they are.
        stopContinuousScanning()
        isRetryingConnection = false
        isGettingRunStatus = false
        LogUtil.d("BleConnectionHandle", "Reset connection state")
    }

     /**
      * 强制开始扫描（用于手动触发）
      */
     @JvmStatic
     fun manualStartScanning() {
         // Runs the same guarded path as automatic reconnects, so it returns quietly with no valid
         // record, while already scanning, or when already connected.
         LogUtil.d("BleConnectionHandle", "Manual scanning requested")
         // 手动扫描也使用持续扫描模式
         startContinuousScanning()
     }

    /**
     * 停止扫描
     */
    @JvmStatic
    fun stopScanning() {
        LogUtil.d("BleConnectionHandle", "Stop scanning requested")
        // Only scanning stops; an existing connection and the stored record stay in place.
        stopContinuousScanning()
    }

     /**
      * 获取扫描状态
      */
     @JvmStatic
     fun isScanning(): Boolean = isScanning

}
