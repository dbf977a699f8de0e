/*
 * Wraps an inflated device-tab watch card: its root LinearLayout and sixteen views found by id,
 * four of which are bindings of included layouts. Only bind builds instances. It looks the views
 * up in a fixed order, binds each include with that layout's own bind, and throws, naming the id,
 * at the first view it cannot find. The inflate methods only build item_watch_device and pass its
 * root to bind.
 */
package devicebinding;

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
import androidx.viewbinding.ViewBindings;

import com.torsazo.companion.R;
import com.torsazo.w3device.widget.BatteryViewWithText;
import devicebinding.ItemWatchActionsBinding;
import facebinding.ItemRecommendWatchFaceBinding;

/**
 * A paired watch card of the device tab (item_watch_device): name, watch face preview and edit
 * button, connection state and battery, the connect and watch face center buttons, the recommended
 * faces, the extra section and the action buttons.
 */
public final class ItemWatchDeviceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView watchName;

    @NonNull
    public final ImageView connectionStatusIcon;

    @NonNull
    public final TextView connectionStatusText;

    @NonNull
    public final ImageView connectionTypeIcon;

    @NonNull
    public final BatteryViewWithText batteryView;

    @NonNull
    public final Button connectButton;

    @NonNull
    public final ImageView watchFacePreview;

    @NonNull
    public final Button editButton;

    @NonNull
    public final Button watchfaceCenterButton;

    @NonNull
    public final LinearLayout recommendLayout;

    @NonNull
    public final Button timeShowMoreButton;

    /**
     * A binding over the first included recommended-face layout. All three such fields are built
     * the same way, each from the view found under its own id.
     */
    @NonNull
    public final ItemRecommendWatchFaceBinding layoutRecommendWatchFace1;

    @NonNull
    public final ItemRecommendWatchFaceBinding layoutRecommendWatchFace2;

    @NonNull
    public final ItemRecommendWatchFaceBinding layoutRecommendWatchFace3;

    @NonNull
    public final LinearLayout extraLayout;

    /**
     * The nested binding of the included actions layout, so its five buttons are reached as
     * actions.tilesButton and so on.
     */
    @NonNull
    public final ItemWatchActionsBinding actions;

    /**
     * Private: instances exist only after bind has found every view, so none of these fields is
     * null.
     */
    private ItemWatchDeviceBinding(@NonNull LinearLayout rootView,
            @NonNull TextView watchName,
            @NonNull ImageView connectionStatusIcon,
            @NonNull TextView connectionStatusText,
            @NonNull ImageView connectionTypeIcon,
            @NonNull BatteryViewWithText batteryView,
            @NonNull Button connectButton,
            @NonNull ImageView watchFacePreview,
            @NonNull Button editButton,
            @NonNull Button watchfaceCenterButton,
            @NonNull LinearLayout recommendLayout,
            @NonNull Button timeShowMoreButton,
            @NonNull ItemRecommendWatchFaceBinding layoutRecommendWatchFace1,
            @NonNull ItemRecommendWatchFaceBinding layoutRecommendWatchFace2,
            @NonNull ItemRecommendWatchFaceBinding layoutRecommendWatchFace3,
            @NonNull LinearLayout extraLayout,
            @NonNull ItemWatchActionsBinding actions) {
        this.rootView = rootView;
        this.watchName = watchName;
        this.connectionStatusIcon = connectionStatusIcon;
        this.connectionStatusText = connectionStatusText;
        this.connectionTypeIcon = connectionTypeIcon;
        this.batteryView = batteryView;
        this.connectButton = connectButton;
        this.watchFacePreview = watchFacePreview;
        this.editButton = editButton;
        this.watchfaceCenterButton = watchfaceCenterButton;
        this.recommendLayout = recommendLayout;
        this.timeShowMoreButton = timeShowMoreButton;
        this.layoutRecommendWatchFace1 = layoutRecommendWatchFace1;
        this.layoutRecommendWatchFace2 = layoutRecommendWatchFace2;
        this.layoutRecommendWatchFace3 = layoutRecommendWatchFace3;
        this.extraLayout = extraLayout;
        this.actions = actions;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWatchDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from one and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWatchDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent without attaching lets it supply the root's layout params; attaching
        // is done separately below, so bind still receives this same root.
        View root = inflater.inflate(R.layout.item_watch_device, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent, this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWatchDeviceBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // id is set before each lookup, so a break leaves it on the missing view and the views
        // after it are never searched. For example, a layout without battery_view breaks with id
        // equal to R.id.battery_view before connect_button is looked up.
        missingId: {
            id = R.id.watch_name;
            TextView watchName = ViewBindings.findChildViewById(rootView, id);
            if (watchName == null) {
                break missingId;
            }

            id = R.id.connection_status_icon;
            ImageView connectionStatusIcon = ViewBindings.findChildViewById(rootView, id);
            if (connectionStatusIcon == null) {
                break missingId;
            }

            id = R.id.connection_status_text;
            TextView connectionStatusText = ViewBindings.findChildViewById(rootView, id);
            if (connectionStatusText == null) {
                break missingId;
            }

            id = R.id.connection_type_icon;
            ImageView connectionTypeIcon = ViewBindings.findChildViewById(rootView, id);
            if (connectionTypeIcon == null) {
                break missingId;
            }

            id = R.id.battery_view;
            // findChildViewById returns whatever type the variable asks for. A view of another
            // type under this id fails here with ClassCastException, not with the missing-view
            // exception.
            BatteryViewWithText batteryView = ViewBindings.findChildViewById(rootView, id);
            if (batteryView == null) {
                break missingId;
            }

            id = R.id.connect_button;
            Button connectButton = ViewBindings.findChildViewById(rootView, id);
            if (connectButton == null) {
                break missingId;
            }

            id = R.id.watch_face_preview;
            ImageView watchFacePreview = ViewBindings.findChildViewById(rootView, id);
            if (watchFacePreview == null) {
                break missingId;
            }

            id = R.id.edit_button;
            Button editButton = ViewBindings.findChildViewById(rootView, id);
            if (editButton == null) {
                break missingId;
            }

            id = R.id.watchface_center_button;
            Button watchfaceCenterButton = ViewBindings.findChildViewById(rootView, id);
            if (watchfaceCenterButton == null) {
                break missingId;
            }

            id = R.id.recommend_layout;
            LinearLayout recommendLayout = ViewBindings.findChildViewById(rootView, id);
            if (recommendLayout == null) {
                break missingId;
            }

            id = R.id.time_show_more_button;
            Button timeShowMoreButton = ViewBindings.findChildViewById(rootView, id);
            if (timeShowMoreButton == null) {
                break missingId;
            }

            id = R.id.layout_recommend_watch_face1;
            // The include is found as a plain View, so this only checks that it is present; its
            // inner views are left to ItemRecommendWatchFaceBinding.bind on the next lines.
            View layoutRecommendWatchFace1View = ViewBindings.findChildViewById(rootView, id);
            if (layoutRecommendWatchFace1View == null) {
                break missingId;
            }
            ItemRecommendWatchFaceBinding layoutRecommendWatchFace1 = ItemRecommendWatchFaceBinding.bind(layoutRecommendWatchFace1View);

            id = R.id.layout_recommend_watch_face2;
            View layoutRecommendWatchFace2View = ViewBindings.findChildViewById(rootView, id);
            if (layoutRecommendWatchFace2View == null) {
                break missingId;
            }
            ItemRecommendWatchFaceBinding layoutRecommendWatchFace2 = ItemRecommendWatchFaceBinding.bind(layoutRecommendWatchFace2View);

            id = R.id.layout_recommend_watch_face3;
            View layoutRecommendWatchFace3View = ViewBindings.findChildViewById(rootView, id);
            if (layoutRecommendWatchFace3View == null) {
                break missingId;
            }
            ItemRecommendWatchFaceBinding layoutRecommendWatchFace3 = ItemRecommendWatchFaceBinding.bind(layoutRecommendWatchFace3View);

            id = R.id.extra_layout;
            LinearLayout extraLayout = ViewBindings.findChildViewById(rootView, id);
            if (extraLayout == null) {
                break missingId;
            }

            id = R.id.actions;
            // Same pattern for the actions include. A missing include breaks with R.id.actions,
            // while a missing button inside it makes ItemWatchActionsBinding.bind throw with that
            // button's id instead.
            View actionsView = ViewBindings.findChildViewById(rootView, id);
            if (actionsView == null) {
                break missingId;
            }
            // ItemWatchActionsBinding.bind casts the included root, so it must also be a
            // LinearLayout.
            ItemWatchActionsBinding actions = ItemWatchActionsBinding.bind(actionsView);

            // Reached only when all sixteen lookups succeeded; the root must be a LinearLayout or
            // this cast throws ClassCastException.
            return new ItemWatchDeviceBinding((LinearLayout) rootView, watchName,
                    connectionStatusIcon, connectionStatusText, connectionTypeIcon, batteryView,
                    connectButton, watchFacePreview, editButton, watchfaceCenterButton,
                    recommendLayout, timeShowMoreButton, layoutRecommendWatchFace1,
                    layoutRecommendWatchFace2, layoutRecommendWatchFace3, extraLayout, actions);
        }
        // Only a break gets here. getResourceName turns id into its full resource name, so the
        // message says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
