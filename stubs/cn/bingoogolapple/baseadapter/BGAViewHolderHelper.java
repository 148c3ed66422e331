package cn.bingoogolapple.baseadapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for BGABaseAdapter's view holder helper: finds a row's views and reports clicks on its children. */
public class BGAViewHolderHelper {
    private final ViewGroup mAdapterView;
    private final RecyclerView.ViewHolder mViewHolder;
    BGAOnItemChildClickListener mOnItemChildClickListener;

    BGAViewHolderHelper(ViewGroup adapterView, RecyclerView.ViewHolder viewHolder) {
        mAdapterView = adapterView;
        mViewHolder = viewHolder;
    }

    public void setItemChildClickListener(int viewId) {
        mViewHolder.itemView.findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemChildClickListener != null) {
                    mOnItemChildClickListener.onItemChildClick(mAdapterView, v, mViewHolder.getAdapterPosition());
                }
            }
        });
    }

    public TextView getTextView(int viewId) {
        // Finds the view again on each call, unlike the library's helper, which caches the views
        // it has found by id.
        return mViewHolder.itemView.findViewById(viewId);
    }
}
