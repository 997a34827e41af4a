/*
 * Binds the layout_home_side_menu layout: a logo, a menu list, a status bar and two text views
 * under a ConstraintLayout. It can be inflated on its own, or bind can be applied to a subtree
 * already inflated inside another layout, in which case it searches only under the view it is
 * given. All five children are required, and the first one missing stops binding with a
 * NullPointerException that names its ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrator.common.widget.StatusBarView;
import com.ixrotra.mmait.R;

public final class LayoutHomeSideMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final AppCompatTextView tvAccount;

  @NonNull
  public final AppCompatTextView tvDesc;

  /**
   * Private; bind is the only caller and passes views it has already checked.
   */
  private LayoutHomeSideMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivLogo, @NonNull RecyclerView rvMenu,
      @NonNull StatusBarView statusBar, @NonNull AppCompatTextView tvAccount,
      @NonNull AppCompatTextView tvDesc) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.rvMenu = rvMenu;
    this.statusBar = statusBar;
    this.tvAccount = tvAccount;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeSideMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeSideMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Created detached; the parent, if any, only shapes its layout params.
    View root = inflater.inflate(R.layout.layout_home_side_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeSideMenuBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress for the error path.
    int id;
    missingId: {
      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.rvMenu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      id = R.id.statusBar;
      // Searched only inside this menu's tree, so a status bar with the same ID elsewhere in an
      // enclosing layout is not picked up here.
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvAccount;
      AppCompatTextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // All five lookups have succeeded; the root cast requires a ConstraintLayout at the top of
      // the menu.
      return new LayoutHomeSideMenuBinding((ConstraintLayout) rootView, ivLogo, rvMenu, statusBar,
          tvAccount, tvDesc);
    }
    // Names the missing view in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
