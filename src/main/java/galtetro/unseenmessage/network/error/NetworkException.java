package galtetro.unseenmessage.network.error;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import galtetro.unseenmessage.common.Constant;
import galtetro.unseenmessage.network.BaseErrorResponse;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Unchecked so it can pass through Rx operators. The Kind decides which fields are set: only HTTP
 * carries url, response and retrofit, and only SERVER carries a parsed error object.
 */
public class NetworkException extends RuntimeException {

    private final String mUrl;
    private final Response mResponse;
    private final Kind mKind;
    private final Retrofit mRetrofit;
    private final BaseErrorResponse mErrorResponse;

    private NetworkException(String message, String url, Response response, Kind kind, Throwable exception, Retrofit retrofit) {
        super(message, exception);
        mUrl = url;
        mResponse = response;
        mKind = kind;
        mRetrofit = retrofit;
        mErrorResponse = null;
    }

    private NetworkException(BaseErrorResponse errorResponse) {
        // The message comes from getReason, so it is "" when the error object is absent.
        super(errorResponse.getReason(), new Throwable(errorResponse.getReason()));
        mUrl = null;
        mResponse = null;
        mKind = Kind.SERVER;
        mRetrofit = null;
        mErrorResponse = errorResponse;
    }

    /**
     * Return http error
     */
    public static NetworkException httpError(String url, Response response, Retrofit retrofit) {
        // Example: a 404 reply gives "404 Not Found".
        String message = response.code() + " " + response.message();
        return new NetworkException(message, url, response, Kind.HTTP, null, retrofit);
    }

    /**
     * Return network error
     */
    public static NetworkException networkError(IOException exception) {
        return new NetworkException(exception.getMessage(), null, null, Kind.NETWORK, exception, null);
    }

    /**
     * Return other issue
     */
    public static NetworkException unexpectedError(Throwable exception) {
        return new NetworkException(exception.getMessage(), null, null, Kind.UNEXPECTED, exception, null);
    }

    /**
     * Return server error
     */
    public static NetworkException serverError(BaseErrorResponse errorResponse) {
        return new NetworkException(errorResponse);
    }

    public String getUrl() {
        return mUrl;
    }

    public Response getResponse() {
        return mResponse;
    }

    @Nullable
    public BaseErrorResponse getErrorResponse() {
        BaseErrorResponse errorResponse;
        // SERVER keeps the object it was built with. Other kinds try to parse the HTTP error body,
        // and a body that fails to parse yields null instead of an exception.
        if (getKind() == Kind.SERVER) {
            errorResponse = mErrorResponse;
        } else {
            try {
                errorResponse = getErrorBodyAsBaseResponse(BaseErrorResponse.class);
            } catch (IOException | IllegalArgumentException e) {
                errorResponse = null;
            }
        }
        return errorResponse;
    }

    public int getErrorCode() {
        int errorCode;
        // NETWORK and HTTP both give -2, and UNEXPECTED gives -1. SERVER gives the server's
        // status_code, or 0 when the stored response has no error object.
        switch (getKind()) {
            case NETWORK:
                errorCode = Constant.HttpStatusNetwork;
                break;
            case HTTP:
                errorCode = Constant.HttpStatusNetwork;
                break;
            case SERVER:
                // parse code from the server error object if there is one
                errorCode = getErrorResponse() != null ? getErrorResponse().getErrorCode() : Constant.HttpStatusUnknown;
                break;
            default:
                errorCode = Constant.HttpStatusUnknown;
        }
        return errorCode;
    }

    public String getLocalizedMessageError(@NonNull Context context) {
        String errorMessage = "";
        // UNEXPECTED falls through and returns the empty string.
        switch (getKind()) {
            case SERVER:
                errorMessage = mErrorResponse.getReason();
                break;
            case HTTP:
                errorMessage = httpErrorMessage(context, getResponse().code());
                break;
            case NETWORK:
                errorMessage = networkErrorMessage(context, getCause());
                break;
            case UNEXPECTED:
                break;
        }
        return errorMessage;
    }

    /**
     * Return kind of error
     */
    public Kind getKind() {
        return mKind;
    }

    /**
     * Return retrofit instance
     */
    public Retrofit getRetrofit() {
        return mRetrofit;
    }

    /**
     * Return error body converted to the given type, null if there is no error body
     *
     * @throws IOException
     * @throws IllegalArgumentException
     */
    public <T> T getErrorBodyAs(Class<T> type) throws IOException, IllegalArgumentException {
        T errorData = null;
        // Only HTTP errors hold a response and a Retrofit instance. Other kinds return null here
        // without touching mRetrofit.
        if (mResponse != null && mResponse.errorBody() != null) {
            Converter<ResponseBody, T> converter =
                    mRetrofit.responseBodyConverter(type, new Annotation[0]);
            errorData = converter.convert(mResponse.errorBody());
        }
        return errorData;
    }

    public <T extends BaseErrorResponse> T getErrorBodyAsBaseResponse(Class<T> type)
            throws IOException, IllegalArgumentException {
        return getErrorBodyAs(type);
    }

    private String networkErrorMessage(@NonNull Context context, @NonNull Throwable throwable) {
        // SocketTimeoutException and UnknownHostException are IOException subclasses. They must be
        // tested before the IOException branch, or they would get its generic text.
        if (throwable instanceof SocketTimeoutException) {
            return "Can not connect to server";
        } else if (throwable instanceof UnknownHostException) {
            return "Unknow Host to connect";
        } else if (throwable instanceof IOException) {
            return "Network error happen";
        } else if (throwable instanceof TimeoutException) {
            return "Take too long time to request server";
        } else {
            return "A network error happen";
        }
    }

    private String httpErrorMessage(@NonNull Context context, int httpCode) {
        // Codes are bucketed by range: 404 gives "Error code: 400" and 503 gives "Error code:
        // 500". Anything outside the three ranges, such as 309 or 600, gives "Error code: 600".
        if (httpCode >= 300 && httpCode <= 308) {
            return "Error code: 300";
        } else if (httpCode >= 400 && httpCode <= 451) {
            return "Error code: 400";
        } else if (httpCode >= 500 && httpCode <= 511) {
            return "Error code: 500";
        } else {
            return "Error code: 600";
        }
    }

    /**
     * Error Kind
     */
    public enum Kind {
        /**
         * An {@link IOException} occurred while communicating to the server.
         */
        NETWORK,
        /**
         * A non-200 HTTP status code was received from the server.
         */
        HTTP,
        /**
         * A logic error from server
         */
        SERVER,
        /**
         * An internal error occurred while attempting to execute a request.
         */
        UNEXPECTED
    }

}
