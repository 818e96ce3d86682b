package galtetro.unseenmessage.listener.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Event for load threads success trigger
 */

public class LoadedThreadsEvent {

    /**
     * Carries no data; subscribers must read the loaded threads from wherever they are kept.
     */
    public static void post() {
        EventBus.getDefault().post(new LoadedThreadsEvent());
    }
}
