/*
 * Wraps the views of the fragment_name layout, whose root is a ConstraintLayout, in one object. It
 * has a typed, non-null field for each of the EditText, the MaterialButton, the error icon and
 * text, the ProgressBar, the title and message TextViews, and two LinearLayouts. inflate inflates
 * the layout and hands the root to bind, and bind also works on a root inflated elsewhere. bind
 * resolves every child by id before calling the constructor, so a half-filled instance never
 * exists. The first missing child raises a NullPointerException that names it.
 */
package br.com.garsavan.library_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import br.com.garsavan.library_login.R;

import com.google.android.material.button.MaterialButton;

public final class FragmentNameBinding implements ViewBinding {
  /**
   * Holds the view bind was given, cast to ConstraintLayout. getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView message;

  @NonNull
  public final EditText nameField;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final ProgressBar statusProgress;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout viewLoading;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null.
   */
  private FragmentNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton continueButton, @NonNull ImageView errorIcon,
      @NonNull TextView errorText, @NonNull TextView message, @NonNull EditText nameField,
      @NonNull LinearLayout nameLayout, @NonNull ProgressBar statusProgress,
      @NonNull TextView title, @NonNull LinearLayout viewLoading) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.errorIcon = errorIcon;
    this.errorText = errorText;
    this.message = message;
    this.nameField = nameField;
    this.nameLayout = nameLayout;
    this.statusProgress = statusProgress;
    this.title = title;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from its XML attributes until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent, so the call returns the new root rather than the
    // parent, and the parent only shapes the layout params.
    View root = inflater.inflate(R.layout.fragment_name, parent, false);
    // A true flag with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNameBinding bind(@NonNull View rootView) {
    // Each lookup that finds no view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the message names the
      // earliest one, here continue_button first.
      id = R.id.continue_button;
      // The search covers the root and all its descendants. A view of a different class under this
      // id throws ClassCastException at this assignment instead of taking the break.
      MaterialButton continueButton = rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.error_icon;
      ImageView errorIcon = rootView.findViewById(id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = rootView.findViewById(id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.name_field;
      EditText nameField = rootView.findViewById(id);
      if (nameField == null) {
        break missingId;
      }

      id = R.id.name_layout;
      LinearLayout nameLayout = rootView.findViewById(id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.status_progress;
      ProgressBar statusProgress = rootView.findViewById(id);
      if (statusProgress == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_loading;
      LinearLayout viewLoading = rootView.findViewById(id);
      if (viewLoading == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The root itself is cast rather than looked
      // up, so a non-ConstraintLayout root throws ClassCastException here.
      return new FragmentNameBinding((ConstraintLayout) rootView, continueButton, errorIcon,
          errorText, message, nameField, nameLayout, statusProgress, title, viewLoading);
    }
    // getResourceName turns the int id kept from the failed step into a readable name such as
    // package:id/name_field for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
