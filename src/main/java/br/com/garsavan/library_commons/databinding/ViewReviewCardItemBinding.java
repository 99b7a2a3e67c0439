/*
 * Binds the view_review_card_item tree: a ConstraintLayout root holding a divisor view, three
 * TextViews and an SvgRatingBar. bind checks five ids in order and throws with the name of the
 * first one that is absent. The root itself is exposed twice, through getRoot and through the
 * public field root.
 */
package br.com.garsavan.library_commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import br.com.garsavan.library_commons.R;
import br.com.garsavan.library_commons.components.widget.SvgRatingBar;

public final class ViewReviewCardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divisor;

  @NonNull
  public final TextView reviewItemDate;

  @NonNull
  public final TextView reviewItemMessage;

  @NonNull
  public final TextView reviewItemName;

  /**
   * The view under review_item_rating must be an SvgRatingBar or a subclass of it, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SvgRatingBar reviewItemRating;

  /**
   * This is the same object as the private rootView. bind takes it from the root itself, not from
   * an id lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  private ViewReviewCardItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divisor,
      @NonNull TextView reviewItemDate, @NonNull TextView reviewItemMessage,
      @NonNull TextView reviewItemName, @NonNull SvgRatingBar reviewItemRating,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.divisor = divisor;
    this.reviewItemDate = reviewItemDate;
    this.reviewItemMessage = reviewItemMessage;
    this.reviewItemName = reviewItemName;
    this.reviewItemRating = reviewItemRating;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReviewCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReviewCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This local named root is the inflated tree, not the field of the same name. It becomes that
    // field through bind.
    View root = inflater.inflate(R.layout.view_review_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReviewCardItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divisor;
      View divisor = rootView.findViewById(id);
      if (divisor == null) {
        break missingId;
      }

      id = R.id.review_item_date;
      TextView reviewItemDate = rootView.findViewById(id);
      if (reviewItemDate == null) {
        break missingId;
      }

      id = R.id.review_item_message;
      TextView reviewItemMessage = rootView.findViewById(id);
      if (reviewItemMessage == null) {
        break missingId;
      }

      id = R.id.review_item_name;
      TextView reviewItemName = rootView.findViewById(id);
      if (reviewItemName == null) {
        break missingId;
      }

      id = R.id.review_item_rating;
      SvgRatingBar reviewItemRating = rootView.findViewById(id);
      if (reviewItemRating == null) {
        break missingId;
      }

      // This cast runs after all five lookups succeed, so a missing view is always reported before
      // it. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new ViewReviewCardItemBinding((ConstraintLayout) rootView, divisor, reviewItemDate,
          reviewItemMessage, reviewItemName, reviewItemRating, root);
    }
    // If review_item_message is absent, id still holds R.id.review_item_message and the message
    // names it. The later lookups never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
