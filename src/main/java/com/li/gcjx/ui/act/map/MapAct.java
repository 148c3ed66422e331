/*
 * Shows an AMap map screen in one of two modes, chosen by the intent's "title" extra. In "选择地址"
 * mode, a confirm button returns the keyword text plus the presenter's last drawn coordinates with
 * result 9999. In any other mode, a list icon returns 8888 with "releaseClass". Lifecycle calls
 * are passed on to MapView, while marker drawing and location are left to MapPresenter. As
 * MapDelegate, the screen finishes with 123456 and the point info when the title in a marker's
 * sheet is tapped. Tapping the keyword opens SearchAct, whose 9999 result moves the marker.
 */
package com.li.gcjx.ui.act.map;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.MapView;
import com.li.gcjx.R;
import com.li.gcjx.base.BaseActivity;
import com.li.gcjx.bean.LocationBean;
import com.li.gcjx.ui.act.map.search.SearchAct;

import io.flutter.Log;

import java.util.List;

public class MapAct extends BaseActivity implements MapDelegate {

    @BindView(R.id.map)
    MapView mMapView = null;
    @BindView(R.id.tv_keyword)
    TextView tvKeyWord;
    /**
     * Created in initData; the click handlers set up in initViews read it, so they rely on
     * initData having run before any click.
     */
    private MapPresenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MapView needs onCreate with the saved state before use; onResume, onPause,
        // onSaveInstanceState and onDestroy below forward to it in the same way.
        mMapView.onCreate(savedInstanceState);

    }

    @Override
    protected void initViews() {
        String title = getIntentTitle();
        setTitle(title);
        // Only this exact title picks address mode; any other title, including null, takes the
        // else branch.
        if ("选择地址".equals(title)){
            setRightTextView("确定");
            setRightColor(Color.parseColor("#333333"));

            toolbarRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String address = tvKeyWord.getText().toString();

                    Bundle bundle = new Bundle();
                    bundle.putString("title", address);
                    // These are the coordinates from the presenter's last drawMarker call, meaning
                    // the initial marker or the latest search result, not the user's GPS fix.
                    bundle.putDouble("lon",mPresenter.getLon());
                    bundle.putDouble("lat",mPresenter.getLat());

                    // The incoming intent is reused as the result, so its original extras travel
                    // back too. putExtras overwrites matching keys, so "title" changes from "选择地址"
                    // to the chosen address.
                    Intent intent =getIntent();
                    intent.putExtras(bundle);
                    setResult(9999,intent);
                    finish();
                }
            });
        }else {
            hidRightView();
            ImageView imageView = getRightImage();
            imageView.setImageResource(R.mipmap.pic_list);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("className", "releaseClass");
                    Intent intent = getIntent();
                    intent.putExtras(bundle);
                    setResult(8888, intent);
                    finish();
                }
            });
        }
    }

    @Override
    protected void initData() {
        // The null check keeps a single presenter if initData runs more than once.
        if (mPresenter ==null){
            mPresenter = new MapPresenter(this);
        }
        // Must come before any drawing, because drawMarker uses the AMap stored here.
        mPresenter.setMyLocationStyle(mMapView.getMap());
        List<LocationBean> list = getIntentData();
        if (list != null && list.size() >0){
            // drawMarkers reverses this intent list in place before drawing it.
            mPresenter.drawMarkers(list);
        }
        String title = getIntentTitle();
        if ("选择地址".equals(title)){
            String address = getAddress();
            if (address != null && !address.isEmpty()){
                tvKeyWord.setText(address);
            }

            // When these extras are missing the values are 0.0, so the marker is placed at
            // latitude 0, longitude 0.
            double longitude = getLongitude();
            double latitude = getLatitude();
            // imgRes 0 selects the default search pin, and the empty title hides the marker label.
            mPresenter.drawMarker(0,latitude,longitude,"",address);
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_map;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @OnClick(R.id.tv_keyword)
    public void onSearchClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("curCity", mPresenter.getCurrentCity());
        // The city is "" until the presenter's one-shot location returns. Request code 9999 is not
        // checked when the result comes back.
        onIntentForResult(SearchAct.class, bundle, 9999);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is compared here; the request code is ignored.
        if (resultCode == 9999) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                String address = bundle.getString("title");
                tvKeyWord.setText(address);
                double lat = bundle.getDouble("lat");
                double lon = bundle.getDouble("lon");
                Log.w("TAG",address+">>>>>"+lat+">>>>"+lon);
                // Redraws at the chosen point, which updates the presenter's stored lat/lon used
                // by the confirm button. Earlier markers stay on the map, because drawMarker only
                // adds.
                mPresenter.drawMarker(0, lat, lon, "", address);
            }
        }
    }

    /**
     * Returns null when there is no intent or no extras.
     */
    private String getIntentTitle() {
        if (getIntent() == null) {
            return null;
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return null;
        }
        return bundle.getString("title");
    }

    /**
     * 获取传递过来的集合。
     */
    private List<LocationBean> getIntentData() {
        if (getIntent() == null) {
            return null;
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return null;
        }

        // Unchecked cast of the serialized list; returns null if the "data" key is absent.
        return (List<LocationBean>) bundle.getSerializable("data");
    }

    /**
     * Returns "" when there is no intent and null when there are no extras; initData treats both
     * as no address.
     */
    private String getAddress(){
        if (getIntent() == null) {
            return "";
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return null;
        }
        return bundle.getString("address");
    }

    /**
     * Returns 0 when there is no intent, no extras or no "longitude" key.
     */
    private double getLongitude(){
        if (getIntent() == null) {
            return 0d;
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return 0;
        }
        return bundle.getDouble("longitude");
    }

    /**
     * Returns 0 when there is no intent, no extras or no "latitude" key.
     */
    private double getLatitude(){
        if (getIntent() == null) {
            return 0d;
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return 0;
        }
        return bundle.getDouble("latitude");
    }

    /**
     * Called by the presenter when the title in a marker's sheet is tapped. Finishes with 123456,
     * which MainActivity forwards to Dart.
     */
    @Override
    public void onMarkerClick(String pointInfo) {
        Bundle bundle = new Bundle();

        bundle.putString("pointInfo", pointInfo);
        Intent intent =getIntent();
        intent.putExtras(bundle);
        setResult(123456,intent);
        finish();
    }

}
