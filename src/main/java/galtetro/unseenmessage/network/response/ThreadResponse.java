/*
 * Gson model of one thread-list page. The paging data and error state that MainActivity reads come
 * from BaseResponse.
 */
package galtetro.unseenmessage.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import galtetro.unseenmessage.model.ThreadModel;
import galtetro.unseenmessage.network.BaseResponse;

/**
 * One page of the thread list.
 */
public class ThreadResponse extends BaseResponse {
    @SerializedName("threads")
    @Expose
    public ArrayList<ThreadModel> threads;
}
