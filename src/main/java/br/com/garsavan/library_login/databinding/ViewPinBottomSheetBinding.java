/*
 * Binds the view_pin_bottom_sheet layout, a ConstraintLayout root, into one object. It has typed
 * fields for its TextViews, buttons, divider Views and container, plus two nested
 * ViewPinBottomSheetItemBinding objects for the change_number_item and resend_pin_item children.
 * inflate creates the layout and passes its root to bind. bind finds each child by id in a fixed
 * order, and for the two item ids it wraps the found view with ViewPinBottomSheetItemBinding.bind.
 * The constructor runs only after every lookup succeeds, and a missing view raises a
 * NullPointerException that names its id.
 */
package br.com.garsavan.library_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import br.com.garsavan.library_login.R;

import com.google.android.material.button.MaterialButton;

public final class ViewPinBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a view, so callers reach the item's inner views through it
   * instead of searching the item themselves.
   */
  @NonNull
  public final ViewPinBottomSheetItemBinding changeNumberItem;

  @NonNull
  public final LinearLayout checkboxContainer;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final MaterialButton continueButton;

  /**
   * divisorBottom, divisorTop and indicator are typed as plain View, so only their presence is
   * checked, not their class.
   */
  @NonNull
  public final View divisorBottom;

  @NonNull
  public final View divisorTop;

  @NonNull
  public final View indicator;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final ViewPinBottomSheetItemBinding resendPinItem;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, with every view found and both nested bindings
   * built.
   */
  private ViewPinBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPinBottomSheetItemBinding changeNumberItem,
      @NonNull LinearLayout checkboxContainer, @NonNull ImageView closeButton,
      @NonNull MaterialButton continueButton, @NonNull View divisorBottom,
      @NonNull View divisorTop, @NonNull View indicator, @NonNull TextView message,
      @NonNull TextView phoneText, @NonNull ViewPinBottomSheetItemBinding resendPinItem,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.changeNumberItem = changeNumberItem;
    this.checkboxContainer = checkboxContainer;
    this.closeButton = closeButton;
    this.continueButton = continueButton;
    this.divisorBottom = divisorBottom;
    this.divisorTop = divisorTop;
    this.indicator = indicator;
    this.message = message;
    this.phoneText = phoneText;
    this.resendPinItem = resendPinItem;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPinBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's XML layout_ attributes are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPinBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the inflated root, not the parent. The parent, when
    // present, only supplies layout params.
    View root = inflater.inflate(R.layout.view_pin_bottom_sheet, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPinBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup that finds no view breaks out with its id for the error message.
    int id;
    missingId: {
      // The order of lookups decides which id is reported first. change_number_item is checked
      // before all the others.
      id = R.id.change_number_item;
      // Looked up as a plain View because it is not stored directly. It is handed to the nested
      // bind below.
      View changeNumberItem = rootView.findViewById(id);
      if (changeNumberItem == null) {
        break missingId;
      }
      // Runs right after the null check, so the nested binding for this item is created before any
      // later lookup and is dropped if a later view turns out to be missing.
      ViewPinBottomSheetItemBinding binding_changeNumberItem = ViewPinBottomSheetItemBinding.bind(changeNumberItem);

      id = R.id.checkbox_container;
      LinearLayout checkboxContainer = rootView.findViewById(id);
      if (checkboxContainer == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.continue_button;
      MaterialButton continueButton = rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.divisor_bottom;
      View divisorBottom = rootView.findViewById(id);
      if (divisorBottom == null) {
        break missingId;
      }

      id = R.id.divisor_top;
      View divisorTop = rootView.findViewById(id);
      if (divisorTop == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = rootView.findViewById(id);
      if (indicator == null) {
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

      id = R.id.resend_pin_item;
      // Same pattern as changeNumberItem: the root of the second item is found here and wrapped
      // below.
      View resendPinItem = rootView.findViewById(id);
      if (resendPinItem == null) {
        break missingId;
      }
      // The nested bind works only on this item's subtree, so the ids inside the two items are
      // resolved separately.
      ViewPinBottomSheetItemBinding binding_resendPinItem = ViewPinBottomSheetItemBinding.bind(resendPinItem);

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when every lookup, including both item roots, returned non-null. The root is
      // cast to ConstraintLayout here.
      return new ViewPinBottomSheetBinding((ConstraintLayout) rootView, binding_changeNumberItem,
          checkboxContainer, closeButton, continueButton, divisorBottom, divisorTop, indicator,
          message, phoneText, binding_resendPinItem, title);
    }
    // id still holds the id whose lookup returned null, and its resource name, for example
    // package:id/resend_pin_item, ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
