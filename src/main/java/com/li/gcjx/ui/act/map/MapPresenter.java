/*
 * Draws markers on an AMap map for MapAct and tracks the user's location. setMyLocationStyle must
 * be called first. It stores the map, turns on the location dot, keeps each location fix as the
 * navigation start, starts a one-shot lookup for the current city, and installs the marker click
 * handler. drawMarkers and drawMarker add icon markers and remember the last point drawn for
 * getLat and getLon. Tapping a marker opens a bottom sheet that either starts navigation in the
 * Gaode app or returns the matching point's info through the delegate.
 */
package com.li.gcjx.ui.act.map;

import android.graphics.Color;
import android.location.Location;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.li.gcjx.R;
import com.li.gcjx.base.BasePresenter;
import com.li.gcjx.bean.LocationBean;
import com.li.gcjx.util.MapUtil;

import io.flutter.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MapPresenter extends BasePresenter {
    /**
     * Set by setMyLocationStyle; drawMarker and the click listeners need it to be non-null.
     */
    private AMap aMap = null;
    private MapDelegate delegate;
    /**
     * A copy of the last list passed to drawMarkers, searched by exact coordinates to find point
     * info.
     */
    private List<LocationBean> mPointList;
    /**
     * Label for the navigation start point.
     */
    private String mCurrentTitle = "我的位置";
    /**
     * Stays "" until the one-shot location succeeds; MapAct passes it to the search screen.
     */
    private String mCurrentCity = "";

    /**
     * Latest fix from the location dot, used as the navigation start; it is 0.0 until the first
     * fix arrives.
     */
    private double mCurrentLat;
    private double mCurrentLon;

    /**
     * Position of the most recent drawMarker call, returned by getLat and getLon.
     */
    private double mSetLat;
    private double mSetLon;

    public MapPresenter(MapDelegate delegate) {
        this.delegate = delegate;
        mPointList = new ArrayList<>();
    }

    //设置定位蓝点样式，开启定位并绑定 marker 点击事件
    public void setMyLocationStyle(AMap amap) {
        this.aMap = amap;

        //初始化定位
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.interval(2000);
        myLocationStyle.myLocationType(0);
        myLocationStyle.showMyLocation(true);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.pic_current_location));
        // A fully transparent stroke and fill hide the accuracy circle around the location icon.
        myLocationStyle.strokeColor(Color.parseColor("#00000000"));
        myLocationStyle.radiusFillColor(Color.parseColor("#00000000"));
        // Replaces the 2000 ms set above, so the style is applied with 3000 ms.
        myLocationStyle.interval(3000);
        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style

        aMap.setMyLocationEnabled(true);// 显示定位蓝点并开始定位
        aMap.setMaxZoomLevel(20f);//设置地图最大放大级别

        // 通过aMap对象注册myLocationChange事件
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                // Each fix overwrites the navigation start point and resets its label.
                mCurrentLat = location.getLatitude();
                mCurrentLon = location.getLongitude();
                mCurrentTitle = "我的位置";

                Log.e("TAG", "经纬度：" + location.getLatitude() + ">>>>" + location.getLongitude() + ">>>>>" + mCurrentCity);
            }

        });
        onLocationStart();
        setOnMarkerClickListener();

    }

    //地图当前位置开启
    private void onLocationStart() {
        // A separate client from the map's location dot, used only to learn the city name once.
        AMapLocationClient aMapLocationClient = new AMapLocationClient(delegate.getContext());

        AMapLocationClientOption aMapLocationClientOption = new AMapLocationClientOption();
        aMapLocationClientOption.setNeedAddress(true);//设置返回逆地理地址信息
        aMapLocationClientOption.setOnceLocation(true);//设置单次定位
        aMapLocationClientOption.setOnceLocationLatest(true);//设置等待设备wifi刷新
        aMapLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // 单次定位已返回，释放定位客户端
                aMapLocationClient.onDestroy();
                // The client is destroyed before the result is checked, so it is released even on
                // a null or failed result. An error code of 0 means success; otherwise
                // mCurrentCity keeps its previous value.
                if (null != aMapLocation) {
                    if (aMapLocation.getErrorCode() == 0) {
                        //定位成功回调信息，设置相关消息
                        String city = aMapLocation.getCity();//城市信息
                        mCurrentCity = city;
                        Log.w("TAG", ">>>>>>>>>>>>>>>当前位置：" + city);
                    } else {
                        //显示错误信息ErrCode是错误码，errInfo是错误信息
                        Log.e("AmapError", "location Error, ErrCode:"
                                + aMapLocation.getErrorCode() + ", errInfo:"
                                + aMapLocation.getErrorInfo());
                    }
                }
            }
        });
        //设置定位模式为高精度模式
        aMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 1000 * 60 * 60 = 3,600,000 ms, one hour.
        aMapLocationClientOption.setInterval(1000 * 60 * 60);//设置定位间隔
        aMapLocationClient.setLocationOption(aMapLocationClientOption);
        aMapLocationClient.startLocation();//启动定位

    }

    public void drawMarkers(List<LocationBean> pointList) {
        if (pointList == null) {
            return;
        }

        // Reverses the caller's list in place, so the first original point is drawn last. For
        // example, [A, B, C] is drawn as C, B, A, leaving the camera and getLat/getLon on A.
        Collections.reverse(pointList);

        mPointList.clear();
        mPointList.addAll(pointList);
        for (LocationBean locationBean : pointList) {
            Log.w("TAG", "marker类型>>>>>>>>>>>>>" + locationBean.getTypeid());
            drawMarker(getDrawableMarker(locationBean.getTypeid()), locationBean.getLat(), locationBean.getLon(), locationBean.getTitle(), locationBean.getAddress());
        }
    }

    public void drawMarker(int imgRes, double lat, double lon, String title, String address) {
        mSetLat = lat;
        mSetLon = lon;
        int markerRes;
        // 0 selects the search pin; drawMarkers passes icon ids from getDrawableMarker.
        if (imgRes == 0) {
            markerRes = R.mipmap.pic_search_location;
        } else {
            markerRes = imgRes;
        }
        View inflate = ViewGroup.inflate(delegate.getContext(), R.layout.layout_map_marker, null);
        ImageView imgMarker = inflate.findViewById(R.id.img_marker);
        imgMarker.setImageResource(markerRes);
        TextView textMarker = inflate.findViewById(R.id.text_marker);
        // title is dereferenced here, so callers pass "" rather than null when there is no label;
        // "" hides the label view.
        if (title.isEmpty()) {
            textMarker.setVisibility(View.GONE);
        } else {
            textMarker.setVisibility(View.VISIBLE);
            textMarker.setText(title);
        }

        // The icon is rendered from the inflated view. Title and snippet are stored in the options
        // and read back when the marker is clicked.
        MarkerOptions markerOption = new MarkerOptions().position(new LatLng(lat, lon))
                .title(title)
                .snippet(address)
                .icon(BitmapDescriptorFactory.fromView(inflate))
                .draggable(true);
        aMap.addMarker(markerOption);//在地图上添加marker
        LatLng latLng = new LatLng(lat, lon);
        // Centers the map at zoom 15 on each call, so the camera ends on the last marker drawn.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));    //将该点移到地图中心

    }

    private void setOnMarkerClickListener() {
        // 绑定 Marker 被点击事件
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                MarkerOptions markerOptions = marker.getOptions();

                Log.w("TAG", "经度：" + markerOptions.getPosition().longitude + ">>>维度：" + markerOptions.getPosition().latitude
                        + ">>>title：" + markerOptions.getTitle() + ">>>address：" + markerOptions.getSnippet());

                showBottomSheetDialog(markerOptions);

                // Returning true marks the click as handled, so the map's default marker behavior
                // does not run.
                return true;
            }
        });

    }

    private void showBottomSheetDialog(MarkerOptions options) {
        View view = View.inflate(delegate.getContext(), R.layout.dialog_marker_sheet, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvAddress = view.findViewById(R.id.tv_address);
        String title = options.getTitle();
        // Markers drawn with an empty title, such as the search pin, are labelled "搜索地址".
        if (title.isEmpty()) {
            title = "搜索地址";
        }
        tvTitle.setText(title);
        tvAddress.setText(options.getSnippet());

        view.findViewById(R.id.iv_to_here).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double toLon = options.getPosition().longitude;
                double toLat = options.getPosition().latitude;
                // Without the Gaode app, only a toast is shown. The start point is the last fix,
                // which is 0,0 if no fix has arrived.
                if (!MapUtil.isGdMapInstalled()) {
                    Toast.makeText(delegate.getContext(), "未安装高德地图！", Toast.LENGTH_SHORT).show();
                    return;
                }
                MapUtil.openGaoDeNavi(delegate.getContext(), mCurrentLat, mCurrentLon, mCurrentTitle, toLat, toLon, options.getSnippet());

            }
        });

        view.findViewById(R.id.tv_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double clickLon = options.getPosition().longitude;//经度
                double clickLat = options.getPosition().latitude;//纬度
                String info = "";
                // Matches by exact double equality against the points from the last drawMarkers
                // call; markers from searches or addresses do not match, so info stays "".
                for (LocationBean point : mPointList) {
                    if (clickLon == point.getLon() && clickLat == point.getLat()) {
                        info = point.getPointInfo();
                        break;
                    }
                }
                /**
                 * 点击marker 之后，把该点的信息回传给页面
                 */
                delegate.onMarkerClick(info);


            }
        });


        // A new dialog is built on every marker click.
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(delegate.getContext(), R.style.CustomBottomSheetDialogTheme);
        bottomSheetDialog.setContentView(view);
        //通过 view 的上级获取 BottomSheetBehavior
        final BottomSheetBehavior mDialogBehavior = BottomSheetBehavior.from((View) view.getParent());

        mDialogBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // When the sheet is swiped hidden, the dialog is dismissed and the behavior's
                // state is reset to collapsed.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    bottomSheetDialog.dismiss();
                    mDialogBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        });
        bottomSheetDialog.show();
    }

    private int getWindowHeight() {
        return delegate.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    public double getLat(){
        return mSetLat;
    }

    public double getLon(){
        return mSetLon;
    }

    public String getCurrentCity(){
        return mCurrentCity;
    }

    /**
     * Maps ten type ids to marker icons; any other id falls back to the search pin.
     */
    private int getDrawableMarker(int typeId) {
        int marker;
        if (typeId == 30) {
            marker =  R.mipmap.pic_marker_30;
        } else if (typeId == 31) {
            marker =  R.mipmap.pic_marker_31;
        } else if (typeId == 97) {
            marker =  R.mipmap.pic_marker_97;
        } else if (typeId == 41) {
            marker =  R.mipmap.pic_marker_41;
        } else if (typeId == 42) {
            marker =  R.mipmap.pic_marker_42;
        } else if (typeId == 43) {
            marker =  R.mipmap.pic_marker_43;
        } else if (typeId == 44) {
            marker =  R.mipmap.pic_marker_44;
        } else if (typeId == 46) {
            marker =  R.mipmap.pic_marker_46;
        } else if (typeId == 47) {
            marker =  R.mipmap.pic_marker_47;
        } else if (typeId == 48) {
            marker =  R.mipmap.pic_marker_48;
        } else {
            marker =  R.mipmap.pic_search_location;
        }

        return marker;

    }
}
