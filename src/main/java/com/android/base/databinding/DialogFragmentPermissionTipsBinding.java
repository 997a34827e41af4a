/*
 * Binds the dialog_fragment_permission_tips layout, rooted at a ConstraintLayout, to its single
 * text view tvContent. inflate builds the tree, and bind looks up that one id.
 */
package com.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.base.R;

public final class DialogFragmentPermissionTipsBinding implements ViewBinding {
   private final ConstraintLayout rootView;
   public final AppCompatTextView tvContent;

   private DialogFragmentPermissionTipsBinding(ConstraintLayout rootView,
         AppCompatTextView tvContent) {
      this.rootView = rootView;
      this.tvContent = tvContent;
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   public static DialogFragmentPermissionTipsBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static DialogFragmentPermissionTipsBinding inflate(LayoutInflater inflater,
         ViewGroup parent, boolean attachToParent) {
      // The inflater never attaches the layout itself, so root is the ConstraintLayout. It joins
      // parent only when attachToParent is true.
      View root = inflater.inflate(R.layout.dialog_fragment_permission_tips, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   public static DialogFragmentPermissionTipsBinding bind(View rootView) {
      int id = R.id.tvContent;
      AppCompatTextView tvContent = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
      // With only one required view, the check is a single branch. A null lookup reports tvContent
      // by resource name in a NullPointerException; otherwise the root is cast and wrapped.
      if (tvContent == null) {
         String missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      } else {
         return new DialogFragmentPermissionTipsBinding((ConstraintLayout)rootView, tvContent);
      }
   }
}
