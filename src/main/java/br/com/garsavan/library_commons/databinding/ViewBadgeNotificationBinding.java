/*
 * Binds the notification badge layout: a ConstraintLayout root, a ConstraintLayout found by the
 * badge ID, and the TextView for the badge number. The inflate overloads create the tree and
 * delegate to bind, which requires both views before constructing the binding. If either is
 * missing, bind raises a NullPointerException that names its resource.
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

public final class ViewBadgeNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout badgeNotification;

  @NonNull
  public final TextView numberBadgeNotification;

  /**
   * Only bind reaches this, and only after both lookups have returned non-null views.
   */
  private ViewBadgeNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout badgeNotification, @NonNull TextView numberBadgeNotification) {
    this.rootView = rootView;
    this.badgeNotification = badgeNotification;
    this.numberBadgeNotification = numberBadgeNotification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBadgeNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBadgeNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached here, so the returned view is the badge root and bind can cast it
    // to ConstraintLayout.
    View root = inflater.inflate(R.layout.view_badge_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBadgeNotificationBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    // Two lookups run in order. If both views are missing, id still holds R.id.badge_notification,
    // and that is the name reported.
    missingId: {
      id = R.id.badge_notification;
      ConstraintLayout badgeNotification = rootView.findViewById(id);
      if (badgeNotification == null) {
        break missingId;
      }

      id = R.id.number_badge_notification;
      TextView numberBadgeNotification = rootView.findViewById(id);
      if (numberBadgeNotification == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout to match getRoot; a root of another type throws
      // ClassCastException.
      return new ViewBadgeNotificationBinding((ConstraintLayout) rootView, badgeNotification,
          numberBadgeNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
