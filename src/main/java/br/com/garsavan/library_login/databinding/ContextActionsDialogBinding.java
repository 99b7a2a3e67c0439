/*
 * Binds the context_actions_dialog layout, exposing its clear and paste option containers, their
 * icons and the separator between them. inflate produces the root, and bind resolves all five
 * children by id in a fixed order. It stops at the first one absent and throws with its resource
 * name; on success the root is cast to ConstraintLayout.
 */
package br.com.garsavan.library_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import br.com.garsavan.library_login.R;

public final class ContextActionsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clearOption;

  @NonNull
  public final AppCompatImageView imgClear;

  @NonNull
  public final AppCompatImageView imgPaste;

  @NonNull
  public final ConstraintLayout pasteOption;

  @NonNull
  public final View separator;

  private ContextActionsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clearOption, @NonNull AppCompatImageView imgClear,
      @NonNull AppCompatImageView imgPaste, @NonNull ConstraintLayout pasteOption,
      @NonNull View separator) {
    this.rootView = rootView;
    this.clearOption = clearOption;
    this.imgClear = imgClear;
    this.imgPaste = imgPaste;
    this.pasteOption = pasteOption;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContextActionsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContextActionsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by addView after inflation rather than by the inflater, and a
    // true flag with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.context_actions_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContextActionsDialogBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed findViewById breaks out with id still holding that view's id,
    // skipping the constructor.
    missingId: {
      id = R.id.clearOption;
      ConstraintLayout clearOption = rootView.findViewById(id);
      if (clearOption == null) {
        break missingId;
      }

      id = R.id.imgClear;
      AppCompatImageView imgClear = rootView.findViewById(id);
      if (imgClear == null) {
        break missingId;
      }

      id = R.id.imgPaste;
      AppCompatImageView imgPaste = rootView.findViewById(id);
      if (imgPaste == null) {
        break missingId;
      }

      id = R.id.pasteOption;
      ConstraintLayout pasteOption = rootView.findViewById(id);
      if (pasteOption == null) {
        break missingId;
      }

      // Checked last, so if several views are missing the error names only the earliest in this
      // sequence, e.g. clearOption before separator.
      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      return new ContextActionsDialogBinding((ConstraintLayout) rootView, clearOption, imgClear,
          imgPaste, pasteOption, separator);
    }
    // Reached only after a break; the exception text ends with the full resource name of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
