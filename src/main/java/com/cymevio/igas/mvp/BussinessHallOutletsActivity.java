/*
 * Shows a merchant's business halls both as markers on an AMap 2D map and as a tappable list, and
 * offers a confirm-then-dial phone call. onCreate builds the views and the map, reads the merchant
 * code from the launching intent, and injects the presenter through Dagger. Each onResume asks
 * that presenter to load the halls, and the presenter calls back addMarkersToMap, initList and the
 * show/hide methods. The title and location lists given to addMarkersToMap are kept as fields and
 * shared by index with the list's click handler and with onMapLoaded, which fits the camera once
 * the map has loaded and the data has arrived. Each Activity lifecycle callback below is forwarded
 * to the MapView.
 */
package com.cymevio.igas.mvp;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.MVPBaseActivity;
import com.cymevio.igas.R;
import com.cymevio.igas.TitleMVPBaseActivity;
import com.cymevio.igas.adapter.BussinessHallAdapter;
import com.cymevio.igas.data.model.BussinessHall;
import com.cymevio.igas.view.dialog.DialogUtil;

import java.util.List;

import javax.inject.Inject;

public class BussinessHallOutletsActivity extends TitleMVPBaseActivity implements BussinessHallOutletsPresenter.View, AMap.OnMarkerClickListener, AMap.OnMapLoadedListener, AMap.InfoWindowAdapter ,View.OnClickListener{
    @Inject
    BussinessHallOutletsPresenter bussinessHallOutletsPresenter;
    private MapView mapView;
    private AMap aMap;
    DialogUtil dialogUtil = new DialogUtil();
    /**
     * Title and location are parallel lists from the presenter: index i in each, and position i in
     * the list adapter's data, refer to the same hall. Both stay null until the first
     * addMarkersToMap.
     */
    private List<String> title;
    private List<LatLng> location;
    private ListView locationList;
    private LinearLayout noBusinessHall;
    private LinearLayout businessHall;
    private String merchantCode;
    /**
     * Set by onMapLoaded and read by addMarkersToMap, which must fit the camera itself if the load
     * callback has already fired.
     */
    private boolean mapLoaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_businesshall);
        setTitle(getString(R.string.bussinesshalloutlets));
        findView();
        // This runs before initView, so getMap is read from a MapView that has already received
        // onCreate.
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        initView();
        initData();
        //应用了dagger注入技术，根据BussinessHallOutletsComponent中的声明进行注入
        DaggerBussinessHallOutletsComponent.builder()
                .repositoriesComponent(IGasApplication.getInstance().getRepositoriesComponent())
                .bussinessHallOutletsPresenterModule(new BussinessHallOutletsPresenterModule(this))
                .build().inject(this);
        // Injection has happened just above, so register receives the built presenter rather than
        // null; onResume, which runs after onCreate, also relies on the field being set.
        register(bussinessHallOutletsPresenter);
    }

    /**
     * 查找页面控件
     */
    private void findView() {
        mapView = (MapView) findViewById(R.id.map);
        locationList = (ListView) findViewById(R.id.locationList);
        noBusinessHall = (LinearLayout) findViewById(R.id.noBusinessHall);
        businessHall = (LinearLayout) findViewById(R.id.bussinessHall);
    }

    /**
     * 初始化页面
     */
    private void initView() {
        // The null check keeps the listeners from being set again if initView is called a second
        // time.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setOnMapLoadedListener(this);// 设置Map请求成功后的回调接口
            aMap.setOnMarkerClickListener(this);// 设置marker点击回调接口
        }

    }

    /**
     * 初始化页面数据
     */
    private void initData() {
        // Null if the launching intent has no "merchantCode" extra; the value is passed unchanged
        // to the presenter.
        merchantCode = getIntent().getStringExtra("merchantCode");
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The halls are requested on every resume, not only on create, so returning to the screen
        // reloads them.
        bussinessHallOutletsPresenter.selectStoresInfo(merchantCode);
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void setPresenter(BussinessHallOutletsPresenter presenter) {

    }

    /**
     * Both info-window callbacks inflate a fresh layout on each call and fill it through render;
     * they differ only in the layout used.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        View view = getLayoutInflater().inflate(R.layout.dialog_info_window, null);
        render(marker, view);
        return view;
    }

    /**
     * Fills the title TextView of an inflated info-window layout. A non-null marker title is shown
     * at text size 15, with a red span covering its whole length from 0 to its length. A null
     * title clears the text.
     */
    public void render(Marker marker, View view) {
        String title = marker.getTitle();
        TextView titleUi = ((TextView) view.findViewById(R.id.title));
        if (title != null) {
            SpannableString titleText = new SpannableString(title);
            titleText.setSpan(new ForegroundColorSpan(Color.RED), 0, titleText.length(), 0);
            titleUi.setTextSize(15);
            titleUi.setText(titleText);

        } else {
            titleUi.setText("");
        }

    }

    @Override
    public View getInfoContents(Marker marker) {
        View view = getLayoutInflater().inflate(R.layout.dialog_info_contents, null);
        render(marker, view);
        return view;
    }

    @Override
    public void onMapLoaded() {
        // The flag is set before the early return, so data that arrives later can still trigger
        // the camera fit from addMarkersToMap.
        mapLoaded = true;
        // 营业厅数据尚未返回时不调整视野，数据返回后再调整
        if (location == null) {
            return;
        }
        // The bounds grow to include every hall location; halls at (30.0, 120.0) and (30.2, 120.3)
        // give a camera framing that rectangle.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < location.size(); i++) {
            builder.include(location.get(i));
        }
        LatLngBounds bounds = builder.build();
        aMap.moveCamera(CameraUpdateFactory
                .newLatLngBounds(bounds, 10));//第二个参数为四周留空宽度.
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false keeps the map's default marker-click handling.
        return false;
    }

    /**
     * Hides the info window of each marker now on screen, so that only the marker added by a list
     * click shows its window; the markers themselves stay on the map.
     */
    private void RemoveLocationMark() {
        if (aMap != null) {
            List<Marker> mapScreenMarkers = aMap.getMapScreenMarkers();
            if (mapScreenMarkers != null && mapScreenMarkers.size() != 0) {
                for (int i = 0; i < mapScreenMarkers.size(); i++) {
                    Marker markertmp = mapScreenMarkers.get(i);
                    markertmp.hideInfoWindow();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            default:
                break;
        }
    }

    @Override
    public void addMarkersToMap(List<String> title, List<LatLng> location) {
        this.title = title;
        this.location = location;
        // The loop runs to title's size and reads location with the same i, so it depends on the
        // presenter filling both lists together.
        for (int i = 0; i < title.size(); i++) {
            MarkerOptions markerOption = new MarkerOptions();
            // An anchor of 0.5, 0.5 centres the marker icon on its position.
            markerOption.anchor(0.5f, 0.5f);
            markerOption.position(location.get(i));
            markerOption.title(title.get(i));
            markerOption.draggable(false);//设置Marker不可拖动
            markerOption.period(10);
            aMap.addMarker(markerOption);
        }
        // Covers the map loading before the data: onMapLoaded already returned early while
        // location was null, so it is run again here. An empty location list skips it.
        if (mapLoaded && !location.isEmpty()) {
            onMapLoaded();
        }
    }

    @Override
    public void initList(List<BussinessHall> bussinessHall) {
        // The adapter gets the same filtered hall list whose positions match title and location,
        // and the click handler below depends on that.
        BussinessHallAdapter bussinessHallAdapter = new BussinessHallAdapter(
                this,
                bussinessHall,
                R.layout.item_bussinesshall,
                new int[]{R.id.bussinessHallImage, R.id.bussinessHall, R.id.telphoneNum, R.id.descript, R.id.address});
        locationList.setAdapter(bussinessHallAdapter);
        locationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RemoveLocationMark();
                // changeLatLng recentres on the clicked hall without changing the zoom. A new
                // draggable marker is then added at that point and its info window is opened, so
                // each click adds another marker.
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(location.get(position)));
                Marker marker = aMap.addMarker(new MarkerOptions()
                        .position(location.get(position))
                        .title(title.get(position))
                        .anchor(0.5f, 0.5f)
                        .period(10)
                        .draggable(true));
                marker.showInfoWindow();
            }
        });
    }

    @Override
    public void showNoBusinessHall() {
        // The two layouts are toggled together, so exactly one of them is visible.
        noBusinessHall.setVisibility(View.VISIBLE);
        businessHall.setVisibility(View.GONE);
    }

    @Override
    public void showBusinessHall() {
        noBusinessHall.setVisibility(View.GONE);
        businessHall.setVisibility(View.VISIBLE);
    }

    /**
     * Asks for confirmation with the number appended to the message. The cancel button only
     * dismisses the dialog. The dial button dismisses it, requests CALL_PHONE through the base
     * activity's requestPermissions, and places the call in the callback.
     */
    public void makeTelephoneCall(final String telphoneNum) {
        dialogUtil.showDoubleAlertDialog(BussinessHallOutletsActivity.this, "是否拨打" + telphoneNum, "取消", "拨打", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.M)
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, new MVPBaseActivity.PermissionsCallback() {
                    @Override
                    public void onRequestPermissionsResult(int... grantResults) {
                        // Only one permission is requested, so grantResults[0] holds its result.
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            //已经获得权限
                            Intent dial = new Intent(Intent.ACTION_CALL,
                                    Uri.parse("tel:" + telphoneNum));
                            // FLAG_ACTIVITY_NEW_TASK starts the call screen in its own task.
                            dial.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // If starting the call throws, the user sees the same permission hint
                            // toast as when the permission is denied.
                            try {
                                startActivity(dial);
                            } catch (Exception e) {
                                dialogUtil.showToast(BussinessHallOutletsActivity.this, "请在设置-权限管理中开启拨打电话权限");
                            }
                        } else {
                            //未获得权限
                            dialogUtil.showToast(BussinessHallOutletsActivity.this, "请在设置-权限管理中开启拨打电话权限");
                        }
                    }
                });
            }
        });
    }
}
