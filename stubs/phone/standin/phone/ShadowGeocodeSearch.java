/*
 * Answers GeocodeSearch queries from the shops in catalogue.json rather than from AMap's online
 * geocoding service, and posts each result to the listener on the main thread.
 */
package standin.phone;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import standin.server.State;

/**
 * Stand-in for AMap's geocoding service behind GeocodeSearch (AMap's servers, which nobody reaches here): it
 * answers the listener on the main thread from the known places, the backend stand-in's shops in catalogue.json.
 * A point gets the nearest place's province, city, district and address; a name gets the places whose address
 * contains it. A Robolectric shadow, named in robolectric.properties.
 */
@Implements(GeocodeSearch.class)
public class ShadowGeocodeSearch {
    private static List<JsonObject> places;

    private GeocodeSearch.OnGeocodeSearchListener listener;

    /** The shops of catalogue.json, read as the backend stand-in reads it. */
    private static synchronized List<JsonObject> places() {
        if (places == null) {
            try (InputStreamReader r = new InputStreamReader(State.class.getResourceAsStream("catalogue.json"), StandardCharsets.UTF_8)) {
                places = new ArrayList<>();
                for (JsonElement e : JsonParser.parseReader(r).getAsJsonObject().getAsJsonArray("shops")) places.add(e.getAsJsonObject());
            } catch (Exception e) {
                throw new IllegalStateException("catalogue.json", e);
            }
        }
        return places;
    }

    /** The district as the address names it after the city: up to its first 区 or 县. */
    private static String district(JsonObject p) {
        String rest = p.get("shop_address").getAsString().substring(p.get("city").getAsString().length());
        for (int i = 0; i < rest.length(); i++) {
            if (rest.charAt(i) == '区' || rest.charAt(i) == '县') return rest.substring(0, i + 1);
        }
        return "";
    }

    private static String formatAddress(JsonObject p) {
        return p.get("province").getAsString() + p.get("shop_address").getAsString();
    }

    @Implementation
    protected void setOnGeocodeSearchListener(GeocodeSearch.OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected void getFromLocationAsyn(RegeocodeQuery query) {
        double lat = query.getPoint().getLatitude(), lon = query.getPoint().getLongitude();
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonObject p : places()) {
            double dLat = p.get("latitude").getAsDouble() - lat;
            double dLon = (p.get("longitude").getAsDouble() - lon) * Math.cos(Math.toRadians(lat));
            if (dLat * dLat + dLon * dLon < best) {
                best = dLat * dLat + dLon * dLon;
                nearest = p;
            }
        }
        // A reverse lookup here gets the nearest catalogue shop's province, city, district and
        // address, however far the point lies from it, whereas AMap describes the point itself.
        RegeocodeAddress address = new RegeocodeAddress();
        address.setProvince(nearest.get("province").getAsString());
        address.setCity(nearest.get("city").getAsString());
        address.setDistrict(district(nearest));
        address.setFormatAddress(formatAddress(nearest));
        RegeocodeResult result = new RegeocodeResult(query, address);
        new Handler(Looper.getMainLooper()).post(() -> {
            // The library passes an AMap error code when a query fails; this stub always reports
            // CODE_AMAP_SUCCESS.
            if (listener != null) listener.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
        });
    }

    @Implementation
    protected void getFromLocationNameAsyn(GeocodeQuery query) {
        List<GeocodeAddress> found = new ArrayList<>();
        for (JsonObject p : places()) {
            if (!p.get("shop_address").getAsString().contains(query.getLocationName())) continue;
            GeocodeAddress a = new GeocodeAddress();
            a.setProvince(p.get("province").getAsString());
            a.setCity(p.get("city").getAsString());
            a.setDistrict(district(p));
            a.setFormatAddress(formatAddress(p));
            a.setLatLonPoint(new LatLonPoint(p.get("latitude").getAsDouble(), p.get("longitude").getAsDouble()));
            found.add(a);
        }
        GeocodeResult result = new GeocodeResult(query, found);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onGeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
        });
    }
}
