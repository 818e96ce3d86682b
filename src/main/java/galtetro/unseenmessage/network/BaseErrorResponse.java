package galtetro.unseenmessage.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A response counts as an error only when the "error" object is present. The getters below fall
 * back to 0 or "" without it.
 */
public class BaseErrorResponse {
    @SerializedName("error")
    @Expose
    public ErrorObj error;

    public boolean hasError() {
        return error != null;
    }

    public boolean isUserMessage() {
        return error.isUserMessage;
    }

    public int getErrorCode() {
        // 0 means no error object; otherwise it is the server's status_code.
        return !hasError() ? 0 : error.statusCode;
    }

    public static class ErrorObj {

        @SerializedName("id")
        @Expose
        public String id;

        @SerializedName("message")
        @Expose
        public String message;

        @SerializedName("detailed_error")
        @Expose
        public String detailError;

        @SerializedName("status_code")
        @Expose
        public int statusCode;

        @SerializedName("vtrace_id")
        @Expose
        public String vTraceId;

        /**
         * Defaults to false when the key is missing from the JSON.
         */
        @SerializedName("is_user_message")
        public boolean isUserMessage = false;
    }

    public String getReason() {
        // Returns "" rather than null when there is no error.
        return !hasError() ? "" : error.message;
    }
}
