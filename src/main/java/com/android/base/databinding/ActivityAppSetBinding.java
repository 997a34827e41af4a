/*
 * Binds the activity_app_set layout to typed fields. inflate builds the view tree and hands it to
 * bind, which looks up the title bar and the list by id, then returns a binding that holds them
 * with the root, or throws if either one is absent.
 */
package com.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.base.R;
import com.talrator.common.widget.TitleBar;

public final class ActivityAppSetBinding implements ViewBinding {
   private final LinearLayout rootView;
   public final TitleBar layoutTitle;
   public final RecyclerView rvList;

   private ActivityAppSetBinding(LinearLayout rootView, TitleBar layoutTitle, RecyclerView rvList) {
      this.rootView = rootView;
      this.layoutTitle = layoutTitle;
      this.rvList = rvList;
   }

   @Override
   public LinearLayout getRoot() {
      return this.rootView;
   }

   public static ActivityAppSetBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * Inflates with attachToRoot forced to false so that bind always receives the layout's own top
    * view. When parent is non-null it still supplies layout params. Passing attachToParent true
    * with a null parent fails in addView.
    */
   public static ActivityAppSetBinding inflate(LayoutInflater inflater, ViewGroup parent,
         boolean attachToParent) {
      View root = inflater.inflate(R.layout.activity_app_set, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   /**
    * id is reassigned before each lookup, so on failure it names the first missing view in check
    * order. For example, it names rv_list when only the title bar is found.
    */
   public static ActivityAppSetBinding bind(View rootView) {
      int id = R.id.layout_title;
      TitleBar layoutTitle = (TitleBar)ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle != null) {
         id = R.id.rv_list;
         RecyclerView rvList = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
         if (rvList != null) {
            return new ActivityAppSetBinding((LinearLayout)rootView, layoutTitle, rvList);
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
