/*
 * Wraps the view_phone_dialog layout: a NestedScrollView root and twelve descendant views located
 * by snake_case ids. Either inflate overload builds the tree and hands it to bind, which can also
 * bind an existing view. bind succeeds only if every id resolves and the root casts to
 * NestedScrollView; otherwise it throws. The binding holds no other state, and its public final
 * fields keep the same view references for as long as the instance lives.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import br.com.garsavan.library_commons.R;

import com.google.android.material.button.MaterialButton;

public final class ViewPhoneDialogBinding implements ViewBinding {
  /**
   * Same object that bind received; getRoot exposes it with the narrower NestedScrollView type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout backButton;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final TextView headerOne;

  /**
   * Declared before headerTwo because fields, constructor parameters and lookups all follow
   * alphabetical id order, and header_three sorts ahead of header_two.
   */
  @NonNull
  public final TextView headerThree;

  @NonNull
  public final TextView headerTwo;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView messageOne;

  @NonNull
  public final TextView messageThree;

  @NonNull
  public final TextView messageTwo;

  @NonNull
  public final TextView title;

  /**
   * Parameter order matches the field order above, so the call in bind must pass headerThree
   * before headerTwo and messageThree before messageTwo.
   */
  private ViewPhoneDialogBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout backButton, @NonNull AppCompatImageView closeButton,
      @NonNull MaterialButton continueButton, @NonNull TextView headerOne,
      @NonNull TextView headerThree, @NonNull TextView headerTwo, @NonNull AppCompatImageView icon,
      @NonNull TextView message, @NonNull TextView messageOne, @NonNull TextView messageThree,
      @NonNull TextView messageTwo, @NonNull TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.continueButton = continueButton;
    this.headerOne = headerOne;
    this.headerThree = headerThree;
    this.headerTwo = headerTwo;
    this.icon = icon;
    this.message = message;
    this.messageOne = messageOne;
    this.messageThree = messageThree;
    this.messageTwo = messageTwo;
    this.title = title;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhoneDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root without parent-generated
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhoneDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here. Attaching happens through addView below only when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_phone_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhoneDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    // Checks run in alphabetical id order. If message_three and message_two were both missing, the
    // error names message_three, because it is checked first.
    missingId: {
      id = R.id.back_button;
      ConstraintLayout backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      AppCompatImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.continue_button;
      MaterialButton continueButton = rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.header_one;
      TextView headerOne = rootView.findViewById(id);
      if (headerOne == null) {
        break missingId;
      }

      id = R.id.header_three;
      TextView headerThree = rootView.findViewById(id);
      if (headerThree == null) {
        break missingId;
      }

      id = R.id.header_two;
      TextView headerTwo = rootView.findViewById(id);
      if (headerTwo == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_one;
      TextView messageOne = rootView.findViewById(id);
      if (messageOne == null) {
        break missingId;
      }

      id = R.id.message_three;
      TextView messageThree = rootView.findViewById(id);
      if (messageThree == null) {
        break missingId;
      }

      id = R.id.message_two;
      TextView messageTwo = rootView.findViewById(id);
      if (messageTwo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all twelve children are found, so a root of another type
      // throws ClassCastException here.
      return new ViewPhoneDialogBinding((NestedScrollView) rootView, backButton, closeButton,
          continueButton, headerOne, headerThree, headerTwo, icon, message, messageOne,
          messageThree, messageTwo, title);
    }
    // id still holds the value that failed, and getResourceName gives its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
