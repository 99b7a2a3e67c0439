/*
 * Wraps the view_pro_details_courses_item layout, whose root is a single TextView, so getRoot and
 * courseItem return the same object and no id lookup takes place.
 */
package br.com.garsavan.library_commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import br.com.garsavan.library_commons.R;

public final class ViewProDetailsCoursesItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView courseItem;

  private ViewProDetailsCoursesItemBinding(@NonNull TextView rootView,
      @NonNull TextView courseItem) {
    this.rootView = rootView;
    this.courseItem = courseItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProDetailsCoursesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProDetailsCoursesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_pro_details_courses_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProDetailsCoursesItemBinding bind(@NonNull View rootView) {
    // This explicit null check is the only guard; there is no missing-id path because no child is
    // searched for.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the inflated root is not a TextView; the same
    // reference is then passed twice to the constructor.
    TextView courseItem = (TextView) rootView;

    return new ViewProDetailsCoursesItemBinding((TextView) rootView, courseItem);
  }
}
