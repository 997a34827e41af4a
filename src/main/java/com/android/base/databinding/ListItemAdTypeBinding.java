/*
 * Binds the list_item_ad_type resource to typed fields: its FrameLayout root and the CNativeAdView
 * found under the ID cNative. Both inflate overloads end in bind, which performs the one lookup
 * and either constructs the binding or throws, naming the missing ID.
 */
package com.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.base.R;
import com.talrator.common.widget.CNativeAdView;

public final class ListItemAdTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CNativeAdView cNative;

  private ListItemAdTypeBinding(@NonNull FrameLayout rootView, @NonNull CNativeAdView cNative) {
    this.rootView = rootView;
    this.cNative = cNative;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAdTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAdTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the root afterwards attaches the view at most
    // once, and a caller passing false can attach it later.
    View root = inflater.inflate(R.layout.list_item_ad_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAdTypeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      id = R.id.cNative;
      CNativeAdView cNative = ViewBindings.findChildViewById(rootView, id);
      if (cNative == null) {
        break missingId;
      }

      return new ListItemAdTypeBinding((FrameLayout) rootView, cNative);
    }
    // Reached only through the break, so id is R.id.cNative, the sole checked view, and the
    // message always names cNative.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
