/*
 * Wraps an inflated activity_guide tree, exposing a DotIndicator and a ViewPager2 as final fields.
 * bind resolves dotIndicator before vp and throws on the first missing one, so a returned binding
 * always holds both.
 */
package com.ixrotra.mmait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixrotra.mmait.R;
import com.ixrotra.mmait.widget.DotIndicator;

/**
 * Binding for activity_guide: the guide pager and the dots under it.
 */
public final class ActivityGuideBinding implements ViewBinding {
  /**
   * Private and reached through getRoot. It must be a LinearLayout because bind casts it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DotIndicator dotIndicator;

  @NonNull
  public final ViewPager2 vp;

  private ActivityGuideBinding(@NonNull LinearLayout rootView, @NonNull DotIndicator dotIndicator,
      @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.dotIndicator = dotIndicator;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached. A true attachToParent adds the root with addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path names the view that was absent. If both are
    // missing, dotIndicator is the one reported.
    int id;
    missingId: {
      id = R.id.dotIndicator;
      DotIndicator dotIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotIndicator == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      return new ActivityGuideBinding((LinearLayout) rootView, dotIndicator, vp);
    }
    // The full resource name of the missing id, used to build the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
