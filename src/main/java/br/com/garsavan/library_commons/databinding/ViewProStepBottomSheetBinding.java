/*
 * Wraps the view_pro_step_bottom_sheet layout: a ConstraintLayout root with two MaterialButtons,
 * an ImageView, a plain View and two TextViews found by id. Both inflate overloads end in bind,
 * which also binds an existing view. bind throws a NullPointerException naming the first id it
 * cannot find.
 */
package br.com.garsavan.library_commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import br.com.garsavan.library_commons.R;

import com.google.android.material.button.MaterialButton;

public final class ViewProStepBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final ImageView closeButton;

  /**
   * Typed as plain View, so any view class with the indicator id passes bind's lookup without a
   * cast failure.
   */
  @NonNull
  public final View indicator;

  @NonNull
  public final TextView message;

  @NonNull
  public final MaterialButton openProButton;

  @NonNull
  public final TextView title;

  private ViewProStepBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull ImageView closeButton,
      @NonNull View indicator, @NonNull TextView message, @NonNull MaterialButton openProButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.closeButton = closeButton;
    this.indicator = indicator;
    this.message = message;
    this.openProButton = openProButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProStepBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProStepBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; addView below does it on request, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_pro_step_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProStepBottomSheetBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    // Six lookups run in alphabetical id order. If open_pro_button is absent, id holds
    // R.id.open_pro_button at the break and title is never searched.
    missingId: {
      id = R.id.cancel_button;
      MaterialButton cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.open_pro_button;
      MaterialButton openProButton = rootView.findViewById(id);
      if (openProButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, after all six children are found; a root of another
      // type throws ClassCastException.
      return new ViewProStepBottomSheetBinding((ConstraintLayout) rootView, cancelButton,
          closeButton, indicator, message, openProButton, title);
    }
    // getResourceName maps the failed id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
