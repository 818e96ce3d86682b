/*
 * OkHttp interceptor that copies each outgoing request and, when its flag is on, adds headers
 * before passing it on. With the flag off, requests go through unchanged.
 */
package galtetro.unseenmessage.network.middleware;

import android.webkit.CookieManager;

import java.io.IOException;

import galtetro.unseenmessage.common.Constant;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * For the Facebook web endpoints, sends what a browser session sends: the facebook.com cookie, a
 * desktop user agent and the referer.
 */
public class RetrofitInterceptor implements Interceptor {
    private boolean mFacebookSession;

    public void setFacebookSession(boolean facebookSession) {
        mFacebookSession = facebookSession;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        if (mFacebookSession) {
            String facebook = "https://" + Constant.FACEBOOK_HOST;
            // The WebView cookie store is read on every request, so a session made in a WebView is
            // used as soon as it exists. Null means no cookie, and the header is left out.
            String cookie = CookieManager.getInstance().getCookie(facebook);
            if (cookie != null) {
                builder.header("Cookie", cookie);
            }
            // header replaces any value the request already had under these names, rather than
            // adding a second one.
            builder.header("User-Agent", Constant.USER_AGENT)
                    .header("Referer", facebook);
        }
        return chain.proceed(builder.build());
    }
}
