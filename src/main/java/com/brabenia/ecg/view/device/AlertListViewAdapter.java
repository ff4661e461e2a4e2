/*
 * Shows each AlertBean in a recycled row of four TextViews, looked up once per new view and kept
 * in a ViewHolder in the view's tag. getView copies everntType, title, value and the two time
 * strings into that holder's views. Items have no stable ids, so getItemId is the position.
 */
package com.brabenia.ecg.view.device;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brabenia.ecg.R;
import com.brabenia.ecg.model.AlertBean;

import java.util.ArrayList;

/**
 * The stored heart-rate alerts, one row each: kind (warning or prompt), what happened, the rate rule it broke,
 * and the window it covers.
 */
public class AlertListViewAdapter extends BaseAdapter {

    private ArrayList<AlertBean> beans;
    private Context context;

    public AlertListViewAdapter(Context context, ArrayList<AlertBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // A new row is made only when the list has none to reuse; otherwise the holder from
            // the tag is refilled.
            convertView = LayoutInflater.from(context).inflate(R.layout.assist_device_binding_list_item2, null);
            viewHolder = new ViewHolder();
            viewHolder.tv0 = convertView.findViewById(R.id.tv0);
            viewHolder.tvtip = convertView.findViewById(R.id.tvtip);
            viewHolder.tvValue = convertView.findViewById(R.id.tvValue);
            viewHolder.tv4 = convertView.findViewById(R.id.tv4);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        AlertBean bean = beans.get(position);
        viewHolder.tv0.setText(bean.everntType);
        viewHolder.tvtip.setText(bean.title);
        viewHolder.tvValue.setText(bean.value);
        // timeString2 comes first: with timeString2 "08:00" and timeString1 "09:00", the row shows
        // "08:00 - 09:00".
        viewHolder.tv4.setText(bean.timeString2 + " - " + bean.timeString1);
        return convertView;
    }

    class ViewHolder {
        TextView tv0;
        TextView tvtip;
        TextView tvValue;
        TextView tv4;
    }
}
