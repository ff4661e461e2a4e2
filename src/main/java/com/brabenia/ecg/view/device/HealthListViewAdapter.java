/*
 * Shows each HealthBean in a recycled row of an ImageView and a TextView, kept in a ViewHolder
 * stored in the view's tag. getView sets the row's picture from the bean's drawable resource id
 * and its text from the title. getItem returns the bean and getItemId the position.
 */
package com.brabenia.ecg.view.device;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabenia.ecg.R;
import com.brabenia.ecg.model.HealthBean;

import java.util.ArrayList;

/**
 * The health-knowledge articles, one row each: the article's picture and its title.
 */
public class HealthListViewAdapter extends BaseAdapter {

    private ArrayList<HealthBean> beans;
    private Context context;

    public HealthListViewAdapter(Context context, ArrayList<HealthBean> beans) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.assist_device_binding_list_item3, null);
            viewHolder = new ViewHolder();
            viewHolder.img = convertView.findViewById(R.id.img);
            viewHolder.tv = convertView.findViewById(R.id.tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        HealthBean bean = beans.get(position);
        // imageRes must be a resource id; setImageResource loads it again every time the row
        // binds.
        viewHolder.img.setImageResource(bean.imageRes);
        viewHolder.tv.setText(bean.title);
        return convertView;
    }

    class ViewHolder {
        ImageView img;
        TextView tv;
    }
}
