/*
 * Shows a keyword box and a list of place results, and returns the picked place to the caller.
 * View setup builds the list and its adapter. Data setup creates the presenter before it attaches
 * the text watcher, because each finished edit calls the presenter's search. The presenter reads
 * the keyword and city back through the delegate methods and pushes results into the adapter
 * through setSearchList. Tapping a row puts its title and coordinates on the launching intent and
 * finishes the activity with that result.
 */
package com.li.gcjx.ui.act.map.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.baseadapter.BGAOnItemChildClickListener;

import com.li.gcjx.R;
import com.li.gcjx.base.BaseActivity;
import com.li.gcjx.bean.LocationBean;

import io.flutter.Log;

import java.util.List;

public class SearchAct extends BaseActivity implements SearchDelegate {

    @BindView(R.id.et_keyword)
    EditText etKeyWord;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private SearchPresenter mPresenter;
    private SearchAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.act_search;
    }

    @Override
    protected void initViews() {
        setTitle("搜索");
        hidRightView();
        initRecyclerView();
    }

    @Override
    protected void initData() {
        // Created only once, so repeated data setup reuses the same presenter and its result list.
        if (mPresenter == null)
            mPresenter = new SearchPresenter(this);
        etKeyWord.addTextChangedListener(new onEditTextChangeListener());
    }

    private void initRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        // Nested scrolling is off, and the list can't take focus in touch mode, so touching it
        // doesn't pull focus from the keyword box.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setFocusableInTouchMode(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SearchAdapter(mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter.setOnItemChildClickListener(new onItemClickListener());
    }

    class onItemClickListener implements BGAOnItemChildClickListener {
        @Override
        public void onItemChildClick(ViewGroup viewGroup, View view, int position) {
            // position indexes the adapter's current data, which setSearchList replaces on each
            // search.
            final LocationBean model = mAdapter.getData().get(position);
            int id = view.getId();
            if (id == R.id.itemLayout) {
                Bundle bundle = new Bundle();
                bundle.putString("title", model.getTitle());
                bundle.putDouble("lon", model.getLon());
                bundle.putDouble("lat", model.getLat());
                Intent intent = getIntent();
                intent.putExtras(bundle);
                // The caller gets its own intent back, with extras title, lon and lat, under
                // result code 9999.
                setResult(9999, intent);
                finish();
            }
        }
    }

    private class onEditTextChangeListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.e("TAG", ">>>>onTextChanged>>>>>>>>>");
        }

        @Override
        public void afterTextChanged(Editable s) {
            Log.e("TAG", ">>>>afterTextChanged>>>>>>>>>");
            // Runs after every change, so each keystroke starts a new search; the presenter skips
            // a keyword that is empty after trimming.
            mPresenter.onSearchAction();
        }
    }

    @Override
    public String getCurrentCity() {
        Bundle bundle = getIntent().getExtras();
        // No extras gives an empty city; extras without curCity give null.
        if (bundle == null)
            return "";
        return bundle.getString("curCity");
    }

    @Override
    public String getKeyWord() {
        return etKeyWord.getText().toString().trim();
    }

    @Override
    public void setSearchList(List<LocationBean> list) {
        mAdapter.setData(list);
    }

}
