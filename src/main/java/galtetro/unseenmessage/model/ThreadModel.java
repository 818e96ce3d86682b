package galtetro.unseenmessage.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable so a thread can be put into an Intent or Bundle. Each field is filled by Gson from
 * the JSON key in its SerializedName. A missing key leaves a String or list field null and a count
 * at 0.
 */
public class ThreadModel implements Serializable {
    @SerializedName("thread_id")
    @Expose
    private String threadId;

    @SerializedName("thread_fbid")
    @Expose
    private String threadFbid;

    @SerializedName("other_user_fbid")
    @Expose
    private String otherUserFbid;

    @SerializedName("participants")
    @Expose
    private ArrayList<String> participants;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("snippet")
    @Expose
    private String snippet;

    /**
     * Defaults to 0 when the key is absent, which reads the same as a thread with nothing unread.
     */
    @SerializedName("unread_count")
    @Expose
    private int unreadCount;

    @SerializedName("message_count")
    @Expose
    private int messageCount;

    @SerializedName("image_src")
    @Expose
    private String imageSrc;

    /**
     * Stays null when the thread has no custom_color key, so callers must handle a missing color.
     */
    @SerializedName("custom_color")
    @Expose
    private String customColor;

    public String getThreadId() {
        return threadId;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }

    public String getThreadFbid() {
        return threadFbid;
    }

    public void setThreadFbid(String threadFbid) {
        this.threadFbid = threadFbid;
    }

    public String getOtherUserFbid() {
        return otherUserFbid;
    }

    public void setOtherUserFbid(String otherUserFbid) {
        this.otherUserFbid = otherUserFbid;
    }

    public ArrayList<String> getParticipants() {
        return participants;
    }

    public void setParticipants(ArrayList<String> participants) {
        this.participants = participants;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public String getImageSrc() {
        return imageSrc;
    }

    public void setImageSrc(String imageSrc) {
        this.imageSrc = imageSrc;
    }

    public String getCustomColor() {
        return customColor;
    }

    public void setCustomColor(String customColor) {
        this.customColor = customColor;
    }
}
