/*
 * Binds a list of ThreadModel items into RecyclerView rows. Each row view comes from
 * ThreadViewHolder.getRootView, and binding passes the whole list with the position so the holder
 * picks its own item.
 */
package galtetro.unseenmessage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;

import galtetro.unseenmessage.model.ThreadModel;
import galtetro.unseenmessage.viewholder.ThreadViewHolder;

public class ThreadsAdapter extends RecyclerView.Adapter<ThreadViewHolder> {

    private Context mContext;
    /**
     * Holds the caller's list by reference, so whoever changes that list must call a notify method
     * for the rows to follow.
     */
    private ArrayList<ThreadModel> mArrThreads;

    public ThreadsAdapter(Context context, ArrayList<ThreadModel> arrThreads){
        mContext = context;
        mArrThreads = arrThreads;
    }

    @Override
    public ThreadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThreadViewHolder(
                ThreadViewHolder.getRootView(mContext, parent));
    }

    @Override
    public void onBindViewHolder(ThreadViewHolder holder, int position) {
        holder.setData(position, mArrThreads);
    }

    @Override
    public int getItemCount() {
        return mArrThreads.size();
    }
}
