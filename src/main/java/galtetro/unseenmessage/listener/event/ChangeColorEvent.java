package galtetro.unseenmessage.listener.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Event for change color trigger
 */

public class ChangeColorEvent {

    private String color;
    private int position;
    private boolean isSuccess;

    /**
     * Carries the outcome in isSuccess, so subscribers hear about failed changes as well as
     * successful ones.
     */
    public ChangeColorEvent(String color, int position, boolean isSuccess) {
        this.color = color;
        this.position = position;
        this.isSuccess = isSuccess;
    }

    /**
     * Posts on the default EventBus, so subscribers must register with EventBus.getDefault() to
     * receive it.
     */
    public static void post(String color, int position, boolean isSuccess) {
        EventBus.getDefault().post(new ChangeColorEvent(color, position, isSuccess));
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
