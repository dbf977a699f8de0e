/*
 * Shows a full-width popup with a four-column grid of sport types, each with an icon, a label and
 * sometimes a badge, and highlights the type passed in as selected. The constructor inflates the
 * layout, wires the grid and the edit link in initList, then applies the window settings in
 * setupContent. showAsDropDown sets the height to the space below the anchor before showing the
 * window. A tapped cell dismisses the popup and then hands its type to the listener. Icons and
 * labels come from SportDisplayRegistry, except for Unknown, which uses its own resources.
 */
package com.torsazo.health.companion.sport.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torsazo.health.common.data.pojo.SportType;
import com.torsazo.health.companion.sport.SportTypeEditActivity;

import java.util.List;

import app.resources.ResColors;
import app.resources.ResourceIdsR;
import app.resources.IdResources2;
import app.resources.LayoutResources2;
import app.resources.ResourceIdsMain;
import app.resources.ResourceIdsExtra;
import com.google.android.material.color.MaterialColors;

public class SportTypePopup extends PopupWindow {
    private Activity activity;
    private final View contentView;
    private SportTypeAdapter adapter;
    private SportSelectListener listener;
    private List<SportType> sportTypes;
    private SportType selectedType;

    public interface SportSelectListener {
        void onSelected(SportType sportType);
    }

