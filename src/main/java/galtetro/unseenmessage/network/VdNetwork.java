package galtetro.unseenmessage.network;

import galtetro.unseenmessage.network.middleware.RetrofitInterceptor;

/**
 * Keep apis
 */

public class VdNetwork {

    /**
     * Each API is built once on first use and then reused, one instance per host.
     */
    private static VdApi vdApi;
    private static VdApi vdApiMessenger;

    public static VdApi getVdApi() {
        if (vdApi == null) {
            vdApi = ServiceGenerator.createService(VdApi.SERVER_API, VdApi.class,
                    new RetrofitInterceptor(), false);
        }
        return vdApi;
    }

    public static VdApi getVdApiMessenger() {
        if (vdApiMessenger == null) {
            // Same interface as vdApi but bound to the messenger host, with the last flag set to
            // true instead of false.
            vdApiMessenger = ServiceGenerator.createService(VdApi.SERVER_MESSENGER_API, VdApi.class,
                    new RetrofitInterceptor(), true);
        }
        return vdApiMessenger;
    }
}
