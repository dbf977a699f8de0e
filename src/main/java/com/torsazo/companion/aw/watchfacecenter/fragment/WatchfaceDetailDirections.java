/*
 * Builds a navigation action that carries a watch-face object and a node id string to a detail
 * destination. The static factory is the only way in and creates an ActionToOldWatchFaceDetail.
 * Its constructor rejects null and stores both values in a map keyed by argument name.
 * getArguments copies that map into a Bundle under the same keys, and getActionId supplies the
 * action id. equals, hashCode and toString are all built from the two arguments plus the action
 * id, so actions with equal arguments compare equal.
 */
package com.torsazo.companion.aw.watchfacecenter.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import com.torsazo.companion.aw.watchfacecenter.R2;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public class WatchfaceDetailDirections {

  /**
   * The constructor is private, so this is the only way to build the action; passing null for
   * either argument throws IllegalArgumentException.
   */
  public static ActionToOldWatchFaceDetail actionToOldWatchFaceDetail(Parcelable watchfaceBean,
      String extraNodeId) {
    return new ActionToOldWatchFaceDetail(watchfaceBean, extraNodeId);
  }

  public static class ActionToOldWatchFaceDetail implements NavDirections {

    /**
     * Holds the argument values under the keys "watchface_bean" and "extra_node_id". The same
     * literal keys are read by getArguments, the getters and equals, so a key renamed in one place
     * alone silently drops that argument.
     */
    private final HashMap arguments = new HashMap();

    private ActionToOldWatchFaceDetail(Parcelable watchfaceBean,
        String extraNodeId) {
      // The bean is checked first, so when both arguments are null the exception names
      // watchface_bean.
      if (watchfaceBean == null) {
        throw new IllegalArgumentException("Argument \"watchface_bean\" is marked as non-null but was passed a null value.");
      }
      arguments.put("watchface_bean", watchfaceBean);
      if (extraNodeId == null) {
        throw new IllegalArgumentException("Argument \"extra_node_id\" is marked as non-null but was passed a null value.");
      }
      arguments.put("extra_node_id", extraNodeId);
    }

    @Override
    public Bundle getArguments() {
      // A new Bundle is built on every call. A key missing from the map is left out of the Bundle,
      // although the constructor always stores both keys.
      Bundle __result = new Bundle();
      if (arguments.containsKey("watchface_bean")) {
        Parcelable watchfaceBean = (Parcelable) arguments.get("watchface_bean");
        if (Parcelable.class.isAssignableFrom(Parcelable.class) || watchfaceBean == null) {
          __result.putParcelable("watchface_bean", Parcelable.class.cast(watchfaceBean));
        } else if (Serializable.class.isAssignableFrom(Parcelable.class)) {
          __result.putSerializable("watchface_bean", Serializable.class.cast(watchfaceBean));
        } else {
          throw new UnsupportedOperationException(Parcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("extra_node_id")) {
        __result.putString("extra_node_id", (String) arguments.get("extra_node_id"));
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R2.action_to_old_watch_face_detail;
    }

    public Parcelable getWatchfaceBean() {
      return (Parcelable) arguments.get("watchface_bean");
    }

    public String getExtraNodeId() {
      return (String) arguments.get("extra_node_id");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionToOldWatchFaceDetail that = (ActionToOldWatchFaceDetail) object;
      // Key presence is compared before the values, so a missing key and a stored null count as
      // different.
      if (arguments.containsKey("watchface_bean") != that.arguments.containsKey("watchface_bean")) {
        return false;
      }
      // Null-safe comparison that defers to the bean's own equals.
      if (getWatchfaceBean() != null ? !getWatchfaceBean().equals(that.getWatchfaceBean()) : that.getWatchfaceBean() != null) {
        return false;
      }
      if (arguments.containsKey("extra_node_id") != that.arguments.containsKey("extra_node_id")) {
        return false;
      }
      if (getExtraNodeId() != null ? !getExtraNodeId().equals(that.getExtraNodeId()) : that.getExtraNodeId() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Uses the usual 31-multiplier mix of the same three values that equals checks, which keeps
      // hashCode consistent with equals. With hashes h1 and h2 and action id a, the result is
      // 29791 + 961*h1 + 31*h2 + a, wrapping on int overflow.
      result = 31 * result + (getWatchfaceBean() != null ? getWatchfaceBean().hashCode() : 0);
      result = 31 * result + (getExtraNodeId() != null ? getExtraNodeId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionToOldWatchFaceDetail(actionId=" + getActionId() + "){"
          + "watchfaceBean=" + getWatchfaceBean()
          + ", extraNodeId=" + getExtraNodeId()
          + "}";
    }
  }
}
