package standin.phone;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the location service behind AMap's location client (its fixes come from AMap's servers, which
 * nobody reaches here): a started client reports where the device is to its listener, on the main thread.
 * A Robolectric shadow, named in robolectric.properties.
 */
@Implements(AMapLocationClient.class)
public class ShadowAMapLocationClient {
    /** Where the device is: 长沙市芙蓉区, 五一大道. */
    public static final double LATITUDE = 28.1960, LONGITUDE = 112.9800;

    private AMapLocationListener listener;
    private boolean started;

    @Implementation
    protected void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected void startLocation() {
        started = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (started && listener != null) {
                AMapLocation fix = new AMapLocation("lbs");
                fix.setLatitude(LATITUDE);
                fix.setLongitude(LONGITUDE);
                fix.setLocationType(AMapLocation.LOCATION_TYPE_WIFI);
                listener.onLocationChanged(fix);
            }
        });
    }

    @Implementation
    protected void stopLocation() {
        started = false;
    }
}
