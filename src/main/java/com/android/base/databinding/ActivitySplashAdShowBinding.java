/*
 * Binds the activity_splash_ad_show layout, whose root is a RelativeLayout, to six typed child
 * views: two image views, two frame layouts, a linear layout and a text view. inflate produces the
 * tree and passes it to bind. bind finds each child by id in a fixed order and builds the binding
 * only when all six are present; otherwise it throws an exception that names the missing id.
 */
package com.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.base.R;

public final class ActivitySplashAdShowBinding implements ViewBinding {
   /**
    * Held privately and exposed only through getRoot, which returns the RelativeLayout type rather
    * than a plain View.
    */
   private final RelativeLayout rootView;
   public final ImageView appLogo;
   public final FrameLayout flContent;
   public final ImageView imgSplashLoad;
   public final LinearLayout logoArea;
   public final FrameLayout splashAdContainer;
   public final TextView splashAdSkip;

   private ActivitySplashAdShowBinding(RelativeLayout rootView, ImageView appLogo,
         FrameLayout flContent, ImageView imgSplashLoad, LinearLayout logoArea,
         FrameLayout splashAdContainer, TextView splashAdSkip) {
      this.rootView = rootView;
      this.appLogo = appLogo;
      this.flContent = flContent;
      this.imgSplashLoad = imgSplashLoad;
      this.logoArea = logoArea;
      this.splashAdContainer = splashAdContainer;
      this.splashAdSkip = splashAdSkip;
   }

   @Override
   public RelativeLayout getRoot() {
      return this.rootView;
   }

   public static ActivitySplashAdShowBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ActivitySplashAdShowBinding inflate(LayoutInflater inflater, ViewGroup parent,
         boolean attachToParent) {
      // attachToRoot is false here even when the caller asks to attach, so the returned view is
      // the layout root itself and not the parent. Attaching happens in the next step.
      View root = inflater.inflate(R.layout.activity_splash_ad_show, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   /**
    * Each lookup runs only after the one before it succeeds. The first absent view in the order
    * app_logo, fl_content, img_splash_load, logo_area, splash_ad_container, splash_ad_skip ends
    * the search.
    */
   public static ActivitySplashAdShowBinding bind(View rootView) {
      int id = R.id.app_logo;
      ImageView appLogo = (ImageView)ViewBindings.findChildViewById(rootView, id);
      if (appLogo != null) {
         id = R.id.fl_content;
         FrameLayout flContent = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
         if (flContent != null) {
            id = R.id.img_splash_load;
            ImageView imgSplashLoad = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (imgSplashLoad != null) {
               id = R.id.logo_area;
               LinearLayout logoArea = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
               if (logoArea != null) {
                  id = R.id.splash_ad_container;
                  FrameLayout splashAdContainer = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
                  if (splashAdContainer != null) {
                     id = R.id.splash_ad_skip;
                     TextView splashAdSkip = (TextView)ViewBindings.findChildViewById(rootView, id);
                     if (splashAdSkip != null) {
                        return new ActivitySplashAdShowBinding((RelativeLayout)rootView,
                              appLogo, flContent, imgSplashLoad, logoArea, splashAdContainer, splashAdSkip);
                     }
                  }
               }
            }
         }
      }

      // id still holds the id whose lookup returned null, and getResourceName turns it into the
      // full resource name for the message. For example, a missing splash_ad_skip is reported even
      // when the other five were found.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
