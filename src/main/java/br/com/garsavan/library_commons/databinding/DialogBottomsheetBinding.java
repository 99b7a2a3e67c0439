/*
 * Gives typed access to the views of the bottom-sheet dialog layout: a close button, a
 * confirmation button, title and message texts, and an indicator view. Both inflate overloads end
 * in bind, which checks that the root holds all five views before building the binding through the
 * private constructor. A constructed binding therefore never has a null field, and the root is
 * kept privately and returned by getRoot.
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

public final class DialogBottomsheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dialogCloseButton;

  @NonNull
  public final MaterialButton dialogConfirmationButton;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final View indicator;

  /**
   * Receives references that bind has already found; nothing here looks up or checks views.
   */
  private DialogBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dialogCloseButton, @NonNull MaterialButton dialogConfirmationButton,
      @NonNull TextView dialogMessage, @NonNull TextView dialogTitle, @NonNull View indicator) {
    this.rootView = rootView;
    this.dialogCloseButton = dialogCloseButton;
    this.dialogConfirmationButton = dialogConfirmationButton;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form called with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on purpose: with true the inflater would return the parent, and bind
    // would search and cast the wrong view.
    View root = inflater.inflate(R.layout.dialog_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomsheetBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    // Lookups run in field order: close button, confirmation button, message, title, indicator. A
    // break from any of them lands after the block with id naming that view, so only the first
    // missing one is reported.
    missingId: {
      id = R.id.dialog_close_button;
      ImageView dialogCloseButton = rootView.findViewById(id);
      if (dialogCloseButton == null) {
        break missingId;
      }

      id = R.id.dialog_confirmation_button;
      MaterialButton dialogConfirmationButton = rootView.findViewById(id);
      if (dialogConfirmationButton == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView dialogMessage = rootView.findViewById(id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException instead
      // of the missing-view error.
      return new DialogBottomsheetBinding((ConstraintLayout) rootView, dialogCloseButton,
          dialogConfirmationButton, dialogMessage, dialogTitle, indicator);
    }
    // Reached only through a break, never after every view has been found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
