/*
 * Binds the activity's keyword box and result list fields to their views, looking them up in the
 * window's decor view unless another root is passed. Each lookup fails if the view is missing or
 * has another type.
 */
package com.li.gcjx.ui.act.map.search;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.li.gcjx.R;

public class SearchAct_ViewBinding implements Unbinder {
  private SearchAct target;

  public SearchAct_ViewBinding(SearchAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchAct_ViewBinding(SearchAct target, View source) {
    this.target = target;

    target.etKeyWord = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyWord'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchAct target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKeyWord = null;
    target.mRecyclerView = null;
  }
}
