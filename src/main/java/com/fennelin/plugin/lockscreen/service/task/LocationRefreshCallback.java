/*
 * Links the location lifecycle to ImageRefreshTask. onStart takes the task's wake lock, and
 * onLocated or onStop releases it. The task's retryCount is used to allow a single retry.
 */
package com.fennelin.plugin.lockscreen.service.task;

import com.fennelin.ls.common.module.common.location.LocationInfo;
import com.fennelin.ls.common.module.common.location.LocationListener;
import com.fennelin.util.screen.NetworkUtil;

/**
 * Location callback for ImageRefreshTask: a failure while online gets one immediate retry.
 */
final class LocationRefreshCallback implements LocationListener {
    final ImageRefreshTask task;

    LocationRefreshCallback(ImageRefreshTask task) {
        this.task = task;
    }

    // 开始定位
    @Override
    public final void onStart() {
        task.onWorkStart();
    }

    // 定位完成
    @Override
    public final void onLocated(LocationInfo locationInfo) {
        task.onWorkFinish();
        // A success clears the count, so the next failure again gets its retry.
        task.retryCount = 0;
    }

    // 定位失败
    @Override
    public final void onStop() {
        // The count is raised before onWorkFinish, and the retry runs only after the wake lock is
        // released.
        task.retryCount++;
        task.onWorkFinish();

        if (NetworkUtil.isNetworkAvailable(task.context)) {
            // On the first failure retryCount is 1, so one retry runs. On the second it is 2, so
            // the count resets and the next period is awaited. Offline failures reset without a
            // retry.
            if (task.retryCount < 2) {
                task.refreshLocation();
            } else {
                task.retryCount = 0;
            }
        } else {
            task.retryCount = 0;
        }
    }
}
