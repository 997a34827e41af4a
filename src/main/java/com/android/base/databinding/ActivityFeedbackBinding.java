/*
 * Wraps one inflated activity_feedback view tree and exposes its eight required child views as
 * final fields, each looked up once by id. Both inflate overloads end in bind, which either
 * returns a complete binding or throws, so no instance ever holds a null view.
 */
package com.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.base.R;
import com.talrator.common.widget.CNativeAdView;
import com.talrator.common.widget.TitleBar;

/**
 * Binding for activity_feedback. rv_list holds the picture grid inside layout_rc_bg.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot. bind casts the passed view to LinearLayout, so a
   * layout whose top element is another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtFeedbackConstract;

  @NonNull
  public final EditText edtFeedbackContent;

  @NonNull
  public final EditText edtFeedbackTitle;

  @NonNull
  public final LinearLayout layoutRcBg;

  @NonNull
  public final TitleBar layoutTitle;

  @NonNull
  public final CNativeAdView nativeAdView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvSubmitFeedback;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtFeedbackConstract, @NonNull EditText edtFeedbackContent,
      @NonNull EditText edtFeedbackTitle, @NonNull LinearLayout layoutRcBg,
      @NonNull TitleBar layoutTitle, @NonNull CNativeAdView nativeAdView,
      @NonNull RecyclerView rvList, @NonNull TextView tvSubmitFeedback) {
    this.rootView = rootView;
    this.edtFeedbackConstract = edtFeedbackConstract;
    this.edtFeedbackContent = edtFeedbackContent;
    this.edtFeedbackTitle = edtFeedbackTitle;
    this.layoutRcBg = layoutRcBg;
    this.layoutTitle = layoutTitle;
    this.nativeAdView = nativeAdView;
    this.rvList = rvList;
    this.tvSubmitFeedback = tvSubmitFeedback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the tree is neither attached nor given layout params from a
   * container. The caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and passes parent only so the inflater can build
    // layout params for the root. Attaching happens separately below, so attachToParent true needs
    // a non-null parent or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so when a lookup fails and control leaves the labeled block, id
    // holds the id of the first missing view for the error message.
    int id;
    // Checks run in field order and stop at the first null. If both edt_feedback_title and rv_list
    // were absent, only edt_feedback_title would be reported.
    missingId: {
      id = R.id.edt_feedback_constract;
      EditText edtFeedbackConstract = ViewBindings.findChildViewById(rootView, id);
      if (edtFeedbackConstract == null) {
        break missingId;
      }

      id = R.id.edt_feedback_content;
      EditText edtFeedbackContent = ViewBindings.findChildViewById(rootView, id);
      if (edtFeedbackContent == null) {
        break missingId;
      }

      id = R.id.edt_feedback_title;
      EditText edtFeedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (edtFeedbackTitle == null) {
        break missingId;
      }

      id = R.id.layout_rc_bg;
      LinearLayout layoutRcBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutRcBg == null) {
        break missingId;
      }

      id = R.id.layout_title;
      TitleBar layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.native_ad_view;
      CNativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_submit_feedback;
      TextView tvSubmitFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitFeedback == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded.
      return new ActivityFeedbackBinding((LinearLayout) rootView, edtFeedbackConstract,
          edtFeedbackContent, edtFeedbackTitle, layoutRcBg, layoutTitle, nativeAdView, rvList,
          tvSubmitFeedback);
    }
    // getResourceName turns the int id into its full package:type/name form for the message. It
    // throws instead if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
