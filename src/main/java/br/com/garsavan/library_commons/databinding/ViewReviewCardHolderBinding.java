/*
 * Binds the view_review_card_holder tree and exposes sixteen of its child views as public final
 * fields: six TextViews, five LinearLayouts, three plain Views, an ImageView and a RecyclerView.
 * Either inflate method builds the tree and hands it to bind, which can also wrap a tree inflated
 * elsewhere. bind searches the ids in alphabetical order of their names and throws on the first
 * one that is absent, so a binding exists only when all sixteen are present. The fields never
 * change after construction.
 */
package br.com.garsavan.library_commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import br.com.garsavan.library_commons.R;

public final class ViewReviewCardHolderBinding implements ViewBinding {
  /**
   * Kept private. getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divisor;

  @NonNull
  public final LinearLayout emptyButton;

  @NonNull
  public final View emptyDivisor;

  @NonNull
  public final TextView emptyMessage;

  @NonNull
  public final LinearLayout listButton;

  @NonNull
  public final View listDivisor;

  @NonNull
  public final TextView reviewAverage;

  @NonNull
  public final LinearLayout reviewEmpty;

  @NonNull
  public final TextView reviewEvaluateButton;

  @NonNull
  public final ImageView reviewIcon;

  /**
   * Nothing in this class sets an adapter on this RecyclerView.
   */
  @NonNull
  public final RecyclerView reviewList;

  @NonNull
  public final LinearLayout reviewListView;

  @NonNull
  public final TextView reviewMoreButton;

  @NonNull
  public final TextView reviewTitle;

  @NonNull
  public final TextView reviewTotal;

  @NonNull
  public final LinearLayout singleButton;

  /**
   * Private, so instances come only from bind after every argument has been found non-null. The
   * parameter order matches the field order and must match the call in bind.
   */
  private ViewReviewCardHolderBinding(@NonNull LinearLayout rootView, @NonNull View divisor,
      @NonNull LinearLayout emptyButton, @NonNull View emptyDivisor, @NonNull TextView emptyMessage,
      @NonNull LinearLayout listButton, @NonNull View listDivisor, @NonNull TextView reviewAverage,
      @NonNull LinearLayout reviewEmpty, @NonNull TextView reviewEvaluateButton,
      @NonNull ImageView reviewIcon, @NonNull RecyclerView reviewList,
      @NonNull LinearLayout reviewListView, @NonNull TextView reviewMoreButton,
      @NonNull TextView reviewTitle, @NonNull TextView reviewTotal,
      @NonNull LinearLayout singleButton) {
    this.rootView = rootView;
    this.divisor = divisor;
    this.emptyButton = emptyButton;
    this.emptyDivisor = emptyDivisor;
    this.emptyMessage = emptyMessage;
    this.listButton = listButton;
    this.listDivisor = listDivisor;
    this.reviewAverage = reviewAverage;
    this.reviewEmpty = reviewEmpty;
    this.reviewEvaluateButton = reviewEvaluateButton;
    this.reviewIcon = reviewIcon;
    this.reviewList = reviewList;
    this.reviewListView = reviewListView;
    this.reviewMoreButton = reviewMoreButton;
    this.reviewTitle = reviewTitle;
    this.reviewTotal = reviewTotal;
    this.singleButton = singleButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReviewCardHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes on the root are not turned into layout parameters.
    // Use the three-argument form when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReviewCardHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used to build layout parameters but never to attach. addView runs once, and
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_review_card_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReviewCardHolderBinding bind(@NonNull View rootView) {
    int id;
    // Sixteen lookups run in this block, and id is overwritten just before each one, so after a
    // break it names the first view not found. For instance, if review_average and review_title
    // are both missing, the break happens at review_average and review_title is never searched.
    missingId: {
      id = R.id.divisor;
      View divisor = rootView.findViewById(id);
      if (divisor == null) {
        break missingId;
      }

      id = R.id.empty_button;
      LinearLayout emptyButton = rootView.findViewById(id);
      if (emptyButton == null) {
        break missingId;
      }

      id = R.id.empty_divisor;
      View emptyDivisor = rootView.findViewById(id);
      if (emptyDivisor == null) {
        break missingId;
      }

      id = R.id.empty_message;
      TextView emptyMessage = rootView.findViewById(id);
      if (emptyMessage == null) {
        break missingId;
      }

      id = R.id.list_button;
      LinearLayout listButton = rootView.findViewById(id);
      if (listButton == null) {
        break missingId;
      }

      id = R.id.list_divisor;
      View listDivisor = rootView.findViewById(id);
      if (listDivisor == null) {
        break missingId;
      }

      id = R.id.review_average;
      TextView reviewAverage = rootView.findViewById(id);
      if (reviewAverage == null) {
        break missingId;
      }

      id = R.id.review_empty;
      LinearLayout reviewEmpty = rootView.findViewById(id);
      if (reviewEmpty == null) {
        break missingId;
      }

      id = R.id.review_evaluate_button;
      TextView reviewEvaluateButton = rootView.findViewById(id);
      if (reviewEvaluateButton == null) {
        break missingId;
      }

      id = R.id.review_icon;
      ImageView reviewIcon = rootView.findViewById(id);
      if (reviewIcon == null) {
        break missingId;
      }

      id = R.id.review_list;
      // The result of the generic findViewById is cast on assignment. A view with this id that is
      // not a RecyclerView throws ClassCastException here instead of being reported as missing.
      RecyclerView reviewList = rootView.findViewById(id);
      if (reviewList == null) {
        break missingId;
      }

      id = R.id.review_list_view;
      LinearLayout reviewListView = rootView.findViewById(id);
      if (reviewListView == null) {
        break missingId;
      }

      id = R.id.review_more_button;
      TextView reviewMoreButton = rootView.findViewById(id);
      if (reviewMoreButton == null) {
        break missingId;
      }

      id = R.id.review_title;
      TextView reviewTitle = rootView.findViewById(id);
      if (reviewTitle == null) {
        break missingId;
      }

      id = R.id.review_total;
      TextView reviewTotal = rootView.findViewById(id);
      if (reviewTotal == null) {
        break missingId;
      }

      id = R.id.single_button;
      LinearLayout singleButton = rootView.findViewById(id);
      if (singleButton == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the top view of the tree is not a
      // LinearLayout.
      return new ViewReviewCardHolderBinding((LinearLayout) rootView, divisor, emptyButton,
          emptyDivisor, emptyMessage, listButton, listDivisor, reviewAverage, reviewEmpty,
          reviewEvaluateButton, reviewIcon, reviewList, reviewListView, reviewMoreButton,
          reviewTitle, reviewTotal, singleButton);
    }
    // getResourceName returns the package:type/entry form, so in the example above the message
    // ends with id/review_average.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
