package com.valrabex.bt.manager;

import com.rentalor.listener.OnRecycleListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the memory of stacked detail pages in check: when one of them stops, the registered pages
 * beyond the newest MAX_ALIVE are told to let go of their heavy parts. Main thread only.
 */
public class ActivityRecycleManager {

    private static final int MAX_ALIVE = 3;

    private final List<OnRecycleListener> activities = new ArrayList<>();

    public void register(OnRecycleListener activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    public void unregister(OnRecycleListener activity) {
        activities.remove(activity);
    }

    public void onActivityStop() {
        for (int i = 0; i < activities.size() - MAX_ALIVE; i++) {
            activities.get(i).onActivityTriggerRecycle();
        }
    }
}
