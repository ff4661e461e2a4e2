/*
 * A fragment that only inflates R.layout.fragment_test. newInstance stores its argument in the
 * arguments Bundle under "param", and nothing in this class reads it back.
 */
package com.brabenia.ecg.view.frament;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brabenia.ecg.R;

public class TestFragment extends Fragment{

    private static final String EXTRA = "param";

    private TextView tv;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters on the layout's root are not applied
        // from a container.
        return inflater.inflate(R.layout.fragment_test,null);
    }

    public static TestFragment newInstance(String param1) {
        TestFragment fragment = new TestFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA, param1);
        fragment.setArguments(args);
        return fragment;
    }

}
