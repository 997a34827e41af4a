/*
 * Wraps an inflated activity_edit tree, exposing three EditTexts and a TitleBar as final fields.
 * bind resolves etInput, etRecipient, etSubject and titleBar in that order and throws on the first
 * missing one, so a returned binding never holds null.
 */
package com.ixrotra.mmait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrotra.mmait.R;
import com.talrator.common.widget.TitleBar;

/**
 * Binding for activity_edit. The send button is added to titleBar by EditActivity.
 */
public final class ActivityEditBinding implements ViewBinding {
  /**
   * Typed to match the cast in bind, so a root that is not a LinearLayout fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final EditText etRecipient;

  @NonNull
  public final EditText etSubject;

  @NonNull
  public final TitleBar titleBar;

  private ActivityEditBinding(@NonNull LinearLayout rootView, @NonNull EditText etInput,
      @NonNull EditText etRecipient, @NonNull EditText etSubject, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.etRecipient = etRecipient;
    this.etSubject = etSubject;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching. The caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false. Attaching happens only through addView below, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path reports the right id.
    int id;
    missingId: {
      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.etRecipient;
      EditText etRecipient = ViewBindings.findChildViewById(rootView, id);
      if (etRecipient == null) {
        break missingId;
      }

      id = R.id.etSubject;
      EditText etSubject = ViewBindings.findChildViewById(rootView, id);
      if (etSubject == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Runs only after all four views were found. The cast is the last step that can fail.
      return new ActivityEditBinding((LinearLayout) rootView, etInput, etRecipient, etSubject,
          titleBar);
    }
    // Turns the missing id into its full resource name. An id unknown to the resources throws here
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
