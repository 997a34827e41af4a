/*
 * Wraps an inflated activity_email_detail tree and exposes ten required views as final fields: a
 * TitleBar, eight TextViews and a WebView. bind looks them up one by one in alphabetical field
 * order and throws on the first missing id. Callers therefore get either a binding with every view
 * present or an exception naming the absent one. The inflate overloads only create the tree and
 * defer to bind.
 */
package com.ixrotra.mmait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrotra.mmait.R;
import com.talrator.common.widget.TitleBar;

/**
 * Binding for activity_email_detail: the header rows and the WebView that shows the body.
 */
public final class ActivityEmailDetailBinding implements ViewBinding {
  /**
   * Held privately. getRoot returns it as LinearLayout, which is also the type bind casts to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAttachment;

  @NonNull
  public final TextView tvAvatar;

  @NonNull
  public final TextView tvFromAdr;

  @NonNull
  public final TextView tvFromName;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTo;

  /**
   * Looked up last, so a layout missing both tvLoading and wvContent reports tvLoading.
   */
  @NonNull
  public final WebView wvContent;

  /**
   * Private: the only way to build one is bind, after all ten lookups pass.
   */
  private ActivityEmailDetailBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar,
      @NonNull TextView tvAttachment, @NonNull TextView tvAvatar, @NonNull TextView tvFromAdr,
      @NonNull TextView tvFromName, @NonNull TextView tvLoading, @NonNull TextView tvSubject,
      @NonNull TextView tvTime, @NonNull TextView tvTo, @NonNull WebView wvContent) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvAttachment = tvAttachment;
    this.tvAvatar = tvAvatar;
    this.tvFromAdr = tvFromAdr;
    this.tvFromName = tvFromName;
    this.tvLoading = tvLoading;
    this.tvSubject = tvSubject;
    this.tvTime = tvTime;
    this.tvTo = tvTo;
    this.wvContent = wvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). The root is neither attached nor given layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach. When attachToParent is true the root is added with addView
    // afterwards, which throws for a null parent.
    View root = inflater.inflate(R.layout.activity_email_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmailDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. On break it is the one that returned null.
    int id;
    missingId: {
      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvAttachment;
      TextView tvAttachment = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachment == null) {
        break missingId;
      }

      id = R.id.tvAvatar;
      TextView tvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatar == null) {
        break missingId;
      }

      id = R.id.tvFromAdr;
      TextView tvFromAdr = ViewBindings.findChildViewById(rootView, id);
      if (tvFromAdr == null) {
        break missingId;
      }

      id = R.id.tvFromName;
      TextView tvFromName = ViewBindings.findChildViewById(rootView, id);
      if (tvFromName == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tvSubject;
      TextView tvSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvSubject == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTo;
      TextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      id = R.id.wvContent;
      WebView wvContent = ViewBindings.findChildViewById(rootView, id);
      if (wvContent == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views. A top element other than LinearLayout
      // still throws ClassCastException here.
      return new ActivityEmailDetailBinding((LinearLayout) rootView, titleBar, tvAttachment,
          tvAvatar, tvFromAdr, tvFromName, tvLoading, tvSubject, tvTime, tvTo, wvContent);
    }
    // Converts the int id to its full resource name for the message. An id unknown to the
    // resources throws here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
