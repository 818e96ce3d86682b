/*
 * Binds one ThreadModel to a row inflated from item_thread. setData colors the strip, clears the
 * avatar and starts its download, and fills the texts. It also sets a click that opens
 * ConversationActivity with the thread and its position as extras.
 */
package galtetro.unseenmessage.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import galtetro.unseenmessage.R;
import galtetro.unseenmessage.activities.ConversationActivity;
import galtetro.unseenmessage.common.Constant;
import galtetro.unseenmessage.common.ImageUtility;
import galtetro.unseenmessage.common.anim.TransactionAnimation;
import galtetro.unseenmessage.common.util.StringUtil;
import galtetro.unseenmessage.model.ThreadModel;

/**
 * One thread row: its color, avatar, name, snippet and counts; a tap opens the conversation.
 */
public class ThreadViewHolder extends RecyclerView.ViewHolder {
    private final View mViewColor;
    private final ImageView mImgAvatar;
    private final TextView mTvName;
    private final TextView mTvSnippet;
    private final TextView mTvNumber;
    private final TextView mTvUnread;

    public ThreadViewHolder(View itemView) {
        super(itemView);
        mViewColor = itemView.findViewById(R.id.view_color);
        mImgAvatar = (ImageView) itemView.findViewById(R.id.img_avatar);
        mTvName = (TextView) itemView.findViewById(R.id.tv_name);
        mTvSnippet = (TextView) itemView.findViewById(R.id.tv_snippet);
        mTvNumber = (TextView) itemView.findViewById(R.id.tv_number);
        mTvUnread = (TextView) itemView.findViewById(R.id.tv_unread);
    }

    /**
     * Inflated without attaching, because RecyclerView adds the row itself.
     */
    public static View getRootView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_thread, parent, false);
    }

    public void setData(final int position, ArrayList<ThreadModel> threads) {
        final ThreadModel thread = threads.get(position);
        String color = thread.getCustomColor();
        // With no custom color it falls back to DEFAULT_COLOR. Either value must be in a form
        // Color.parseColor accepts, which is why ThreadsFragment stores colors with '#'.
        mViewColor.setBackgroundColor(Color.parseColor(StringUtil.isEmpty(color) ? Constant.DEFAULT_COLOR : color));
        // Cleared first, so a recycled row does not keep the previous thread's picture while the
        // new one downloads.
        mImgAvatar.setImageDrawable(null);
        // The URL is LINK_AVATAR filled with the first participant string minus its first five
        // characters, so the list must hold at least one participant.
        ImageUtility.loadBitmapFromUrl(itemView.getContext(), String.format(Constant.LINK_AVATAR,
                thread.getParticipants().get(0).substring(5)), mImgAvatar);
        mTvName.setText(thread.getName());
        mTvSnippet.setText(thread.getSnippet());
        // Counts are turned into strings, because an int passed alone would be read as a resource
        // id.
        mTvNumber.setText(thread.getMessageCount() + "");
        mTvUnread.setText(thread.getUnreadCount() + "");
        // Set again on every bind, so the listener carries this bind's thread and position.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity activity = (Activity) view.getContext();
                // Needs the row's context to be an Activity. The thread goes in as an extra, so
                // ThreadModel must be Serializable or Parcelable.
                activity.startActivity(new Intent(activity, ConversationActivity.class)
                        .putExtra("thread", thread)
                        .putExtra("position", position));
                TransactionAnimation.setSlideLeft(activity);
            }
        });
    }
}
