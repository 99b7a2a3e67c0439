/*
 * Wraps the views of the fragment_pin layout in one object with typed, non-null fields, including
 * a CustomTokenInput, a MaterialButton, several TextViews and a loading LinearLayout. inflate
 * creates the layout and passes its root to bind. bind looks up the children by id in a fixed
 * order and constructs the binding only when all are found, throwing a NullPointerException that
 * names the first missing id. pinLayout is not looked up: it is the root itself, so pinLayout and
 * getRoot return the same object.
 */
package br.com.garsavan.library_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import br.com.garsavan.library_login.R;
import br.com.garsavan.library_login.utils.widget.customTokenInput.CustomTokenInput;

import com.google.android.material.button.MaterialButton;

public final class FragmentPinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final ConstraintLayout pinLayout;

  @NonNull
  public final TextView pinNotReceivedButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final CustomTokenInput tokenInput;

  @NonNull
  public final LinearLayout viewLoading;

  /**
   * Private, so bind is the only source of instances and all fields are non-null by construction.
   */
  private FragmentPinBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton continueButton, @NonNull TextView message,
      @NonNull TextView phoneText, @NonNull ConstraintLayout pinLayout,
      @NonNull TextView pinNotReceivedButton, @NonNull TextView title,
      @NonNull CustomTokenInput tokenInput, @NonNull LinearLayout viewLoading) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.message = message;
    this.phoneText = phoneText;
    this.pinLayout = pinLayout;
    this.pinNotReceivedButton = pinNotReceivedButton;
    this.title = title;
    this.tokenInput = tokenInput;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPinBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the XML layout_ attributes of the root are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the inflated root, which bind needs. When
    // a parent is passed, it only provides layout params.
    View root = inflater.inflate(R.layout.fragment_pin, parent, false);
    // This branch needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPinBinding bind(@NonNull View rootView) {
    // Each lookup that finds no view breaks out with its id for the error message.
    int id;
    missingId: {
      // The order of these lookups decides which id the error names when more than one view is
      // missing.
      id = R.id.continue_button;
      // A view found under this id but of another class throws ClassCastException on assignment
      // rather than breaking out.
      MaterialButton continueButton = rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.phone_text;
      TextView phoneText = rootView.findViewById(id);
      if (phoneText == null) {
        break missingId;
      }

      // The pin layout is the root view itself.
      ConstraintLayout pinLayout = (ConstraintLayout) rootView;

      // Since pin_layout is never searched for, only the ids checked here can make bind fail.
      id = R.id.pin_not_received_button;
      TextView pinNotReceivedButton = rootView.findViewById(id);
      if (pinNotReceivedButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tokenInput;
      CustomTokenInput tokenInput = rootView.findViewById(id);
      if (tokenInput == null) {
        break missingId;
      }

      id = R.id.view_loading;
      LinearLayout viewLoading = rootView.findViewById(id);
      if (viewLoading == null) {
        break missingId;
      }

      return new FragmentPinBinding((ConstraintLayout) rootView, continueButton, message, phoneText,
          pinLayout, pinNotReceivedButton, title, tokenInput, viewLoading);
    }
    // id holds the last id tried, the one that returned null, and it is turned into a name such as
    // package:id/tokenInput for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
