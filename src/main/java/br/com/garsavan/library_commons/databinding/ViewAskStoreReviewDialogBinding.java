/*
 * Binds the store-review dialog layout and exposes fourteen child views. These are four image
 * buttons and a send button, an edit text with its TextInputLayout, four text views, an image, two
 * ConstraintLayouts and a Guideline. Either inflate overload leads to bind, which requires every
 * one of those views to exist before the private constructor runs. The binding only collects
 * references; it sets no listeners, text or visibility.
 */
package br.com.garsavan.library_commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import br.com.garsavan.library_commons.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public final class ViewAskStoreReviewDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final AppCompatEditText editOpinion;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView imgCongrats;

  @NonNull
  public final ConstraintLayout layOpinion;

  @NonNull
  public final ConstraintLayout layReview;

  @NonNull
  public final TextView message;

  @NonNull
  public final AppCompatImageButton negativeButton;

  @NonNull
  public final TextView opinionMessage;

  @NonNull
  public final TextView opinionTitle;

  @NonNull
  public final AppCompatImageButton positiveButton;

  @NonNull
  public final MaterialButton sendButton;

  @NonNull
  public final TextInputLayout tilOpinion;

  @NonNull
  public final TextView title;

  /**
   * Stores what bind found. Because the constructor is private, no caller can create a binding
   * that is missing a view.
   */
  private ViewAskStoreReviewDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton closeButton, @NonNull AppCompatEditText editOpinion,
      @NonNull Guideline guideline, @NonNull AppCompatImageView imgCongrats,
      @NonNull ConstraintLayout layOpinion, @NonNull ConstraintLayout layReview,
      @NonNull TextView message, @NonNull AppCompatImageButton negativeButton,
      @NonNull TextView opinionMessage, @NonNull TextView opinionTitle,
      @NonNull AppCompatImageButton positiveButton, @NonNull MaterialButton sendButton,
      @NonNull TextInputLayout tilOpinion, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.editOpinion = editOpinion;
    this.guideline = guideline;
    this.imgCongrats = imgCongrats;
    this.layOpinion = layOpinion;
    this.layReview = layReview;
    this.message = message;
    this.negativeButton = negativeButton;
    this.opinionMessage = opinionMessage;
    this.opinionTitle = opinionTitle;
    this.positiveButton = positiveButton;
    this.sendButton = sendButton;
    this.tilOpinion = tilOpinion;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAskStoreReviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the dialog content without a parent; the caller decides where to add getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAskStoreReviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so this call returns the layout's own root. Attaching
    // afterwards keeps that root as what bind receives.
    View root = inflater.inflate(R.layout.view_ask_store_review_dialog, parent, false);
    if (attachToParent) {
      // This happens before bind, so a missing view throws only after the root has already been
      // added to the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAskStoreReviewDialogBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    // The fourteen lookups run alphabetically by ID, from closeButton to title, and the first
    // failure ends the search. If editOpinion and sendButton are both missing, id still equals
    // R.id.editOpinion when control leaves the block, so only that one is named.
    missingId: {
      id = R.id.closeButton;
      AppCompatImageButton closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.editOpinion;
      AppCompatEditText editOpinion = rootView.findViewById(id);
      if (editOpinion == null) {
        break missingId;
      }

      // The Guideline is only a layout helper, but it is looked up like any other view, so
      // removing it from the layout makes bind fail.
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imgCongrats;
      AppCompatImageView imgCongrats = rootView.findViewById(id);
      if (imgCongrats == null) {
        break missingId;
      }

      id = R.id.layOpinion;
      ConstraintLayout layOpinion = rootView.findViewById(id);
      if (layOpinion == null) {
        break missingId;
      }

      id = R.id.layReview;
      ConstraintLayout layReview = rootView.findViewById(id);
      if (layReview == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      AppCompatImageButton negativeButton = rootView.findViewById(id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.opinionMessage;
      TextView opinionMessage = rootView.findViewById(id);
      if (opinionMessage == null) {
        break missingId;
      }

      id = R.id.opinionTitle;
      TextView opinionTitle = rootView.findViewById(id);
      if (opinionTitle == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      AppCompatImageButton positiveButton = rootView.findViewById(id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.sendButton;
      MaterialButton sendButton = rootView.findViewById(id);
      if (sendButton == null) {
        break missingId;
      }

      // The TextInputLayout and the edit text are checked separately, so having one without the
      // other still fails.
      id = R.id.tilOpinion;
      TextInputLayout tilOpinion = rootView.findViewById(id);
      if (tilOpinion == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast. The fourteen references are passed in
      // the same order as the fields are declared.
      return new ViewAskStoreReviewDialogBinding((ConstraintLayout) rootView, closeButton,
          editOpinion, guideline, imgCongrats, layOpinion, layReview, message, negativeButton,
          opinionMessage, opinionTitle, positiveButton, sendButton, tilOpinion, title);
    }
    // getResourceName gives the package-qualified ID name, which turns the numeric id into
    // readable text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
