/*
 * Wraps the views of the fragment_mail layout in one object with a typed, non-null field per view:
 * an EditText, a MaterialButton, an error icon and text, a ProgressBar, two more TextViews and two
 * LinearLayouts. Both inflate overloads inflate the layout and pass its root to bind, and bind can
 * also be called on a root that was inflated elsewhere. bind looks up each child by id in a fixed
 * order and calls the constructor only after every lookup has succeeded. The first missing view
 * stops it with a NullPointerException that names that id.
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

public final class FragmentMailBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to it, so getRoot can return that type
   * and callers need no cast.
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
  public final EditText mailField;

  @NonNull
  public final LinearLayout mailLayout;

  @NonNull
  public final TextView message;

  @NonNull
  public final ProgressBar statusProgress;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout viewLoading;

  /**
   * Private, so bind is the only way to create an instance and every field it receives has already
   * been checked non-null.
   */
  private FragmentMailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton continueButton, @NonNull ImageView errorIcon,
      @NonNull TextView errorText, @NonNull EditText mailField, @NonNull LinearLayout mailLayout,
      @NonNull TextView message, @NonNull ProgressBar statusProgress, @NonNull TextView title,
      @NonNull LinearLayout viewLoading) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.errorIcon = errorIcon;
    this.errorText = errorText;
    this.mailField = mailField;
    this.mailLayout = mailLayout;
    this.message = message;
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
  public static FragmentMailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into layout
    // params, so the caller must supply them when attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given. The parent then only supplies layout
    // params, and inflate returns the inflated root rather than the parent, which is the view bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_mail, parent, false);
    // Passing true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMailBinding bind(@NonNull View rootView) {
    // Each lookup that finds no view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.continue_button;
      // findViewById searches the root and its descendants, and the result is cast to the
      // variable's type. A view of another class under this id therefore fails with
      // ClassCastException instead of breaking out.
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

      id = R.id.mail_field;
      EditText mailField = rootView.findViewById(id);
      if (mailField == null) {
        break missingId;
      }

      id = R.id.mail_layout;
      LinearLayout mailLayout = rootView.findViewById(id);
      if (mailLayout == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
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

      return new FragmentMailBinding((ConstraintLayout) rootView, continueButton, errorIcon,
          errorText, mailField, mailLayout, message, statusProgress, title, viewLoading);
    }
    // id still holds the failed lookup. If mail_field is missing, for example, the message ends
    // with its resource name in the form package:id/mail_field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
