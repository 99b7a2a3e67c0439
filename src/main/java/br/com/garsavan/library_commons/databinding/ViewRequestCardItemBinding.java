/*
 * Wraps one inflated view_request_card_item tree and exposes ten of its child views, including a
 * LottieAnimationView, as public final fields so callers can reach them without looking them up
 * again. Both inflate methods create the tree and pass it to bind, and bind can also wrap a tree
 * inflated elsewhere. bind looks up the ids in a fixed order and builds the object only when it
 * finds every one; otherwise it throws with the name of the first missing id.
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
import androidx.viewbinding.ViewBinding;

import br.com.garsavan.library_commons.R;

import com.airbnb.lottie.LottieAnimationView;

public final class ViewRequestCardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final View divisor;

  @NonNull
  public final LinearLayout requestHelpButton;

  @NonNull
  public final LinearLayout requestLeadList;

  @NonNull
  public final TextView serviceName;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final LottieAnimationView statusIconAnimation;

  @NonNull
  public final TextView statusMessage;

  @NonNull
  public final TextView statusTitle;

  private ViewRequestCardItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView categoryName, @NonNull TextView countdownText, @NonNull View divisor,
      @NonNull LinearLayout requestHelpButton, @NonNull LinearLayout requestLeadList,
      @NonNull TextView serviceName, @NonNull ImageView statusIcon,
      @NonNull LottieAnimationView statusIconAnimation, @NonNull TextView statusMessage,
      @NonNull TextView statusTitle) {
    this.rootView = rootView;
    this.categoryName = categoryName;
    this.countdownText = countdownText;
    this.divisor = divisor;
    this.requestHelpButton = requestHelpButton;
    this.requestLeadList = requestLeadList;
    this.serviceName = serviceName;
    this.statusIcon = statusIcon;
    this.statusIconAnimation = statusIconAnimation;
    this.statusMessage = statusMessage;
    this.statusTitle = statusTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRequestCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater does not turn the layout_* attributes of the layout's top
    // tag into layout parameters, and the result is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRequestCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the layout parameters fit its type. Attaching happens
    // through addView instead, which throws NullPointerException when attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.view_request_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRequestCardItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that was not
    // found and skips the rest. For example, if category_name is found but countdown_text is not,
    // id is R.id.countdown_text and the last eight ids are never searched.
    missingId: {
      id = R.id.category_name;
      TextView categoryName = rootView.findViewById(id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.countdown_text;
      TextView countdownText = rootView.findViewById(id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.divisor;
      View divisor = rootView.findViewById(id);
      if (divisor == null) {
        break missingId;
      }

      id = R.id.request_help_button;
      LinearLayout requestHelpButton = rootView.findViewById(id);
      if (requestHelpButton == null) {
        break missingId;
      }

      id = R.id.request_lead_list;
      LinearLayout requestLeadList = rootView.findViewById(id);
      if (requestLeadList == null) {
        break missingId;
      }

      id = R.id.service_name;
      TextView serviceName = rootView.findViewById(id);
      if (serviceName == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = rootView.findViewById(id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.status_icon_animation;
      LottieAnimationView statusIconAnimation = rootView.findViewById(id);
      if (statusIconAnimation == null) {
        break missingId;
      }

      id = R.id.status_message;
      TextView statusMessage = rootView.findViewById(id);
      if (statusMessage == null) {
        break missingId;
      }

      id = R.id.status_title;
      TextView statusTitle = rootView.findViewById(id);
      if (statusTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout. In the same way,
      // each typed assignment above throws it when the view found has a different class.
      return new ViewRequestCardItemBinding((LinearLayout) rootView, categoryName, countdownText,
          divisor, requestHelpButton, requestLeadList, serviceName, statusIcon, statusIconAnimation,
          statusMessage, statusTitle);
    }
    // getResourceName returns the full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
