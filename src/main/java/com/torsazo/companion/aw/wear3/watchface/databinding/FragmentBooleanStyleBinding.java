package com.torsazo.companion.aw.wear3.watchface.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.torsazo.companion.R;

/** Binding of fragment_boolean_style: the style's title and its toggle. */
public final class FragmentBooleanStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final SwitchMaterial toggle;

  private FragmentBooleanStyleBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull SwitchMaterial toggle) {
    this.rootView = rootView;
    this.title = title;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBooleanStyleBinding bind(@NonNull View rootView) {
    return new FragmentBooleanStyleBinding((LinearLayout) rootView,
        (TextView) rootView.findViewById(R.id.title), (SwitchMaterial) rootView.findViewById(R.id.toggle));
  }
}
