/*
 * Wraps the view_pro_details_misc layout: a LinearLayout root and eleven descendants. These are
 * two LinearLayout groups, a RecyclerView, an ImageView and seven TextViews. Calls flow from
 * either inflate overload into bind, which may also receive an existing view. bind resolves each
 * id and either builds the binding or throws a NullPointerException naming the first missing one.
 * The private constructor only assigns, so the fields stay fixed once bind returns.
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

public final class ViewProDetailsMiscBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed LinearLayout because bind casts the given view to that class after
   * all lookups.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout coursesLayout;

  /**
   * Only the RecyclerView widget is referenced; nothing here sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView coursesList;

  @NonNull
  public final LinearLayout hoursLayout;

  /**
   * Typed as ImageView, a wider type than the AppCompatImageView used for icon in the dialog
   * bindings, so any ImageView subclass with this id binds.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView saturdayTitle;

  @NonNull
  public final TextView saturdayValue;

  @NonNull
  public final TextView sundayTitle;

  @NonNull
  public final TextView sundayValue;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView weekTitle;

  @NonNull
  public final TextView weekValue;

  private ViewProDetailsMiscBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout coursesLayout, @NonNull RecyclerView coursesList,
      @NonNull LinearLayout hoursLayout, @NonNull ImageView icon, @NonNull TextView saturdayTitle,
      @NonNull TextView saturdayValue, @NonNull TextView sundayTitle, @NonNull TextView sundayValue,
      @NonNull TextView title, @NonNull TextView weekTitle, @NonNull TextView weekValue) {
    this.rootView = rootView;
    this.coursesLayout = coursesLayout;
    this.coursesList = coursesList;
    this.hoursLayout = hoursLayout;
    this.icon = icon;
    this.saturdayTitle = saturdayTitle;
    this.saturdayValue = saturdayValue;
    this.sundayTitle = sundayTitle;
    this.sundayValue = sundayValue;
    this.title = title;
    this.weekTitle = weekTitle;
    this.weekValue = weekValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProDetailsMiscBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: no layout params from a container and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProDetailsMiscBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only shapes layout params. addView below attaches on
    // request, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_pro_details_misc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProDetailsMiscBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    // Lookups run in alphabetical id order. With hours_layout and week_value both absent, the
    // error names hours_layout and the later ids are skipped.
    missingId: {
      id = R.id.courses_layout;
      LinearLayout coursesLayout = rootView.findViewById(id);
      if (coursesLayout == null) {
        break missingId;
      }

      id = R.id.courses_list;
      RecyclerView coursesList = rootView.findViewById(id);
      if (coursesList == null) {
        break missingId;
      }

      id = R.id.hours_layout;
      LinearLayout hoursLayout = rootView.findViewById(id);
      if (hoursLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.saturday_title;
      TextView saturdayTitle = rootView.findViewById(id);
      if (saturdayTitle == null) {
        break missingId;
      }

      id = R.id.saturday_value;
      TextView saturdayValue = rootView.findViewById(id);
      if (saturdayValue == null) {
        break missingId;
      }

      id = R.id.sunday_title;
      TextView sundayTitle = rootView.findViewById(id);
      if (sundayTitle == null) {
        break missingId;
      }

      id = R.id.sunday_value;
      TextView sundayValue = rootView.findViewById(id);
      if (sundayValue == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.week_title;
      TextView weekTitle = rootView.findViewById(id);
      if (weekTitle == null) {
        break missingId;
      }

      id = R.id.week_value;
      TextView weekValue = rootView.findViewById(id);
      if (weekValue == null) {
        break missingId;
      }

      // All eleven children are found before the root is cast; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new ViewProDetailsMiscBinding((LinearLayout) rootView, coursesLayout, coursesList,
          hoursLayout, icon, saturdayTitle, saturdayValue, sundayTitle, sundayValue, title,
          weekTitle, weekValue);
    }
    // Runs only after a break, so id is the first unresolved id; getResourceName renders it as
    // package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
