/*
 * Holds typed references to the views of the fragment_mine layout: a ConstraintLayout with a login
 * area, an avatar, two function icons, a list and three text views. inflate builds the tree from
 * the layout and passes it to bind, which resolves nine children by ID in a fixed order and throws
 * at the first one missing, naming its resource. The fields are final, so a binding reflects one
 * inflated tree, and inflating again yields a new, independent instance.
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

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLogin;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivFunc1;

  @NonNull
  public final AppCompatImageView ivFunc2;

  @NonNull
  public final RecyclerView rvComFunc;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final AppCompatTextView tvAccountID;

  @NonNull
  public final AppCompatTextView tvBindingAccount;

  @NonNull
  public final AppCompatTextView tvNickname;

  /**
   * Only bind calls this, after confirming that each argument is non-null.
   */
  private FragmentMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLogin, @NonNull AppCompatImageView ivAvatar,
      @NonNull AppCompatImageView ivFunc1, @NonNull AppCompatImageView ivFunc2,
      @NonNull RecyclerView rvComFunc, @NonNull StatusBarView statusBar,
      @NonNull AppCompatTextView tvAccountID, @NonNull AppCompatTextView tvBindingAccount,
      @NonNull AppCompatTextView tvNickname) {
    this.rootView = rootView;
    this.clLogin = clLogin;
    this.ivAvatar = ivAvatar;
    this.ivFunc1 = ivFunc1;
    this.ivFunc2 = ivFunc2;
    this.rvComFunc = rvComFunc;
    this.statusBar = statusBar;
    this.tvAccountID = tvAccountID;
    this.tvBindingAccount = tvBindingAccount;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers that attach the returned root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the layout; attachment happens below only when asked for,
    // and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the code after the labeled block knows which ID failed.
    int id;
    missingId: {
      id = R.id.clLogin;
      // The search runs below rootView; the root itself is not matched against this ID.
      ConstraintLayout clLogin = ViewBindings.findChildViewById(rootView, id);
      if (clLogin == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivFunc1;
      AppCompatImageView ivFunc1 = ViewBindings.findChildViewById(rootView, id);
      if (ivFunc1 == null) {
        break missingId;
      }

      id = R.id.ivFunc2;
      AppCompatImageView ivFunc2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFunc2 == null) {
        break missingId;
      }

      id = R.id.rvComFunc;
      RecyclerView rvComFunc = ViewBindings.findChildViewById(rootView, id);
      if (rvComFunc == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvAccountID;
      AppCompatTextView tvAccountID = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountID == null) {
        break missingId;
      }

      id = R.id.tvBindingAccount;
      AppCompatTextView tvBindingAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvBindingAccount == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      AppCompatTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; any other type
      // raises a ClassCastException here.
      return new FragmentMineBinding((ConstraintLayout) rootView, clLogin, ivAvatar, ivFunc1,
          ivFunc2, rvComFunc, statusBar, tvAccountID, tvBindingAccount, tvNickname);
    }
    // Example: if tvNickname were absent, id still holds R.id.tvNickname and the message ends with
    // that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
