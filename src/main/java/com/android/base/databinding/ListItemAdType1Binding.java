/*
 * Binds the list_item_ad_type_1 resource, a FrameLayout root with one CNativeAdView child under
 * the ID cNative. The inflate overloads inflate the layout, optionally add it to a parent, and
 * call bind, which resolves that single child and throws with its resource name if it is absent.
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

public final class ListItemAdType1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CNativeAdView cNative;

  private ListItemAdType1Binding(@NonNull FrameLayout rootView, @NonNull CNativeAdView cNative) {
    this.rootView = rootView;
    this.cNative = cNative;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAdType1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAdType1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attachment happens through addView,
    // which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.list_item_ad_type_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAdType1Binding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      id = R.id.cNative;
      CNativeAdView cNative = ViewBindings.findChildViewById(rootView, id);
      if (cNative == null) {
        break missingId;
      }

      // Reached only when cNative was found; the FrameLayout cast throws ClassCastException for
      // any other root type.
      return new ListItemAdType1Binding((FrameLayout) rootView, cNative);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
