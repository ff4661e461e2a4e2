/*
 * Declares the typed view references for the activity_cus_report layout and the static entry
 * points that produce them. Every inflate and bind overload funnels into the parent's
 * inflateInternal or bind with that layout id, and the overloads without a component argument
 * supply DataBindingUtil's default component. The four public fields are set once in the
 * constructor, which a subclass calls with views it has already looked up.
 */
package com.brabenia.ecg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brabenia.ecg.R;

public abstract class ActivityCusReportBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView iv1;

    @NonNull
    public final android.widget.ImageView ivLeft;

    @NonNull
    public final com.daimajia.numberprogressbar.NumberProgressBar numberProgressBar;

    @NonNull
    public final com.github.barteksc.pdfviewer.PDFView pdf;

    /**
     * Arguments arrive in this fixed order, and the subclass must pass iv1 before ivLeft. Both are
     * ImageViews, so a swap would still compile but point each field at the other view.
     */
    protected ActivityCusReportBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView iv1
        , android.widget.ImageView ivLeft
        , com.daimajia.numberprogressbar.NumberProgressBar numberProgressBar
        , com.github.barteksc.pdfviewer.PDFView pdf
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iv1 = iv1;
        this.ivLeft = ivLeft;
        this.numberProgressBar = numberProgressBar;
        this.pdf = pdf;
    }

    @NonNull
    public static ActivityCusReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCusReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityCusReportBinding)inflateInternal(inflater, R.layout.activity_cus_report, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCusReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCusReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given and attachToRoot is false, so the returned root is detached and the
        // caller must add it to a container.
        return (ActivityCusReportBinding)inflateInternal(inflater, R.layout.activity_cus_report, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityCusReportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCusReportBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the binding found for the view is of this type, so the view should come
        // from activity_cus_report.
        return (ActivityCusReportBinding)bind(bindingComponent, view, R.layout.activity_cus_report);
    }
}
