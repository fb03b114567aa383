/*
 * Tests LocationService, reached through its Kotlin INSTANCE, and the receiver for background
 * location updates. ask() passes two Kotlin lambdas, one for a fix and one for failure, and they
 * record what they receive in the fields delivered and failed for the test to read afterwards.
 * Each test gets a fresh plain Activity with the GPS provider enabled in Robolectric's shadow
 * LocationManager, and cases that need GPS off turn it off themselves.
 */
package com.zalsavel.biosystems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.google.android.gms.location.LocationResult;
import com.zalsavel.biosystems.LocationTracking.CheckLocationRequestHelper;
import com.zalsavel.biosystems.LocationTracking.CheckLocationUpdatesBroadcastReceiver;
import com.zalsavel.biosystems.exception.LocationService;

import java.util.Collections;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * LocationService's fixes and the background location updates.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationTest extends AppTest {
    private Activity activity;
    private ShadowLocationManager gps;
    /**
     * JUnit makes a new instance for each test, so these start empty every time.
     */
    private final Location[] delivered = new Location[1];
    private final boolean[] failed = new boolean[1];

    @Before
    public void openActivity() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        gps = shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE));
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    private void ask(Activity on) {
        // Kotlin function types expect a Unit result, so each Java lambda returns Unit.INSTANCE.
        LocationService.INSTANCE.getLocation(on, location -> {
            delivered[0] = location;
            return Unit.INSTANCE;
        }, () -> {
            failed[0] = true;
            return Unit.INSTANCE;
        });
    }

    @Test
    public void noFixCallsTheFailure() {
        deviceAt(12.9716, 77.5946);
        // deviceAt gives a fix, and clearing GPS's last known location removes it again; the
        // failure is asserted without idle(), so it has to be called synchronously.
        gps.setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        ask(activity);
        assertTrue(failed[0]);
        assertNull(delivered[0]);
    }

    @Test
    public void withEveryProviderOffTheSettingsOpenAndTheirResultRetries() {
        deviceAt(13.0827, 80.2707);
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        gps.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        ask(activity);
        // With both providers off, the service starts the location settings screen for a result
        // instead of failing.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        assertFalse(failed[0]);
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // GPS is turned back on and a RESULT_OK for REQUEST_CHECK_SETTINGS is fed in; the retry
        // then delivers the fix set by deviceAt, latitude 13.0827.
        LocationService.INSTANCE.onActivityResult(activity, LocationService.REQUEST_CHECK_SETTINGS, Activity.RESULT_OK);
        assertEquals(13.0827, delivered[0].getLatitude(), 1e-9);
    }

    @Test
    public void aRefusedPermissionCallsTheFailureAndOtherRequestsAreIgnored() {
        ask(activity);
        assertEquals(LocationService.REQUEST_LOCATION_PERMISSION, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Request code 100 is not the service's, so a denial under it leaves failed false.
        LocationService.INSTANCE.onRequestPermissionsResult(activity, 100, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(failed[0]);
        LocationService.INSTANCE.onRequestPermissionsResult(activity, LocationService.REQUEST_LOCATION_PERMISSION, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(failed[0]);
        assertNull(delivered[0]);
    }

    @Test
    public void updatesAreRequestedAndADeliveredResultIsSavedAndNotified() {
        deviceAt(13.0827, 80.2707);
        Location fix = ((LocationManager) context().getSystemService(Context.LOCATION_SERVICE)).getLastKnownLocation(LocationManager.GPS_PROVIDER);
        // init starts the background updates, and CheckLocationRequestHelper records that updates
        // are being requested.
        LocationService.INSTANCE.init(activity);
        assertTrue(CheckLocationRequestHelper.INSTANCE.getRequesting(context()));

        // Builds the broadcast that the fused location service would send, with the LocationResult
        // under its extra key and the receiver's ACTION_PROCESS_UPDATES action.
        Intent update = new Intent(context(), CheckLocationUpdatesBroadcastReceiver.class)
                .setAction(CheckLocationUpdatesBroadcastReceiver.Companion.getACTION_PROCESS_UPDATES())
                .putExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT", LocationResult.create(Collections.singletonList(fix)));
        context().sendBroadcast(update);
        // idle() lets the receiver run before its saved preferences and its notification are
        // checked.
        idle();
        assertEquals("13.0827", PreferenceManager.getDefaultSharedPreferences(context()).getString("latitude", ""));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context()).getString("location-result", "").contains("(13.0827, 80.2707)"));
        NotificationManager notifications = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("default", shadowOf(notifications).getNotification(0).getChannelId());
    }
}
