/*
 * Binds report entries to list rows through a ViewHolder, choosing each row's text and controls by
 * entry type and status. Entries with detectionTypeStatus "4" are emotion entries, whose issued
 * state comes from a non-empty emotionReportUrl. All other entries are ECG entries, driven by
 * detectionReportStatus and riskLevel. The open button starts ReportDetailActivity with "url" and
 * "id" extras, taken from emotionReportUrl or else from the first doctor entry.
 */
package com.brabenia.ecg.view.device;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.brabenia.ecg.AnswerActivity;
import com.brabenia.ecg.R;
import com.brabenia.ecg.base.util.LogUtil;
import com.brabenia.ecg.model.ReportListResult;
import com.brabenia.ecg.view.widget.ToastTheme;

import java.util.ArrayList;

public class ReportListViewAdapter extends BaseAdapter {

    /**
     * Held by reference: the owner fills this list and then calls notifyDataSetChanged.
     */
    private ArrayList<ReportListResult.DataBean> beans;
    private Context context;

    public ReportListViewAdapter(Context context, ArrayList<ReportListResult.DataBean> beans) {
        this.beans = beans;
        this.context = context;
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
        // The position serves as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ReportListResult.DataBean bean = beans.get(position);
        // Logs each entry every time a row is bound.
        LogUtil.json(bean);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        ViewHolder viewHolder;
        // Only a new row is inflated and has its views looked up. A recycled row reuses its
        // holder, so every branch below must reset each view it touches, or values from the
        // previous entry remain.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.assist_device_binding_list_item1, null);
            viewHolder = new ViewHolder();
            viewHolder.btn1 = convertView.findViewById(R.id.btn1);
            viewHolder.tv0 = convertView.findViewById(R.id.tv0);
            viewHolder.tv1 = convertView.findViewById(R.id.tv1);
            viewHolder.tv4 = convertView.findViewById(R.id.tv4);
            viewHolder.tv5 = convertView.findViewById(R.id.tv5);
            viewHolder.tv6 = convertView.findViewById(R.id.tv6);
            viewHolder.tv51 = convertView.findViewById(R.id.tv51);
            viewHolder.tv61 = convertView.findViewById(R.id.tv61);
            viewHolder.ll55 = convertView.findViewById(R.id.ll55);
            viewHolder.ll66 = convertView.findViewById(R.id.ll66);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // tv0 测量类型显示
        if ("4".equals(bean.detectionTypeStatus)) {
            // Emotion rows hide both the risk-level and second detail blocks.
            viewHolder.tv0.setText(context.getString(R.string.MyAccount_Records_Emotion));
            viewHolder.ll55.setVisibility(View.GONE);
            viewHolder.ll66.setVisibility(View.GONE);
            
            // 情绪监测的报告状态显示 - 检查是否有报告URL
            if (!TextUtils.isEmpty(bean.emotionReportUrl)) {
                // For emotion rows, any non-empty report URL counts as issued.
                viewHolder.tv1.setText(context.getString(R.string.MyAccount_Records_Report_Issued));
                viewHolder.btn1.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv1.setText(context.getString(R.string.MyAccount_Records_Report_Not_Issued));
                // INVISIBLE keeps the button's space in the row, unlike GONE.
                viewHolder.btn1.setVisibility(View.INVISIBLE);
            }
        } else {
            viewHolder.tv0.setText(context.getString(R.string.MyAccount_Records_Ecg));
            viewHolder.ll55.setVisibility(View.VISIBLE);
            viewHolder.ll66.setVisibility(View.VISIBLE);
            // tv1 报告状态显示
            if (bean.detectionReportStatus == 2) {
                // Status 2 means issued. A riskLevel of "-1" means no level, so only the label is
                // shown and the explanation link is hidden with its listener cleared.
                viewHolder.tv1.setText(context.getString(R.string.MyAccount_Records_Report_Issued));
                viewHolder.btn1.setVisibility(View.VISIBLE);
                if ("-1".equals(bean.riskLevel)) {
                    viewHolder.tv5.setText(context.getString(R.string.MyAccount_Records_Risk_Level));
                    viewHolder.tv51.setVisibility(View.GONE);
                    viewHolder.tv51.setOnClickListener(null);
                } else {
                    viewHolder.tv5.setText(context.getString(R.string.MyAccount_Records_Risk_Level) + bean.riskLevel);
                    viewHolder.tv51.setVisibility(View.VISIBLE);
                    // Opens AnswerActivity with a title and type 12.
                    viewHolder.tv51.setOnClickListener(v -> {
                        Intent intent = new Intent(context, AnswerActivity.class);
                        intent.putExtra("title", "风险等级解读");
                        intent.putExtra("type", 12);
                        context.startActivity(intent);
                    });
                }

            } else {
                // Status 1 shows the processing text. Any other value other than 2, for example 0,
                // shows not uploaded.
                viewHolder.tv1.setText((bean.detectionReportStatus == 1) ? context.getString(R.string.MyAccount_Records_Report_Report_Processing) : context.getString(R.string.MyAccount_Records_Report_Not_Uploaded));
                viewHolder.btn1.setVisibility(View.INVISIBLE);
                viewHolder.tv5.setText(context.getString(R.string.MyAccount_Records_Risk_Level));
                viewHolder.tv51.setVisibility(View.GONE);
                viewHolder.tv51.setOnClickListener(null);
            }
        }

        // 显示时间
        viewHolder.tv4.setText(bean.detectionTime);
        // This link always only shows a no-record toast.
        viewHolder.tv61.setOnClickListener(v -> {
            ToastTheme.show(context.getString(R.string.EcgMonitoring_Warning_No_Record));
        });
        // Runs after the branches, so the VISIBLE set for ECG rows above never lasts, and ll66 is
        // hidden on every row.
        viewHolder.ll66.setVisibility(View.GONE);
        // emotionReportUrl is preferred whatever the row's type. Otherwise the first doctor entry
        // supplies the URL and id, and its id becomes part of the detail screen's file name.
        viewHolder.btn1.setOnClickListener(v -> {
            Intent intent = new Intent(context, ReportDetailActivity.class);
            if (!TextUtils.isEmpty(bean.emotionReportUrl)) {
                intent.putExtra("url", bean.emotionReportUrl);
                intent.putExtra("id", bean.detectionId + "");
                context.startActivity(intent);
            } else {
                // With no doctor entries, the tap only logs and shows a toast; no screen opens.
                if (bean.doctorInfoVOS != null && !bean.doctorInfoVOS.isEmpty()) {
                    intent.putExtra("url", bean.doctorInfoVOS.get(0).reportUrl);
                    intent.putExtra("id", bean.doctorInfoVOS.get(0).reportId);
                    context.startActivity(intent);
                } else {
                    // 处理数据异常情况，例如：记录错误日志，显示提示信息
                    LogUtil.e("ReportListViewAdapter", "点击报告按钮时，doctorInfoVOS为空或无元素");
                    ToastTheme.show("报告数据异常，请稍后重试");
                }
            }
        });
        return convertView;
    }

    /**
     * Caches one row's views so recycled rows skip findViewById. Field names match the view ids.
     */
    class ViewHolder {
        TextView tv0;
        TextView tv1;
        LinearLayoutCompat ll55;
        LinearLayoutCompat ll66;
        TextView tv4;
        TextView tv5;
        TextView tv51;
        TextView tv6;
        TextView tv61;
        TextView btn1;
    }
}
