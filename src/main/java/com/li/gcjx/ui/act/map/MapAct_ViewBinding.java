/*
 * Binds MapAct's views: it looks up the map and keyword views by id, assigns them to the
 * activity's fields, and sends keyword taps through a debounced listener to onSearchClick. unbind
 * clears those fields and the listener, and it may run once only; a second call throws.
 */
package com.li.gcjx.ui.act.map;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.li.gcjx.R;

public class MapAct_ViewBinding implements Unbinder {
  private MapAct target;

  private View tvKeyWordView;

  public MapAct_ViewBinding(MapAct target) {
    // With no source given, views are looked up from the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MapAct_ViewBinding(final MapAct target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.tv_keyword, "field 'tvKeyWord' and method 'onSearchClick'");
    target.tvKeyWord = Utils.castView(view, R.id.tv_keyword, "field 'tvKeyWord'", TextView.class);
    tvKeyWordView = view;
    // The debouncing listener drops taps that come in quick succession, so onSearchClick is not
    // launched twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MapAct target = this.target;
    // A null target means unbind already ran, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.tvKeyWord = null;

    tvKeyWordView.setOnClickListener(null);
    tvKeyWordView = null;
  }
}
