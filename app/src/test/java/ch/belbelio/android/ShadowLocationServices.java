package ch.belbelio.android;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Proxy;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The Robolectric device's fused location provider: the host has no Google Play services, so the
 * fused client answers a current-location request with the device's own fix (what a test put into
 * the LocationManager with ShadowLocationManager), as Play services does on a phone. The app asks
 * it for nothing else in the tests that register this shadow.
 */
@Implements(LocationServices.class)
public class ShadowLocationServices {

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        LocationManager locationManager = context.getSystemService(LocationManager.class);
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[] {FusedLocationProviderClient.class}, (proxy, method, args) -> {
                    if (!method.getName().equals("getCurrentLocation")) throw new UnsupportedOperationException(method.getName());
                    return Tasks.forResult(locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
                });
    }
}
