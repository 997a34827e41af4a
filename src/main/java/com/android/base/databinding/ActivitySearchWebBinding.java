/*
 * Binds the activity_search_web layout to one field per view with an id: a horizontal scroll view,
 * a back image, two linear layouts, a progress bar, a title text and a web view. inflate builds
 * the tree without attaching it, adds it to the parent only on request, then delegates to bind.
 * bind looks up all seven views by id and either returns them with the root or throws, naming the
 * first one not found.
 */
package com.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.base.R;

public final class ActivitySearchWebBinding implements ViewBinding {
   /**
    * Root of the bound tree, returned by getRoot. It is the same view that was passed to bind,
    * cast to LinearLayout.
    */
   private final LinearLayout rootView;
   public final HorizontalScrollView horizontalScrollView;
   public final ImageView imgBack;
   public final LinearLayout layoutTitle;
   public final LinearLayout ll;
   public final ProgressBar pg1;
   public final TextView tvTitle;
   public final WebView webView;

   private ActivitySearchWebBinding(LinearLayout rootView,
         HorizontalScrollView horizontalScrollView, ImageView imgBack, LinearLayout layoutTitle,
         LinearLayout ll, ProgressBar pg1, TextView tvTitle, WebView webView) {
      this.rootView = rootView;
      this.horizontalScrollView = horizontalScrollView;
      this.imgBack = imgBack;
      this.layoutTitle = layoutTitle;
      this.ll = ll;
      this.pg1 = pg1;
      this.tvTitle = tvTitle;
      this.webView = webView;
   }

   @Override
   public LinearLayout getRoot() {
      return this.rootView;
   }

   /**
    * Shorthand with no parent, so the root gets no layout params from a container and is not
    * attached.
    */
   public static ActivitySearchWebBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ActivitySearchWebBinding inflate(LayoutInflater inflater, ViewGroup parent,
         boolean attachToParent) {
      View root = inflater.inflate(R.layout.activity_search_web, parent, false);
      // Attaching here rather than through inflate keeps root pointing at the layout's own top
      // view. A true flag with a null parent throws in addView.
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   /**
    * Lookups run in a fixed order, and each one runs only after the previous one succeeds. On
    * failure, id holds the id that returned null: if pg1 is missing, the message names pg1 and
    * tv_title and webView are never searched.
    */
   public static ActivitySearchWebBinding bind(View rootView) {
      int id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = (HorizontalScrollView)ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView != null) {
         id = R.id.img_back;
         ImageView imgBack = (ImageView)ViewBindings.findChildViewById(rootView, id);
         if (imgBack != null) {
            id = R.id.layout_title;
            LinearLayout layoutTitle = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle != null) {
               id = R.id.ll;
               LinearLayout ll = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
               if (ll != null) {
                  id = R.id.pg1;
                  ProgressBar pg1 = (ProgressBar)ViewBindings.findChildViewById(rootView, id);
                  if (pg1 != null) {
                     id = R.id.tv_title;
                     TextView tvTitle = (TextView)ViewBindings.findChildViewById(rootView, id);
                     if (tvTitle != null) {
                        id = R.id.webView;
                        WebView webView = (WebView)ViewBindings.findChildViewById(rootView, id);
                        if (webView != null) {
                           // The cast assumes the layout's top view is a LinearLayout; any other
                           // root type raises ClassCastException here.
                           return new ActivitySearchWebBinding((LinearLayout)rootView,
                                 horizontalScrollView, imgBack, layoutTitle, ll, pg1, tvTitle, webView);
                        }
                     }
                  }
               }
            }
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
