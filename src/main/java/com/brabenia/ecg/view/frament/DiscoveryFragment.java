/*
 * Builds a page with a tab strip above a ViewPager, currently one title and one page inflated from
 * R.layout.view_one. A CommonNavigator draws the titles from mTitleDataList, and tapping title i
 * moves the pager to page i. ViewPagerHelper.bind links the MagicIndicator to the pager, so swipes
 * update the selected title. newInstance stores its argument under "param", which this class does
 * not read back.
 */
package com.brabenia.ecg.view.frament;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brabenia.ecg.R;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class DiscoveryFragment extends Fragment{

    private static final String EXTRA = "param";

    private TextView tv;

    /**
     * A field rather than a local, so it outlives one view; onCreateView clears it before adding
     * titles.
     */
    ArrayList<String> mTitleDataList = new ArrayList<>();

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated with no parent, so layout parameters on the layout's root are not applied from
        // a container.
        View view= inflater.inflate(R.layout.fragment_discovery,null);
        MagicIndicator magicIndicator = view.findViewById(R.id.magic_indicator);
        // final so the title click listeners can capture it.
        final ViewPager mViewPager = view.findViewById(R.id.view_pager);

        // Each title should match a page in viewList by index. Clicking title i selects page i.
        // The list is a field, so a recreated view starts it again instead of adding a second title.
        mTitleDataList.clear();
        mTitleDataList.add("发现");
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 when the list is null; the tab count follows the title list, not
                // viewList.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Titles shift from gray to black as their page becomes selected.
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.GRAY);
                simplePagerTitleView.setSelectedColor(Color.BLACK);
                simplePagerTitleView.setText(mTitleDataList.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is the title's position, used directly as the page number.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator line is drawn under the titles.
                return null;
            }
        });


        // Built fresh on each call; its size must equal mTitleDataList's, or a title click can
        // point at a page that does not exist.
        final ArrayList<View> viewList = new ArrayList<>();
        viewList.add(getLayoutInflater().inflate(R.layout.view_one, null, false));
        final MyPagerAdapter mAdapter = new MyPagerAdapter(viewList);
        mViewPager.setAdapter(mAdapter);
        // The navigator is attached before bind so the helper drives an indicator that already has
        // its titles.
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);

        return view;
    }

    /**
     * The argument is stored under "param" in the arguments Bundle, so it survives fragment
     * recreation.
     */
    public static DiscoveryFragment newInstance(String param1) {
        DiscoveryFragment fragment = new DiscoveryFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA, param1);
        fragment.setArguments(args);
        return fragment;
    }

}
