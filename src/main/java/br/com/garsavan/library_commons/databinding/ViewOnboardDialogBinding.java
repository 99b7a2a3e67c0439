/*
 * Binds the onboard dialog layout, R.layout.view_onboard_dialog, to typed references under a
 * NestedScrollView root. inflate builds the tree and hands its root to bind. bind looks up
 * thirteen required views: a back_button ConstraintLayout, a buttons LinearLayout, a close image,
 * a continue MaterialButton, a headers ConstraintLayout, two header images, a message, two header
 * messages, a title and two header titles. If every lookup succeeds, the private constructor
 * stores them; otherwise the first missing ID is reported in a NullPointerException.
 */
package br.com.garsavan.library_commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import br.com.garsavan.library_commons.R;

import com.google.android.material.button.MaterialButton;

/**
 * Created only through bind, so each public field holds a view that was found.
 */
public final class ViewOnboardDialogBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * backButton is a ConstraintLayout, not a Button, so any click listener goes on that container.
   */
  @NonNull
  public final ConstraintLayout backButton;

  /**
   * Because findViewById is generic, the assignment in bind throws ClassCastException if the view
   * at R.id.buttons is not a LinearLayout; the same holds for headers and ConstraintLayout.
   */
  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final ConstraintLayout headers;

  /**
   * The header views come in pairs with the suffixes One and Two, and bind requires both members
   * of every pair.
   */
  @NonNull
  public final ImageView imageHeaderOne;

  @NonNull
  public final ImageView imageHeaderTwo;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView messageHeaderOne;

  @NonNull
  public final TextView messageHeaderTwo;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleHeaderOne;

  @NonNull
  public final TextView titleHeaderTwo;

  /**
   * Only stores the references; all null checks have already been done in bind.
   */
  private ViewOnboardDialogBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout backButton, @NonNull LinearLayout buttons,
      @NonNull AppCompatImageView closeButton, @NonNull MaterialButton continueButton,
      @NonNull ConstraintLayout headers, @NonNull ImageView imageHeaderOne,
      @NonNull ImageView imageHeaderTwo, @NonNull TextView message,
      @NonNull TextView messageHeaderOne, @NonNull TextView messageHeaderTwo,
      @NonNull TextView title, @NonNull TextView titleHeaderOne,
      @NonNull TextView titleHeaderTwo) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.buttons = buttons;
    this.closeButton = closeButton;
    this.continueButton = continueButton;
    this.headers = headers;
    this.imageHeaderOne = imageHeaderOne;
    this.imageHeaderTwo = imageHeaderTwo;
    this.message = message;
    this.messageHeaderOne = messageHeaderOne;
    this.messageHeaderTwo = messageHeaderTwo;
    this.title = title;
    this.titleHeaderOne = titleHeaderOne;
    this.titleHeaderTwo = titleHeaderTwo;
  }

  /**
   * Narrows ViewBinding's View return type to NestedScrollView.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching, so the caller must add getRoot to a container.
   */
  @NonNull
  public static ViewOnboardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOnboardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the inflater returns the layout root and not the parent.
    View root = inflater.inflate(R.layout.view_onboard_dialog, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs the thirteen lookups in a fixed order, from back_button to title_header_two. For example,
   * if only message_header_two is missing, nine lookups succeed and the tenth aborts bind.
   */
  @NonNull
  public static ViewOnboardDialogBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so the first missing view can be named in the error.
    int id;
    // Breaking out of this block leaves id set to the ID that failed, so the code after the block
    // can name it.
    missingId: {
      id = R.id.back_button;
      ConstraintLayout backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = rootView.findViewById(id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.close_button;
      AppCompatImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.continue_button;
      MaterialButton continueButton = rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.headers;
      ConstraintLayout headers = rootView.findViewById(id);
      if (headers == null) {
        break missingId;
      }

      id = R.id.image_header_one;
      ImageView imageHeaderOne = rootView.findViewById(id);
      if (imageHeaderOne == null) {
        break missingId;
      }

      id = R.id.image_header_two;
      ImageView imageHeaderTwo = rootView.findViewById(id);
      if (imageHeaderTwo == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_header_one;
      TextView messageHeaderOne = rootView.findViewById(id);
      if (messageHeaderOne == null) {
        break missingId;
      }

      id = R.id.message_header_two;
      TextView messageHeaderTwo = rootView.findViewById(id);
      if (messageHeaderTwo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_header_one;
      TextView titleHeaderOne = rootView.findViewById(id);
      if (titleHeaderOne == null) {
        break missingId;
      }

      id = R.id.title_header_two;
      TextView titleHeaderTwo = rootView.findViewById(id);
      if (titleHeaderTwo == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // the root is not a NestedScrollView.
      return new ViewOnboardDialogBinding((NestedScrollView) rootView, backButton, buttons,
          closeButton, continueButton, headers, imageHeaderOne, imageHeaderTwo, message,
          messageHeaderOne, messageHeaderTwo, title, titleHeaderOne, titleHeaderTwo);
    }
    // getResourceName turns the failed ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
