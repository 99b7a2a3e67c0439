/*
 * Wraps the review-stars bottom sheet layout: a LinearLayout root holding six LinearLayout rows
 * (all, and five down to one) plus a title TextView. inflate builds the views from the layout
 * resource and hands the root to bind. bind looks up each child by id once and keeps it in a
 * public final field, so callers reach the views without repeated findViewById calls. A missing
 * child throws a NullPointerException naming that id, and a root that is not a LinearLayout fails
 * the cast in bind.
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

public final class ViewReviewStarsBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout starsAll;

  @NonNull
  public final LinearLayout starsFive;

  @NonNull
  public final LinearLayout starsFour;

  @NonNull
  public final LinearLayout starsOne;

  @NonNull
  public final LinearLayout starsThree;

  @NonNull
  public final LinearLayout starsTwo;

  @NonNull
  public final TextView title;

  private ViewReviewStarsBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout starsAll, @NonNull LinearLayout starsFive,
      @NonNull LinearLayout starsFour, @NonNull LinearLayout starsOne,
      @NonNull LinearLayout starsThree, @NonNull LinearLayout starsTwo, @NonNull TextView title) {
    this.rootView = rootView;
    this.starsAll = starsAll;
    this.starsFive = starsFive;
    this.starsFour = starsFour;
    this.starsOne = starsOne;
    this.starsThree = starsThree;
    this.starsTwo = starsTwo;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReviewStarsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReviewStarsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for it; attaching is
    // done by hand just below, never by the inflater.
    View root = inflater.inflate(R.layout.view_review_stars_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReviewStarsBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump to the shared error path after it; id always
    // holds the last id tried, so the message names exactly the view that was not found.
    missingId: {
      id = R.id.stars_all;
      LinearLayout starsAll = rootView.findViewById(id);
      if (starsAll == null) {
        break missingId;
      }

      id = R.id.stars_five;
      LinearLayout starsFive = rootView.findViewById(id);
      if (starsFive == null) {
        break missingId;
      }

      id = R.id.stars_four;
      LinearLayout starsFour = rootView.findViewById(id);
      if (starsFour == null) {
        break missingId;
      }

      id = R.id.stars_one;
      LinearLayout starsOne = rootView.findViewById(id);
      if (starsOne == null) {
        break missingId;
      }

      id = R.id.stars_three;
      LinearLayout starsThree = rootView.findViewById(id);
      if (starsThree == null) {
        break missingId;
      }

      id = R.id.stars_two;
      LinearLayout starsTwo = rootView.findViewById(id);
      if (starsTwo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here, after all
      // seven children were found.
      return new ViewReviewStarsBottomSheetBinding((LinearLayout) rootView, starsAll, starsFive,
          starsFour, starsOne, starsThree, starsTwo, title);
    }
    // getResourceName turns the numeric id into its full resource name so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
