/*
 * Lists the member's reports under three swipeable tabs: all, not yet issued, and issued. Each
 * tab's page has its own ListView and its own ReportListViewAdapter over its own list. A single
 * Api.getReportList request fills the lists once, sorting each entry by doctorState, and then
 * tells all three adapters to redraw. Titles and pages are added in the same order, so title i
 * maps to page i.
 */
package com.brabenia.ecg.view.device;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.brabenia.ecg.Api;
import com.brabenia.ecg.R;
import com.brabenia.ecg.UserMrg;
import com.brabenia.ecg.base.BaseActivity;
import com.brabenia.ecg.model.BaseResult0;
import com.brabenia.ecg.model.ReportListRequest;
import com.brabenia.ecg.model.ReportListResult;
import com.brabenia.ecg.view.frament.MyPagerAdapter;
import com.brabenia.ecg.view.widget.ToastTheme;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import okhttp3.Call;
import okhttp3.Response;

public class ReportListActivity extends BaseActivity {
    private ImageView ivLeft;
    private ListView listView;
    private ListView listView1;
    private ListView listView2;
    ReportListViewAdapter adapter;
    ReportListViewAdapter adapter1;
    ReportListViewAdapter adapter2;
    /**
     * reports holds every entry. pendingReports and issuedReports split the same entries, so each
     * entry lands in exactly one of the two. The adapters keep these list objects, so they must be
     * filled in place, not replaced.
     */
    ArrayList<ReportListResult.DataBean> reports = new ArrayList<>();
    ArrayList<ReportListResult.DataBean> pendingReports = new ArrayList<>();
    ArrayList<ReportListResult.DataBean> issuedReports = new ArrayList<>();
    /**
     * Tab titles in page order. Its size is the tab count given to the navigator.
     */
    ArrayList<String> mTitleDataList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_report);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#ff0091d8"), true);
        ivLeft = findViewById(R.id.ivLeft);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        MagicIndicator magicIndicator = findViewById(R.id.magic_indicator);
        ViewPager mViewPager = findViewById(R.id.view_pager);
        // Titles are "all", "report not issued" and "report issued", matching the order pages are
        // added below.
        mTitleDataList.add("全部");
        mTitleDataList.add("未出报告");
        mTitleDataList.add("已出报告");
        CommonNavigator commonNavigator = new CommonNavigator(ReportListActivity.this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                //设置标题
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(Color.GRAY);
                //选中颜色
                titleView.setSelectedColor(Color.BLACK);
                titleView.setText(mTitleDataList.get(i));
                // Tapping title i moves the pager to page i, using the index captured for this
                // title.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(i);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline is sized to the title's content rather than to the whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        ArrayList<View> views = new ArrayList<>();
        LayoutInflater layoutInflater = getLayoutInflater();
        // The same layout is inflated three times. Looking up listView1 in each page therefore
        // yields three separate ListViews.
        View allPage = layoutInflater.inflate(R.layout.view_one1, null, false);
        View pendingPage = layoutInflater.inflate(R.layout.view_one1, null, false);
        View issuedPage = layoutInflater.inflate(R.layout.view_one1, null, false);
        listView = allPage.findViewById(R.id.listView1);
        listView1 = pendingPage.findViewById(R.id.listView1);
        listView2 = issuedPage.findViewById(R.id.listView1);

        adapter = new ReportListViewAdapter(ReportListActivity.this, reports);
        adapter1 = new ReportListViewAdapter(ReportListActivity.this, pendingReports);
        adapter2 = new ReportListViewAdapter(ReportListActivity.this, issuedReports);
        listView.setAdapter(adapter);
        listView1.setAdapter(adapter1);
        listView2.setAdapter(adapter2);
        // The add order here is the tab order.
        views.add(allPage);
        views.add(pendingPage);
        views.add(issuedPage);
        mViewPager.setAdapter(new MyPagerAdapter(views));
        magicIndicator.setNavigator(commonNavigator);
        // Binding makes the indicator follow both swipes and programmatic page changes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);

        ReportListRequest reportListRequest = new ReportListRequest();
        reportListRequest.detectionType = 27;
        // A member id that is not numeric throws here, before any request is sent.
        reportListRequest.memberId = Integer.parseInt(UserMrg.getMemberId());
        Api.getReportList(new StringCallback() {
                              @Override
                              public void onSuccess(String body, Call call, Response response) {
                                  // The body is parsed twice: once as BaseResult0 for code and
                                  // msg, then as ReportListResult for the data. A non-200 code
                                  // shows msg, and a null msg appears as "null".
                                  BaseResult0 baseResult0 = new Gson().fromJson(body, BaseResult0.class);
                                  if (!"200".equals(baseResult0.code)) {
                                      ToastTheme.show(baseResult0.msg + "");
                                  }
                                  ReportListResult reportListResult = new Gson().fromJson(body, ReportListResult.class);
                                  // Appending "" compares the code as text whatever its type. A
                                  // null or empty data list leaves all three lists untouched.
                                  if ("200".equals(reportListResult.code + "") && reportListResult.data != null && reportListResult.data.size() > 0) {
                                      // Entries are appended without clearing, which is enough
                                      // because this request runs once, from onCreate.
                                      reports.addAll(reportListResult.data);
                                      for (int i = 0; i < reportListResult.data.size(); i++) {
                                          // Checks for null before unboxing. A doctorState of 2
                                          // goes to issued; anything else, including null or 1,
                                          // goes to pending.
                                          if (reportListResult.data.get(i).doctorState != null && reportListResult.data.get(i).doctorState == 2) {
                                              issuedReports.add(reportListResult.data.get(i));
                                          } else {
                                              pendingReports.add(reportListResult.data.get(i));
                                          }
                                      }
                                      // Each adapter redraws from its own list, now filled.
                                      adapter.notifyDataSetChanged();
                                      adapter1.notifyDataSetChanged();
                                      adapter2.notifyDataSetChanged();
                                  }
                              }
                          },
            reportListRequest);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
