/*
 * Gson model of the suggested-app reply. It is also the shape MainActivity stores as JSON and
 * reads back for its menu.
 */
package galtetro.unseenmessage.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import galtetro.unseenmessage.network.BaseResponse;

/**
 * The app suggested in the options menu, opened by its package name in the store.
 */
public class SuggestedAppResponse extends BaseResponse {
    @SerializedName("app_name")
    @Expose
    public String appName;

    @SerializedName("package_name")
    @Expose
    public String packageName;
}
