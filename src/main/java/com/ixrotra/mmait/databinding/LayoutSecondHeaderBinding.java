/*
 * Binds the layout_second_header layout, whose root is itself the only text view, so no child
 * lookup is needed; rootView and tvHeader refer to the same object.
 */
package com.ixrotra.mmait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ixrotra.mmait.R;

public final class LayoutSecondHeaderBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvHeader;

  private LayoutSecondHeaderBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvHeader) {
    this.rootView = rootView;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSecondHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSecondHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true, the next step adds it to parent.
    View root = inflater.inflate(R.layout.layout_second_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSecondHeaderBinding bind(@NonNull View rootView) {
    // Checked explicitly because casting null succeeds, so without this the binding would be built
    // holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the header text view itself; a root of any other type throws a
    // ClassCastException here.
    AppCompatTextView tvHeader = (AppCompatTextView) rootView;
    return new LayoutSecondHeaderBinding((AppCompatTextView) rootView, tvHeader);
  }
}
