/*
 * Holds final references to four views of the activity_holter_report_detail3 layout, including a
 * NumberProgressBar and a PDFView from outside libraries. Static factories create it. Inflate
 * overloads end in inflateInternal with the layout id, and bind overloads wrap a view already
 * inflated from that layout. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.brabenia.ecg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.github.barteksc.pdfviewer.PDFView;
import com.brabenia.ecg.R;

public abstract class ActivityHolterReportDetail3Binding extends ViewDataBinding {
  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final NumberProgressBar numberProgressBar;

  @NonNull
  public final PDFView pdf;

  /**
   * The fields are final and set only here. Subclasses supply the views already cast, and
   * _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected ActivityHolterReportDetail3Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iv1, ImageView ivLeft, NumberProgressBar numberProgressBar,
      PDFView pdf) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv1 = iv1;
    this.ivLeft = ivLeft;
    this.numberProgressBar = numberProgressBar;
    this.pdf = pdf;
  }

  @NonNull
  public static ActivityHolterReportDetail3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHolterReportDetail3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The root is added to parent only when attachToParent is true. A null parent means nothing is
    // attached.
    return ViewDataBinding.<ActivityHolterReportDetail3Binding>inflateInternal(inflater, R.layout.activity_holter_report_detail3, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityHolterReportDetail3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHolterReportDetail3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root is unattached and gets no container layout
    // parameters.
    return ViewDataBinding.<ActivityHolterReportDetail3Binding>inflateInternal(inflater, R.layout.activity_holter_report_detail3, null, false, component);
  }

  public static ActivityHolterReportDetail3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHolterReportDetail3Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding the library builds. The cast expects the view to be the
    // root of activity_holter_report_detail3.
    return (ActivityHolterReportDetail3Binding)bind(component, view, R.layout.activity_holter_report_detail3);
  }
}
