/*
 * View contract through which the presenter reports tapped point info.
 */
package com.li.gcjx.ui.act.map;

import com.li.gcjx.base.IBaseView;

public interface MapDelegate extends IBaseView {
    void onMarkerClick(String pointInfo);
}
