/*
 * Binds the fragment_login layout, giving typed access to its title, message, country and phone
 * sections, the phone input field, the continue button and a loading container under a
 * ConstraintLayout root. The inflate overloads delegate to bind, which searches for all nine
 * required children by id. It either constructs the binding or throws with the missing id's
 * resource name, so no partial binding is returned.
 */
package br.com.garsavan.library_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import br.com.garsavan.library_login.R;

import com.google.android.material.button.MaterialButton;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final LinearLayout countryLayout;

  @NonNull
  public final TextView message;

  @NonNull
  public final EditText phoneField;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleCountry;

  @NonNull
  public final TextView titlePhone;

  @NonNull
  public final LinearLayout viewLoading;

  private FragmentLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton continueButton, @NonNull LinearLayout countryLayout,
      @NonNull TextView message, @NonNull EditText phoneField, @NonNull LinearLayout phoneLayout,
      @NonNull TextView title, @NonNull TextView titleCountry, @NonNull TextView titlePhone,
      @NonNull LinearLayout viewLoading) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.countryLayout = countryLayout;
    this.message = message;
    this.phoneField = phoneField;
    this.phoneLayout = phoneLayout;
    this.title = title;
    this.titleCountry = titleCountry;
    this.titlePhone = titlePhone;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root gets no layout parameters from a
    // parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing id throws only after the view has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked one by one inside the labeled block; the first null breaks out with id set
    // to that id, e.g. a layout lacking phone_field throws after continue_button, country_layout
    // and message were found.
    missingId: {
      id = R.id.continue_button;
      MaterialButton continueButton = rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.country_layout;
      LinearLayout countryLayout = rootView.findViewById(id);
      if (countryLayout == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.phone_field;
      EditText phoneField = rootView.findViewById(id);
      if (phoneField == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      LinearLayout phoneLayout = rootView.findViewById(id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_country;
      TextView titleCountry = rootView.findViewById(id);
      if (titleCountry == null) {
        break missingId;
      }

      id = R.id.title_phone;
      TextView titlePhone = rootView.findViewById(id);
      if (titlePhone == null) {
        break missingId;
      }

      id = R.id.view_loading;
      LinearLayout viewLoading = rootView.findViewById(id);
      if (viewLoading == null) {
        break missingId;
      }

      // Casting here means a root other than ConstraintLayout throws ClassCastException rather
      // than the missing-view error.
      return new FragmentLoginBinding((ConstraintLayout) rootView, continueButton, countryLayout,
          message, phoneField, phoneLayout, title, titleCountry, titlePhone, viewLoading);
    }
    // Only reachable through a break, since the block otherwise returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
