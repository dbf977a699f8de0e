/*
 * Binds the views of the album purchase dialog's layout so callers use fields instead of looking
 * views up. Both inflate overloads inflate the layout and pass its root to bind, which finds each
 * view by id once and keeps it in a final field. getRoot returns the root LinearLayout for the
 * dialog to show.
 */
package com.torsazo.companion.sleep.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torsazo.companion.R;

/**
 * Views of the album purchase dialog (dialog_album_pay): the album's cover and name, the buy
 * button and the membership button.
 */
public final class DialogAlbumPayBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView albumImage;

    @NonNull
    public final TextView albumNameText;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final Button vipButton;

    private DialogAlbumPayBinding(@NonNull LinearLayout rootView, @NonNull ImageView albumImage,
            @NonNull TextView albumNameText, @NonNull Button actionButton, @NonNull Button vipButton) {
        this.rootView = rootView;
        this.albumImage = albumImage;
        this.albumNameText = albumNameText;
        this.actionButton = actionButton;
        this.vipButton = vipButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAlbumPayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAlbumPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated unattached and added by hand, because inflate with attach set
        // returns the parent, while bind needs the layout's own root.
        View root = inflater.inflate(R.layout.dialog_album_pay, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAlbumPayBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException if the root is not a LinearLayout. findViewById
        // returns null for an id the layout lacks, and that null is stored despite the @NonNull
        // marks.
        return new DialogAlbumPayBinding((LinearLayout) rootView, rootView.findViewById(R.id.albumImage),
                rootView.findViewById(R.id.albumNameText), rootView.findViewById(R.id.actionButton),
                rootView.findViewById(R.id.vipButton));
    }
}
