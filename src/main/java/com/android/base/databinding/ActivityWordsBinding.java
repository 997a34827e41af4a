/*
 * Binds the activity_words layout, rooted at a NestedScrollView, to an edit text, a title bar, two
 * recycler views and two text views. inflate creates the tree, optionally adds it to a parent, and
 * hands it to bind. bind resolves each id in turn and either returns a binding holding all six
 * views plus the root, or throws, so callers never get a binding with a null field.
 */
package com.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.base.R;
import com.talrator.common.widget.TitleBar;

public final class ActivityWordsBinding implements ViewBinding {
   /**
    * Typed as NestedScrollView so that getRoot can return that type. The cast in bind requires the
    * layout's top view to be one.
    */
   private final NestedScrollView rootView;
   public final EditText et;
   public final TitleBar layoutTitle;
   public final RecyclerView rvList;
   public final RecyclerView rvListNews;
   public final TextView tvSearch;
   public final TextView tvUpdate;

   private ActivityWordsBinding(NestedScrollView rootView, EditText et, TitleBar layoutTitle,
         RecyclerView rvList, RecyclerView rvListNews, TextView tvSearch, TextView tvUpdate) {
      this.rootView = rootView;
      this.et = et;
      this.layoutTitle = layoutTitle;
      this.rvList = rvList;
      this.rvListNews = rvListNews;
      this.tvSearch = tvSearch;
      this.tvUpdate = tvUpdate;
   }

   @Override
   public NestedScrollView getRoot() {
      return this.rootView;
   }

   public static ActivityWordsBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ActivityWordsBinding inflate(LayoutInflater inflater, ViewGroup parent,
         boolean attachToParent) {
      View root = inflater.inflate(R.layout.activity_words, parent, false);
      // Adds the view only after inflating it unattached. With attachToParent true, a null parent
      // makes addView throw a NullPointerException.
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   /**
    * There are six lookups, each guarded by the one before. id is set just ahead of each lookup,
    * so when tv_search is missing, checking stops there and tv_search is the name reported.
    */
   public static ActivityWordsBinding bind(View rootView) {
      int id = R.id.et;
      EditText et = (EditText)ViewBindings.findChildViewById(rootView, id);
      if (et != null) {
         id = R.id.layout_title;
         TitleBar layoutTitle = (TitleBar)ViewBindings.findChildViewById(rootView, id);
         if (layoutTitle != null) {
            id = R.id.rv_list;
            RecyclerView rvList = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
            if (rvList != null) {
               id = R.id.rv_list_news;
               RecyclerView rvListNews = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
               if (rvListNews != null) {
                  id = R.id.tv_search;
                  TextView tvSearch = (TextView)ViewBindings.findChildViewById(rootView, id);
                  if (tvSearch != null) {
                     id = R.id.tv_update;
                     TextView tvUpdate = (TextView)ViewBindings.findChildViewById(rootView, id);
                     if (tvUpdate != null) {
                        return new ActivityWordsBinding((NestedScrollView)rootView, et,
                              layoutTitle, rvList, rvListNews, tvSearch, tvUpdate);
                     }
                  }
               }
            }
         }
      }

      // Reached only when some lookup returned null. The resource name of that id is appended to
      // the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
