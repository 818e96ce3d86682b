package galtetro.unseenmessage.listener.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Event for load suggest app data success trigger
 */

public class SuggestedAppEvent {

    /**
     * Carries no data; subscribers must read the suggested app data from wherever it is kept.
     */
    public static void post() {
        EventBus.getDefault().post(new SuggestedAppEvent());
    }
}
