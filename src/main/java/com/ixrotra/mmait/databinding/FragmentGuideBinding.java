/*
 * Wraps fragment_guide, a LinearLayout root with an ImageView and a next TextView. inflate builds
 * the tree and calls bind. bind looks up ivImg and then tvNext, and builds the binding only when
 * both are found. Otherwise it throws NullPointerException carrying the missing view's resource
 * name.
 */
package com.ixrotra.mmait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrotra.mmait.R;

/**
 * Binding for fragment_guide: one guide picture and its next button.
 */
public final class FragmentGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvNext;

  private FragmentGuideBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImg,
      @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate returns the layout root itself. attachToParent true then adds it to parent,
    // which must be non-null.
    View root = inflater.inflate(R.layout.fragment_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideBinding bind(@NonNull View rootView) {
    int id;
    // If ivImg is missing, id stays at ivImg and tvNext is never searched, so only the first
    // absent view is reported.
    missingId: {
      id = R.id.ivImg;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // The root is cast to LinearLayout after both lookups, so another root type fails with
      // ClassCastException.
      return new FragmentGuideBinding((LinearLayout) rootView, ivImg, tvNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
