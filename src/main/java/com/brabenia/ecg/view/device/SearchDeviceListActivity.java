/*
 * Scans for Bluetooth LE devices, lists those whose advert yields a serial number, and connects to
 * the one the user picks. A scan runs 2000 ms after the screen is created, with a 30 s timeout and
 * a name filter of "MetaCor". The scan callback, the adapter and the Next button all share the
 * same deviceInfos list and isselected map; keys in the map are positions in the list. Next
 * connects to the first entry marked true. On success it opens DeviceBindSussActivity and closes
 * this screen; on failure or disconnect it only re-enables the button.
 */
package com.brabenia.ecg.view.device;

import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.obnedor.waveview.WaveView;
import com.galvidor.metacorcmdlib.BleManager;
import com.galvidor.metacorcmdlib.bluetooth.callback.BleScanCallback;
import com.galvidor.metacorcmdlib.bluetooth.data.BleDevice;
import com.galvidor.metacorcmdlib.bluetooth.exception.BleException;
import com.galvidor.metacorcmdlib.bluetooth.scan.BleScanRuleConfig;
import com.galvidor.metacorcmdlib.bluetooth.scan.ScanRecordFormat;
import com.galvidor.metacorcmdlib.utils.SerialNumberUtils;
import com.brabenia.ecg.BleConnectionHandle;
import com.brabenia.ecg.BleConnectionListener;
import com.brabenia.ecg.MyApplication;
import com.brabenia.ecg.R;
import com.brabenia.ecg.base.BaseActivity;
import com.brabenia.ecg.base.util.LogUtil;
import com.brabenia.ecg.model.DeviceInfo;
import com.brabenia.ecg.model.DeviceRecordResult;
import com.brabenia.ecg.view.widget.ToastTheme;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchDeviceListActivity extends BaseActivity {

    private ListView listView ;
    private String[] rssis ;

    private TextView btnNext1 ;

    // 选中状态集合 key: 当前item的位置  value:是否选中
    HashMap<Integer,Boolean> isselected = new HashMap<>();
    /**
     * Built over the same deviceInfos list and isselected map the scan callback fills, so it must
     * be told to refresh after each add.
     */
    ActListViewAdapter adapter ;
    // 存放数据
    ArrayList<DeviceInfo> deviceInfos = new ArrayList<>() ;
    private Button btnNext ;
    private ImageView ivLeft ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_device);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#ff0091d8"), true);
        // 初始化控件
        this.listView = this.findViewById(R.id.listView1);
        // Both collections are passed by reference, so entries added later by the scan appear once
        // notifyDataSetChanged is called.
        adapter = new ActListViewAdapter(this,deviceInfos,isselected);
        // 设置适配器
        this.listView.setAdapter(adapter);
        // Single choice: at most one row is shown as checked at a time.
        this.listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        btnNext = findViewById(R.id.btnNext);
        ivLeft = findViewById(R.id.ivLeft);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
       btnNext.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Disabled at once so repeated taps cannot start overlapping connections; every
               // path below turns it back on, except the path that starts a connection, which
               // waits for a connection callback.
               btnNext.setEnabled(false);
               // With nothing found yet, the user gets a "no device found yet" toast and the
               // button is usable again.
               if(deviceInfos.size() == 0) {
                   ToastTheme.show("还未搜索到设备");
                   btnNext.setEnabled(true);
                   return;
               }


               // The loop stops at the first entry whose value is true, so one tap starts at most
               // one connection.
               for(Map.Entry<Integer, Boolean> entry : isselected.entrySet()){

                   if(entry.getValue()){
                       // Keys were assigned 0, 1, 2… in the order devices were appended, so key n
                       // names deviceInfos.get(n).
                       DeviceInfo deviceInfo = deviceInfos.get(entry.getKey());

                       DeviceRecordResult.DeviceRecord deviceRecord = new DeviceRecordResult.DeviceRecord();
                       // The processed serial number becomes serialNo and the MAC address becomes
                       // deviceId for the connect call.
                       deviceRecord.serialNo = deviceInfo.name;
                       deviceRecord.deviceId = deviceInfo.mac  ;
                       deviceRecord.rssi = deviceInfo.rssi;

                       // The listener is set before the connect call below, so it is in place for
                       // that connection's callbacks.
                       BleConnectionHandle.setBleConnectionListener(new BleConnectionListener(){

                           // 监听系统连接回调

                           @Override
                           public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {


                               // Done through runOnUiThread so the view is changed on the main
                               // thread, whichever thread delivers the callback.
                               runOnUiThread(()-> btnNext.setEnabled(true));

                               Intent intent = new Intent(SearchDeviceListActivity.this,DeviceBindSussActivity.class);

                               // Forwards the "type" extra this screen was started with, or -1 if
                               // it had none.
                               intent.putExtra("type",getIntent().getIntExtra("type",-1));

                               startActivity(intent);

                               // Closing this screen means Back from the bind screen does not come
                               // back to the scan list.
                               SearchDeviceListActivity.this.finish();

                           }

                           @Override
                           public void onConnectFail(BleDevice bleDevice, BleException exception) {


                               // A failed connection leaves the list as it is, so the user can
                               // pick again and retry.
                               runOnUiThread(()-> btnNext.setEnabled(true));

                           }


                           @Override
                           public void onDisConnected(BleDevice bleDevice, BluetoothGatt gatt, int status, boolean isActiveDisConnected) {


                               runOnUiThread(()-> btnNext.setEnabled(true));



                           }

                       });
                       // The result arrives only through the listener set just above.
                       BleConnectionHandle.startConnectDeviceByDeviceRecord(deviceRecord);


                       // Returning here skips the re-enable below, so the button stays off until a
                       // connection callback fires.
                       return;
                   }

               }
               // Reached only when no entry is true, meaning no row is selected; the button comes
               // back without any message.
               btnNext.setEnabled(true);

           }
       });
       // start search
        WaveView wv = findViewById(R.id.wv);
        wv.start();
        // The Handler is created on the main thread, so run() and the scan start happen there 2000
        // ms later, while the wave animation plays.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A screen closed within the 2000 ms starts no scan.
                if (isFinishing()) return;
                // Scan rule: 30000 ms timeout, name filter "MetaCor", and no service UUID filter.
                BleManager.getInstance(MyApplication.getInstance()).startScanBleDevice(new BleScanRuleConfig.Builder()
                        .setScanTimeOut(30000L)
                        .setDeviceName(true,"MetaCor")
                        .setServiceUuids(null)
                        .build(), new BleScanCallback() {

                    // Counts accepted devices and is the next isselected key. It matches the index
                    // the newest DeviceInfo gets in deviceInfos.
                    int i = 0 ;
                    @Override
                    public void onScanStarted(boolean status) {
                        LogUtil.bluetooth("蓝牙扫描开始: " + status);
                    }

                    @Override
                    public void onScanning(BleDevice result) {
                        LogUtil.bluetooth("发现蓝牙设备: " + result.toString());
                        // The raw advert bytes are parsed to reach the manufacturer-specific data
                        // that carries the serial number.
                        ScanRecordFormat scanRecordFormat = ScanRecordFormat.parseFromBytes(result.getScanRecord());
                        DeviceInfo deviceInfo = new DeviceInfo();
                        String manufacturerData = scanRecordFormat.getManufacturerSpecificData();
                        // Adverts with no manufacturer data, or with 5 or fewer characters of it,
                        // are skipped. So are adverts whose processed serial number is empty.
                        if (manufacturerData != null && manufacturerData.length() > 5)
                        {
                            String serialNumber = SerialNumberUtils.processSerialNumber(manufacturerData);
                            if (!serialNumber.isEmpty())
                            {
                                deviceInfo.name = serialNumber;
                                deviceInfo.mac = result.getMac();
                                deviceInfo.rssi = result.getRssi();
                                // Example: with two devices already listed, this one lands at
                                // index 2; put(2, false) records it as unselected, and i becomes
                                // 3.
                                deviceInfos.add(deviceInfo);
                                isselected.put(i,false);
                                i += 1 ;
                                adapter.notifyDataSetChanged();
                            }
                        }



                    }

                    @Override
                    public void onScanFinished(List<BleDevice> scanResultList) {
                        LogUtil.bluetooth("扫描完成，找到设备数量: " + deviceInfos.size());
                        // The scan is over after the 30 s timeout, so the searching animation is
                        // stopped and hidden.
                        wv.stop();
                        wv.setVisibility(View.GONE);
                        // With no usable device found, the screen closes instead of showing an
                        // empty list.
                        if(deviceInfos.size() == 0){
                            finish();
                        }
                    }
                });
            }
        }, 2000);
        // end search
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the scan if the screen goes away while the 30 s scan is still running.
        BleManager.getInstance(MyApplication.getInstance()).stopScanBleDev();
    }

}
