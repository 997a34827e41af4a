/*
 * Wraps the activity_register layout. The inflate overloads build the view tree and pass its root
 * to bind. bind looks up the three CardViews by id and keeps them in final fields beside the root.
 * An instance is only ever built through bind, so every field is non-null once it exists. If any
 * card is missing, bind throws instead of returning a partial binding.
 */
package com.ixrotra.mmait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrotra.mmait.R;

/**
 * Binding for activity_register: one card per mail provider.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView card126;

  @NonNull
  public final CardView card163;

  @NonNull
  public final CardView cardQQ;

  private ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull CardView card126,
      @NonNull CardView card163, @NonNull CardView cardQQ) {
    this.rootView = rootView;
    this.card126 = card126;
    this.card163 = card163;
    this.cardQQ = cardQQ;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the layout's root can take layout params from it. Attaching is
    // done by hand below, so a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding that view's id. For example, if card163
    // is absent, the error names card163 and cardQQ is never looked up.
    missingId: {
      id = R.id.card126;
      CardView card126 = ViewBindings.findChildViewById(rootView, id);
      if (card126 == null) {
        break missingId;
      }

      id = R.id.card163;
      CardView card163 = ViewBindings.findChildViewById(rootView, id);
      if (card163 == null) {
        break missingId;
      }

      id = R.id.cardQQ;
      CardView cardQQ = ViewBindings.findChildViewById(rootView, id);
      if (cardQQ == null) {
        break missingId;
      }

      return new ActivityRegisterBinding((LinearLayout) rootView, card126, card163, cardQQ);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
