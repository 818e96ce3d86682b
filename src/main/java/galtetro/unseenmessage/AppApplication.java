/*
 * Keeps app-wide state on the Application object, reached through the static instance that
 * onCreate sets. MainActivity fills the thread list, the fragments and adapters read it, and the
 * Facebook id and token are read from here.
 */
package galtetro.unseenmessage;

import android.app.Application;
import android.content.Context;

import com.facebook.AccessToken;

import java.util.ArrayList;

import galtetro.unseenmessage.common.Constant;
import galtetro.unseenmessage.model.ThreadModel;

/**
 * Holds what the screens share: the loaded threads, the color last picked (hex digits without '#')
 * and the signed-in user's id and token.
 */
public class AppApplication extends Application {
    public static Context applicationContext;
    private static AppApplication instance;

    /**
     * Starts as DEFAULT_COLOR without its first character, which keeps the form without '#' that
     * the class comment gives.
     */
    private String mColor = Constant.DEFAULT_COLOR.substring(1);
    /**
     * Final and changed only in place, because ThreadsAdapter is handed this same list. Putting a
     * new list here would leave the rows on screen stale.
     */
    private final ArrayList<ThreadModel> mThreads = new ArrayList<>();

    public static AppApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        applicationContext = getApplicationContext();
    }

    public String getColor() {
        return mColor;
    }

    public void setColor(String color) {
        mColor = color;
    }

    /**
     * Both methods read the current access token on every call, so they need a signed-in user.
     */
    public String getUserId_2() {
        return AccessToken.getCurrentAccessToken().getUserId();
    }

    public String getToken() {
        return AccessToken.getCurrentAccessToken().getToken();
    }

    /**
     * Every page loaded by MainActivity, in the server's order.
     */
    public ArrayList<ThreadModel> getThreads() {
        return mThreads;
    }
}
