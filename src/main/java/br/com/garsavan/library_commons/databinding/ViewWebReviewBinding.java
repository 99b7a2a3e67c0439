/*
 * Binds the web review layout, a ConstraintLayout holding a close ImageView and a GNWebView.
 * Callers use the held references to wire the close click and to load content. inflate produces
 * the views and hands them to bind. bind checks for the close button first and the web view
 * second, and throws a NullPointerException with the resource name of whichever is missing.
 */
package br.com.garsavan.library_commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import br.com.garsavan.library_commons.R;
import br.com.garsavan.library_commons.components.widget.GNWebView;

public final class ViewWebReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final GNWebView webView;

  private ViewWebReviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeButton,
      @NonNull GNWebView webView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWebReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWebReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root proper layout parameters;
    // addView below attaches it only on request.
    View root = inflater.inflate(R.layout.view_web_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWebReviewBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block routes both failed lookups to one error path, with id left at the view
    // that was not found.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.web_view;
      GNWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; a different type throws ClassCastException once both
      // children are found.
      return new ViewWebReviewBinding((ConstraintLayout) rootView, closeButton, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
