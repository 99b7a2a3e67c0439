/*
 * Holds the views of one view_request_card_lead_item tree: an image, two holder layouts, a text
 * view and the root itself. bind looks up four ids in order and throws with the name of the first
 * one that is absent. The root is cast to ConstraintLayout and stored twice, as rootView and as
 * proItem.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import br.com.garsavan.library_commons.R;

public final class ViewRequestCardLeadItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView leadImage;

  @NonNull
  public final LinearLayout leadImageHolder;

  @NonNull
  public final LinearLayout leadImageHolderMissing;

  /**
   * This is the same object as rootView. bind takes it from the root instead of looking it up by
   * id.
   */
  @NonNull
  public final ConstraintLayout proItem;

  @NonNull
  public final TextView txMissing;

  private ViewRequestCardLeadItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView leadImage, @NonNull LinearLayout leadImageHolder,
      @NonNull LinearLayout leadImageHolderMissing, @NonNull ConstraintLayout proItem,
      @NonNull TextView txMissing) {
    this.rootView = rootView;
    this.leadImage = leadImage;
    this.leadImageHolder = leadImageHolder;
    this.leadImageHolderMissing = leadImageHolderMissing;
    this.proItem = proItem;
    this.txMissing = txMissing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRequestCardLeadItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRequestCardLeadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_request_card_lead_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRequestCardLeadItemBinding bind(@NonNull View rootView) {
    int id;
    // If lead_image_holder_missing is absent, the break leaves id equal to
    // R.id.lead_image_holder_missing and tx_missing is never searched.
    missingId: {
      id = R.id.lead_image;
      ImageView leadImage = rootView.findViewById(id);
      if (leadImage == null) {
        break missingId;
      }

      id = R.id.lead_image_holder;
      LinearLayout leadImageHolder = rootView.findViewById(id);
      if (leadImageHolder == null) {
        break missingId;
      }

      id = R.id.lead_image_holder_missing;
      LinearLayout leadImageHolderMissing = rootView.findViewById(id);
      if (leadImageHolderMissing == null) {
        break missingId;
      }

      // There is no lookup here, so this step cannot fail on a missing id and leaves id unchanged.
      // It throws ClassCastException if the root is not a ConstraintLayout, and then tx_missing is
      // never searched.
      ConstraintLayout proItem = (ConstraintLayout) rootView;

      id = R.id.tx_missing;
      TextView txMissing = rootView.findViewById(id);
      if (txMissing == null) {
        break missingId;
      }

      return new ViewRequestCardLeadItemBinding((ConstraintLayout) rootView, leadImage,
          leadImageHolder, leadImageHolderMissing, proItem, txMissing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
