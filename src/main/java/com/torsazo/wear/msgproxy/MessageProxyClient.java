package com.torsazo.wear.msgproxy;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.wearable.DataClient;
import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.torsazo.android.common.utils.CommonUtils;
import com.torsazo.android.common.utils.Logger;
import com.torsazo.companion.setting.CompanionSetting;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends messages to the watch over the wearable data layer: to one watch by its node id, or to
 * every connected watch. Sending is asynchronous and failures are only logged. The watch's answer
 * to an SOS request (its SOS settings) is stored in {@link CompanionSetting} for the watch that sent
 * it, and announced by the local broadcast {@link #ACTION_SOS_DATA_UPDATE} when that watch's page is
 * the one open.
 */
public final class MessageProxyClient {

    private static final String TAG = "MessageProxyClient";
    private static final byte[] EMPTY = new byte[0];
    private static volatile MessageProxyClient instance;

    private final Context context;

    /** The path the watch answers SOS requests on (names chosen in this build). */
    static final String SOS_SETTINGS_PATH = "/companion/ticsos/watch_settings";
    static final String ACTION_SOS_DATA_UPDATE = "com.torsazo.wear.action.SOS_DATA_UPDATE";

    private MessageProxyClient(Context context) {
        this.context = context;
        Wearable.getMessageClient(context).addListener(this::onMessageReceived,
                Uri.parse("wear://*" + SOS_SETTINGS_PATH), DataClient.FILTER_LITERAL);
    }

    /**
     * The watch's SOS settings: a JSON object with any of button_trigger, fall_detection (-1 off,
     * else the mode), share_location, emergency_number and contacts (an array of name and num).
     */
    private void onMessageReceived(MessageEvent event) {
        if (!SOS_SETTINGS_PATH.equals(event.getPath())) {
            return;
        }
        String page = CompanionSetting.getSosWatch();
        CompanionSetting.setSosWatch(event.getSourceNodeId());
        try {
            JSONObject settings = new JSONObject(new String(event.getData(), StandardCharsets.UTF_8));
            if (settings.has("button_trigger")) {
                CompanionSetting.setSosButtonPress(settings.getBoolean("button_trigger"));
            }
            if (settings.has("fall_detection")) {
                CompanionSetting.setSosFallType(settings.getInt("fall_detection"));
            }
            if (settings.has("share_location")) {
                CompanionSetting.setSosShareLocation(settings.getBoolean("share_location"));
            }
            if (settings.has("emergency_number")) {
                CompanionSetting.setSosEmergencyNum(settings.getString("emergency_number"));
            }
            if (settings.has("contacts")) {
                CompanionSetting.setSosContacts(settings.getJSONArray("contacts").toString());
            }
        } catch (JSONException e) {
            Logger.warn(TAG, e, "SOS settings from " + event.getSourceNodeId());
            return;
        } finally {
            CompanionSetting.setSosWatch(page);
        }
        if (!event.getSourceNodeId().equals(page)) {
            return;
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_SOS_DATA_UPDATE));
    }

    public static MessageProxyClient getInstance() {
        if (instance == null) {
            synchronized (MessageProxyClient.class) {
                if (instance == null) {
                    instance = new MessageProxyClient(CommonUtils.getAppContext());
                }
            }
        }
        return instance;
    }

    public void sendMessage(String path, byte[] data) {
        Wearable.getNodeClient(context).getConnectedNodes()
                .addOnSuccessListener(nodes -> {
                    if (nodes.isEmpty()) {
                        Logger.warn(TAG, "no connected watch for %s", path);
                    }
                    for (Node node : nodes) {
                        sendMessage(node.getId(), path, data);
                    }
                })
                .addOnFailureListener(e -> Logger.warn(TAG, e, "connected nodes"));
    }

    public void sendMessage(String nodeId, String path, byte[] data) {
        MessageClient client = Wearable.getMessageClient(context);
        client.sendMessage(nodeId, path, data == null ? EMPTY : data)
                .addOnSuccessListener(id -> Logger.debug(TAG, "sent %s to %s", path, nodeId))
                .addOnFailureListener(e -> Logger.warn(TAG, e, "send " + path + " to " + nodeId));
    }
}
