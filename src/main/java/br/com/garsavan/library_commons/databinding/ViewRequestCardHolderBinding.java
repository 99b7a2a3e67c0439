/*
 * Wraps the view_request_card_holder layout: a LinearLayout root holding the TextView dateText and
 * a RequestCardView from the library's components package. Both inflate overloads feed bind, which
 * needs both ids present and throws a NullPointerException naming the first one missing.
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
import br.com.garsavan.library_commons.components.widget.RequestCardView;

public final class ViewRequestCardHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final RequestCardView requestCardView;

  private ViewRequestCardHolderBinding(@NonNull LinearLayout rootView, @NonNull TextView dateText,
      @NonNull RequestCardView requestCardView) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.requestCardView = requestCardView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRequestCardHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRequestCardHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; addView attaches it when requested, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_request_card_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRequestCardHolderBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    // date_text is checked before request_card_view, so if both are absent only date_text is
    // reported.
    missingId: {
      id = R.id.date_text;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.request_card_view;
      // The assignment casts the found view to RequestCardView, so a view of another class under
      // this id throws ClassCastException rather than the missing-view error.
      RequestCardView requestCardView = rootView.findViewById(id);
      if (requestCardView == null) {
        break missingId;
      }

      return new ViewRequestCardHolderBinding((LinearLayout) rootView, dateText, requestCardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
