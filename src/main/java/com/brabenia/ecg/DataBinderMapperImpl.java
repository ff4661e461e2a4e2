/*
 * Turns Android layout resource ids and root-view tags into the binding objects for this app's
 * layouts, and answers the reverse lookups that a DataBinderMapper must supply. A static
 * SparseIntArray maps each R.layout id to a local number from 1 to 59. getDataBinder switches on
 * that number, checks the root view's tag against the one string expected for that layout, and
 * constructs the matching BindingImpl. getLayoutId goes the other way, from a tag string to an
 * R.layout id, through a HashMap held in a nested class, and convertBrIdToString reads a
 * four-entry table of property names. All tables are filled once in static initializers and only
 * read afterwards.
 */
package com.brabenia.ecg;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brabenia.ecg.databinding.ActivityAboutBindingImpl;
import com.brabenia.ecg.databinding.ActivityBindDeviceListBindingImpl;
import com.brabenia.ecg.databinding.ActivityBindDeviceSuccBindingImpl;
import com.brabenia.ecg.databinding.ActivityCusReportBindingImpl;
import com.brabenia.ecg.databinding.ActivityDeviceEcgBindingImpl;
import com.brabenia.ecg.databinding.ActivityDeviceQxBindingImpl;
import com.brabenia.ecg.databinding.ActivityDeviceRecycleBindingImpl;
import com.brabenia.ecg.databinding.ActivityFeedbacktBindingImpl;
import com.brabenia.ecg.databinding.ActivityGuideBindingImpl;
import com.brabenia.ecg.databinding.ActivityGuideDetial2BindingImpl;
import com.brabenia.ecg.databinding.ActivityGuideDetialBindingImpl;
import com.brabenia.ecg.databinding.ActivityHealthScreeningBindingImpl;
import com.brabenia.ecg.databinding.ActivityHeartKnowledgeBindingImpl;
import com.brabenia.ecg.databinding.ActivityHolterReportDetail3BindingImpl;
import com.brabenia.ecg.databinding.ActivityInfoBindingImpl;
import com.brabenia.ecg.databinding.ActivityListAlertBindingImpl;
import com.brabenia.ecg.databinding.ActivityListDeviceBindingImpl;
import com.brabenia.ecg.databinding.ActivityListHealth1BindingImpl;
import com.brabenia.ecg.databinding.ActivityListHealthBindingImpl;
import com.brabenia.ecg.databinding.ActivityListReport1BindingImpl;
import com.brabenia.ecg.databinding.ActivityListReportBindingImpl;
import com.brabenia.ecg.databinding.ActivityLogBindingImpl;
import com.brabenia.ecg.databinding.ActivityLogViewBindingImpl;
import com.brabenia.ecg.databinding.ActivityLogoutItem1BindingImpl;
import com.brabenia.ecg.databinding.ActivityLogoutItemBindingImpl;
import com.brabenia.ecg.databinding.ActivityMainBindingImpl;
import com.brabenia.ecg.databinding.ActivityRecycleSuccBindingImpl;
import com.brabenia.ecg.databinding.ActivitySettingBindingImpl;
import com.brabenia.ecg.databinding.ActivitySignup1BindingImpl;
import com.brabenia.ecg.databinding.ActivitySignup2BindingImpl;
import com.brabenia.ecg.databinding.ActivitySignupBindingImpl;
import com.brabenia.ecg.databinding.ActivitySplashBindingImpl;
import com.brabenia.ecg.databinding.ActivityWebviewBindingImpl;
import com.brabenia.ecg.databinding.ActivityXy1BindingImpl;
import com.brabenia.ecg.databinding.ActivityXy22BindingImpl;
import com.brabenia.ecg.databinding.ActivityXy33BindingImpl;
import com.brabenia.ecg.databinding.ActivityXyBindingImpl;
import com.brabenia.ecg.databinding.AssistDeviceBindingListItem1BindingImpl;
import com.brabenia.ecg.databinding.AssistDeviceBindingListItem2BindingImpl;
import com.brabenia.ecg.databinding.AssistDeviceBindingListItem3BindingImpl;
import com.brabenia.ecg.databinding.AssistDeviceBindingListItemBindingImpl;
import com.brabenia.ecg.databinding.BannerBindingImpl;
import com.brabenia.ecg.databinding.ContentBase1BindingImpl;
import com.brabenia.ecg.databinding.FragmentDiscoveryBindingImpl;
import com.brabenia.ecg.databinding.FragmentFirst2BindingImpl;
import com.brabenia.ecg.databinding.FragmentFirstBindingImpl;
import com.brabenia.ecg.databinding.FragmentMeBindingImpl;
import com.brabenia.ecg.databinding.FragmentQueryBindingImpl;
import com.brabenia.ecg.databinding.FragmentSecondBindingImpl;
import com.brabenia.ecg.databinding.FragmentTestBindingImpl;
import com.brabenia.ecg.databinding.ItemLogFileSelectableBindingImpl;
import com.brabenia.ecg.databinding.LoadviewBindingImpl;
import com.brabenia.ecg.databinding.SimplePagerTitleLayoutBindingImpl;
import com.brabenia.ecg.databinding.SimpleSpinnerDropdownItemBindingImpl;
import com.brabenia.ecg.databinding.SimpleSpinnerItemBindingImpl;
import com.brabenia.ecg.databinding.ToastLayoutBindingImpl;
import com.brabenia.ecg.databinding.TvCornerCopyBindingImpl;
import com.brabenia.ecg.databinding.ViewOne1BindingImpl;
import com.brabenia.ecg.databinding.ViewOneBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every method is a lookup over static tables, so an instance holds no state of its own and any
 * two instances give the same answers to the same calls.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a key it does not hold, and
   * getDataBinder treats 0 as "not one of these layouts", so a constant of 0 would make its layout
   * unreachable. The constants follow the alphabetical order of the layout names, and each one is
   * used once as a table value and once as a switch case.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYBINDDEVICELIST = 2;

  private static final int LAYOUT_ACTIVITYBINDDEVICESUCC = 3;

  private static final int LAYOUT_ACTIVITYCUSREPORT = 4;

  private static final int LAYOUT_ACTIVITYDEVICEECG = 5;

  private static final int LAYOUT_ACTIVITYDEVICEQX = 6;

  private static final int LAYOUT_ACTIVITYDEVICERECYCLE = 7;

  private static final int LAYOUT_ACTIVITYFEEDBACKT = 8;

  private static final int LAYOUT_ACTIVITYGUIDE = 9;

  private static final int LAYOUT_ACTIVITYGUIDEDETIAL = 10;

  private static final int LAYOUT_ACTIVITYGUIDEDETIAL2 = 11;

  private static final int LAYOUT_ACTIVITYHEALTHSCREENING = 12;

  private static final int LAYOUT_ACTIVITYHEARTKNOWLEDGE = 13;

  private static final int LAYOUT_ACTIVITYHOLTERREPORTDETAIL3 = 14;

  private static final int LAYOUT_ACTIVITYINFO = 15;

  private static final int LAYOUT_ACTIVITYLISTALERT = 16;

  private static final int LAYOUT_ACTIVITYLISTDEVICE = 17;

  private static final int LAYOUT_ACTIVITYLISTHEALTH = 18;

  /**
   * LAYOUT_ACTIVITYLISTHEALTH1 comes right after LAYOUT_ACTIVITYLISTHEALTH because the names are
   * ordered as strings. The numbers only need to be distinct and positive, because the table and
   * the switch refer to the constants by name and never by literal value.
   */
  private static final int LAYOUT_ACTIVITYLISTHEALTH1 = 19;

  private static final int LAYOUT_ACTIVITYLISTREPORT = 20;

  private static final int LAYOUT_ACTIVITYLISTREPORT1 = 21;

  private static final int LAYOUT_ACTIVITYLOG = 22;

  private static final int LAYOUT_ACTIVITYLOGVIEW = 23;

  private static final int LAYOUT_ACTIVITYLOGOUTITEM = 24;

  private static final int LAYOUT_ACTIVITYLOGOUTITEM1 = 25;

  private static final int LAYOUT_ACTIVITYMAIN = 26;

  private static final int LAYOUT_ACTIVITYRECYCLESUCC = 27;

  private static final int LAYOUT_ACTIVITYSETTING = 28;

  private static final int LAYOUT_ACTIVITYSIGNUP = 29;

  private static final int LAYOUT_ACTIVITYSIGNUP1 = 30;

  private static final int LAYOUT_ACTIVITYSIGNUP2 = 31;

  private static final int LAYOUT_ACTIVITYSPLASH = 32;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 33;

  /**
   * activity_xy, activity_xy1, activity_xy22 and activity_xy33 are four separate layouts with four
   * separate binding classes; the digits are part of each layout name and do not index into one
   * layout.
   */
  private static final int LAYOUT_ACTIVITYXY = 34;

  private static final int LAYOUT_ACTIVITYXY1 = 35;

  private static final int LAYOUT_ACTIVITYXY22 = 36;

  private static final int LAYOUT_ACTIVITYXY33 = 37;

  private static final int LAYOUT_ASSISTDEVICEBINDINGLISTITEM = 38;

  private static final int LAYOUT_ASSISTDEVICEBINDINGLISTITEM1 = 39;

  private static final int LAYOUT_ASSISTDEVICEBINDINGLISTITEM2 = 40;

  private static final int LAYOUT_ASSISTDEVICEBINDINGLISTITEM3 = 41;

  private static final int LAYOUT_BANNER = 42;

  private static final int LAYOUT_CONTENTBASE1 = 43;

  private static final int LAYOUT_FRAGMENTDISCOVERY = 44;

  private static final int LAYOUT_FRAGMENTFIRST = 45;

  private static final int LAYOUT_FRAGMENTFIRST2 = 46;

  private static final int LAYOUT_FRAGMENTME = 47;

  private static final int LAYOUT_FRAGMENTQUERY = 48;

  private static final int LAYOUT_FRAGMENTSECOND = 49;

  private static final int LAYOUT_FRAGMENTTEST = 50;

  private static final int LAYOUT_ITEMLOGFILESELECTABLE = 51;

  private static final int LAYOUT_LOADVIEW = 52;

  private static final int LAYOUT_SIMPLEPAGERTITLELAYOUT = 53;

  private static final int LAYOUT_SIMPLESPINNERDROPDOWNITEM = 54;

  private static final int LAYOUT_SIMPLESPINNERITEM = 55;

  private static final int LAYOUT_TOASTLAYOUT = 56;

  private static final int LAYOUT_TVCORNERCOPY = 57;

  private static final int LAYOUT_VIEWONE = 58;

  /**
   * 59 is both the highest local number and the number of layouts, which is why both lookup tables
   * are created with 59 as their initial size.
   */
  private static final int LAYOUT_VIEWONE1 = 59;

  /**
   * Keys are R.layout resource ids and values are the local numbers above. SparseIntArray keeps
   * its keys in a sorted int array and finds them by binary search, so a lookup among 59 keys
   * takes at most six comparisons and boxes no values. The constructor argument sets only the
   * initial capacity.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(59);

  static {
    // Runs once, when the class is initialized, so the table is complete before any getDataBinder
    // call can read it. Each put pairs one layout's resource id with its constant. A second put
    // with the same resource id would replace the first, so each layout appears exactly once,
    // matching exactly one case in the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_device_list, LAYOUT_ACTIVITYBINDDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_device_succ, LAYOUT_ACTIVITYBINDDEVICESUCC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cus_report, LAYOUT_ACTIVITYCUSREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_ecg, LAYOUT_ACTIVITYDEVICEECG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_qx, LAYOUT_ACTIVITYDEVICEQX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_recycle, LAYOUT_ACTIVITYDEVICERECYCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedbackt, LAYOUT_ACTIVITYFEEDBACKT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide, LAYOUT_ACTIVITYGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide_detial, LAYOUT_ACTIVITYGUIDEDETIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide_detial2, LAYOUT_ACTIVITYGUIDEDETIAL2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_health_screening, LAYOUT_ACTIVITYHEALTHSCREENING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_heart_knowledge, LAYOUT_ACTIVITYHEARTKNOWLEDGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_holter_report_detail3, LAYOUT_ACTIVITYHOLTERREPORTDETAIL3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_info, LAYOUT_ACTIVITYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_list_alert, LAYOUT_ACTIVITYLISTALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_list_device, LAYOUT_ACTIVITYLISTDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_list_health, LAYOUT_ACTIVITYLISTHEALTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_list_health1, LAYOUT_ACTIVITYLISTHEALTH1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_list_report, LAYOUT_ACTIVITYLISTREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_list_report1, LAYOUT_ACTIVITYLISTREPORT1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_log, LAYOUT_ACTIVITYLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_log_view, LAYOUT_ACTIVITYLOGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_logout_item, LAYOUT_ACTIVITYLOGOUTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_logout_item1, LAYOUT_ACTIVITYLOGOUTITEM1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recycle_succ, LAYOUT_ACTIVITYRECYCLESUCC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_signup, LAYOUT_ACTIVITYSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_signup1, LAYOUT_ACTIVITYSIGNUP1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_signup2, LAYOUT_ACTIVITYSIGNUP2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_xy, LAYOUT_ACTIVITYXY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_xy1, LAYOUT_ACTIVITYXY1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_xy22, LAYOUT_ACTIVITYXY22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_xy33, LAYOUT_ACTIVITYXY33);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assist_device_binding_list_item, LAYOUT_ASSISTDEVICEBINDINGLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assist_device_binding_list_item1, LAYOUT_ASSISTDEVICEBINDINGLISTITEM1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assist_device_binding_list_item2, LAYOUT_ASSISTDEVICEBINDINGLISTITEM2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assist_device_binding_list_item3, LAYOUT_ASSISTDEVICEBINDINGLISTITEM3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.banner, LAYOUT_BANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_base1, LAYOUT_CONTENTBASE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_discovery, LAYOUT_FRAGMENTDISCOVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_first, LAYOUT_FRAGMENTFIRST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_first2, LAYOUT_FRAGMENTFIRST2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_me, LAYOUT_FRAGMENTME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_query, LAYOUT_FRAGMENTQUERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_second, LAYOUT_FRAGMENTSECOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_test, LAYOUT_FRAGMENTTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_log_file_selectable, LAYOUT_ITEMLOGFILESELECTABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loadview, LAYOUT_LOADVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_pager_title_layout, LAYOUT_SIMPLEPAGERTITLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_spinner_dropdown_item, LAYOUT_SIMPLESPINNERDROPDOWNITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_spinner_item, LAYOUT_SIMPLESPINNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toast_layout, LAYOUT_TOASTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tv_corner_copy, LAYOUT_TVCORNERCOPY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_one, LAYOUT_VIEWONE);
    // This entry brings the table to 59 pairs, one per LAYOUT_ constant. If a layout were missing
    // here, getDataBinder would return null for it even though its switch case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_one1, LAYOUT_VIEWONE1);
  }

  /**
   * Builds the binding for a layout inflated with a single root view. For activity_main, the
   * lookup turns R.layout.activity_main into 26, the switch picks LAYOUT_ACTIVITYMAIN, the tag
   * "layout/activity_main_0" matches, and a new ActivityMainBindingImpl is returned. A layoutId
   * that is not in the table returns null without reading the view. A known layout never returns
   * null: it either builds a binding or throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A result of 0 means the id is not one of the 59 layouts, because no constant is 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root tag records which layout the view was inflated from. Comparing it with the
      // expected string catches a view that was passed together with another layout's resource id.
      final Object tag = view.getTag();
      // A missing tag raises a plain RuntimeException before any case runs. A tag that is present
      // but wrong raises IllegalArgumentException instead, so callers can tell the two failures
      // apart by exception type.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: an exact equals against one tag string, then either
      // construct or throw. No case falls through, because every branch ends in return or throw,
      // and since the table yields only values 1 to 59, every value that reaches the switch has a
      // case.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          // The string literal is the receiver of equals, so the comparison works for any tag
          // object. A tag that is not a String simply compares unequal and goes on to the throw.
          if ("layout/activity_about_0".equals(tag)) {
            // A new binding object is created on every call and nothing is cached here, so two
            // calls for the same view return two separate instances.
            return new ActivityAboutBindingImpl(component, view);
          }
          // The message names the layout and appends the received tag through string
          // concatenation, which calls the tag's toString, so a non-String tag is shown as its own
          // text.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDDEVICELIST: {
          if ("layout/activity_bind_device_list_0".equals(tag)) {
            return new ActivityBindDeviceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_device_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDDEVICESUCC: {
          if ("layout/activity_bind_device_succ_0".equals(tag)) {
            return new ActivityBindDeviceSuccBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_device_succ is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSREPORT: {
          if ("layout/activity_cus_report_0".equals(tag)) {
            return new ActivityCusReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cus_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEECG: {
          if ("layout/activity_device_ecg_0".equals(tag)) {
            return new ActivityDeviceEcgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_ecg is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEQX: {
          if ("layout/activity_device_qx_0".equals(tag)) {
            return new ActivityDeviceQxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_qx is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICERECYCLE: {
          if ("layout/activity_device_recycle_0".equals(tag)) {
            return new ActivityDeviceRecycleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_recycle is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACKT: {
          if ("layout/activity_feedbackt_0".equals(tag)) {
            return new ActivityFeedbacktBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedbackt is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGUIDE: {
          if ("layout/activity_guide_0".equals(tag)) {
            return new ActivityGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGUIDEDETIAL: {
          if ("layout/activity_guide_detial_0".equals(tag)) {
            return new ActivityGuideDetialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guide_detial is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGUIDEDETIAL2: {
          if ("layout/activity_guide_detial2_0".equals(tag)) {
            return new ActivityGuideDetial2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guide_detial2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHEALTHSCREENING: {
          if ("layout/activity_health_screening_0".equals(tag)) {
            return new ActivityHealthScreeningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_health_screening is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHEARTKNOWLEDGE: {
          if ("layout/activity_heart_knowledge_0".equals(tag)) {
            return new ActivityHeartKnowledgeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_heart_knowledge is invalid. Received: " + tag);
        }
        // As in every case, the expected tag ends in "_0"; the 3 before it is part of the layout
        // name activity_holter_report_detail3.
        case  LAYOUT_ACTIVITYHOLTERREPORTDETAIL3: {
          if ("layout/activity_holter_report_detail3_0".equals(tag)) {
            return new ActivityHolterReportDetail3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_holter_report_detail3 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINFO: {
          if ("layout/activity_info_0".equals(tag)) {
            return new ActivityInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLISTALERT: {
          if ("layout/activity_list_alert_0".equals(tag)) {
            return new ActivityListAlertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_list_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLISTDEVICE: {
          if ("layout/activity_list_device_0".equals(tag)) {
            return new ActivityListDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_list_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLISTHEALTH: {
          if ("layout/activity_list_health_0".equals(tag)) {
            return new ActivityListHealthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_list_health is invalid. Received: " + tag);
        }
        // activity_list_health1 is checked against its own tag. Its name differs from
        // activity_list_health only by the trailing 1, and the exact match is what keeps the two
        // layouts apart.
        case  LAYOUT_ACTIVITYLISTHEALTH1: {
          if ("layout/activity_list_health1_0".equals(tag)) {
            return new ActivityListHealth1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_list_health1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLISTREPORT: {
          if ("layout/activity_list_report_0".equals(tag)) {
            return new ActivityListReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_list_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLISTREPORT1: {
          if ("layout/activity_list_report1_0".equals(tag)) {
            return new ActivityListReport1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_list_report1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOG: {
          if ("layout/activity_log_0".equals(tag)) {
            return new ActivityLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_log is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGVIEW: {
          if ("layout/activity_log_view_0".equals(tag)) {
            return new ActivityLogViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_log_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGOUTITEM: {
          if ("layout/activity_logout_item_0".equals(tag)) {
            return new ActivityLogoutItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_logout_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGOUTITEM1: {
          if ("layout/activity_logout_item1_0".equals(tag)) {
            return new ActivityLogoutItem1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_logout_item1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECYCLESUCC: {
          if ("layout/activity_recycle_succ_0".equals(tag)) {
            return new ActivityRecycleSuccBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recycle_succ is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        // Passing the activity_signup1 resource id with a root tagged "layout/activity_signup_0"
        // does not reach this case. The lookup sends it to the LAYOUT_ACTIVITYSIGNUP1 case, whose
        // tag check fails and throws.
        case  LAYOUT_ACTIVITYSIGNUP: {
          if ("layout/activity_signup_0".equals(tag)) {
            return new ActivitySignupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_signup is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNUP1: {
          if ("layout/activity_signup1_0".equals(tag)) {
            return new ActivitySignup1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_signup1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNUP2: {
          if ("layout/activity_signup2_0".equals(tag)) {
            return new ActivitySignup2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_signup2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        // Because equals is exact and not a prefix test, a root tagged "layout/activity_xy1_0"
        // fails here even though it begins with the same characters as this case's tag.
        case  LAYOUT_ACTIVITYXY: {
          if ("layout/activity_xy_0".equals(tag)) {
            return new ActivityXyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_xy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYXY1: {
          if ("layout/activity_xy1_0".equals(tag)) {
            return new ActivityXy1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_xy1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYXY22: {
          if ("layout/activity_xy22_0".equals(tag)) {
            return new ActivityXy22BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_xy22 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYXY33: {
          if ("layout/activity_xy33_0".equals(tag)) {
            return new ActivityXy33BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_xy33 is invalid. Received: " + tag);
        }
        case  LAYOUT_ASSISTDEVICEBINDINGLISTITEM: {
          if ("layout/assist_device_binding_list_item_0".equals(tag)) {
            return new AssistDeviceBindingListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for assist_device_binding_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ASSISTDEVICEBINDINGLISTITEM1: {
          if ("layout/assist_device_binding_list_item1_0".equals(tag)) {
            return new AssistDeviceBindingListItem1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for assist_device_binding_list_item1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ASSISTDEVICEBINDINGLISTITEM2: {
          if ("layout/assist_device_binding_list_item2_0".equals(tag)) {
            return new AssistDeviceBindingListItem2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for assist_device_binding_list_item2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ASSISTDEVICEBINDINGLISTITEM3: {
          if ("layout/assist_device_binding_list_item3_0".equals(tag)) {
            return new AssistDeviceBindingListItem3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for assist_device_binding_list_item3 is invalid. Received: " + tag);
        }
        // Short names such as banner and loadview follow the same rule: the expected tag is
        // "layout/" plus the layout name plus "_0". These are the same strings InnerLayoutIdLookup
        // uses as keys.
        case  LAYOUT_BANNER: {
          if ("layout/banner_0".equals(tag)) {
            return new BannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for banner is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTBASE1: {
          if ("layout/content_base1_0".equals(tag)) {
            return new ContentBase1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_base1 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDISCOVERY: {
          if ("layout/fragment_discovery_0".equals(tag)) {
            return new FragmentDiscoveryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_discovery is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFIRST: {
          if ("layout/fragment_first_0".equals(tag)) {
            return new FragmentFirstBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_first is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFIRST2: {
          if ("layout/fragment_first2_0".equals(tag)) {
            return new FragmentFirst2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_first2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTME: {
          if ("layout/fragment_me_0".equals(tag)) {
            return new FragmentMeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQUERY: {
          if ("layout/fragment_query_0".equals(tag)) {
            return new FragmentQueryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_query is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSECOND: {
          if ("layout/fragment_second_0".equals(tag)) {
            return new FragmentSecondBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_second is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEST: {
          if ("layout/fragment_test_0".equals(tag)) {
            return new FragmentTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_test is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOGFILESELECTABLE: {
          if ("layout/item_log_file_selectable_0".equals(tag)) {
            return new ItemLogFileSelectableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_log_file_selectable is invalid. Received: " + tag);
        }
        case  LAYOUT_LOADVIEW: {
          if ("layout/loadview_0".equals(tag)) {
            return new LoadviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loadview is invalid. Received: " + tag);
        }
        case  LAYOUT_SIMPLEPAGERTITLELAYOUT: {
          if ("layout/simple_pager_title_layout_0".equals(tag)) {
            return new SimplePagerTitleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for simple_pager_title_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SIMPLESPINNERDROPDOWNITEM: {
          if ("layout/simple_spinner_dropdown_item_0".equals(tag)) {
            return new SimpleSpinnerDropdownItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for simple_spinner_dropdown_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SIMPLESPINNERITEM: {
          if ("layout/simple_spinner_item_0".equals(tag)) {
            return new SimpleSpinnerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for simple_spinner_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TOASTLAYOUT: {
          if ("layout/toast_layout_0".equals(tag)) {
            return new ToastLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toast_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TVCORNERCOPY: {
          if ("layout/tv_corner_copy_0".equals(tag)) {
            return new TvCornerCopyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tv_corner_copy is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWONE: {
          if ("layout/view_one_0".equals(tag)) {
            return new ViewOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_one is invalid. Received: " + tag);
        }
        // Last case. A new layout needs a constant, a table entry, a case here and a key in
        // InnerLayoutIdLookup; if any one is missing, one of the lookups fails for that layout.
        case  LAYOUT_VIEWONE1: {
          if ("layout/view_one1_0".equals(tag)) {
            return new ViewOne1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_one1 is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is not in the table, because every case either returns or
    // throws.
    return null;
  }

  /**
   * Handles a layout whose binding spans several root views. Only the first root is checked for a
   * tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-id lookup as the single-view overload, with 0 again meaning the layout is not
    // one of these.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the tags on the other roots are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases, so for a known layout with a tagged first view, control goes
      // straight to the final return null. None of the 59 layouts gets a binding through this
      // overload.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Maps a root-view tag back to its R.layout id. For "layout/banner_0" it returns
   * R.layout.banner. For "layout/banner_1" the map has no key, get returns null, and the result is
   * 0, as it is for a null tag.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // This first read of InnerLayoutIdLookup.sKeys triggers that nested class's initialization, so
    // the HashMap is built on the first getLayoutId call and not when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check has to come first, because returning tmpVal directly as an int would unbox
    // null and throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a bindable property id into its name: 0 gives "_all" and 3 gives "viewModel". An id
   * outside 0 to 3 is not a key, SparseArray.get returns null for it, and that null is passed back
   * unchanged with no default put in its place.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call returns a new list holding one new base adapters mapper; the capacity of 1 matches
   * that single element.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the property-name table. As a nested static class it is initialized on its first
   * use in convertBrIdToString, not when the outer class is.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // The keys run without gaps from 0 to 3. "_all" sits at 0, beside the named properties
      // password, userName and viewModel.
      sKeys.put(0, "_all");
      sKeys.put(1, "password");
      sKeys.put(2, "userName");
      sKeys.put(3, "viewModel");
    }
  }

  /**
   * The reverse of the tag checks in getDataBinder: each key is exactly the string one case
   * compares against, and each value is the R.layout id that leads to that case. While the two
   * stay in step, the id that getLayoutId returns for a tag, when passed back to getDataBinder
   * with that view, reaches the case that accepts the tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(59);

    static {
      // The HashMap compares String keys with hashCode and equals, so lookups are exact and case
      // sensitive. A repeated key would keep only the value put last.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_bind_device_list_0", R.layout.activity_bind_device_list);
      sKeys.put("layout/activity_bind_device_succ_0", R.layout.activity_bind_device_succ);
      sKeys.put("layout/activity_cus_report_0", R.layout.activity_cus_report);
      sKeys.put("layout/activity_device_ecg_0", R.layout.activity_device_ecg);
      sKeys.put("layout/activity_device_qx_0", R.layout.activity_device_qx);
      sKeys.put("layout/activity_device_recycle_0", R.layout.activity_device_recycle);
      sKeys.put("layout/activity_feedbackt_0", R.layout.activity_feedbackt);
      sKeys.put("layout/activity_guide_0", R.layout.activity_guide);
      sKeys.put("layout/activity_guide_detial_0", R.layout.activity_guide_detial);
      sKeys.put("layout/activity_guide_detial2_0", R.layout.activity_guide_detial2);
      sKeys.put("layout/activity_health_screening_0", R.layout.activity_health_screening);
      sKeys.put("layout/activity_heart_knowledge_0", R.layout.activity_heart_knowledge);
      sKeys.put("layout/activity_holter_report_detail3_0", R.layout.activity_holter_report_detail3);
      sKeys.put("layout/activity_info_0", R.layout.activity_info);
      sKeys.put("layout/activity_list_alert_0", R.layout.activity_list_alert);
      sKeys.put("layout/activity_list_device_0", R.layout.activity_list_device);
      sKeys.put("layout/activity_list_health_0", R.layout.activity_list_health);
      sKeys.put("layout/activity_list_health1_0", R.layout.activity_list_health1);
      sKeys.put("layout/activity_list_report_0", R.layout.activity_list_report);
      sKeys.put("layout/activity_list_report1_0", R.layout.activity_list_report1);
      sKeys.put("layout/activity_log_0", R.layout.activity_log);
      sKeys.put("layout/activity_log_view_0", R.layout.activity_log_view);
      sKeys.put("layout/activity_logout_item_0", R.layout.activity_logout_item);
      sKeys.put("layout/activity_logout_item1_0", R.layout.activity_logout_item1);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_recycle_succ_0", R.layout.activity_recycle_succ);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_signup_0", R.layout.activity_signup);
      sKeys.put("layout/activity_signup1_0", R.layout.activity_signup1);
      sKeys.put("layout/activity_signup2_0", R.layout.activity_signup2);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
      sKeys.put("layout/activity_xy_0", R.layout.activity_xy);
      sKeys.put("layout/activity_xy1_0", R.layout.activity_xy1);
      sKeys.put("layout/activity_xy22_0", R.layout.activity_xy22);
      sKeys.put("layout/activity_xy33_0", R.layout.activity_xy33);
      sKeys.put("layout/assist_device_binding_list_item_0", R.layout.assist_device_binding_list_item);
      sKeys.put("layout/assist_device_binding_list_item1_0", R.layout.assist_device_binding_list_item1);
      sKeys.put("layout/assist_device_binding_list_item2_0", R.layout.assist_device_binding_list_item2);
      sKeys.put("layout/assist_device_binding_list_item3_0", R.layout.assist_device_binding_list_item3);
      sKeys.put("layout/banner_0", R.layout.banner);
      sKeys.put("layout/content_base1_0", R.layout.content_base1);
      sKeys.put("layout/fragment_discovery_0", R.layout.fragment_discovery);
      sKeys.put("layout/fragment_first_0", R.layout.fragment_first);
      sKeys.put("layout/fragment_first2_0", R.layout.fragment_first2);
      sKeys.put("layout/fragment_me_0", R.layout.fragment_me);
      sKeys.put("layout/fragment_query_0", R.layout.fragment_query);
      sKeys.put("layout/fragment_second_0", R.layout.fragment_second);
      sKeys.put("layout/fragment_test_0", R.layout.fragment_test);
      sKeys.put("layout/item_log_file_selectable_0", R.layout.item_log_file_selectable);
      sKeys.put("layout/loadview_0", R.layout.loadview);
      sKeys.put("layout/simple_pager_title_layout_0", R.layout.simple_pager_title_layout);
      sKeys.put("layout/simple_spinner_dropdown_item_0", R.layout.simple_spinner_dropdown_item);
      sKeys.put("layout/simple_spinner_item_0", R.layout.simple_spinner_item);
      sKeys.put("layout/toast_layout_0", R.layout.toast_layout);
      sKeys.put("layout/tv_corner_copy_0", R.layout.tv_corner_copy);
      sKeys.put("layout/view_one_0", R.layout.view_one);
      // Last of 59 entries, one for each layout in INTERNAL_LAYOUT_ID_LOOKUP. A layout added there
      // but not here would still get bindings built, but getLayoutId would report 0 for its tag.
      sKeys.put("layout/view_one1_0", R.layout.view_one1);
    }
  }
}
