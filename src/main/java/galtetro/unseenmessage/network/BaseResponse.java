package galtetro.unseenmessage.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Base class for all responses model
 */

public class BaseResponse extends BaseErrorResponse {

    /**
     * Transient, so Gson neither writes nor reads these limits. 10 * 60 * 1000 = 600000 ms, or ten
     * minutes.
     */
    private final transient long EXPIRED_TIME = 10 * 60 * 1000;
    /**
     * 8 * 60 * 1000 = 480000 ms. Between eight and ten minutes old, data is still valid but
     * already due for a reload.
     */
    private final transient long REVALIDATE_TIME = 8 * 60 * 1000;
    /**
     * Defaults to 0, so until it is set, isValid is false and needToReload is true.
     */
    public long mUpdateTime;

    @Expose
    @SerializedName("scrolling")
    public Page page;

    public boolean isValid() {
        return (System.currentTimeMillis() - mUpdateTime < EXPIRED_TIME);
    }

    public boolean needToReload() {
        return (System.currentTimeMillis() - mUpdateTime > REVALIDATE_TIME);
    }

    /**
     * @return start point of the next page to load
     */
    public int nextPage() {
        // A response without "scrolling" gets an empty page, so the first page starts at 0.
        if (page == null) {
            page = new Page();
        }
        return page.nextPage();
    }

    public static class Page {
        @Expose
        @SerializedName("next")
        public boolean hasNext = true;

        @Expose
        @SerializedName("start_point")
        public int startPoint;

        @Expose
        @SerializedName("items")
        public int items;

        public int nextPage() {
            // Example: startPoint 20 with 10 items gives 30 as the next start.
            return startPoint + items;
        }
    }
}
