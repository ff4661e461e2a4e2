/*
 * Shows each DeviceInfo as a row with its name, its RSSI and a checkbox read from the shared
 * position-to-Boolean map. Rows are recycled through a ViewHolder kept in the view's tag. A tap
 * rewrites the map in place and calls notifyDataSetChanged, so every visible checkbox is redrawn.
 * The adapter stores the caller's list and map themselves, so the caller sees the choice directly.
 */
package com.brabenia.ecg.view.device;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brabenia.ecg.R;
import com.brabenia.ecg.model.DeviceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The recorders a scan found, one row each (serial, signal), of which the user picks one: a tap marks that
 * row's position true in the caller's map and every other false.
 */
public class ActListViewAdapter extends BaseAdapter {

    private ArrayList<DeviceInfo> deviceInfos;
    private HashMap<Integer, Boolean> isselected;
    private Context context;

    public ActListViewAdapter(Context context, ArrayList<DeviceInfo> deviceInfos, HashMap<Integer, Boolean> isselected) {
        this.context = context;
        this.deviceInfos = deviceInfos;
        this.isselected = isselected;
    }

    @Override
    public int getCount() {
        return deviceInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return deviceInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.assist_device_binding_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tvSn = convertView.findViewById(R.id.tvSn);
            viewHolder.tvValue = convertView.findViewById(R.id.tvValue);
            viewHolder.checkBox1 = convertView.findViewById(R.id.checkBox1);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        DeviceInfo deviceInfo = deviceInfos.get(position);
        viewHolder.tvSn.setText(deviceInfo.name);
        // An rssi of -60 shows as "-60dBm".
        viewHolder.tvValue.setText(deviceInfo.rssi + "dBm");
        // A position missing from the map, or mapped to null, shows unchecked.
        viewHolder.checkBox1.setChecked(Boolean.TRUE.equals(isselected.get(position)));
        // The listener is set again on every bind, so a recycled row acts for the position it now
        // shows.
        convertView.setOnClickListener(v -> {
            for (Map.Entry<Integer, Boolean> entry : isselected.entrySet()) {
                // Only positions that are already keys in the map change. For example, with keys
                // 0, 1 and 2, tapping row 1 gives false, true, false; a tapped position with no
                // entry stays unchecked.
                entry.setValue(entry.getKey() == position);
            }
            notifyDataSetChanged();
        });
        return convertView;
    }

    class ViewHolder {
        TextView tvSn;
        TextView tvValue;
        CheckBox checkBox1;
    }
}
