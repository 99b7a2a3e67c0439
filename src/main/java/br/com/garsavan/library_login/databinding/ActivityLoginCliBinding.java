/*
 * Ties the activity_login_cli layout to typed fields for its close button, divider, header, header
 * title and root. inflate builds the view tree and passes it to bind, which looks up each required
 * child by id and throws naming the first one missing. The binding then holds those references for
 * the caller.
 */
package br.com.garsavan.library_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import br.com.garsavan.library_login.R;

public final class ActivityLoginCliBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final View divisor;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ConstraintLayout layoutLogin;

  private ActivityLoginCliBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull View divisor, @NonNull ConstraintLayout header,
      @NonNull TextView headerTitle, @NonNull ConstraintLayout layoutLogin) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.divisor = divisor;
    this.header = header;
    this.headerTitle = headerTitle;
    this.layoutLogin = layoutLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginCliBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginCliBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand afterwards, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login_cli, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginCliBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break out of this block leaves id pointing at the
    // view that was not found, for the message below.
    missingId: {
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

      id = R.id.header;
      ConstraintLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = rootView.findViewById(id);
      if (headerTitle == null) {
        break missingId;
      }

      // Not looked up: the root itself serves as layoutLogin, so rootView must be a
      // ConstraintLayout or the cast throws ClassCastException.
      ConstraintLayout layoutLogin = (ConstraintLayout) rootView;

      return new ActivityLoginCliBinding((ConstraintLayout) rootView, closeButton, divisor, header,
          headerTitle, layoutLogin);
    }
    // Turns the numeric id into its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
