/*
 * Binds the list_item_second layout: a ConstraintLayout root that is also exposed as clItem, with
 * an icon image, a more image, an email text and a use-state text as children. inflate creates the
 * tree and passes it to bind, which resolves the four child ids in order and fails on the first
 * one missing. The resulting binding holds six references, two of them to the same root object.
 */
package com.ixrotra.mmait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrotra.mmait.R;

public final class ListItemSecondBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatTextView tvEmailAdr;

  @NonNull
  public final AppCompatTextView tvUseState;

  private ListItemSecondBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItem, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatImageView ivMore, @NonNull AppCompatTextView tvEmailAdr,
      @NonNull AppCompatTextView tvUseState) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.ivIcon = ivIcon;
    this.ivMore = ivMore;
    this.tvEmailAdr = tvEmailAdr;
    this.tvUseState = tvUseState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only borrows the parent's layout params; the flag
    // below decides whether the view is added.
    View root = inflater.inflate(R.layout.list_item_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSecondBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // clItem is the root itself and is cast before any lookup, so a root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-id error.
      ConstraintLayout clItem = (ConstraintLayout) rootView;

      // Lookups run ivIcon, ivMore, tvEmailAdr, tvUseState; if ivMore and tvUseState were both
      // missing, id would still hold ivMore when the break happens, so only that one is named.
      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivMore;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tvEmailAdr;
      AppCompatTextView tvEmailAdr = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailAdr == null) {
        break missingId;
      }

      id = R.id.tvUseState;
      AppCompatTextView tvUseState = ViewBindings.findChildViewById(rootView, id);
      if (tvUseState == null) {
        break missingId;
      }

      return new ListItemSecondBinding((ConstraintLayout) rootView, clItem, ivIcon, ivMore,
          tvEmailAdr, tvUseState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
