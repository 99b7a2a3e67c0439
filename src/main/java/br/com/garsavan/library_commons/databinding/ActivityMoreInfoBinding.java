/*
 * Binds the more-info activity layout to typed fields so callers don't repeat view lookups. Both
 * inflate overloads end in bind, which finds six required child views under the root and passes
 * them to the private constructor. Because a binding can only be built that way, every field is
 * set once and is non-null, and getRoot returns the same ConstraintLayout that bind received.
 */
package br.com.garsavan.library_commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import br.com.garsavan.library_commons.R;

import com.google.android.material.button.MaterialButton;

public final class ActivityMoreInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btChat;

  @NonNull
  public final AppCompatImageView btClose;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final AppCompatTextView txtMessage;

  @NonNull
  public final TextView txtTitle;

  /**
   * Only bind calls this, after every lookup has succeeded, so the fields never hold null.
   */
  private ActivityMoreInfoBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btChat,
      @NonNull AppCompatImageView btClose, @NonNull View divider,
      @NonNull ConstraintLayout header, @NonNull AppCompatTextView txtMessage,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btChat = btChat;
    this.btClose = btClose;
    this.divider = divider;
    this.header = header;
    this.txtMessage = txtMessage;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and the caller
    // has to add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching is done separately below. With
    // attachToRoot true the inflater would return the parent, and bind would then search and cast
    // the wrong view.
    View root = inflater.inflate(R.layout.activity_more_info, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true. The parent is used directly here, so a caller
      // asking to attach has to supply one.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreInfoBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    // Each failed lookup breaks out of this block and skips the return, while id still holds the
    // ID that failed. For example, if btClose and txtTitle are both absent, btClose is checked
    // first and is the one named.
    missingId: {
      id = R.id.btChat;
      MaterialButton btChat = rootView.findViewById(id);
      if (btChat == null) {
        break missingId;
      }

      id = R.id.btClose;
      AppCompatImageView btClose = rootView.findViewById(id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      AppCompatTextView txtMessage = rootView.findViewById(id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityMoreInfoBinding((ConstraintLayout) rootView, btChat, btClose, divider,
          header, txtMessage, txtTitle);
    }
    // Turns the numeric ID into its resource name, so the exception message shows a layout ID
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
