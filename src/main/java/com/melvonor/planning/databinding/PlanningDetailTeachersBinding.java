/*
 * Binds the teachers section layout, a LinearLayoutCompat root with one required
 * LinearLayoutCompat list, and is used by PlanningDetailLayoutBinding.bind for its included
 * teachers view.
 */
package com.melvonor.planning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvonor.planning.R;

public final class PlanningDetailTeachersBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Typed as LinearLayoutCompat, so the views it holds are handled through ViewGroup methods.
   */
  @NonNull
  public final LinearLayoutCompat linearLayoutDetailTeacherList;

  private PlanningDetailTeachersBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat linearLayoutDetailTeacherList) {
    this.rootView = rootView;
    this.linearLayoutDetailTeacherList = linearLayoutDetailTeacherList;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanningDetailTeachersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanningDetailTeachersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return this layout's root rather than the
    // parent, which is what bind must receive; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.planning_detail_teachers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanningDetailTeachersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.linear_layout_detail_teacher_list;
      LinearLayoutCompat linearLayoutDetailTeacherList = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutDetailTeacherList == null) {
        break missingId;
      }

      return new PlanningDetailTeachersBinding((LinearLayoutCompat) rootView,
          linearLayoutDetailTeacherList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
