/*
 * Wraps the view_passively_dialog layout: its root NestedScrollView plus ten descendant views.
 * Each view is typed as its own widget class and looked up by a snake_case id, such as back_button
 * for the camelCase field backButton. The two inflate overloads create the view tree and pass it
 * to bind, which can also be called on an existing view. bind either returns a fully filled
 * binding or throws a NullPointerException naming the first missing id, and the public final
 * fields are set once in the private constructor.
 */
package br.com.garsavan.library_commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import br.com.garsavan.library_commons.R;

import com.google.android.material.button.MaterialButton;

public final class ViewPassivelyDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot; the field is typed NestedScrollView because bind casts the given view to
   * that class.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed ConstraintLayout rather than a button widget, so the id back_button must name a
   * ConstraintLayout or a subclass of it in the layout.
   */
  @NonNull
  public final ConstraintLayout backButton;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final TextView headerOne;

  @NonNull
  public final TextView headerTwo;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView messageOne;

  @NonNull
  public final TextView messageTwo;

  @NonNull
  public final TextView title;

  private ViewPassivelyDialogBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout backButton, @NonNull AppCompatImageView closeButton,
      @NonNull MaterialButton continueButton, @NonNull TextView headerOne,
      @NonNull TextView headerTwo, @NonNull AppCompatImageView icon, @NonNull TextView message,
      @NonNull TextView messageOne, @NonNull TextView messageTwo, @NonNull TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.continueButton = continueButton;
    this.headerOne = headerOne;
    this.headerTwo = headerTwo;
    this.icon = icon;
    this.message = message;
    this.messageOne = messageOne;
    this.messageTwo = messageTwo;
    this.title = title;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPassivelyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are generated for the root and it stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPassivelyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; addView attaches it when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_passively_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPassivelyDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    // Lookups follow alphabetical id order from back_button to title. If both icon and title were
    // absent, the error names icon, since the break fires there first.
    missingId: {
      id = R.id.back_button;
      ConstraintLayout backButton = rootView.findViewById(id);
      if (backButton == null) {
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

      id = R.id.header_one;
      TextView headerOne = rootView.findViewById(id);
      if (headerOne == null) {
        break missingId;
      }

      id = R.id.header_two;
      TextView headerTwo = rootView.findViewById(id);
      if (headerTwo == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_one;
      TextView messageOne = rootView.findViewById(id);
      if (messageOne == null) {
        break missingId;
      }

      id = R.id.message_two;
      TextView messageTwo = rootView.findViewById(id);
      if (messageTwo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a NestedScrollView raises ClassCastException
      // only after every child was found.
      return new ViewPassivelyDialogBinding((NestedScrollView) rootView, backButton, closeButton,
          continueButton, headerOne, headerTwo, icon, message, messageOne, messageTwo, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
