package galtetro.unseenmessage.network;

import java.io.Serializable;
import java.util.Map;

import galtetro.unseenmessage.network.response.SuggestedAppResponse;
import galtetro.unseenmessage.network.response.ThreadResponse;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Define API request to server
 */
public interface VdApi {

    /**
     * Relative paths below resolve against the base URL of the instance used. Each endpoint must
     * be called through the instance built for its host. The JVM property "server.url", when set,
     * replaces both hosts.
     */
    String SERVER_API = System.getProperty("server.url", "http://www.dropbox.com");
    String SERVER_MESSENGER_API = System.getProperty("server.url", "https://www.facebook.com");

    /**
     * Wrapping in Response delivers non-2xx replies as normal items, so callers must check the
     * status themselves.
     */
    @GET("s/YOUR_SHARE_ID/tools_tips.txt?dl=1")
    Observable<Response<SuggestedAppResponse>> getSuggestedApp();

    /**
     * QueryMap entries are appended to the query string alongside the fixed parameters already in
     * the path.
     */
    @POST("ajax/mercury/threadlist_info.php?dpr=1&__a=1&fb_dtsg=YOUR_FB_DTSG&__user=YOUR_USER_ID")
    Observable<Response<ThreadResponse>> getListThreads(@QueryMap Map<String, Serializable> param);
}
