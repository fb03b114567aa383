package com.zalsavel.biosystems;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.zalsavel.biosystems.exception.sharedPreference;
import com.zalsavel.biosystems.stub.BackendStub;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Starts the backend stand-in on 127.0.0.1 for each test and points the app at it.
 */
public abstract class AppTest {
    protected BackendStub stub;

    /** The app's Rx tasks not yet run: its answers on their way to the main thread. */
    private static final AtomicInteger pending = new AtomicInteger();

    @Before
    public void startStub() throws Exception {
        pending.set(0);
        RxJavaPlugins.setScheduleHandler(task -> {
            pending.incrementAndGet();
            return () -> {
                try {
                    task.run();
                } finally {
                    pending.decrementAndGet();
                }
            };
        });
        // The app's calls run at once on the thread that makes them, so their answers reach the
        // main thread in the order the screen asked: two loads at once can't answer out of turn.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        stub = BackendStub.start(0);
        System.setProperty("biosystems.base_url", stub.baseUrl());
        // Spinner.setSelection as on a device: a layout, then the listener with the selected row.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void stopStub() {
        RxJavaPlugins.setScheduleHandler(null);
        RxJavaPlugins.setIoSchedulerHandler(null);
        stub.stop();
        System.clearProperty("biosystems.base_url");
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores the session a good login of the seeded engineer (user 1) leaves. */
    protected static void loggedIn() {
        sharedPreference.writeString(context(), sharedPreference.Userid, "1");
        sharedPreference.writeString(context(), sharedPreference.UserName, "ravi");
        sharedPreference.writeString(context(), sharedPreference.MobilePhone, "9876543210");
        sharedPreference.writeString(context(), sharedPreference.firstname, "Ravi");
        sharedPreference.writeBoolean(context(), sharedPreference.Login_Result, true);
    }

    /**
     * Runs the main looper until the condition holds and no call of the app is still out, as a list
     * may ask for its next page once a page is shown; answers are posted to the main thread.
     */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (pending.get() == 0 && condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app started, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * A device whose public folders lie in its external storage, where the FileProvider looks.
     * Every test gets the same folder, as FileProvider keeps the roots it saw first. Returns the
     * emptied DCIM/Camera folder.
     */
    protected static File cameraFolder() {
        Path storage = Paths.get("target", "robolectric-storage").toAbsolutePath();
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        camera.mkdirs();
        for (File old : camera.listFiles()) {
            old.delete();
        }
        return camera;
    }

    /** The location permission granted and the device's GPS at this fix. */
    protected static void deviceAt(double latitude, double longitude) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** Answers the activity's last permission request as the system's prompt does. */
    protected static void answerPermissions(Activity activity, int answer) {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        int[] answers = new int[asked.requestedPermissions.length];
        Arrays.fill(answers, answer);
        if (answer == PackageManager.PERMISSION_GRANTED) {
            shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
        }
        Intent result = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", answers);
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", asked.requestCode, Activity.RESULT_OK, result);
        idle();
    }

    /** Whether the camera is among the given start and those the activity made since. */
    protected static boolean cameraStarted(Activity activity, ShadowActivity.IntentForResult first) {
        boolean camera = false;
        for (ShadowActivity.IntentForResult next = first != null ? first : shadowOf(activity).getNextStartedActivityForResult();
                next != null; next = shadowOf(activity).getNextStartedActivityForResult()) {
            camera |= MediaStore.ACTION_IMAGE_CAPTURE.equals(next.intent.getAction());
        }
        return camera;
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }
}
