/*
 * Binds the delete-account dialog layout to typed view references. inflate builds the tree from
 * R.layout.view_delete_account_dialog and passes its root to bind. bind looks up seventeen
 * required children by ID and hands them, with the NestedScrollView root, to the private
 * constructor. The children are three buttons (cancel, close, continue), five description text
 * views, five point image views, an edit field with its error TextView, a label and a title.
 * Callers place getRoot in their UI and work with the public fields; no view is looked up again
 * after bind returns.
 */
package br.com.garsavan.library_commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import br.com.garsavan.library_commons.R;

/**
 * Instances come only from inflate or bind, because the constructor is private, so every field is
 * non-null once an object is returned.
 */
public final class ViewDeleteAccountDialogBinding implements ViewBinding {
  /**
   * The layout's top-level view. bind casts the given view to NestedScrollView, so a root of any
   * other type throws ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final AppCompatTextView descriptionFive;

  @NonNull
  public final AppCompatTextView descriptionFour;

  @NonNull
  public final AppCompatTextView descriptionOne;

  @NonNull
  public final AppCompatTextView descriptionThree;

  @NonNull
  public final AppCompatTextView descriptionTwo;

  @NonNull
  public final AppCompatEditText field;

  @NonNull
  public final TextView fieldMessageError;

  @NonNull
  public final AppCompatTextView label;

  /**
   * The five point image views are looked up separately from the five description texts. bind
   * requires all ten, so removing any one from the layout makes bind throw.
   */
  @NonNull
  public final AppCompatImageView pointDescriptionFive;

  @NonNull
  public final AppCompatImageView pointDescriptionFour;

  @NonNull
  public final AppCompatImageView pointDescriptionOne;

  @NonNull
  public final AppCompatImageView pointDescriptionThree;

  @NonNull
  public final AppCompatImageView pointDescriptionTwo;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Only stores references; every null check has already been done in bind before this runs.
   */
  private ViewDeleteAccountDialogBinding(@NonNull NestedScrollView rootView,
      @NonNull Button cancelButton, @NonNull AppCompatImageView closeButton,
      @NonNull Button continueButton, @NonNull AppCompatTextView descriptionFive,
      @NonNull AppCompatTextView descriptionFour, @NonNull AppCompatTextView descriptionOne,
      @NonNull AppCompatTextView descriptionThree, @NonNull AppCompatTextView descriptionTwo,
      @NonNull AppCompatEditText field, @NonNull TextView fieldMessageError,
      @NonNull AppCompatTextView label, @NonNull AppCompatImageView pointDescriptionFive,
      @NonNull AppCompatImageView pointDescriptionFour,
      @NonNull AppCompatImageView pointDescriptionOne,
      @NonNull AppCompatImageView pointDescriptionThree,
      @NonNull AppCompatImageView pointDescriptionTwo, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.closeButton = closeButton;
    this.continueButton = continueButton;
    this.descriptionFive = descriptionFive;
    this.descriptionFour = descriptionFour;
    this.descriptionOne = descriptionOne;
    this.descriptionThree = descriptionThree;
    this.descriptionTwo = descriptionTwo;
    this.field = field;
    this.fieldMessageError = fieldMessageError;
    this.label = label;
    this.pointDescriptionFive = pointDescriptionFive;
    this.pointDescriptionFour = pointDescriptionFour;
    this.pointDescriptionOne = pointDescriptionOne;
    this.pointDescriptionThree = pointDescriptionThree;
    this.pointDescriptionTwo = pointDescriptionTwo;
    this.title = title;
  }

  /**
   * Narrows ViewBinding's View return type to NestedScrollView so callers need no cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and does not attach, so the caller must add getRoot to a container itself.
   */
  @NonNull
  public static ViewDeleteAccountDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDeleteAccountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the inflater returns the layout root and not
    // the parent, which is what bind needs; a non-null parent is still used for the root's layout
    // params.
    View root = inflater.inflate(R.layout.view_delete_account_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required IDs in a fixed order, cancel_button first and title last. If both
   * close_button and title are missing, only close_button is named, because the first failed
   * lookup ends the search.
   */
  @NonNull
  public static ViewDeleteAccountDialogBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so the first missing view can be named in the error.
    int id;
    // A null lookup breaks out of this block with id still holding the missing ID, which skips the
    // constructor call. Because findViewById is generic, a view of the wrong type at an ID throws
    // ClassCastException at its assignment instead.
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      AppCompatImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.description_five;
      AppCompatTextView descriptionFive = rootView.findViewById(id);
      if (descriptionFive == null) {
        break missingId;
      }

      id = R.id.description_four;
      AppCompatTextView descriptionFour = rootView.findViewById(id);
      if (descriptionFour == null) {
        break missingId;
      }

      id = R.id.description_one;
      AppCompatTextView descriptionOne = rootView.findViewById(id);
      if (descriptionOne == null) {
        break missingId;
      }

      id = R.id.description_three;
      AppCompatTextView descriptionThree = rootView.findViewById(id);
      if (descriptionThree == null) {
        break missingId;
      }

      id = R.id.description_two;
      AppCompatTextView descriptionTwo = rootView.findViewById(id);
      if (descriptionTwo == null) {
        break missingId;
      }

      id = R.id.field;
      AppCompatEditText field = rootView.findViewById(id);
      if (field == null) {
        break missingId;
      }

      id = R.id.field_message_error;
      TextView fieldMessageError = rootView.findViewById(id);
      if (fieldMessageError == null) {
        break missingId;
      }

      id = R.id.label;
      AppCompatTextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.point_description_five;
      AppCompatImageView pointDescriptionFive = rootView.findViewById(id);
      if (pointDescriptionFive == null) {
        break missingId;
      }

      id = R.id.point_description_four;
      AppCompatImageView pointDescriptionFour = rootView.findViewById(id);
      if (pointDescriptionFour == null) {
        break missingId;
      }

      id = R.id.point_description_one;
      AppCompatImageView pointDescriptionOne = rootView.findViewById(id);
      if (pointDescriptionOne == null) {
        break missingId;
      }

      id = R.id.point_description_three;
      AppCompatImageView pointDescriptionThree = rootView.findViewById(id);
      if (pointDescriptionThree == null) {
        break missingId;
      }

      id = R.id.point_description_two;
      AppCompatImageView pointDescriptionTwo = rootView.findViewById(id);
      if (pointDescriptionTwo == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view.
      return new ViewDeleteAccountDialogBinding((NestedScrollView) rootView, cancelButton,
          closeButton, continueButton, descriptionFive, descriptionFour, descriptionOne,
          descriptionThree, descriptionTwo, field, fieldMessageError, label, pointDescriptionFive,
          pointDescriptionFour, pointDescriptionOne, pointDescriptionThree, pointDescriptionTwo,
          title);
    }
    // getResourceName gives the full package:type/entry form, so a missing title produces a name
    // ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    // A broken layout is reported as a NullPointerException and never returned as a partial
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
