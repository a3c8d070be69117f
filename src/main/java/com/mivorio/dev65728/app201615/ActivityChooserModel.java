package com.mivorio.dev65728.app201615;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The activities that can take an intent, one model per history file name: ShareActionProvider
 * sets the share intent on it and lists and chooses its activities.
 */
final class ActivityChooserModel {

    /**
     * One model per history file name; every access synchronizes on this map.
     */
    private static final HashMap<String, ActivityChooserModel> models = new HashMap<String, ActivityChooserModel>();

    private final Context context;
    private Intent intent = null;
    private List<ResolveInfo> activities = new ArrayList<ResolveInfo>();
    private ChooserCallback chooserCallback = null;

    private ActivityChooserModel(Context context) {
        this.context = context;
    }

    /**
     * The model of this history file in the application of the context.
     */
    static ActivityChooserModel get(Context context, String historyFile) {
        synchronized (models) {
            ActivityChooserModel model = models.get(historyFile);
            // The check is by reference. A model made under another application context is
            // replaced. The map holds only application contexts, so it never keeps an activity
            // alive.
            if (model == null || model.context != context.getApplicationContext()) {
                model = new ActivityChooserModel(context.getApplicationContext());
                models.put(historyFile, model);
            }
            return model;
        }
    }

    /**
     * Sets the intent and looks up the activities that take it.
     */
    void setIntent(Intent intent) {
        this.intent = intent;
        // Replaces the list with each new intent. Until setIntent is called, the list is empty and
        // the count is 0.
        activities = context.getPackageManager().queryIntentActivities(intent, 0);
    }

    void setChooserCallback(ChooserCallback callback) {
        chooserCallback = callback;
    }

    int getActivityCount() {
        return activities.size();
    }

    ResolveInfo getActivity(int index) {
        // The index must be below getActivityCount, or List.get throws IndexOutOfBoundsException.
        return activities.get(index);
    }

    /**
     * The intent aimed at the activity at this index; null when there is no intent or the chooser
     * callback says the choice is not available.
     */
    Intent chooseActivity(int index) {
        if (intent == null || (chooserCallback != null && !chooserCallback.isAvailable())) {
            return null;
        }
        final ResolveInfo activity = activities.get(index);
        // Works on a copy, so setting the component leaves the stored intent free for later
        // choices.
        final Intent choice = new Intent(intent);
        choice.setComponent(new ComponentName(activity.activityInfo.packageName, activity.activityInfo.name));
        return choice;
    }
}
