/*
 * Gathers fixed strings and codes for reaching the Facebook web endpoints: the host, a desktop
 * browser user agent, URL templates built on one base, and status codes.
 */
package galtetro.unseenmessage.common;

public class Constant {

    public static final String FACEBOOK_HOST = "www.facebook.com";

    public static final String USER_AGENT = "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:52.0) Gecko/20100101 Firefox/52.0";

    /**
     * Set (JVM property "server.url", e.g. "http://127.0.0.1:8089"), it is the base of every server
     * address below in place of the Facebook hosts.
     */
    private static final String SERVER_URL = System.getProperty("server.url");

    /**
     * The help, thread list and color links extend this base. The avatar link checks SERVER_URL on
     * its own because its default host differs.
     */
    public static final String LINK_FACEBOOK = SERVER_URL != null ? SERVER_URL : "https://www.facebook.com";
    public static final String LINK_FACEBOOK_HELP = LINK_FACEBOOK + "/help";
    public static final String LINK_LIST_THREADS = LINK_FACEBOOK + "/ajax/mercury/threadlist_info.php?dpr=1";
    /**
     * The %s placeholder is filled with a user id through String.format.
     */
    public static final String LINK_AVATAR = (SERVER_URL != null ? SERVER_URL : "https://graph.facebook.com")
            + "/%s/picture?type=large&width=200&height=200";
    public static final String LINK_CHANGE_COLOR = LINK_FACEBOOK + "/messaging/save_thread_color/?source=thread_settings&dpr=1";

    public static final String MESSENGER_THREAD = "fb-messenger://user/%s";

    /**
     * The negative codes cannot clash with real HTTP status codes, which are positive, so one int
     * can carry either kind next to 400, 401 and 404.
     */
    public static final int HttpStatusUnknown = -1;
    public static final int HttpStatusNetwork = -2;
    public static final int HttpStatusHttp = -3;
    public static final int HttpStatusLack = 400;
    public static final int HttpStatusUnauthorized = 401;
    public static final int HttpStatusNotFound = 404;

    public static final String DEFAULT_COLOR = "#0084ff";
}