    /**
     * selectedType is fixed here and only compared by identity in convert; listener may be null,
     * since onItemClick checks it before calling.
     */
    public SportTypePopup(Activity activity, List<SportType> sportTypes, SportType selectedType, SportSelectListener listener) {
        super(activity);
        this.contentView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutResources2.sportTypePopup, null);
        this.activity = activity;
        this.sportTypes = sportTypes;
        this.listener = listener;
        this.selectedType = selectedType;
        initList(activity);
        setupContent();
    }

    private void setupContent() {
        setContentView(this.contentView);
        // -1 and -2 are ViewGroup.LayoutParams MATCH_PARENT and WRAP_CONTENT; the height is
        // replaced in showAsDropDown before the window is shown.
        setWidth(-1);
        setHeight(-2);
        // Focusable plus outside touchable lets a touch outside the window, or back, dismiss the
        // popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(ResourceIdsExtra.popupAnimation);
        // Reads the theme's colorBackground from the content view and falls back to -1, opaque
        // white, when the theme does not define it.
        int color = MaterialColors.getColor(this.contentView, android.R.attr.colorBackground, -1);
        setBackgroundDrawable(new ColorDrawable(color));
        // Alpha 1.0 leaves the activity window fully opaque while the popup is built.
        setWindowAlpha(this.activity, 1.0f);
    }

    private void initList(Activity activity) {
        RecyclerView recyclerView = (RecyclerView) this.contentView.findViewById(IdResources2.sportTypeList);
        ((TextView) this.contentView.findViewById(IdResources2.sportTypeEdit)).setOnClickListener(view -> openEditor(activity, view));
        // Four cells per row; the list order passed to the constructor is the grid order, left to
        // right and then down.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        this.adapter = new SportTypeAdapter(activity, this.sportTypes);
        recyclerView.setAdapter(this.adapter);
        // Only taps that land on the container itself dismiss the popup; taps on the grid cells or
        // the edit link are handled by their own listeners.
        this.contentView.setOnClickListener(view -> onContainerClick(view));
    }

    private static void openEditor(Activity activity, View view) {
        SportTypeEditActivity.start(activity);
    }

    private void onContainerClick(View view) {
        dismiss();
    }

    /**
     * Sets the activity window's alpha and adds flag 2,
     * WindowManager.LayoutParams.FLAG_DIM_BEHIND, before writing the attributes back.
     */
    public void setWindowAlpha(Activity context, float f) {
        WindowManager.LayoutParams attributes = context.getWindow().getAttributes();
        attributes.alpha = f;
        context.getWindow().addFlags(2);
        context.getWindow().setAttributes(attributes);
    }

    /**
     * Rebinds every visible cell, for example after the shared sport list has been changed in
     * place.
     */
    public void refreshAdapter() {
        RecyclerView.Adapter<?> currentAdapter = this.adapter;
        if (currentAdapter != null) {
            currentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // 56dp in pixels, rounded to the nearest whole pixel: at density 3.0 this is 168.5, which
        // becomes 168.
        int i = (int) ((56.0f * displayMetrics.density) + 0.5f);
        Rect rect = new Rect();
        // rect.top is the anchor's visible top edge in screen coordinates: with heightPixels 2400
        // and rect.top 300, the height becomes 2400 - 300 - 168 = 1932.
        anchor.getGlobalVisibleRect(rect);
        // Fill from the anchor's top to the bottom of the screen, minus 56dp
        setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.top - i);
        super.showAsDropDown(anchor);
    }

    class SportTypeAdapter extends BaseQuickAdapter<SportType, BaseViewHolder> {
        private final int selectedColor;
        private final int unselectedColor;

        public SportTypeAdapter(Context context, List<SportType> list) {
            super(LayoutResources2.sportTypeItem, list);
            this.unselectedColor = context.getColor(ResColors.sportTypeTextNormal);
            this.selectedColor = context.getColor(ResColors.sportTypeTextSelected);
        }

        /**
         * Dismisses first, so the listener runs with the popup already closed.
         */
        private void onItemClick(SportType sportType, View view) {
            SportTypePopup.this.dismiss();
            if (SportTypePopup.this.listener != null) {
                SportTypePopup.this.listener.onSelected(sportType);
            }
        }

        @Override
        protected void convert(BaseViewHolder holder, SportType sportType) {
            TextView textView = (TextView) holder.getView(IdResources2.sportTypeName);
            ImageView imageView = (ImageView) holder.getView(IdResources2.sportTypeIcon);
            ImageView imageView2 = (ImageView) holder.getView(IdResources2.sportTypeBadge);
            // Every branch sets the badge's visibility because cell views are recycled; without
            // the GONE branch a badge from an earlier auto or gymnastics cell would stay on a
            // plain cell.
            if (sportType == SportType.AutoRunning || sportType == SportType.AutoWalking || sportType == SportType.AutoCycling) {
                imageView2.setVisibility(View.VISIBLE);
                imageView2.setImageResource(ResourceIdsR.badgeAuto);
            } else if (sportType == SportType.Gymnastics || sportType == SportType.Spinning) {
                imageView2.setVisibility(View.VISIBLE);
                imageView2.setImageResource(ResourceIdsR.badgeGymnasticsSpinning);
            } else {
                imageView2.setVisibility(View.GONE);
            }
            // lookup never returns null, so display can be read without a check; for Unknown the
            // result is fetched but not used.
            SportDisplayRegistry.SportDisplayInfo display = SportDisplayRegistry.getInstance().lookup(sportType);
            if (sportType == SportType.Unknown) {
                imageView.setImageResource(ResourceIdsR.icUnknownSport);
                imageView.setBackgroundResource(ResourceIdsR.bgUnknownSport);
                textView.setText(ResourceIdsMain.textUnknownSport);
            } else {
                // The background is set again here because a recycled cell may still carry
                // bgUnknownSport from an earlier Unknown item.
                imageView.setBackgroundResource(ResourceIdsR.bgSportIcon);
                imageView.setImageDrawable(ContextCompat.getDrawable(activity, display.iconRes));
                textView.setText(display.textRes);
            }
            // Compares by identity, so a null selectedType highlights no cell unless the list
            // itself holds a null.
            if (selectedType == sportType) {
                textView.setTextColor(selectedColor);
            } else {
                textView.setTextColor(unselectedColor);
            }
            // Set on every bind so the click always reports the item now shown in this recycled
            // view.
            holder.itemView.setOnClickListener(view -> onItemClick(sportType, view));
        }
    }
}
