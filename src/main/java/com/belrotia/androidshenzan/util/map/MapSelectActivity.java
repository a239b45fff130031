/*
 * Lets the user pick a point on an AMap 2D map and hands it back to the calling activity. Callers
 * start it through toStart, which packs latitude, longitude and address extras; hasIntent reads
 * them into latlng, addressName and two flags that must be set before init places the first
 * marker. Map taps move the marker and reverse-geocode its address, while submitting the search
 * box forward-geocodes the typed name and moves the marker to a result. A single location fix
 * draws the blue dot, records the city used by forward geocoding, and places the marker if none
 * exists yet. The finish button returns the marker position and current addressName with result
 * code SUSSESFlag.
 */
package com.belrotia.androidshenzan.util.map;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.guideveiw.GuideDataManage;
import com.belrotia.androidshenzan.ui.main.ui_util.RootBarActivity;
import com.belrotia.androidshenzan.util.SystemAttribute;
import com.belrotia.androidshenzan.util.utiltools.GpsUtil;
import com.belrotia.androidshenzan.util.utiltools.easypermissions.EasyPermissions;

import java.util.ArrayList;
import java.util.List;

public class MapSelectActivity extends RootBarActivity implements LocationSource,
    AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {
  private LinearLayout mMain;
  private View mBack;
  private View search_all;
  private TextView mTitle;
  private EditText mSearch;
  private TextView mFinish;
  private MapView mMap;
  private View mClose;
  private ListView mResult;

  private OnLocationChangedListener mListener;
  private AMap aMap;
  private MarkerOptions markerOption;
  private Marker mMarker;


  /**
   * Default start point, replaced by a passed-in point in hasIntent or by the first location fix.
   */
  private LatLng latlng = new LatLng(28.181216, 113.029485);

  private AMapLocationClient mlocationClient;


  /**
   * The accuracy circle around the blue dot uses these colours: a mostly opaque border (alpha 180)
   * and a faint fill (alpha 60).
   */
  private static final int STROKE_COLOR = Color.argb(180, 3, 145, 255);
  private static final int FILL_COLOR = Color.argb(60, 0, 0, 180);


  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The permission request uses request code 100 and does not block; the rest of onCreate runs
    // whether or not it is granted.
    if (!EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
      EasyPermissions.requestPermissions(this, getString(R.string.rationale_location),
          100, Manifest.permission.ACCESS_FINE_LOCATION);
    }
    setBarTextColor(true);
    setContentView(R.layout.activity_map_select);
    mMain = (LinearLayout) findViewById(R.id.main);
    mBack = findViewById(R.id.back);
    search_all = findViewById(R.id.search_all);
    mTitle = (TextView) findViewById(R.id.title);
    mSearch = (EditText) findViewById(R.id.search);
    mFinish = (TextView) findViewById(R.id.finish);
    mMap = (MapView) findViewById(R.id.map);
    mClose = findViewById(R.id.close);
    mResult = (ListView) findViewById(R.id.result);
    // The MapView must receive onCreate with the saved state before init calls getMap on it.
    mMap.onCreate(savedInstanceState);// 此方法必须重写
    mSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        // Only the Done and Go editor actions start a forward geocode of the typed text; returning
        // false leaves the event to default handling.
        if (id == EditorInfo.IME_ACTION_DONE || id == EditorInfo.IME_ACTION_GO) {
          addressName = mSearch.getText().toString();
          getAddressName();
        }
        return false;
      }
    });
    mTitle.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        changeToSearch();
      }
    });
    mClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        changeToFinish();
      }
    });
    // init needs the views found above, because it sets listeners on mBack and mFinish and gets
    // the map from mMap.
    init();
    GuideDataManage.getInstance().GuideMapSearch(this, mTitle,
        new GuideDataManage.GuideViewInterface() {
          @Override
          public void onGuide(String msg) {

          }
        }

    );
  }

  void changeToSearch() {
    search_all.setVisibility(View.VISIBLE);
    // The box is prefilled with the current address only when it is empty and the address is not
    // the placeholder name.
    if (TextUtils.isEmpty(mSearch.getText()) && !"您的店铺".equals(addressName)) {
      mSearch.setText(addressName);
    }
  }

  void changeToFinish() {
    search_all.setVisibility(View.GONE);
    SystemAttribute.closeInput(this);
  }


  /**
   * RequestFlag (65) is the request code used by toStart, and SUSSESFlag (165) is the result code
   * set when a marker exists at finish.
   */
  public static final int RequestFlag = 66 - 1;
  public static final int SUSSESFlag = 165;

  /**
   * Coordinates of 0 make hasIntent treat the start as address-only, so the name is geocoded.
   */
  public static void toStart(Activity activity, String addressName) {
    toStart(activity, 0, 0, addressName);
  }

  /**
   * A null address makes addMarkersToMap use the placeholder name and reverse-geocode the point.
   */
  public static void toStart(Activity activity, double lat, double lon) {
    toStart(activity, lat, lon, null);
  }

  public static void toStart(Activity activity, double lat, double lon, String addressName) {
    Intent in = new Intent(activity, MapSelectActivity.class);
    in.putExtra("lat", lat);
    in.putExtra("lon", lon);
    in.putExtra("address", addressName);
    activity.startActivityForResult(in, RequestFlag);
  }

  /**
   * Reads the same three extras the finish button writes; missing coordinates come back as 0 and
   * the address may be null.
   */
  public static MapBean getData(Intent intent) {
    double lat = intent.getDoubleExtra("lat", 0);
    double lon = intent.getDoubleExtra("lon", 0);
    String address = intent.getStringExtra("address");
    MapBean bean = new MapBean(address, lat, lon);
    return bean;
  }

  @Override
  public void hasIntent(Intent intent) {
    super.hasIntent(intent);
    double lat = intent.getDoubleExtra("lat", 0);
    double lon = intent.getDoubleExtra("lon", 0);
    addressName = intent.getStringExtra("address");
    // Both coordinates must be non-zero to count as a start point; for example lat 0, lon 113
    // falls to the address branch.
    if (lat != 0 && lon != 0) {
      hasLocation = true;
      latlng = new LatLng(lat, lon);
    } else {
      if (!TextUtils.isEmpty(addressName)) {
        hasLocation = true;
        // Only an address was passed, so the point is found by geocoding it at once, and again
        // once the first location fix has supplied the city.
        needFindAddress = true;
      }
    }
  }

  private boolean hasLocation;
  private boolean needFindAddress;

  @Override
  public void onBackPressed() {
    // Back first closes an open search panel, and only leaves the activity when the panel is
    // hidden.
    if (search_all.getVisibility() == View.VISIBLE) {
      changeToFinish();
    } else {
      super.onBackPressed();
    }
  }

  private void init() {
    geocodeSearch = new GeocodeSearch(this);
    geocodeSearch.setOnGeocodeSearchListener(this);
    mBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onBackPressed();
      }
    });
    mFinish.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // With no marker placed, no result is set and the activity just closes.
        if (mMarker != null) {
          Intent in = new Intent();
          in.putExtra("lat", mMarker.getPosition().latitude);
          in.putExtra("lon", mMarker.getPosition().longitude);
          in.putExtra("address", addressName);
          setResult(SUSSESFlag, in);
        }
        finish();
      }
    });
    // The null check keeps map setup and the first marker to a single run.
    if (aMap == null) {
      aMap = mMap.getMap();
      setUpMap();
      addMarkersToMap();// 往地图上添加marker
    }
  }

  private void setUpMap() {
    aMap.setLocationSource(this);// 设置定位监听
    aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
    aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
    // 自定义系统定位蓝点
    setupLocationStyle();
  }

  private void setupLocationStyle() {
    // 自定义系统定位蓝点
    MyLocationStyle myLocationStyle = new MyLocationStyle();
    // 自定义定位蓝点图标
    myLocationStyle.
        myLocationIcon(BitmapDescriptorFactory.
            fromResource(R.drawable.gps_point));
    // 自定义精度范围的圆形边框颜色
    myLocationStyle.strokeColor(STROKE_COLOR);
    //自定义精度范围的圆形边框宽度
    myLocationStyle.strokeWidth(5);
    // 设置圆形的填充颜色
    myLocationStyle.radiusFillColor(FILL_COLOR);
    // 将自定义的 myLocationStyle 对象添加到地图上
    aMap.setMyLocationStyle(myLocationStyle);
  }

  private void addMarkersToMap() {
    markerOption = new MarkerOptions()
        .icon(BitmapDescriptorFactory
            .defaultMarker(210.0F)).position(latlng).draggable(true);
    // 没有传入地址名时，按坐标反查地址
    boolean addLookup = false;
    // With no name, the placeholder title is shown and addLookup asks for the real address from
    // the coordinates.
    if (TextUtils.isEmpty(addressName)) {
      addressName = "您的店铺";
      addLookup = true;
    } else {
      addLookup = false;
    }
    markerOption.title(addressName);
    // Without a start point no marker is drawn here; it appears on the first location fix or the
    // first map tap.
    if (hasLocation) {
      mMarker = aMap.addMarker(markerOption);
      if (addLookup) {
        getAddress(new LatLonPoint(latlng.latitude, latlng.longitude));
      }
      // At this point city may still be null, since it is set only by a location fix.
      if (needFindAddress) {
        getAddressName();
      }
    }

    aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
      @Override
      public void onMapClick(LatLng latLng) {
        moveMarkerAndAddressName(latLng);
      }
    });
  }

  /**
   * Creates the marker lazily from markerOption the first time, and only repositions it after
   * that.
   */
  private void moveMarker(LatLng latLng) {
    if (mMarker == null) {
      markerOption.position(latLng);
      mMarker = aMap.addMarker(markerOption);
    } else {
      mMarker.setPosition(latLng);
    }
  }

  /**
   * addressName is cleared until the reverse geocode returns, so finishing in between returns an
   * empty address.
   */
  public void moveMarkerAndAddressName(LatLng latLng) {
    moveMarker(latLng);
    mMarker.setTitle("您的店铺");
    addressName = "";
    getAddress(new LatLonPoint(latLng.latitude, latLng.longitude));
  }

  /**
   * 方法必须重写
   */
  @Override
  protected void onResume() {
    super.onResume();
    mMap.onResume();
  }

  /**
   * 方法必须重写
   */
  @Override
  protected void onPause() {
    super.onPause();
    mMap.onPause();
    // Stopping location on pause nulls the client, so a later activate builds and starts a new
    // one.
    deactivate();
  }

  /**
   * 方法必须重写
   */
  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    mMap.onSaveInstanceState(outState);
  }

  /**
   * 方法必须重写
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    mMap.onDestroy();
  }

  @Override
  public void onLocationChanged(AMapLocation amapLocation) {
    if (mListener != null && amapLocation != null) {
      if (amapLocation != null
          && amapLocation.getErrorCode() == 0) {
        mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
        // The city is kept for later forward-geocode queries built in getAddressName.
        city = amapLocation.getCity();

        // first is never reset, so only the first successful fix can move the marker or camera;
        // later fixes only update the blue dot and city.
        if (!first) {
          first = true;
          latlng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
          // With no start point and no point chosen yet, the marker jumps to the device position
          // and its name is reverse-geocoded.
          if (!hasLocation && mMarker == null) {
            moveMarkerAndAddressName(latlng);
            aMap.moveCamera(CameraUpdateFactory.zoomTo(18f));
          } else {
            // For an address-only start, the camera goes to the device position and the geocode is
            // repeated now that city is known.
            if (needFindAddress) {
              aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, 15f));
              getAddressName();
            }
          }
        }
      } else {
        // A failed fix is only logged; the marker and camera stay as they were.
        String errText = "定位失败," + amapLocation.getErrorCode() + ": "
            + amapLocation.getErrorInfo();
        Log.e("AmapErr", errText);
      }
    }
  }

  private boolean first;

  /**
   * 激活定位
   */
  @Override
  public void activate(OnLocationChangedListener listener) {
    mListener = listener;
    // A new client is built only when none is running; it asks for a single fix in battery-saving
    // mode.
    if (mlocationClient == null) {
      mlocationClient = new AMapLocationClient(this);
      AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
      //设置定位监听
      mlocationClient.setLocationListener(this);
      //设置为低功耗定位模式
      mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
      //设置为单次定位
      mLocationOption.setOnceLocation(true);
      //设置定位参数
      mlocationClient.setLocationOption(mLocationOption);
      mlocationClient.startLocation();// 启动定位
    }
  }

  private GeocodeSearch geocodeSearch;

  public void getAddress(final LatLonPoint latLonPoint) {
    // Searches within 200 metres of the point, using the AMap coordinate type.
    RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
    geocodeSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
  }

  private String city;
  private String addressName;

  public void getAddressName() {
    // Geocodes the current addressName, limited by the city from the last location fix if one has
    // arrived.
    GeocodeQuery query = new GeocodeQuery(addressName, city);
    geocodeSearch.getFromLocationNameAsyn(query);// 设置异步地理编码请求
  }

  @Override
  public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
    // On success the formatted address becomes addressName and the marker title; other outcomes
    // only show a toast.
    if (rCode == AMapException.CODE_AMAP_SUCCESS) {
      if (result != null && result.getRegeocodeAddress() != null
          && result.getRegeocodeAddress().getFormatAddress() != null) {
        addressName = result.getRegeocodeAddress().getFormatAddress();
        if (mMarker != null) {
          mMarker.setTitle(addressName);
        }

      } else {
        showToast("找不到地址");
      }
    } else {
      showToast("出错");
    }
  }

  public void initAddressFind() {
    setAddressList();
  }

  int position = 0;

  /**
   * Stores the chosen result index and moves the marker to that result.
   */
  public void setFindAddress(int position) {
    this.position = position;
    setAddressList();
  }

  public void setAddressList() {
    if (AddressList != null && AddressList.size() > 0) {
      // The index wraps with the modulo: position 5 with 3 results picks index 2.
      GeocodeAddress geocodeAddress = AddressList.get(position % AddressList.size());
      aMap.animateCamera(
          CameraUpdateFactory.newLatLngZoom(
              GpsUtil.convertToLatLng(geocodeAddress.getLatLonPoint()), 16f));
      moveMarker(GpsUtil.convertToLatLng(geocodeAddress.getLatLonPoint()));
      // The chosen result's formatted address becomes the name returned by the finish button.
      addressName = geocodeAddress.getFormatAddress();
    }
  }

  /**
   * Holds the results of the latest forward geocode; each new success replaces its contents.
   */
  List<GeocodeAddress> AddressList = new ArrayList<>();

  @Override
  public void onGeocodeSearched(GeocodeResult result, int rCode) {
    if (rCode == AMapException.CODE_AMAP_SUCCESS) {
      if (result != null && result.getGeocodeAddressList() != null
          && result.getGeocodeAddressList().size() > 0) {
        // position is not reset here, so a new list is read at the earlier index modulo its new
        // size.
        AddressList.clear();
        AddressList.addAll(result.getGeocodeAddressList());
        initAddressFind();
      } else {
        showToast("找不到地址名称！");
      }
    } else {
      showToast("出错！");
    }
  }

  /**
   * 停止定位
   */
  @Override
  public void deactivate() {
    // Clearing the listener makes onLocationChanged ignore any fix that arrives after
    // deactivation.
    mListener = null;
    if (mlocationClient != null) {
      mlocationClient.stopLocation();
      mlocationClient.onDestroy();
    }
    mlocationClient = null;
  }

  /**
   * Shows one row per entry in AddressList, reading the list live on each call.
   */
  class AddressSearchAdapter extends BaseAdapter {

    @Override
    public int getCount() {
      return AddressList.size();
    }

    @Override
    public Object getItem(int i) {
      return null;
    }

    @Override
    public long getItemId(int i) {
      return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
      Holder holder;
      // New rows get a Holder that stores itself as the view tag; recycled rows get it back from
      // the tag.
      if (view == null) {
        view = getLayoutInflater().inflate(R.layout.a_textview, viewGroup, false);
        holder = new Holder(view);
      } else {
        holder = (Holder) view.getTag();
      }
      GeocodeAddress address = AddressList.get(i);
      // Rows are numbered from 0, e.g. the first reads "0.  " followed by the formatted address.
      holder.mTitle.setText(i + ".  " + address.getFormatAddress());
      return view;
    }

    class Holder {
      private TextView mTitle;

      Holder(View view) {
        mTitle = (TextView) view.findViewById(R.id.title);
        view.setTag(this);
      }
    }
  }
}
