/*
 * Shown after a device has been bound. It announces this with a toast and offers one button that
 * continues into a flow chosen by the "type" int extra. Type 1 leads to the ECG flow, type 2 to
 * the QX flow, and any other value, or a missing extra, only closes the page.
 */
package com.brabenia.ecg.view.device;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.githang.statusbar.StatusBarCompat;
import com.brabenia.ecg.R;
import com.brabenia.ecg.base.BaseActivity;
import com.brabenia.ecg.device.DeviceUtil;
import com.brabenia.ecg.view.widget.ToastTheme;

public class DeviceBindSussActivity extends BaseActivity {

    private Button btnNext;
    private ImageView ivLeft;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_device_succ);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#ff0091d8"), true);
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
                // The extra defaults to -1, so an intent without "type" falls through to the plain
                // finish branch. The activity closes in all three branches.
                if (getIntent().getIntExtra("type", -1) == 1) {
                    DeviceUtil.toEcg(DeviceBindSussActivity.this);
                    finish();
                } else if (getIntent().getIntExtra("type", -1) == 2) {
                    DeviceUtil.toQx(DeviceBindSussActivity.this);
                    finish();
                } else {
                    finish();
                }

            }
        });
        ToastTheme.show(getString(R.string.DeviceConnection_User_Tips));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
