/*
 * Shown after an upload finishes. It displays the text passed in the "string" extra, shows a
 * notification toast, and offers a button that opens the report list and closes this page. Each
 * time the page is destroyed, it clears the stored recycle time through UserMrg.
 */
package com.brabenia.ecg.view.device;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.brabenia.ecg.R;
import com.brabenia.ecg.UserMrg;
import com.brabenia.ecg.base.BaseActivity;
import com.brabenia.ecg.view.widget.ToastTheme;

public class RecycleSussActivity extends BaseActivity {

    private Button btnNext;
    private TextView tvStatus1;
    private ImageView ivLeft;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycle_succ);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#ff0091d8"),true);
        btnNext = findViewById(R.id.btnNext);
        tvStatus1 = findViewById(R.id.tvStatus1);
        // A missing "string" extra gives null here, and the status text is set from that value as
        // is.
        tvStatus1.setText(getIntent().getStringExtra("string"));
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
                // The report list is started before finish, so it takes this page's place in the
                // back stack.
                startActivity(new Intent(RecycleSussActivity.this, ReportListActivity1.class));
                finish();

            }
        });
        ToastTheme.show(getString(R.string.UploadData_Notification));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The recycle time is cleared however the page closes, whether by the back arrow, the next
        // button or the system.
        UserMrg.saveHadRecyleTime("");
    }
}
