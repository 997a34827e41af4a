/*
 * Wraps an inflated activity_add_email_account tree and exposes nine required views: three
 * EditTexts, an ImageView, a LinearLayout and four TextViews. bind resolves them by id in field
 * order and stops at the first one absent, throwing a NullPointerException that names it. Both
 * inflate overloads return only through bind, so every field of a returned binding is non-null and
 * fixed for the binding's lifetime.
 */
package com.ixrotra.mmait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrotra.mmait.R;

/**
 * Binding for activity_add_email_account. llEmailType is the anchor of the mailbox suffix popup.
 */
public final class ActivityAddEmailAccountBinding implements ViewBinding {
  /**
   * Private. getRoot exposes it typed as LinearLayout, matching the cast bind performs.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAccountName;

  @NonNull
  public final EditText etAuthCode;

  @NonNull
  public final EditText etEmailAdr;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llEmailType;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEmailType;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvSave;

  /**
   * Private so that instances come only from bind, after every view has been checked.
   */
  private ActivityAddEmailAccountBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etAccountName, @NonNull EditText etAuthCode, @NonNull EditText etEmailAdr,
      @NonNull ImageView ivArrow, @NonNull LinearLayout llEmailType, @NonNull TextView tvCancel,
      @NonNull TextView tvEmailType, @NonNull TextView tvGetCode, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.etAccountName = etAccountName;
    this.etAuthCode = etAuthCode;
    this.etEmailAdr = etEmailAdr;
    this.ivArrow = ivArrow;
    this.llEmailType = llEmailType;
    this.tvCancel = tvCancel;
    this.tvEmailType = tvEmailType;
    this.tvGetCode = tvGetCode;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddEmailAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). With no parent, the root's own layout
    // attributes from the XML are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddEmailAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here regardless of attachToParent and attaches afterwards with addView. So
    // attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_email_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddEmailAccountBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up. After a break it names the missing view.
    int id;
    // Each break jumps past the return to the error path. For example, if llEmailType is missing,
    // the first four lookups have already passed and tvCancel onward are never checked.
    missingId: {
      id = R.id.etAccountName;
      EditText etAccountName = ViewBindings.findChildViewById(rootView, id);
      if (etAccountName == null) {
        break missingId;
      }

      id = R.id.etAuthCode;
      EditText etAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (etAuthCode == null) {
        break missingId;
      }

      id = R.id.etEmailAdr;
      EditText etEmailAdr = ViewBindings.findChildViewById(rootView, id);
      if (etEmailAdr == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.llEmailType;
      LinearLayout llEmailType = ViewBindings.findChildViewById(rootView, id);
      if (llEmailType == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvEmailType;
      TextView tvEmailType = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailType == null) {
        break missingId;
      }

      id = R.id.tvGetCode;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      return new ActivityAddEmailAccountBinding((LinearLayout) rootView, etAccountName, etAuthCode,
          etEmailAdr, ivArrow, llEmailType, tvCancel, tvEmailType, tvGetCode, tvSave);
    }
    // Resolves the int id to its full resource name for the message below. An unknown id makes
    // this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
