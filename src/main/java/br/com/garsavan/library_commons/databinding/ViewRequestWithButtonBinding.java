/*
 * Binds the view_request_with_button tree, whose LinearLayout root must contain a divisor view and
 * a request_button TextView. The inflate methods create the tree and pass it to bind. bind checks
 * divisor first, then request_button, and throws with the name of the first id that is absent.
 */
package br.com.garsavan.library_commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import br.com.garsavan.library_commons.R;

public final class ViewRequestWithButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divisor;

  @NonNull
  public final TextView requestButton;

  private ViewRequestWithButtonBinding(@NonNull LinearLayout rootView, @NonNull View divisor,
      @NonNull TextView requestButton) {
    this.rootView = rootView;
    this.divisor = divisor;
    this.requestButton = requestButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRequestWithButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRequestWithButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that layout parameters can be built for its type. Attaching is done
    // separately by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_request_with_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRequestWithButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divisor;
      View divisor = rootView.findViewById(id);
      if (divisor == null) {
        break missingId;
      }

      id = R.id.request_button;
      TextView requestButton = rootView.findViewById(id);
      if (requestButton == null) {
        break missingId;
      }

      return new ViewRequestWithButtonBinding((LinearLayout) rootView, divisor, requestButton);
    }
    // This is reached only through a break, so id is the one whose lookup returned null. If both
    // views are missing, it names divisor, the first one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
