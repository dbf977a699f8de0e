package com.google.android.gms.internal.wear_companion;

import activityresult.ActivityResultCallback;
import androidx.activity.ComponentActivity;

public interface ActivityResultRegistrar {
    void registerWith(ComponentActivity componentActivity, ActivityResultCallback activityResultCallback);
}
