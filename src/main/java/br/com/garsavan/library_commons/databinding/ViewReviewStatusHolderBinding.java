/*
 * Binds the review-status holder layout: a LinearLayout root containing five rows, each bound in
 * turn as a ViewReviewStatusItemBinding. inflate builds the views from the layout resource and
 * passes the root to bind. bind finds each row container by id and delegates to the item binding's
 * bind. A row that lacks its number, percent, progress or quantity view therefore fails inside
 * that nested call rather than here. The result exposes one item binding per row, and getRoot
 * gives the container to place in a parent.
 */
package br.com.garsavan.library_commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import br.com.garsavan.library_commons.R;

public final class ViewReviewStatusHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Row bindings rather than raw views; each one's getRoot is the row container found by id in
   * bind.
   */
  @NonNull
  public final ViewReviewStatusItemBinding reviewStatusFive;

  @NonNull
  public final ViewReviewStatusItemBinding reviewStatusFour;

  @NonNull
  public final ViewReviewStatusItemBinding reviewStatusOne;

  @NonNull
  public final ViewReviewStatusItemBinding reviewStatusThree;

  @NonNull
  public final ViewReviewStatusItemBinding reviewStatusTwo;

  private ViewReviewStatusHolderBinding(@NonNull LinearLayout rootView,
      @NonNull ViewReviewStatusItemBinding reviewStatusFive,
      @NonNull ViewReviewStatusItemBinding reviewStatusFour,
      @NonNull ViewReviewStatusItemBinding reviewStatusOne,
      @NonNull ViewReviewStatusItemBinding reviewStatusThree,
      @NonNull ViewReviewStatusItemBinding reviewStatusTwo) {
    this.rootView = rootView;
    this.reviewStatusFive = reviewStatusFive;
    this.reviewStatusFour = reviewStatusFour;
    this.reviewStatusOne = reviewStatusOne;
    this.reviewStatusThree = reviewStatusThree;
    this.reviewStatusTwo = reviewStatusTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReviewStatusHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReviewStatusHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attachment happens by hand below so the binding
    // sees the same root either way.
    View root = inflater.inflate(R.layout.view_review_status_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReviewStatusHolderBinding bind(@NonNull View rootView) {
    int id;
    // Rows are searched in the order five, four, one, three, two. When several are missing, the
    // error names the first missing one in that order.
    missingId: {
      id = R.id.review_status_five;
      View reviewStatusFive = rootView.findViewById(id);
      if (reviewStatusFive == null) {
        break missingId;
      }
      // The nested bind runs as soon as each row is found, so a broken fifth row throws before the
      // fourth is even searched for. Its exception names the missing inner id, not this row's id.
      ViewReviewStatusItemBinding binding_reviewStatusFive = ViewReviewStatusItemBinding.bind(reviewStatusFive);

      id = R.id.review_status_four;
      View reviewStatusFour = rootView.findViewById(id);
      if (reviewStatusFour == null) {
        break missingId;
      }
      ViewReviewStatusItemBinding binding_reviewStatusFour = ViewReviewStatusItemBinding.bind(reviewStatusFour);

      id = R.id.review_status_one;
      View reviewStatusOne = rootView.findViewById(id);
      if (reviewStatusOne == null) {
        break missingId;
      }
      ViewReviewStatusItemBinding binding_reviewStatusOne = ViewReviewStatusItemBinding.bind(reviewStatusOne);

      id = R.id.review_status_three;
      View reviewStatusThree = rootView.findViewById(id);
      if (reviewStatusThree == null) {
        break missingId;
      }
      ViewReviewStatusItemBinding binding_reviewStatusThree = ViewReviewStatusItemBinding.bind(reviewStatusThree);

      id = R.id.review_status_two;
      View reviewStatusTwo = rootView.findViewById(id);
      if (reviewStatusTwo == null) {
        break missingId;
      }
      ViewReviewStatusItemBinding binding_reviewStatusTwo = ViewReviewStatusItemBinding.bind(reviewStatusTwo);

      // The holder root must be a LinearLayout, or this cast throws ClassCastException after all
      // five rows were bound.
      return new ViewReviewStatusHolderBinding((LinearLayout) rootView, binding_reviewStatusFive,
          binding_reviewStatusFour, binding_reviewStatusOne, binding_reviewStatusThree,
          binding_reviewStatusTwo);
    }
    // The message carries the resource name of the last row id tried, which is the one that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
