/*
 * Collects the views of the confirmation dialog layout: title and message texts plus positive and
 * negative buttons under a ConstraintLayout root. Callers either inflate the layout here or pass
 * an already inflated root to bind. In both cases bind checks all four views and builds the
 * binding, and getRoot returns that root.
 */
package br.com.garsavan.library_commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import br.com.garsavan.library_commons.R;

import com.google.android.material.button.MaterialButton;

public final class ViewConfirmationDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final MaterialButton negativeButton;

  @NonNull
  public final MaterialButton positiveButton;

  @NonNull
  public final TextView title;

  /**
   * Parameters arrive in the order bind finds them and are stored as final public fields.
   */
  private ViewConfirmationDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView message, @NonNull MaterialButton negativeButton,
      @NonNull MaterialButton positiveButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.message = message;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the layout on its own, with no parent to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root matching layout params, and attaching separately keeps the
    // inflated root as the view bind sees.
    View root = inflater.inflate(R.layout.view_confirmation_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConfirmationDialogBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    // The order is message, negativeButton, positiveButton, title. A break leaves id at the failed
    // lookup, so a layout missing both buttons reports negativeButton.
    missingId: {
      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      MaterialButton negativeButton = rootView.findViewById(id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      MaterialButton positiveButton = rootView.findViewById(id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new ViewConfirmationDialogBinding((ConstraintLayout) rootView, message, negativeButton,
          positiveButton, title);
    }
    // Reached only when one of the four lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
