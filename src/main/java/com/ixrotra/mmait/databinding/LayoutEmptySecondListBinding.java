/*
 * Binds the layout_empty_second_list layout, a LinearLayoutCompat root holding four required text
 * views. inflate builds the tree and passes the root to bind, which finds each text view by ID in
 * declaration order and throws at the first one absent. A binding therefore either holds all four
 * views or is never created.
 */
package com.ixrotra.mmait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrotra.mmait.R;

public final class LayoutEmptySecondListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tv163Mail;

  @NonNull
  public final AppCompatTextView tvAddMail;

  @NonNull
  public final AppCompatTextView tvAliMail;

  @NonNull
  public final AppCompatTextView tvQQMail;

  private LayoutEmptySecondListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tv163Mail, @NonNull AppCompatTextView tvAddMail,
      @NonNull AppCompatTextView tvAliMail, @NonNull AppCompatTextView tvQQMail) {
    this.rootView = rootView;
    this.tv163Mail = tv163Mail;
    this.tvAddMail = tvAddMail;
    this.tvAliMail = tvAliMail;
    this.tvQQMail = tvQQMail;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptySecondListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptySecondListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent only supplying layout params; attaching is a separate step
    // below.
    View root = inflater.inflate(R.layout.layout_empty_second_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptySecondListBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so the exception after the block can name it.
    int id;
    missingId: {
      // Lookups stop at the first miss; if tv163Mail is absent, the other three are never
      // searched.
      id = R.id.tv163Mail;
      AppCompatTextView tv163Mail = ViewBindings.findChildViewById(rootView, id);
      if (tv163Mail == null) {
        break missingId;
      }

      id = R.id.tvAddMail;
      AppCompatTextView tvAddMail = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMail == null) {
        break missingId;
      }

      id = R.id.tvAliMail;
      AppCompatTextView tvAliMail = ViewBindings.findChildViewById(rootView, id);
      if (tvAliMail == null) {
        break missingId;
      }

      id = R.id.tvQQMail;
      AppCompatTextView tvQQMail = ViewBindings.findChildViewById(rootView, id);
      if (tvQQMail == null) {
        break missingId;
      }

      // Reached only after all four text views have been found.
      return new LayoutEmptySecondListBinding((LinearLayoutCompat) rootView, tv163Mail, tvAddMail,
          tvAliMail, tvQQMail);
    }
    // getResourceName gives the package, type and entry name of the failing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
