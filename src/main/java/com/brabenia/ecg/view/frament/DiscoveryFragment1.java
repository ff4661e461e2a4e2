/*
 * Shows R.layout.view_one and makes its rl3 row depend on the device language. When LanguageUtils
 * reports Chinese, tapping the row opens HealthListActivity; when it reports English, tapping
 * shows a coming-soon toast. For any other language the tap does nothing. newInstance stores its
 * argument under "param", which is not read here.
 */
package com.brabenia.ecg.view.frament;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brabenia.ecg.R;
import com.brabenia.ecg.base.util.LanguageUtils;
import com.brabenia.ecg.view.device.HealthListActivity;
import com.brabenia.ecg.view.widget.ToastTheme;

import java.util.ArrayList;

public class DiscoveryFragment1 extends Fragment{

    private static final String EXTRA = "param";

    private TextView tv;

    ArrayList<String> mTitleDataList = new ArrayList<>();

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.view_one,null);

        RelativeLayout relativeLayout = view.findViewById(R.id.rl3);
        relativeLayout.setOnClickListener(view1 -> {
            // Chinese is checked first; a language that matches neither check gets no response to
            // the tap.
            if(LanguageUtils.isChinese()){
                startActivity(new Intent(getActivity(), HealthListActivity.class));
            }else if(LanguageUtils.isEnglish()){
                ToastTheme.show(getString(R.string.Common_Tips_Function_Comming_Soon));
            }
        });

        return view;
    }

    /**
     * Same pattern as the other fragments: the argument goes into the arguments Bundle so it
     * survives recreation.
     */
    public static DiscoveryFragment1 newInstance(String param1) {
        DiscoveryFragment1 fragment = new DiscoveryFragment1();
        Bundle args = new Bundle();
        args.putString(EXTRA, param1);
        fragment.setArguments(args);
        return fragment;
    }

}
