package galtetro.unseenmessage.common;

public class Constant {

    public static final String FACEBOOK_HOST = "www.facebook.com";

    /**
     * Desktop browser user agent string.
     */
    public static final String USER_AGENT = "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:52.0) Gecko/20100101 Firefox/52.0";

    public static final String LINK_FACEBOOK = "https://www.facebook.com";
    public static final String LINK_FACEBOOK_HELP = "https://www.facebook.com/help";
    public static final String LINK_LIST_THREADS = "https://www.facebook.com/ajax/mercury/threadlist_info.php?dpr=1";
    /**
     * Format string with one %s, filled with an id via String.format. The size is fixed at
     * 200x200.
     */
    public static final String LINK_AVATAR = "https://graph.facebook.com/%s/picture?type=large&width=200&height=200";
    public static final String LINK_CHANGE_COLOR = "https://www.facebook.com/messaging/save_thread_color/?source=thread_settings&dpr=1";

    /**
     * Format string with one %s; opens a chat in the Messenger app.
     */
    public static final String MESSENGER_THREAD = "fb-messenger://user/%s";

    /**
     * Negative values are local codes, never real HTTP statuses. The others match HTTP status
     * numbers.
     */
    public static final int HttpStatusUnknown = -1;
    public static final int HttpStatusNetwork = -2;
    public static final int HttpStatusHttp = -2;
    public static final int HttpStatusLack = 400;
    public static final int HttpStatusUnauthorized = 401;
    public static final int HttpStatusNotFound = 404;

    /**
     * Includes '#', unlike the colors ColorPickerAdapter stores.
     */
    public static final String DEFAULT_COLOR = "#0084ff";
}
