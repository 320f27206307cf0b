package com.wellatro.ydknight.utils;

import android.app.Activity;

import com.wellatro.ydknight.base.App;

import java.util.ArrayList;
import java.util.List;

/**
 * Finishing activities, over the stack App keeps.
 */
public class ActivityUtils {

    /**
     * isLoadAnim false finishes without the window transition.
     */
    public static void finishActivity(Activity activity, boolean isLoadAnim) {
        activity.finish();
        if (!isLoadAnim) {
            activity.overridePendingTransition(0, 0);
        }
    }

    public static void finishAllActivities() {
        // A copy, since finishing activities leave App's list as they are destroyed.
        List<Activity> activities = new ArrayList<>(App.getActivityList());
        for (int i = activities.size() - 1; i >= 0; i--) {
            activities.get(i).finish();
        }
    }
}
