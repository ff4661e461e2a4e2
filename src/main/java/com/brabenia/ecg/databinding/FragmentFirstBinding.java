/*
 * Holds the views of fragment_first (a Banner, a Button, four CardViews, a TextView and a plain
 * View) as final public fields, with static factories to inflate or bind the layout. Overloads
 * that lack a component fetch DataBindingUtil's default one. They forward to the overloads that
 * hand the layout id to inflateInternal or bind. FragmentFirstBindingImpl fills every field
 * exactly once through the protected constructor.
 */
package com.brabenia.ecg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brabenia.ecg.R;
import com.youth.banner.Banner;

public abstract class FragmentFirstBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final Button btnP;

  @NonNull
  public final CardView cHealth;

  @NonNull
  public final CardView cdNone;

  @NonNull
  public final CardView cdQx;

  @NonNull
  public final CardView cdSleep;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final View viewPlaceholder;

  /**
   * Parameters follow alphabetical field order, not the index order used when the views are
   * located, so each argument must match its field by both type and name.
   */
  protected FragmentFirstBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, Button btnP, CardView cHealth, CardView cdNone, CardView cdQx,
      CardView cdSleep, TextView tvDevice, View viewPlaceholder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.btnP = btnP;
    this.cHealth = cHealth;
    this.cdNone = cdNone;
    this.cdQx = cdQx;
    this.cdSleep = cdSleep;
    this.tvDevice = tvDevice;
    this.viewPlaceholder = viewPlaceholder;
  }

  @NonNull
  public static FragmentFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the view is added to root.
    return ViewDataBinding.<FragmentFirstBinding>inflateInternal(inflater, R.layout.fragment_first, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the view detached, with no parent.
    return ViewDataBinding.<FragmentFirstBinding>inflateInternal(inflater, R.layout.fragment_first, null, false, component);
  }

  public static FragmentFirstBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFirstBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding built for the view from this layout id.
    return (FragmentFirstBinding)bind(component, view, R.layout.fragment_first);
  }
}
