/*
 * Creates Retrofit service instances, each with its own OkHttp client built around the given
 * interceptor.
 */
package galtetro.unseenmessage.network;

import galtetro.unseenmessage.network.middleware.RetrofitInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services: Gson bodies, RxJava observables, every request through the interceptor.
 */
public class ServiceGenerator {

    /**
     * @param withFacebookSession true for the Facebook web endpoints, which need the browser session
     */
    public static <S> S createService(String baseUrl, Class<S> serviceClass, RetrofitInterceptor interceptor,
                                      boolean withFacebookSession) {
        // The flag is stored on the interceptor passed in, which then applies it to every request
        // made by this client.
        interceptor.setFacebookSession(withFacebookSession);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .build();
        // Gson converts bodies to and from the response classes. The RxJava adapter lets interface
        // methods return the Observables that MainActivity subscribes to.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(serviceClass);
    }
}
