package com.torsazo.companion.aw.wear3.watchface.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Binding of fragment_complication_list: the root is the complication providers' list. */
public final class FragmentComplicationListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentComplicationListBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
    this.recyclerView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComplicationListBinding bind(@NonNull View rootView) {
    return new FragmentComplicationListBinding((RecyclerView) rootView);
  }
}
