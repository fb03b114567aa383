/*
 * Checks that MainActivity opens UpdateTypeDemoActivity only when the update manager reports an
 * update. The library's FakeAppUpdateManager is set on the activity through setAppUpdateManager
 * before any lifecycle call, so the check runs against the fake and never reaches the Play Store.
 * Every started intent is examined, not only the latest one.
 */
package com.zalsavel.biosystems;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.zalsavel.biosystems.activity.UpdateTypeDemoActivity;
import com.zalsavel.biosystems.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * MainActivity's update check; the Play Store side is the library's own fake.
 */
@RunWith(RobolectricTestRunner.class)
public class InAppUpdateTest extends AppTest {

    /**
     * The manager is set on controller.get() before setup(), because setup() runs the lifecycle in
     * which the check happens; idle() then lets the fake's results arrive.
     */
    private MainActivity start(FakeAppUpdateManager store) {
        loggedIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        controller.get().setAppUpdateManager(store);
        MainActivity activity = controller.setup().get();
        idle();
        return activity;
    }

    @Test
    public void anAvailableUpdateOpensTheUpdateScreen() {
        FakeAppUpdateManager store = new FakeAppUpdateManager(context());
        store.setUpdateAvailable(2);
        assertTrue(opensUpdateScreen(start(store)));
    }

    private static boolean opensUpdateScreen(MainActivity activity) {
        // Drains every intent the activity started, in order, and returns true at the first one
        // aimed at the update screen; it returns false once none are left.
        for (Intent next = nextStarted(activity); next != null; next = nextStarted(activity)) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(UpdateTypeDemoActivity.class.getName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aStatusThatArrivesAfterTheScreenIsGoneOpensNothing() {
        loggedIn();
        FakeAppUpdateManager store = new FakeAppUpdateManager(context());
        store.setUpdateAvailable(2);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        controller.get().setAppUpdateManager(store);
        // The activity is destroyed right after create and before idle() delivers the fake's
        // answer, so the late status must start nothing.
        controller.create().destroy();
        idle();
        assertFalse(opensUpdateScreen(controller.get()));
    }

    @Test
    public void noUpdateLeavesHomeAsItIs() {
        FakeAppUpdateManager store = new FakeAppUpdateManager(context());
        store.setUpdateNotAvailable();
        assertFalse(opensUpdateScreen(start(store)));
    }
}
