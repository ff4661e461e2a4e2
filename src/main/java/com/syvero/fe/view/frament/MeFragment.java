package com.syvero.fe.view.frament;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brabenia.ecg.GuideActivity;
import com.brabenia.ecg.HospitalActivity;
import com.brabenia.ecg.InfoActivity;
import com.brabenia.ecg.R;
import com.brabenia.ecg.SecurityActivity;
import com.brabenia.ecg.SettingActivity;
import com.brabenia.ecg.UserMrg;
import com.brabenia.ecg.view.device.AlertListActivity;
import com.brabenia.ecg.view.device.DeviceBindListActivity;
import com.brabenia.ecg.view.device.ReportListActivity1;

/**
 * The "me" tab: the user's name and phone (tap for the profile), then one row for each of the user's screens:
 * devices, records, alert records, FAQ, hospitals, account security and settings.
 */
public class MeFragment extends Fragment {

    private static final String EXTRA = "param";

    private TextView tvNickName;
    private TextView tvPhone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, null);
        tvNickName = view.findViewById(R.id.tvNickName);
        tvPhone = view.findViewById(R.id.tvPhone);
        open(view, R.id.cdHead, InfoActivity.class);
        open(view, R.id.cvv1, DeviceBindListActivity.class);
        open(view, R.id.cvv1v, ReportListActivity1.class);
        open(view, R.id.cvv1v1, AlertListActivity.class);
        open(view, R.id.cvvp1, GuideActivity.class);
        open(view, R.id.cvvp11, HospitalActivity.class);
        open(view, R.id.cvvpp1, SecurityActivity.class);
        open(view, R.id.cv1, SettingActivity.class);
        return view;
    }

    /**
     * The name and phone are read again on each return to the screen, so a change made on the profile shows.
     */
    @Override
    public void onResume() {
        super.onResume();
        String nickName = UserMrg.getNickName();
        tvNickName.setText(nickName == null || nickName.isEmpty() ? "---" : nickName);
        tvPhone.setText(UserMrg.getPhone());
    }

    private void open(View view, int id, Class<?> activity) {
        view.findViewById(id).setOnClickListener(v -> startActivity(new Intent(getActivity(), activity)));
    }

    /**
     * param1 is stored in the arguments under EXTRA so it survives recreation.
     */
    public static MeFragment newInstance(String param1) {
        MeFragment fragment = new MeFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA, param1);
        fragment.setArguments(args);
        return fragment;
    }
}
