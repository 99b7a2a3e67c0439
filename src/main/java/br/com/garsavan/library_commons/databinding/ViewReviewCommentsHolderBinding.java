/*
 * Binds the view_review_comments_holder tree and exposes six child views under a LinearLayout
 * root: a RecyclerView, a plain View, a LinearLayout, a ConstraintLayout and two TextViews. Both
 * inflate paths end in bind. bind searches the ids in order and throws with the name of the first
 * one that is absent, so a binding exists only if all six are found.
 */
package br.com.garsavan.library_commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import br.com.garsavan.library_commons.R;

public final class ViewReviewCommentsHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView commentsList;

  @NonNull
  public final View divisor;

  @NonNull
  public final LinearLayout emptyComments;

  @NonNull
  public final TextView emptyCommentsText;

  /**
   * The view with id filter_button must be a ConstraintLayout. A different class fails in bind
   * with ClassCastException, not with the missing-id message.
   */
  @NonNull
  public final ConstraintLayout filterButton;

  @NonNull
  public final TextView filterStatusText;

  private ViewReviewCommentsHolderBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView commentsList, @NonNull View divisor,
      @NonNull LinearLayout emptyComments, @NonNull TextView emptyCommentsText,
      @NonNull ConstraintLayout filterButton, @NonNull TextView filterStatusText) {
    this.rootView = rootView;
    this.commentsList = commentsList;
    this.divisor = divisor;
    this.emptyComments = emptyComments;
    this.emptyCommentsText = emptyCommentsText;
    this.filterButton = filterButton;
    this.filterStatusText = filterStatusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReviewCommentsHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is detached and the layout_* attributes on its top tag are
    // dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReviewCommentsHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The view is added by addView below, which
    // throws NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.view_review_comments_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReviewCommentsHolderBinding bind(@NonNull View rootView) {
    int id;
    // comments_list is searched first, so if it and filter_status_text are both missing, the
    // exception names comments_list.
    missingId: {
      id = R.id.comments_list;
      RecyclerView commentsList = rootView.findViewById(id);
      if (commentsList == null) {
        break missingId;
      }

      id = R.id.divisor;
      View divisor = rootView.findViewById(id);
      if (divisor == null) {
        break missingId;
      }

      id = R.id.empty_comments;
      LinearLayout emptyComments = rootView.findViewById(id);
      if (emptyComments == null) {
        break missingId;
      }

      id = R.id.empty_comments_text;
      TextView emptyCommentsText = rootView.findViewById(id);
      if (emptyCommentsText == null) {
        break missingId;
      }

      id = R.id.filter_button;
      ConstraintLayout filterButton = rootView.findViewById(id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.filter_status_text;
      TextView filterStatusText = rootView.findViewById(id);
      if (filterStatusText == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a LinearLayout.
      return new ViewReviewCommentsHolderBinding((LinearLayout) rootView, commentsList, divisor,
          emptyComments, emptyCommentsText, filterButton, filterStatusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
