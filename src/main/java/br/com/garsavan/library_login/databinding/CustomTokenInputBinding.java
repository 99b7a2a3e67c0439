/*
 * Binds the custom_token_input layout for a four-field token entry: four containers each with an
 * edit text, the row holding them, an error label and a timing hint label. Unlike the other
 * bindings, inflate always attaches the inflated views to the given parent and binds the parent
 * itself. The root is therefore whatever ViewGroup the caller supplied, typed only as View. bind
 * resolves the eleven children in a fixed order and throws naming the first id it cannot find.
 */
package br.com.garsavan.library_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import br.com.garsavan.library_login.R;

public final class CustomTokenInputBinding implements ViewBinding {
  /**
   * Typed as View because the root is the caller's parent, not a view this layout defines.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clFirstEditText;

  @NonNull
  public final ConstraintLayout clFourthEditText;

  @NonNull
  public final ConstraintLayout clSecondEditText;

  @NonNull
  public final ConstraintLayout clThirdEditText;

  @NonNull
  public final AppCompatEditText etFirstTokenInput;

  @NonNull
  public final AppCompatEditText etFourthTokenInput;

  @NonNull
  public final AppCompatEditText etSecondTokenInput;

  @NonNull
  public final AppCompatEditText etThirdTokenInput;

  @NonNull
  public final LinearLayout tokenInputContainer;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvHintTime;

  private CustomTokenInputBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clFirstEditText, @NonNull ConstraintLayout clFourthEditText,
      @NonNull ConstraintLayout clSecondEditText, @NonNull ConstraintLayout clThirdEditText,
      @NonNull AppCompatEditText etFirstTokenInput, @NonNull AppCompatEditText etFourthTokenInput,
      @NonNull AppCompatEditText etSecondTokenInput, @NonNull AppCompatEditText etThirdTokenInput,
      @NonNull LinearLayout tokenInputContainer, @NonNull TextView tvErrorMessage,
      @NonNull TextView tvHintTime) {
    this.rootView = rootView;
    this.clFirstEditText = clFirstEditText;
    this.clFourthEditText = clFourthEditText;
    this.clSecondEditText = clSecondEditText;
    this.clThirdEditText = clThirdEditText;
    this.etFirstTokenInput = etFirstTokenInput;
    this.etFourthTokenInput = etFourthTokenInput;
    this.etSecondTokenInput = etSecondTokenInput;
    this.etThirdTokenInput = etThirdTokenInput;
    this.tokenInputContainer = tokenInputContainer;
    this.tvErrorMessage = tvErrorMessage;
    this.tvHintTime = tvHintTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTokenInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // There is no detached overload: a null parent is rejected up front with an exception naming
    // the argument, before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views under parent, and bind then searches
    // the whole parent, so views with the same ids elsewhere under it could be returned instead.
    inflater.inflate(R.layout.custom_token_input, parent);
    return bind(parent);
  }

  @NonNull
  public static CustomTokenInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Containers are looked up first, fourth, second, third, then the edit texts in the same
      // order; when several ids are absent, the error names the earliest in this sequence.
      id = R.id.cl_firstEditText;
      ConstraintLayout clFirstEditText = rootView.findViewById(id);
      if (clFirstEditText == null) {
        break missingId;
      }

      id = R.id.cl_fourthEditText;
      ConstraintLayout clFourthEditText = rootView.findViewById(id);
      if (clFourthEditText == null) {
        break missingId;
      }

      id = R.id.cl_secondEditText;
      ConstraintLayout clSecondEditText = rootView.findViewById(id);
      if (clSecondEditText == null) {
        break missingId;
      }

      id = R.id.cl_thirdEditText;
      ConstraintLayout clThirdEditText = rootView.findViewById(id);
      if (clThirdEditText == null) {
        break missingId;
      }

      id = R.id.et_first_token_input;
      AppCompatEditText etFirstTokenInput = rootView.findViewById(id);
      if (etFirstTokenInput == null) {
        break missingId;
      }

      id = R.id.et_fourth_token_input;
      AppCompatEditText etFourthTokenInput = rootView.findViewById(id);
      if (etFourthTokenInput == null) {
        break missingId;
      }

      id = R.id.et_second_token_input;
      AppCompatEditText etSecondTokenInput = rootView.findViewById(id);
      if (etSecondTokenInput == null) {
        break missingId;
      }

      id = R.id.et_third_token_input;
      AppCompatEditText etThirdTokenInput = rootView.findViewById(id);
      if (etThirdTokenInput == null) {
        break missingId;
      }

      id = R.id.tokenInputContainer;
      LinearLayout tokenInputContainer = rootView.findViewById(id);
      if (tokenInputContainer == null) {
        break missingId;
      }

      id = R.id.tv_error_message;
      TextView tvErrorMessage = rootView.findViewById(id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_hint_time;
      TextView tvHintTime = rootView.findViewById(id);
      if (tvHintTime == null) {
        break missingId;
      }

      // The constructor takes views in exactly this lookup order, so the positional arguments must
      // stay aligned with its parameter list.
      return new CustomTokenInputBinding(rootView, clFirstEditText, clFourthEditText,
          clSecondEditText, clThirdEditText, etFirstTokenInput, etFourthTokenInput,
          etSecondTokenInput, etThirdTokenInput, tokenInputContainer, tvErrorMessage, tvHintTime);
    }
    // Resolves the id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
