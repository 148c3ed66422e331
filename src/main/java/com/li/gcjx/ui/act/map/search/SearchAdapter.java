/*
 * Inflates one row layout per LocationBean and fills in its title. It registers the row container
 * as a clickable child, and the activity's click listener checks for that id before it returns a
 * place.
 */
package com.li.gcjx.ui.act.map.search;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.li.gcjx.R;
import com.li.gcjx.bean.LocationBean;

public class SearchAdapter extends BGARecyclerViewAdapter<LocationBean> {

    public SearchAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.act_search_item);
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        helper.setItemChildClickListener(R.id.itemLayout);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, LocationBean model) {
        helper.getTextView(R.id.tv_title).setText(model.getTitle());
    }

}
