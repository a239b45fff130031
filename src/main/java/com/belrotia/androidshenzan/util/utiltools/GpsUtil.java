/*
 * Converts coordinates between WGS-84, GCJ-02 and BD-09 and wraps an AMap LatLonPoint as a maps2d
 * LatLng. WGS-84 to GCJ-02 adds a latitude and longitude offset, built from polynomial and sine
 * series around a fixed origin and then scaled to degrees using a and ee; points outside a
 * bounding box pass through unchanged. GCJ-02 to WGS-84 undoes this approximately by subtracting
 * the offset computed at the input point. WGS-84 to BD-09 chains the GCJ-02 step with a small
 * polar rotation and shift.
 */
package com.belrotia.androidshenzan.util.utiltools;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

/**
 * 坐标转换：WGS-84（GPS）、GCJ-02（高德）、BD-09（百度），数组为 {纬度, 经度}
 */
public class GpsUtil {
    private static final double pi = Math.PI;
    /**
     * Scales coordinates inside the BD-09 sine and cosine perturbation terms.
     */
    private static final double x_pi = Math.PI * 3000.0 / 180.0;
    /**
     * a and ee feed the radius terms that turn the series offsets into degrees in gps84_To_Gcj02.
     */
    private static final double a = 6378245.0;
    private static final double ee = 0.00669342162296594323;

    public static LatLng convertToLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    private static double[] gps84_To_Gcj02(double lat, double lon) {
        if (outOfChina(lat, lon)) {
            return new double[]{lat, lon};
        }
        // Both series take offsets from the point (105, 35) in (lon, lat): x = lon - 105 and y =
        // lat - 35.
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * pi;
        double magic = Math.sin(radLat);
        magic = 1 - ee * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // Divides the series results by radii derived from a and ee at this latitude, turning them
        // into degrees.
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * pi);
        dLon = (dLon * 180.0) / (a / sqrtMagic * Math.cos(radLat) * pi);
        return new double[]{lat + dLat, lon + dLon};
    }

    /**
     * Approximate inverse that returns 2 * input - forward(input); for example, a point outside
     * the box maps to itself because forward returns it unchanged.
     */
    public static double[] gcj02_To_Gps84(double lat, double lon) {
        double[] gps = gps84_To_Gcj02(lat, lon);
        return new double[]{lat * 2 - gps[0], lon * 2 - gps[1]};
    }

    /**
     * Treats (lon, lat) as a plane vector, perturbs its length z and angle theta slightly, then
     * rebuilds it, adds fixed shifts and returns {lat, lon}.
     */
    private static double[] gcj02_To_Bd09(double lat, double lon) {
        double z = Math.sqrt(lon * lon + lat * lat) + 0.00002 * Math.sin(lat * x_pi);
        double theta = Math.atan2(lat, lon) + 0.000003 * Math.cos(lon * x_pi);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }

    public static double[] gps84_To_bd09(double lat, double lon) {
        double[] gcj02 = gps84_To_Gcj02(lat, lon);
        return gcj02_To_Bd09(gcj02[0], gcj02[1]);
    }

    /**
     * A plain rectangle test; anything outside it skips the offset entirely.
     */
    private static boolean outOfChina(double lat, double lon) {
        return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * pi) + 40.0 * Math.sin(y / 3.0 * pi)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * pi) + 320 * Math.sin(y * pi / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * pi) + 40.0 * Math.sin(x / 3.0 * pi)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * pi) + 300.0 * Math.sin(x / 30.0 * pi)) * 2.0 / 3.0;
        return ret;
    }
}
