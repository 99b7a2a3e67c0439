/*
 * Binds the view_onboarding_dialog layout, whose root is a NestedScrollView, into one object with
 * typed, non-null fields. These include a ViewPager2, a TabLayout, a close AppCompatImageButton,
 * two plain Buttons, a MaterialButton, a header ConstraintLayout and a plain separator View.
 * inflate creates the layout and hands its root to bind. bind checks each id in a fixed order and
 * builds the object only after all eight are found. A missing one ends bind with a
 * NullPointerException that names its id.
 */
package br.com.garsavan.library_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import br.com.garsavan.library_login.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding for the view_onboarding_dialog layout.
 */
public final class ViewOnboardingDialogBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView because bind casts the root to it, so getRoot returns the scroll
   * container directly.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageButton btClose;

  @NonNull
  public final Button btImProfessional;

  @NonNull
  public final MaterialButton btNext;

  @NonNull
  public final Button btSkip;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final TabLayout pageIndicator;

  /**
   * Declared as plain View because bind only needs it to exist, so any view class under this id is
   * accepted.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so bind is the only way in, and it passes only views that were found.
   */
  private ViewOnboardingDialogBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageButton btClose, @NonNull Button btImProfessional,
      @NonNull MaterialButton btNext, @NonNull Button btSkip, @NonNull ConstraintLayout header,
      @NonNull TabLayout pageIndicator, @NonNull View separator, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btClose = btClose;
    this.btImProfessional = btImProfessional;
    this.btNext = btNext;
    this.btSkip = btSkip;
    this.header = header;
    this.pageIndicator = pageIndicator;
    this.separator = separator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOnboardingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied until the caller adds it
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOnboardingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the root itself, which bind requires. A given
    // parent only shapes its layout params.
    View root = inflater.inflate(R.layout.view_onboarding_dialog, parent, false);
    // A null parent with attachToParent true fails in addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOnboardingDialogBinding bind(@NonNull View rootView) {
    // Each lookup that finds no view breaks out with its id for the error message.
    int id;
    missingId: {
      // The lookup order, btClose first and viewPager last, decides which id the error names when
      // several are missing.
      id = R.id.btClose;
      // The result is cast to the declared type, so a different widget class under this id throws
      // ClassCastException instead of breaking out.
      AppCompatImageButton btClose = rootView.findViewById(id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.btImProfessional;
      Button btImProfessional = rootView.findViewById(id);
      if (btImProfessional == null) {
        break missingId;
      }

      id = R.id.btNext;
      MaterialButton btNext = rootView.findViewById(id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.btSkip;
      Button btSkip = rootView.findViewById(id);
      if (btSkip == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.pageIndicator;
      TabLayout pageIndicator = rootView.findViewById(id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all eight lookups return non-null. A root that is not a
      // NestedScrollView fails at this cast.
      return new ViewOnboardingDialogBinding((NestedScrollView) rootView, btClose, btImProfessional,
          btNext, btSkip, header, pageIndicator, separator, viewPager);
    }
    // Builds the message from the id of the lookup that failed, for example a name of the form
    // package:id/pageIndicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
