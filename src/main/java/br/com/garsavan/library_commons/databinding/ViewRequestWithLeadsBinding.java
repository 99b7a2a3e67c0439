/*
 * Binds the view_request_with_leads tree, which holds one RecyclerView, lead_list, under a
 * LinearLayout root. bind does a single lookup, so a missing-view failure always names lead_list.
 * A root of another type fails at the cast with ClassCastException.
 */
package br.com.garsavan.library_commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import br.com.garsavan.library_commons.R;

public final class ViewRequestWithLeadsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nothing in this class sets an adapter on this list.
   */
  @NonNull
  public final RecyclerView leadList;

  private ViewRequestWithLeadsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView leadList) {
    this.rootView = rootView;
    this.leadList = leadList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRequestWithLeadsBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent, and the layout_* attributes on its top tag are not turned into
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRequestWithLeadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_request_with_leads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRequestWithLeadsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lead_list;
      RecyclerView leadList = rootView.findViewById(id);
      if (leadList == null) {
        break missingId;
      }

      return new ViewRequestWithLeadsBinding((LinearLayout) rootView, leadList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
