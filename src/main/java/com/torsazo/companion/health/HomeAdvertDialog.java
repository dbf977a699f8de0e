package com.torsazo.companion.health;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.torsazo.companion.advert.entity.HomeAdvertData;

/**
 * The home page's advert. The vendor's advert service is not served here, so the home page never
 * has one to show; given one, the dialog names its content link.
 */
public class HomeAdvertDialog extends DialogFragment {
    public static void show(FragmentManager manager, HomeAdvertData data) {
        HomeAdvertDialog dialog = new HomeAdvertDialog();
        Bundle args = new Bundle();
        args.putParcelable("advert", data);
        dialog.setArguments(args);
        dialog.show(manager, "HomeAdvertDialog");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        HomeAdvertData data = requireArguments().getParcelable("advert");
        return new MaterialAlertDialogBuilder(requireContext())
                .setMessage(data == null ? null : data.getContentUrl())
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
