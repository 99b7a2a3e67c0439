/*
 * Binds one review-status row: a ConstraintLayout holding a number label, a percent label, a
 * ProgressBar and a quantity label. The row can be inflated on its own. Through bind it can also
 * wrap a row already present in a larger layout, which is how the holder binding reuses it for
 * each of its five rows. bind checks the four children in a fixed order and throws a
 * NullPointerException naming the first one absent.
 */
package br.com.garsavan.library_commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import br.com.garsavan.library_commons.R;

public final class ViewReviewStatusItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView statusNumber;

  @NonNull
  public final TextView statusPercent;

  @NonNull
  public final ProgressBar statusProgress;

  @NonNull
  public final TextView statusQuantity;

  private ViewReviewStatusItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView statusNumber, @NonNull TextView statusPercent,
      @NonNull ProgressBar statusProgress, @NonNull TextView statusQuantity) {
    this.rootView = rootView;
    this.statusNumber = statusNumber;
    this.statusPercent = statusPercent;
    this.statusProgress = statusProgress;
    this.statusQuantity = statusQuantity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReviewStatusItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReviewStatusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; when attachToParent is true the root is added
    // by hand afterwards.
    View root = inflater.inflate(R.layout.view_review_status_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReviewStatusItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it still names the child that
    // findViewById could not find.
    missingId: {
      id = R.id.status_number;
      TextView statusNumber = rootView.findViewById(id);
      if (statusNumber == null) {
        break missingId;
      }

      id = R.id.status_percent;
      TextView statusPercent = rootView.findViewById(id);
      if (statusPercent == null) {
        break missingId;
      }

      id = R.id.status_progress;
      ProgressBar statusProgress = rootView.findViewById(id);
      if (statusProgress == null) {
        break missingId;
      }

      id = R.id.status_quantity;
      TextView statusQuantity = rootView.findViewById(id);
      if (statusQuantity == null) {
        break missingId;
      }

      // The row root must be a ConstraintLayout, so any view passed to bind, including one found
      // by the holder, needs that type at its top.
      return new ViewReviewStatusItemBinding((ConstraintLayout) rootView, statusNumber,
          statusPercent, statusProgress, statusQuantity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
