/*
 * Wraps an inflated activity_about tree, exposing the TitleBar layout_title and the TextView
 * tv_app_version_name as final fields. bind looks up layout_title first, then tv_app_version_name,
 * and throws on the first absent one, so a returned binding never holds a null.
 */
package com.ixrotra.mmait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrotra.mmait.R;
import com.talrator.common.widget.TitleBar;

/**
 * Binding for activity_about: the title bar and the version line that AboutAty fills.
 */
public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar layoutTitle;

  @NonNull
  public final TextView tvAppVersionName;

  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull TitleBar layoutTitle,
      @NonNull TextView tvAppVersionName) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.tvAppVersionName = tvAppVersionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. parent only shapes the root's layout params, and the addView
    // step below requires it to be non-null.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so the failure path knows which id was missing.
    int id;
    missingId: {
      id = R.id.layout_title;
      TitleBar layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.tv_app_version_name;
      TextView tvAppVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersionName == null) {
        break missingId;
      }

      // Casts to LinearLayout. A different top element throws ClassCastException here, after both
      // lookups have succeeded.
      return new ActivityAboutBinding((LinearLayout) rootView, layoutTitle, tvAppVersionName);
    }
    // getResourceName throws if the id is not a known resource. Otherwise it yields the full name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
