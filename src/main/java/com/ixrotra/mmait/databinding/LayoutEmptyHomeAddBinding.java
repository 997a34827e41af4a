/*
 * Wraps the layout_empty_home_add layout, a FrameLayout holding one required linear container, and
 * exposes that container as llAdd. bind checks that the container exists and throws, naming its
 * ID, if it is absent.
 */
package com.ixrotra.mmait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrotra.mmait.R;

public final class LayoutEmptyHomeAddBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat llAdd;

  private LayoutEmptyHomeAddBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat llAdd) {
    this.rootView = rootView;
    this.llAdd = llAdd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyHomeAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyHomeAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created without attaching; when attachToParent is true it is then added to
    // parent, so parent must not be null.
    View root = inflater.inflate(R.layout.layout_empty_home_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyHomeAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike the bindings with several views, id is assigned only on the failure path, because a
      // single lookup leaves no other ID to track.
      LinearLayoutCompat llAdd = ViewBindings.findChildViewById(rootView, R.id.llAdd);
      if (llAdd == null) {
        id = R.id.llAdd;
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new LayoutEmptyHomeAddBinding((FrameLayout) rootView, llAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
