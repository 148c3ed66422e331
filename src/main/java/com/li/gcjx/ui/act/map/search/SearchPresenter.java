/*
 * Runs place searches for the search screen and turns the replies into list rows. onSearchAction
 * reads the keyword and city from the delegate and starts an asynchronous POI search with this
 * object as its listener. onPoiSearched then maps each returned item to a LocationBean and hands
 * the new list back, or shows a toast. The input-tips path queries suggestions for the keyword and
 * only logs them.
 */
package com.li.gcjx.ui.act.map.search;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.li.gcjx.base.BasePresenter;
import com.li.gcjx.bean.LocationBean;

import io.flutter.Log;

import java.util.ArrayList;
import java.util.List;

public class SearchPresenter extends BasePresenter implements
        PoiSearch.OnPoiSearchListener, Inputtips.InputtipsListener {
    private SearchDelegate delegate;
    private List<LocationBean> mResultList;

    public SearchPresenter(SearchDelegate delegate) {
       this.delegate=delegate;
       this.mResultList=new ArrayList<>();
    }

    /**
     * Suggestion query for the current keyword, skipped when it is empty; replies arrive in
     * onGetInputtips.
     */
    public void onEditChangeListener() {
        String newText =delegate.getKeyWord();
        // 当输入字符不为空时，查询输入提示信息
        if (newText.isEmpty()) {
            return;
        }
        InputtipsQuery inputquery = new InputtipsQuery(newText, "");
        inputquery.setCityLimit(true);//限制城市
        Inputtips inputTip = new Inputtips(delegate.getContext(), inputquery);
        inputTip.setInputtipsListener(this);
        inputTip.requestInputtipsAsyn();
    }

    public void onSearchAction() {
        String newText =delegate.getKeyWord();
        if (newText.isEmpty())
            return;
        // The search is limited to the delegate's current city, and only one page numbered 1 comes
        // back, with at most 50 results.
        PoiSearch.Query query = new PoiSearch.Query(newText, "", delegate.getCurrentCity());
        query.setPageSize(50);
        query.setPageNum(1);
        PoiSearch poiSearch = new PoiSearch(delegate.getContext(), query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Only reply code 1000 is processed; any other code is shown to the user as a toast
        // carrying that number.
        if (rCode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果

                List<PoiItem> poiItems = result.getPois();// 取得第一页的poiitem数据
                // A new list for each response, so the list the adapter shows is never emptied under it.
                mResultList = new ArrayList<>();

                for (SuggestionCity cities : result.getSearchSuggestionCitys()) {
                    Log.e("TAG", "getCityName>>>>>>>>>>>>" + cities.getCityName());
                }

                for (String keywords : result.getSearchSuggestionKeywords()) {
                    Log.e("TAG", "suggestionKeywords>>>>>>>>>>>>" + keywords);
                }

                // Each item becomes one row: its coordinates come from its point, and its title
                // gets the snippet appended.
                for (PoiItem item : poiItems) {
                    LatLonPoint latLonPoint = item.getLatLonPoint();
                    double longitude = latLonPoint.getLongitude();
                    double latitude = latLonPoint.getLatitude();
                    String title = item.getTitle();
                    String subTitle = item.getSnippet();

                    Log.w("TAG", longitude + ">>>>>>>>>>>>" + latitude);

                    LocationBean locationBean = new LocationBean();
                    locationBean.setLat(latitude);
                    locationBean.setLon(longitude);
                    // An empty snippet leaves the title alone; otherwise, for title Park and
                    // snippet North gate, the row reads Park（North gate）.
                    if (!subTitle.isEmpty())
                        title += "（" + subTitle + "）";
                    locationBean.setTitle(title);
                    mResultList.add(locationBean);

                    Log.e("TAG", "title>>>>>>>>>>>>" + title + ">>>" + subTitle);
                }

                // Hands over this response's own list, so each search replaces the previous results.
                delegate.setSearchList(mResultList);
            } else {
                // A null result or query gives a no-results toast and leaves the shown list as it
                // was.
                delegate.showToast("无搜索结果");
            }

        } else {
            delegate.showToast("错误码：" + rCode);
        }
    }

    @Override
    public void onGetInputtips(List<Tip> list, int rCode) {
        // Tips are only logged, and the reply code is not checked.
        for (Tip tip : list) {
            Log.w("TAG", "输入内容自动提示>>>>>>>>>>>>>" + tip.getName() + "，" + tip.getAddress());

            tip.getPoint().getLatitude();


        }

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
