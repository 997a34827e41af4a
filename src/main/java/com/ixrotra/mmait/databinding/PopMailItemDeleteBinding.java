/*
 * Binds the pop_mail_item_delete layout, whose root is a single AppCompatTextView also exposed as
 * tvDelete. Because there is no child to look up, bind only rejects null and casts.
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

public final class PopMailItemDeleteBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvDelete;

  private PopMailItemDeleteBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvDelete) {
    this.rootView = rootView;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMailItemDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMailItemDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, so the view is added to it at most once, by the
    // check below.
    View root = inflater.inflate(R.layout.pop_mail_item_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMailItemDeleteBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvDelete is the root cast to its type, so tvDelete and getRoot() are the same view.
    AppCompatTextView tvDelete = (AppCompatTextView) rootView;

    return new PopMailItemDeleteBinding((AppCompatTextView) rootView, tvDelete);
  }
}
