/*
 * Keeps one app-wide list of live activities: base activities add and remove themselves, and
 * killAllActivity finishes every entry still open and then empties the list.
 */
package com.belrotia.androidshenzan;

import android.app.Activity;

import java.util.ArrayList;

/**
 * 记录打开的 Activity（由基类在创建和销毁时登记），killAllActivity 关闭全部
 */
public class AppManager {
    private static AppManager manager;
    private final ArrayList<Activity> activities = new ArrayList<>();

    private AppManager() {
    }

    public static synchronized AppManager getInstance() {
        if (manager == null) {
            manager = new AppManager();
        }
        return manager;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void killAllActivity() {
        // Loops over a copy so that removeActivity calls made while activities finish cannot
        // change the list being iterated.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
