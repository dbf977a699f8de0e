/*
 * Binds the settings_scroll layout to thirty-one typed fields. The layout is a NestedScrollView
 * holding switches, two radio buttons inside a RadioGroup id, a Lottie animation view and sets of
 * icon, title, subtitle and label views. inflate builds the tree and optionally attaches it, then
 * passes the root to bind. In a single pass, bind resolves every child by id and throws, naming
 * the first one missing, before any binding exists. So a binding object only ever exists with all
 * fields non-null and pointing into one view tree.
 */
package app.mute.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.torsazo.companion.settings.Ids;
import com.torsazo.companion.settings.ResourceLayouts;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsScrollBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot, and it is the same instance that bind
   * cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Declared as LottieAnimationView, so the view with id animation must be that class or a
   * subclass, or bind fails at its cast with a ClassCastException.
   */
  @NonNull
  public final LottieAnimationView animation;

  /**
   * Found by its own id. bind checks only that this group, switchOnce and switchAlways all exist
   * under the root, not that the two buttons are children of this group.
   */
  @NonNull
  public final RadioGroup dialogLanguageGroup;

  @NonNull
  public final ImageView fastforwardIcon;

  @NonNull
  public final TextView fastforwardLabel;

  @NonNull
  public final RelativeLayout fastforwardLayout;

  @NonNull
  public final TextView fastforwardSubtitle;

  @NonNull
  public final TextView fastforwardTitle;

  /**
   * Each MaterialSwitch field is resolved from its own id; the binding sets up no link between a
   * switch and any title field.
   */
  @NonNull
  public final MaterialSwitch onScreenOffSwitch;

  @NonNull
  public final TextView onScreenOffTitle;

  @NonNull
  public final ImageView optionIcon;

  @NonNull
  public final RelativeLayout optionLayout;

  @NonNull
  public final TextView optionSubtitle;

  @NonNull
  public final TextView optionTitle;

  @NonNull
  public final TextView phonecallingHeader;

  @NonNull
  public final RelativeLayout phonecallingLayout;

  @NonNull
  public final TextView phonecallingTitle;

  /**
   * Matched to the switch_always id, and switchOnce to switch_once; both are plain RadioButton
   * fields with no grouping of their own.
   */
  @NonNull
  public final RadioButton switchAlways;

  @NonNull
  public final RadioButton switchOnce;

  @NonNull
  public final MaterialSwitch telltimeSwitch;

  @NonNull
  public final TextView telltimeTitle;

  @NonNull
  public final ImageView translateFromIcon;

  @NonNull
  public final TextView translateFromLabel;

  @NonNull
  public final RelativeLayout translateFromLayout;

  @NonNull
  public final TextView translateFromSubtitle;

  @NonNull
  public final TextView translateFromTitle;

  @NonNull
  public final ImageView translateIcon;

  @NonNull
  public final TextView translateLabel;

  @NonNull
  public final TextView translateSubtitle;

  @NonNull
  public final TextView translateTitle;

  @NonNull
  public final MaterialSwitch translateToSwitch;

  /**
   * Typed as RelativeLayout like the other container fields, so the layout's translate_toggle view
   * must be a RelativeLayout or a subclass.
   */
  @NonNull
  public final RelativeLayout translateToggle;

  /**
   * Parameters follow the alphabetical field order, not the lookup order in bind. Adding a view
   * means changing the field list, this signature, the assignments, a lookup in bind and the
   * constructor call there.
   */
  private SettingsScrollBinding(@NonNull NestedScrollView rootView,
      @NonNull LottieAnimationView animation, @NonNull RadioGroup dialogLanguageGroup,
      @NonNull ImageView fastforwardIcon, @NonNull TextView fastforwardLabel,
      @NonNull RelativeLayout fastforwardLayout, @NonNull TextView fastforwardSubtitle,
      @NonNull TextView fastforwardTitle, @NonNull MaterialSwitch onScreenOffSwitch,
      @NonNull TextView onScreenOffTitle, @NonNull ImageView optionIcon,
      @NonNull RelativeLayout optionLayout, @NonNull TextView optionSubtitle,
      @NonNull TextView optionTitle, @NonNull TextView phonecallingHeader,
      @NonNull RelativeLayout phonecallingLayout, @NonNull TextView phonecallingTitle,
      @NonNull RadioButton switchAlways, @NonNull RadioButton switchOnce,
      @NonNull MaterialSwitch telltimeSwitch, @NonNull TextView telltimeTitle,
      @NonNull ImageView translateFromIcon, @NonNull TextView translateFromLabel,
      @NonNull RelativeLayout translateFromLayout, @NonNull TextView translateFromSubtitle,
      @NonNull TextView translateFromTitle, @NonNull ImageView translateIcon,
      @NonNull TextView translateLabel, @NonNull TextView translateSubtitle,
      @NonNull TextView translateTitle, @NonNull MaterialSwitch translateToSwitch,
      @NonNull RelativeLayout translateToggle) {
    this.rootView = rootView;
    this.animation = animation;
    this.dialogLanguageGroup = dialogLanguageGroup;
    this.fastforwardIcon = fastforwardIcon;
    this.fastforwardLabel = fastforwardLabel;
    this.fastforwardLayout = fastforwardLayout;
    this.fastforwardSubtitle = fastforwardSubtitle;
    this.fastforwardTitle = fastforwardTitle;
    this.onScreenOffSwitch = onScreenOffSwitch;
    this.onScreenOffTitle = onScreenOffTitle;
    this.optionIcon = optionIcon;
    this.optionLayout = optionLayout;
    this.optionSubtitle = optionSubtitle;
    this.optionTitle = optionTitle;
    this.phonecallingHeader = phonecallingHeader;
    this.phonecallingLayout = phonecallingLayout;
    this.phonecallingTitle = phonecallingTitle;
    this.switchAlways = switchAlways;
    this.switchOnce = switchOnce;
    this.telltimeSwitch = telltimeSwitch;
    this.telltimeTitle = telltimeTitle;
    this.translateFromIcon = translateFromIcon;
    this.translateFromLabel = translateFromLabel;
    this.translateFromLayout = translateFromLayout;
    this.translateFromSubtitle = translateFromSubtitle;
    this.translateFromTitle = translateFromTitle;
    this.translateIcon = translateIcon;
    this.translateLabel = translateLabel;
    this.translateSubtitle = translateSubtitle;
    this.translateTitle = translateTitle;
    this.translateToSwitch = translateToSwitch;
    this.translateToggle = translateToggle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the NestedScrollView that bind cast from its argument.
    return rootView;
  }

  @NonNull
  public static SettingsScrollBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are dropped and nothing is attached; the
    // caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create fitting layout params; attaching is
    // done separately just below.
    View root = inflater.inflate(ResourceLayouts.settings_scroll, parent, false);
    // attachToParent being true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind comes after attaching, so if a lookup fails the root has already been added to parent.
    return bind(root);
  }

  /**
   * Each cast must match the view's class in the layout, or a ClassCastException is thrown instead
   * of the missing-view exception.
   */
  @NonNull
  public static SettingsScrollBinding bind(@NonNull View rootView) {
    // Any missing required child leaves the block and is reported by its resource name.
    int id;
    // Breaking out of this block is the single failure path; id then names the child that was not
    // found.
    missingId: {
      // dialog_language_group is tried first, so a root lacking all of these children reports that
      // id.
      id = Ids.dialog_language_group;
      RadioGroup dialogLanguageGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (dialogLanguageGroup == null) {
        break missingId;
      }

      id = Ids.translate_title;
      TextView translateTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (translateTitle == null) {
        break missingId;
      }

      id = Ids.translate_label;
      TextView translateLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (translateLabel == null) {
        break missingId;
      }

      id = Ids.translate_to_switch;
      MaterialSwitch translateToSwitch = (MaterialSwitch) ViewBindings.findChildViewById(rootView, id);
      if (translateToSwitch == null) {
        break missingId;
      }

      // animation is checked fifth, before any fastforward view, so with animation and
      // fastforward_title both missing the error names animation.
      id = Ids.animation;
      LottieAnimationView animation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = Ids.fastforward_title;
      TextView fastforwardTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fastforwardTitle == null) {
        break missingId;
      }

      id = Ids.on_screen_off_switch;
      MaterialSwitch onScreenOffSwitch = (MaterialSwitch) ViewBindings.findChildViewById(rootView, id);
      if (onScreenOffSwitch == null) {
        break missingId;
      }

      // switch_once is looked up before switch_always, so it is the one reported when both radio
      // buttons are absent.
      id = Ids.switch_once;
      RadioButton switchOnce = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (switchOnce == null) {
        break missingId;
      }

      id = Ids.switch_always;
      RadioButton switchAlways = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (switchAlways == null) {
        break missingId;
      }

      id = Ids.telltime_switch;
      MaterialSwitch telltimeSwitch = (MaterialSwitch) ViewBindings.findChildViewById(rootView, id);
      if (telltimeSwitch == null) {
        break missingId;
      }

      id = Ids.translate_from_title;
      TextView translateFromTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (translateFromTitle == null) {
        break missingId;
      }

      // Within the translate_from views the order is title, layout, icon, then label and, much
      // later, subtitle, so a missing subtitle is only found after most other lookups succeed.
      id = Ids.translate_from_layout;
      RelativeLayout translateFromLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (translateFromLayout == null) {
        break missingId;
      }

      id = Ids.translate_from_icon;
      ImageView translateFromIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (translateFromIcon == null) {
        break missingId;
      }

      id = Ids.on_screen_off_title;
      TextView onScreenOffTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (onScreenOffTitle == null) {
        break missingId;
      }

      id = Ids.translate_from_label;
      TextView translateFromLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (translateFromLabel == null) {
        break missingId;
      }

      // The fastforward container is checked before its icon, subtitle and label but after
      // fastforward_title, which was looked up near the start.
      id = Ids.fastforward_layout;
      RelativeLayout fastforwardLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (fastforwardLayout == null) {
        break missingId;
      }

      id = Ids.fastforward_icon;
      ImageView fastforwardIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fastforwardIcon == null) {
        break missingId;
      }

      id = Ids.fastforward_subtitle;
      TextView fastforwardSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fastforwardSubtitle == null) {
        break missingId;
      }

      id = Ids.fastforward_label;
      TextView fastforwardLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fastforwardLabel == null) {
        break missingId;
      }

      id = Ids.translate_toggle;
      RelativeLayout translateToggle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (translateToggle == null) {
        break missingId;
      }

      id = Ids.translate_icon;
      ImageView translateIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (translateIcon == null) {
        break missingId;
      }

      id = Ids.translate_subtitle;
      TextView translateSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (translateSubtitle == null) {
        break missingId;
      }

      id = Ids.translate_from_subtitle;
      TextView translateFromSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (translateFromSubtitle == null) {
        break missingId;
      }

      id = Ids.option_layout;
      RelativeLayout optionLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionLayout == null) {
        break missingId;
      }

      id = Ids.option_icon;
      ImageView optionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (optionIcon == null) {
        break missingId;
      }

      id = Ids.option_title;
      TextView optionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (optionTitle == null) {
        break missingId;
      }

      id = Ids.option_subtitle;
      TextView optionSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (optionSubtitle == null) {
        break missingId;
      }

      id = Ids.phonecalling_header;
      TextView phonecallingHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phonecallingHeader == null) {
        break missingId;
      }

      id = Ids.phonecalling_layout;
      RelativeLayout phonecallingLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (phonecallingLayout == null) {
        break missingId;
      }

      id = Ids.phonecalling_title;
      TextView phonecallingTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phonecallingTitle == null) {
        break missingId;
      }

      // telltime_title comes last even though telltime_switch was checked early. With only this
      // child missing, all thirty earlier lookups still run before the failure.
      id = Ids.telltime_title;
      TextView telltimeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (telltimeTitle == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only here, after every child is found; arguments are
      // reordered alphabetically to fit the constructor.
      return new SettingsScrollBinding((NestedScrollView) rootView, animation,
          dialogLanguageGroup, fastforwardIcon, fastforwardLabel, fastforwardLayout,
          fastforwardSubtitle, fastforwardTitle, onScreenOffSwitch, onScreenOffTitle, optionIcon,
          optionLayout, optionSubtitle, optionTitle, phonecallingHeader, phonecallingLayout,
          phonecallingTitle, switchAlways, switchOnce, telltimeSwitch, telltimeTitle,
          translateFromIcon, translateFromLabel, translateFromLayout, translateFromSubtitle,
          translateFromTitle, translateIcon, translateLabel, translateSubtitle, translateTitle,
          translateToSwitch, translateToggle);
    }
    // id holds the failed lookup. getResourceName returns it in package:type/entry form, for
    // example a name ending in id/dialog_language_group when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, not a custom exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
