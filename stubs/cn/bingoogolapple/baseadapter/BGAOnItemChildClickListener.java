package cn.bingoogolapple.baseadapter;

import android.view.View;
import android.view.ViewGroup;

/** Stand-in for BGABaseAdapter's item-child click listener. */
public interface BGAOnItemChildClickListener {
    void onItemChildClick(ViewGroup parent, View childView, int position);
}
