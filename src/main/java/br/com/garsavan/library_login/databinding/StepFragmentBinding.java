/*
 * Binds the step_fragment layout, a FrameLayout root holding an AppCompatImageView and two
 * AppCompatTextViews, into one object with typed fields. inflate inflates the layout, optionally
 * adds it to a parent, and passes the root to bind. bind finds the three children by id, image
 * first, and throws a NullPointerException naming the first one absent.
 */
package br.com.garsavan.library_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import br.com.garsavan.library_login.R;

/**
 * View binding for the step_fragment layout.
 */
public final class StepFragmentBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to it. A root of any other class throws
   * ClassCastException there.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView stepMessage;

  @NonNull
  public final AppCompatTextView stepTitle;

  /**
   * Private, so instances exist only after bind has found all three children.
   */
  private StepFragmentBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView image,
      @NonNull AppCompatTextView stepMessage, @NonNull AppCompatTextView stepTitle) {
    this.rootView = rootView;
    this.image = image;
    this.stepMessage = stepMessage;
    this.stepTitle = stepTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StepFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not the parent, reaches bind. The
    // parent, if any, supplies layout params only.
    View root = inflater.inflate(R.layout.step_fragment, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepFragmentBinding bind(@NonNull View rootView) {
    // Each lookup that finds no view breaks out with its id for the error message.
    int id;
    missingId: {
      // Checked in the order image, stepMessage, stepTitle. If both text views are missing, the
      // message names stepMessage.
      id = R.id.image;
      AppCompatImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.stepMessage;
      AppCompatTextView stepMessage = rootView.findViewById(id);
      if (stepMessage == null) {
        break missingId;
      }

      id = R.id.stepTitle;
      AppCompatTextView stepTitle = rootView.findViewById(id);
      if (stepTitle == null) {
        break missingId;
      }

      return new StepFragmentBinding((FrameLayout) rootView, image, stepMessage, stepTitle);
    }
    // Turns the failing id into a resource name such as package:id/stepTitle for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
