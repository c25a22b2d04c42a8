/*
 * Turns EventDispatcher events into changes on MainActivity's image layer: 1001 fades it in, 1002
 * fades it out, 1004 saves the event's image and applies it, and 1003 reapplies the saved image.
 * Other event types are ignored.
 */
package com.fennelin.ls.library.ui.activity;

import com.fennelin.ls.common.module.bean.common.image.ImgResponse;
import com.fennelin.util.cache.Event;
import com.fennelin.util.cache.EventListener;

final class MainActivityCallback implements EventListener {
    final MainActivity activity;

    MainActivityCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEvent(Event event) {
        switch (event.getType()) {
            case 1001:
                activity.animView.show();
                break;
            case 1002:
                activity.animView.hide();
                break;
            case 1004:
                // store the new image, then fall through to set it
                activity.image = (ImgResponse.OneImg) event.getData();
            // No break above, so a 1004 continues into this case; for a plain 1003 the image is
            // the one kept from the last 1004, or null if none has arrived.
            case 1003:
                // just set to the main.
                activity.animView.setImage(activity.image);
                break;
        }
    }
}
