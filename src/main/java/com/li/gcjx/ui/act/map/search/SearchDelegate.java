/*
 * View contract the presenter uses to read the keyword and city and to deliver results.
 */
package com.li.gcjx.ui.act.map.search;

import com.li.gcjx.base.IBaseView;
import com.li.gcjx.bean.LocationBean;

import java.util.List;

public interface SearchDelegate extends IBaseView {

    String getCurrentCity();
    String getKeyWord();
    void setSearchList(List<LocationBean> list);

}
