// Stand-in for the Wear OS data layer (see WearableLink): the phone-side look an app should take;
// nothing on this machine sets one, so every field is left unspecified (0).
package com.google.android.gms.wearable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ExperienceClient {
    ExperienceClient() {
    }

    public Task<AppTheme> getAppTheme(String packageName) {
        return Tasks.forResult(new AppTheme(0, 0, 0, 0));
    }
}
