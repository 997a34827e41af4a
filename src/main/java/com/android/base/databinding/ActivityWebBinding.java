/*
 * Binds the activity_web layout to its title bar, progress bar, a background view and a scrolling
 * web view, with a LinearLayout root. inflate builds the tree and calls bind. bind returns a
 * binding only if all four ids are found, and otherwise throws an exception naming the first
 * missing one.
 */
package com.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.base.R;
import com.talrator.common.widget.ScrollWebView;
import com.talrator.common.widget.TitleBar;

public final class ActivityWebBinding implements ViewBinding {
   private final LinearLayout rootView;
   public final TitleBar layoutTitle;
   public final ProgressBar progressBar1;
   /**
    * Kept as a plain View because bind applies no narrower cast to it.
    */
   public final View viewBg;
   public final ScrollWebView webview1;

   private ActivityWebBinding(LinearLayout rootView, TitleBar layoutTitle, ProgressBar progressBar1,
         View viewBg, ScrollWebView webview1) {
      this.rootView = rootView;
      this.layoutTitle = layoutTitle;
      this.progressBar1 = progressBar1;
      this.viewBg = viewBg;
      this.webview1 = webview1;
   }

   @Override
   public LinearLayout getRoot() {
      return this.rootView;
   }

   public static ActivityWebBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ActivityWebBinding inflate(LayoutInflater inflater, ViewGroup parent,
         boolean attachToParent) {
      // Passing false keeps the inflated root as the return value. A non-null parent still
      // provides layout params, and attaching is done separately below.
      View root = inflater.inflate(R.layout.activity_web, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   /**
    * The checks run in the order layout_title, progressBar1, view_bg, webview1. id is updated
    * before each one, so the error names the first absent view; for example, it names view_bg when
    * the first two exist.
    */
   public static ActivityWebBinding bind(View rootView) {
      int id = R.id.layout_title;
      TitleBar layoutTitle = (TitleBar)ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle != null) {
         id = R.id.progressBar1;
         ProgressBar progressBar1 = (ProgressBar)ViewBindings.findChildViewById(rootView, id);
         if (progressBar1 != null) {
            id = R.id.view_bg;
            View viewBg = ViewBindings.findChildViewById(rootView, id);
            if (viewBg != null) {
               id = R.id.webview1;
               ScrollWebView webview1 = (ScrollWebView)ViewBindings.findChildViewById(rootView, id);
               if (webview1 != null) {
                  return new ActivityWebBinding((LinearLayout)rootView, layoutTitle,
                        progressBar1, viewBg, webview1);
               }
            }
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
