/*
 * Binds the views of the fragment_home layout, whose root is a drawer, to typed final fields so
 * callers can reach them without findViewById. The inflate overloads build the view tree and hand
 * its root to bind. bind looks up each required child by ID and stops at the first one that is
 * absent, throwing an exception that names it. The nested side menu is bound by passing its
 * subtree to LayoutHomeSideMenuBinding.bind, and the result is kept in the sideMenu field. Once
 * built, every field stays fixed for the life of the instance.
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.brv.PageRefreshLayout;
import com.talrator.common.widget.StatusBarView;
import com.ixrotra.mmait.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final AppCompatImageView ivSide;

  @NonNull
  public final PageRefreshLayout pageRefresh;

  @NonNull
  public final RecyclerView rvHome;

  @NonNull
  public final LayoutHomeSideMenuBinding sideMenu;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final AppCompatTextView tvCalendar;

  @NonNull
  public final AppCompatTextView tvSearch;

  @NonNull
  public final AppCompatTextView tvTutorial;

  /**
   * Private, so instances come only from bind, which checks every view before calling it.
   */
  private FragmentHomeBinding(@NonNull DrawerLayout rootView, @NonNull ConstraintLayout clTop,
      @NonNull DrawerLayout drawerLayout, @NonNull AppCompatImageView ivEdit,
      @NonNull AppCompatImageView ivSide, @NonNull PageRefreshLayout pageRefresh,
      @NonNull RecyclerView rvHome, @NonNull LayoutHomeSideMenuBinding sideMenu,
      @NonNull StatusBarView statusBar, @NonNull AppCompatTextView tvCalendar,
      @NonNull AppCompatTextView tvSearch, @NonNull AppCompatTextView tvTutorial) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.drawerLayout = drawerLayout;
    this.ivEdit = ivEdit;
    this.ivSide = ivSide;
    this.pageRefresh = pageRefresh;
    this.rvHome = rvHome;
    this.sideMenu = sideMenu;
    this.statusBar = statusBar;
    this.tvCalendar = tvCalendar;
    this.tvSearch = tvSearch;
    this.tvTutorial = tvTutorial;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params that suit parent
    // while leaving attachment to the next step; attachToParent true therefore requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so when a break leaves the block it names the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.clTop;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      // The root itself is the drawer, so it is cast rather than looked up; a layout whose root is
      // not a DrawerLayout fails here with a ClassCastException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.ivEdit;
      AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivSide;
      AppCompatImageView ivSide = ViewBindings.findChildViewById(rootView, id);
      if (ivSide == null) {
        break missingId;
      }

      id = R.id.pageRefresh;
      PageRefreshLayout pageRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pageRefresh == null) {
        break missingId;
      }

      id = R.id.rvHome;
      RecyclerView rvHome = ViewBindings.findChildViewById(rootView, id);
      if (rvHome == null) {
        break missingId;
      }

      id = R.id.sideMenu;
      // Looked up as a plain View because it is the root of a nested layout, not a widget held
      // directly.
      View sideMenu = ViewBindings.findChildViewById(rootView, id);
      if (sideMenu == null) {
        break missingId;
      }
      // The side menu's own bind searches only within this subtree, so its statusBar and other IDs
      // resolve there; a view missing inside it throws from that call, not from this block.
      LayoutHomeSideMenuBinding binding_sideMenu = LayoutHomeSideMenuBinding.bind(sideMenu);

      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvCalendar;
      AppCompatTextView tvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendar == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      AppCompatTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tvTutorial;
      AppCompatTextView tvTutorial = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorial == null) {
        break missingId;
      }

      // Reached only when all ten lookups have succeeded; rootView is passed twice, once as the
      // root and once as drawerLayout.
      return new FragmentHomeBinding((DrawerLayout) rootView, clTop, drawerLayout, ivEdit, ivSide,
          pageRefresh, rvHome, binding_sideMenu, statusBar, tvCalendar, tvSearch, tvTutorial);
    }
    // Turns the failing numeric ID into its resource name, so the message points at the absent
    // view; for example, if only the tvSearch lookup returned null, the message names tvSearch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
