/*
 * Wraps the view_partner_chat_payment layout, holding typed references to its root
 * ConstraintLayout and nine descendant views found by id. Both inflate overloads end in bind,
 * which can also take a view that is already inflated. bind looks up every child and throws a
 * NullPointerException naming the first absent id. The private constructor only stores references,
 * so every instance has all fields non-null and fixed for its lifetime.
 */
package br.com.garsavan.library_commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import br.com.garsavan.library_commons.R;

public final class ViewPartnerChatPaymentBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the same object passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView chatIcon;

  @NonNull
  public final TextView chatTitle;

  @NonNull
  public final AppCompatImageView messageIcon;

  @NonNull
  public final TextView messageTitle;

  @NonNull
  public final ConstraintLayout partnerChatButton;

  @NonNull
  public final ConstraintLayout partnerMessageButton;

  @NonNull
  public final ConstraintLayout partnerPaymentButton;

  @NonNull
  public final TextView partnerPrice;

  @NonNull
  public final TextView partnerPriceLabel;

  private ViewPartnerChatPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView chatIcon, @NonNull TextView chatTitle,
      @NonNull AppCompatImageView messageIcon, @NonNull TextView messageTitle,
      @NonNull ConstraintLayout partnerChatButton, @NonNull ConstraintLayout partnerMessageButton,
      @NonNull ConstraintLayout partnerPaymentButton, @NonNull TextView partnerPrice,
      @NonNull TextView partnerPriceLabel) {
    this.rootView = rootView;
    this.chatIcon = chatIcon;
    this.chatTitle = chatTitle;
    this.messageIcon = messageIcon;
    this.messageTitle = messageTitle;
    this.partnerChatButton = partnerChatButton;
    this.partnerMessageButton = partnerMessageButton;
    this.partnerPaymentButton = partnerPaymentButton;
    this.partnerPrice = partnerPrice;
    this.partnerPriceLabel = partnerPriceLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPartnerChatPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root and attaches nothing,
    // so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPartnerChatPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so parent only supplies layout params; attaching is done by
    // addView below, which means attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_partner_chat_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPartnerChatPaymentBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    // Ids are tried in alphabetical order, chatIcon through partnerPriceLabel, and findViewById
    // searches the root and all its descendants. If partnerPrice alone were absent, id would hold
    // R.id.partnerPrice at the break and partnerPriceLabel would never be looked up.
    missingId: {
      id = R.id.chatIcon;
      AppCompatImageView chatIcon = rootView.findViewById(id);
      if (chatIcon == null) {
        break missingId;
      }

      id = R.id.chatTitle;
      TextView chatTitle = rootView.findViewById(id);
      if (chatTitle == null) {
        break missingId;
      }

      id = R.id.messageIcon;
      AppCompatImageView messageIcon = rootView.findViewById(id);
      if (messageIcon == null) {
        break missingId;
      }

      id = R.id.messageTitle;
      TextView messageTitle = rootView.findViewById(id);
      if (messageTitle == null) {
        break missingId;
      }

      id = R.id.partnerChatButton;
      ConstraintLayout partnerChatButton = rootView.findViewById(id);
      if (partnerChatButton == null) {
        break missingId;
      }

      id = R.id.partnerMessageButton;
      ConstraintLayout partnerMessageButton = rootView.findViewById(id);
      if (partnerMessageButton == null) {
        break missingId;
      }

      id = R.id.partnerPaymentButton;
      ConstraintLayout partnerPaymentButton = rootView.findViewById(id);
      if (partnerPaymentButton == null) {
        break missingId;
      }

      id = R.id.partnerPrice;
      TextView partnerPrice = rootView.findViewById(id);
      if (partnerPrice == null) {
        break missingId;
      }

      id = R.id.partnerPriceLabel;
      TextView partnerPriceLabel = rootView.findViewById(id);
      if (partnerPriceLabel == null) {
        break missingId;
      }

      // The cast runs only after all nine lookups succeed, so a root of another type fails with
      // ClassCastException instead of the missing-view message.
      return new ViewPartnerChatPaymentBinding((ConstraintLayout) rootView, chatIcon, chatTitle,
          messageIcon, messageTitle, partnerChatButton, partnerMessageButton, partnerPaymentButton,
          partnerPrice, partnerPriceLabel);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
