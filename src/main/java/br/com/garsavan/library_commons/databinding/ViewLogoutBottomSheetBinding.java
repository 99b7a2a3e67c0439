/*
 * Binds the logout bottom-sheet layout, R.layout.view_logout_bottom_sheet, to typed references.
 * inflate builds the tree, and bind finds seven required children under a ConstraintLayout root
 * and hands them to the private constructor. The children are two MaterialButtons, a close
 * ImageView, two plain Views, a message and a title. Lookups run in a fixed order, and the first
 * missing ID stops bind with a NullPointerException that names it.
 */
package br.com.garsavan.library_commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import br.com.garsavan.library_commons.R;

import com.google.android.material.button.MaterialButton;

/**
 * Created only through bind, so every public field refers to a view that was found.
 */
public final class ViewLogoutBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final ImageView closeButton;

  /**
   * divisor and indicator are typed only as View, so bind accepts any widget at their IDs and
   * callers get only View methods.
   */
  @NonNull
  public final View divisor;

  @NonNull
  public final View indicator;

  @NonNull
  public final MaterialButton logoutButton;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  private ViewLogoutBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull ImageView closeButton, @NonNull View divisor,
      @NonNull View indicator, @NonNull MaterialButton logoutButton, @NonNull TextView message,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.closeButton = closeButton;
    this.divisor = divisor;
    this.indicator = indicator;
    this.logoutButton = logoutButton;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLogoutBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container from which to build the root's layout
    // params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLogoutBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.view_logout_bottom_sheet, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks cancel_button, close_button, divisor, indicator, logout_button, message and title in
   * that order. For example, if only message is missing, the first five lookups succeed and the
   * error names message.
   */
  @NonNull
  public static ViewLogoutBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.cancel_button;
      MaterialButton cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.divisor;
      View divisor = rootView.findViewById(id);
      if (divisor == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.logout_button;
      MaterialButton logoutButton = rootView.findViewById(id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ViewLogoutBottomSheetBinding((ConstraintLayout) rootView, cancelButton,
          closeButton, divisor, indicator, logoutButton, message, title);
    }
    // Converts the ID of the failed lookup into its package:type/entry name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
