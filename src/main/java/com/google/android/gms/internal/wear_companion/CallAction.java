package com.google.android.gms.internal.wear_companion;

/** An action the watch asks the phone to take on a bridged call. */
public enum CallAction {
    ACTION_ANSWER,
    ACTION_SILENCE,
    ACTION_DISCONNECT,
    ACTION_MUTE,
    ACTION_UNMUTE,
    ACTION_HOLD,
    ACTION_UNHOLD
}
