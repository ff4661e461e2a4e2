/*
 * Serves a fixed list of prebuilt views to a ViewPager. instantiateItem adds the view at a
 * position and returns it as the page key; isViewFromObject matches by identity; destroyItem
 * removes the same view.
 */
package com.brabenia.ecg.view.frament;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class MyPagerAdapter extends PagerAdapter {

    private ArrayList<View> viewLists;

    /**
     * Leaves viewLists unset, so the list constructor must be used before the adapter is attached,
     * because getCount reads the list.
     */
    public MyPagerAdapter() {
    }

    public MyPagerAdapter(ArrayList<View> viewList) {
        this.viewLists = viewList;
    }

    @Override
    public int getCount() {
        return viewLists.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(viewLists.get(position));
        // The view is its own key, which is why isViewFromObject can compare with ==.
        return viewLists.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(viewLists.get(position));
    }


    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

}
