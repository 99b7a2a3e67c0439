/*
 * Binds the fragment_agreements layout: a ScrollView root holding an icon, a message, agreements
 * and privacy text with their links, a continue button and a loading container. inflate creates
 * the tree detached and either returns it as is or adds it to the parent. bind then looks up each
 * of the eight children, throwing with the resource name of the first missing one, and builds the
 * binding only when all are present.
 */
package br.com.garsavan.library_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import br.com.garsavan.library_login.R;

import com.google.android.material.button.MaterialButton;

public final class FragmentAgreementsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView agreementsLink;

  @NonNull
  public final TextView agreementsText;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView privacyLink;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final LinearLayout viewLoading;

  private FragmentAgreementsBinding(@NonNull ScrollView rootView,
      @NonNull TextView agreementsLink, @NonNull TextView agreementsText,
      @NonNull MaterialButton continueButton, @NonNull AppCompatImageView icon,
      @NonNull TextView message, @NonNull TextView privacyLink, @NonNull TextView privacyText,
      @NonNull LinearLayout viewLoading) {
    this.rootView = rootView;
    this.agreementsLink = agreementsLink;
    this.agreementsText = agreementsText;
    this.continueButton = continueButton;
    this.icon = icon;
    this.message = message;
    this.privacyLink = privacyLink;
    this.privacyText = privacyText;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgreementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgreementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater use the parent for layout
    // parameters without attaching; the optional addView below then does the attaching.
    View root = inflater.inflate(R.layout.fragment_agreements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgreementsBinding bind(@NonNull View rootView) {
    int id;
    // Each step records id before searching, so a failure exits the block with id naming the
    // absent view and skips the constructor call.
    missingId: {
      id = R.id.agreements_link;
      TextView agreementsLink = rootView.findViewById(id);
      if (agreementsLink == null) {
        break missingId;
      }

      id = R.id.agreements_text;
      TextView agreementsText = rootView.findViewById(id);
      if (agreementsText == null) {
        break missingId;
      }

      id = R.id.continue_button;
      MaterialButton continueButton = rootView.findViewById(id);
      if (continueButton == null) {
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

      id = R.id.privacy_link;
      TextView privacyLink = rootView.findViewById(id);
      if (privacyLink == null) {
        break missingId;
      }

      id = R.id.privacy_text;
      TextView privacyText = rootView.findViewById(id);
      if (privacyText == null) {
        break missingId;
      }

      // viewLoading is checked last; a layout missing both it and agreements_link reports
      // agreements_link.
      id = R.id.view_loading;
      LinearLayout viewLoading = rootView.findViewById(id);
      if (viewLoading == null) {
        break missingId;
      }

      // The root must be a ScrollView; any other root type fails this cast even when every child
      // was found.
      return new FragmentAgreementsBinding((ScrollView) rootView, agreementsLink, agreementsText,
          continueButton, icon, message, privacyLink, privacyText, viewLoading);
    }
    // getResourceName gives the package-qualified name of the id, in the form package:id/name,
    // which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
