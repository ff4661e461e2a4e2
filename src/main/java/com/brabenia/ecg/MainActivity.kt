/*
 * Hosts a three-tab bottom navigation in which each tab owns one fragment, and also handles the
 * notification permission and Bluetooth reconnection. initFragments fills mDataList and mFragments
 * in matching order, so one tab index picks both a title view and a fragment. It must run before
 * initMagicIndicator, because the navigator adapter reads mDataList's size. Tab clicks and the
 * restored position both go through FragmentContainerHelper for the indicator and through
 * switchPages for the fragment container. The title listener's onSelected writes the chosen index
 * back into position, which is saved across recreation; onResume tries to reconnect the recorded
 * device and onDestroy tears down all connections.
 */
package com.brabenia.ecg

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import com.githang.statusbar.StatusBarCompat
import com.galvidor.metacorcmdlib.BleManager
import com.galvidor.metacorcmdlib.bluetooth.BleHandle
import com.syvero.fe.view.frament.MeFragment
import com.brabenia.ecg.base.BaseActivity
import com.brabenia.ecg.base.util.LogUtil
import com.brabenia.ecg.model.TabModel
import com.brabenia.ecg.view.frament.DiscoveryFragment1
import com.brabenia.ecg.view.frament.FirstFragment
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class MainActivity : BaseActivity() {

    private val TAG = "MainActivity"
    /**
     * Parallel to mDataList, so index i in both lists is the same tab; switchPages indexes this
     * list directly, so an index outside 0..2 would throw.
     */
    private val mFragments: MutableList<Fragment> = ArrayList()
    internal val mDataList: MutableList<TabModel> = ArrayList()
    private val mFragmentContainerHelper = FragmentContainerHelper()
    /**
     * Index of the selected tab, defaulting to 0 (home); it is set by the title listener's
     * onSelected and by state restore, and it picks the first page shown after creation.
     */
    var position: Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true)
        initFragments()
        initMagicIndicator()
        if (savedInstanceState != null) {
            // After a configuration change or process death, the last selected tab is restored;
            // for example, a saved 2 reopens on the account tab instead of home.
            position = savedInstanceState.getInt("position")
        }
        // The indicator starts, without animation, on the tab whose page is shown below.
        mFragmentContainerHelper.handlePageSelected(position, false)
        switchPages(position)

        // From API 33 posting notifications needs a runtime permission, while earlier versions
        // only have the app-level notification switch checked below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ActivityCompat.checkSelfPermission(this, POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED) {
                // With no rationale to show after the first request, the system will not show a
                // prompt again, so the settings screen is opened instead.
                val asked = getPreferences(MODE_PRIVATE)
                // The stored flag means a request was made before, so on the very first launch
                // (flag false) the permission is requested rather than opening settings.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, POST_NOTIFICATIONS) && asked.getBoolean(POST_NOTIFICATIONS, false)) {
                    enableNotification(this)
                } else {
                    // The flag is written before the request so that the next onCreate can tell a
                    // prompt that was refused for good from one that was never shown.
                    asked.edit().putBoolean(POST_NOTIFICATIONS, true).apply()
                    ActivityCompat.requestPermissions(this, arrayOf(POST_NOTIFICATIONS), 100)
                }
            }
        } else {
            // Below API 33 there is no runtime permission, so if the user has turned notifications
            // off, the settings screen is opened directly.
            if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                enableNotification(this)
            }
        }
        
        // 设置蓝牙回调
        BleConnectionHandle.setBleGattCallback()
    }
    
    /**
     * Opens this app's notification settings; if starting that intent throws, for example because
     * no activity handles the action, it falls back to the general app details screen.
     */
    fun enableNotification(context: Context) {
        try {
            val intent = Intent()
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            // Both the provider extra keys and the plain app_package and app_uid keys are filled,
            // so settings screens that read either set of keys get the package.
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
            intent.putExtra("android.provider.extra.CHANNEL_ID", context.applicationInfo.uid)
            intent.putExtra("app_package", context.packageName)
            intent.putExtra("app_uid", context.applicationInfo.uid)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            val intent = Intent()
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            // The package URI built from the package name selects this app's details page.
            intent.data = Uri.fromParts("package", context.packageName, null)
            context.startActivity(intent)
        }
    }

    /**
     * Used both as the permission to check and request and as the preference key that marks an
     * earlier request.
     */
    val POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS"

    override fun onSaveInstanceState(outState: Bundle) {
        // Only the tab index is saved, because the fragments and tab models are rebuilt by
        // initFragments on the next onCreate.
        outState.putInt("position", position)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // Reads the same key that onCreate already read, and it runs after onCreate, so it does
        // not change which page onCreate showed.
        position = savedInstanceState.getInt("position")
        super.onRestoreInstanceState(savedInstanceState)
    }


    override fun onResume() {
        super.onResume()
        // 获取设备记录列表，尝试重连
        BleConnectionHandle.getDeviceRecordList(
            {
                // With a recorded but disconnected device, permissions are requested and the
                // reconnect retry runs in the callback passed to requestPermissions.
                val deviceId = BleConnectionHandle.curDeviceRecord?.deviceId
                // 检查设备是否连接，未连接则请求权限并重试
                if (deviceId != null && !getBleManager().mBleHandle.isConnected(deviceId)) {
                    LogUtil.d(TAG, "Device not connected, requesting permissions and starting retry")
                    BleConnectionHandle.requestPermissions(this) {
                        BleConnectionHandle.startRetryConnectDeviceByDeviceRecord()
                    }
                } else if (deviceId != null && getBleManager().mBleHandle.isConnected(deviceId)) {
                    LogUtil.d(TAG, "Device already connected: $deviceId")
                } else {
                    LogUtil.d(TAG, "No device record available")
                }
            },
            { error ->
                LogUtil.e(TAG, "Failed to get device record list: $error")
            }
        )
    }

    /**
     * 初始化 Fragment
     */
    private fun initFragments() {
        // Each block appends a TabModel and its fragment together, so the order home, discovery,
        // account fixes the tab indices 0, 1 and 2.
        var model = TabModel()
        model.name = getString(R.string.HomePage_Title)
        model.imgRes = R.drawable.ic_test
        model.imgResSelect = R.drawable.ic_test_select
        mDataList.add(model)
        // Each fragment receives its tab title as its argument.
        var fragment: Fragment = FirstFragment.newInstance(model.name)
        mFragments.add(fragment)

        model = TabModel()
        model.name = getString(R.string.Discover_Title)
        model.imgRes = R.drawable.ic_test2
        model.imgResSelect = R.drawable.ic_test2_select
        mDataList.add(model)
        fragment = DiscoveryFragment1.newInstance(model.name)
        mFragments.add(fragment)

        model = TabModel()
        model.name = getString(R.string.MyAccount_Title)
        model.imgRes = R.drawable.ic_test3
        model.imgResSelect = R.drawable.ic_test3_select
        mDataList.add(model)
        fragment = MeFragment.newInstance(model.name)
        mFragments.add(fragment)
    }

    /**
     * 初始化 Indicator
     */
    private fun initMagicIndicator() {
        val magicIndicator = findViewById<MagicIndicator>(R.id.magic_indicator)
        magicIndicator.setBackgroundColor(Color.parseColor("#EDF9FF"))
        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the titles evenly across the indicator width instead of making them
        // scroll.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mDataList.size
            }

            // Each title is an inflated icon-and-text layout; it starts with the unselected icon
            // from imgRes, and the icon is swapped during page transitions.
            override fun getTitleView(context: Context, index: Int) = CommonPagerTitleView(context).apply {
                val contentView =
                    LayoutInflater.from(context).inflate(R.layout.simple_pager_title_layout, null)
                val titleImg = contentView.findViewById<ImageView>(R.id.title_img)
                val titleText = contentView.findViewById<TextView>(R.id.title_text)
                titleImg.setImageResource(mDataList[index].imgRes)
                titleText.text = mDataList[index].name
                titleText.textSize = 12f
                setContentView(contentView)
                onPagerTitleChangeListener = object : CommonPagerTitleView.OnPagerTitleChangeListener {
                    override fun onSelected(index: Int, totalCount: Int) {
                        titleText.setTextColor(Color.parseColor("#0B78E3"))
                        // Keeps position in step with the visible tab so that onSaveInstanceState
                        // stores the current one.
                        position = index
                        if (index == 0) {
                            StatusBarCompat.setStatusBarColor(this@MainActivity, Color.TRANSPARENT, true)
                        }
                        if (index == 1) {
                            StatusBarCompat.setStatusBarColor(this@MainActivity, Color.TRANSPARENT, true)
                        }
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        titleText.setTextColor(Color.parseColor("#9BACB5"))
                    }

                    // Entering a tab shows its imgResSelect icon and leaving it restores imgRes,
                    // so only the selected tab shows the highlighted icon.
                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
                        titleImg.setImageResource(mDataList[index].imgRes)
                    }

                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
                        titleImg.setImageResource(mDataList[index].imgResSelect)
                    }
                }
                setOnClickListener {
                    // Clicks update the indicator, animated by default, and then the fragment
                    // container, the same two steps onCreate takes for the start page.
                    mFragmentContainerHelper.handlePageSelected(index)
                    switchPages(index)
                }
            }

            // Returning null draws no underline, so selection shows only through title color and
            // icon.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }

        }

        magicIndicator.navigator = commonNavigator
        // With no ViewPager attached, the helper drives only the indicator's selection state, and
        // pages are switched by switchPages.
        mFragmentContainerHelper.attachMagicIndicator(magicIndicator)
    }

    /**
     * Shows the fragment at index and hides every other added fragment in one transaction.
     * Fragments are added lazily and then kept, so they survive switching; for example, a first
     * visit to index 1 hides fragment 0, skips an unadded fragment 2 and adds fragment 1.
     */
    private fun switchPages(index: Int) {
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        for (i in 0 until mFragments.size) {
            if (i != index) {
                val fragment: Fragment = mFragments[i]
                if (fragment.isAdded) {
                    ft.hide(fragment)
                }
            }
        }
        val fragment: Fragment = mFragments[index]
        if (fragment.isAdded) {
            ft.show(fragment)
        } else {
            ft.add(R.id.fragment_container, fragment)
        }
        // Allowing state loss lets the switch commit even after state was saved, though such a
        // transaction may not be restored.
        ft.commitAllowingStateLoss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The callback is cleared first so that Bluetooth events no longer reach this activity,
        // then all devices are disconnected and the handle is released.
        BleManager.getInstance(MyApplication.getInstance()).setBleGattCallback(null)
        BleHandle.getInstance().disconnectAllDevice()
        BleHandle.getInstance().destroy()
    }
}

/**
 * Top-level shortcut to the BleManager tied to the application context, used here to check the
 * connection state.
 */
public fun getBleManager(): BleManager {
    return BleManager.getInstance(MyApplication.getInstance())
}
