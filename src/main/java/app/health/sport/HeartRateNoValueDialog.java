/*
 * Shows a small dialog fragment telling the user there is no heart-rate value. showNoValueTip
 * creates a fresh instance each time and shows it under a fixed tag. onCreateView inflates the
 * layout, and onViewCreated then finds the confirm button in that inflated view and makes it
 * dismiss the dialog, so the lookup must stay after inflation.
 */
package app.health.sport;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.DialogFragment;

import app.resources.IdResources2;
import app.resources.LayoutResources2;

public class HeartRateNoValueDialog extends DialogFragment {

    public HeartRateNoValueDialog() {
    }

    public static void showNoValueTip(FragmentManager fragmentManager) {
        new HeartRateNoValueDialog().show(fragmentManager, "fragment_heartrate_no_value");
    }

    private void dismissDialog(View view) {
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(LayoutResources2.fragment_heartrate_no_value, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View backButton = view.findViewById(IdResources2.no_value_confirm);

        backButton.setOnClickListener(this::dismissDialog);
    }
}
