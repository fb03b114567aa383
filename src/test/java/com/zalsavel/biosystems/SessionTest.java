/*
 * Drives the login screen through Robolectric with typed credentials, then checks two things: the
 * shared preferences the app keeps, and the user record held by the test's stub. Each test builds
 * a fresh LoginActivity through typeAndLogin and waits where the answer arrives later. It then
 * inspects the activity started next. Success stores the user id, name, phone and a login flag.
 * Refused attempts leave these empty, and logout clears them along with the session on the stub's
 * record.
 */
package com.zalsavel.biosystems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.zalsavel.biosystems.activity.main.MainActivity;
import com.zalsavel.biosystems.exception.sharedPreference;
import com.zalsavel.biosystems.login.LoginActivity;
import com.zalsavel.biosystems.stub.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Log in and log out against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest extends AppTest {

    /**
     * Builds a new login screen on each call, so calls never share field text or errors, and
     * returns right after the click; callers that expect an answer from the stub wait for it
     * themselves.
     */
    private LoginActivity typeAndLogin(String user, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login_username)).setText(user);
        ((EditText) activity.findViewById(R.id.login_password)).setText(password);
        click(activity.findViewById(R.id.login_btn));
        return activity;
    }

    @Test
    public void goodCredentialsOpenMainWithTheUserStored() {
        // Replaces the password on the stub's ravi record, so the login below succeeds only if
        // exactly the typed value reaches the stub.
        stub.find("users", "user_name", "ravi").addProperty("password", "ravi+123");
        LoginActivity activity = typeAndLogin("ravi", "ravi+123");
        waitFor("the login answer", activity::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // The id and phone are never typed, so these values must come back from the stub's user
        // record before being written to preferences.
        assertEquals("1", sharedPreference.readString(context(), sharedPreference.Userid, ""));
        assertEquals("ravi", sharedPreference.readString(context(), sharedPreference.UserName, ""));
        assertEquals("9876543210", sharedPreference.readString(context(), sharedPreference.MobilePhone, ""));
        assertTrue(sharedPreference.readBoolean(context(), sharedPreference.Login_Result, false));
    }

    @Test
    public void wrongPasswordShowsTheServersErrorAndStays() {
        LoginActivity activity = typeAndLogin("ravi", "wrong");
        // The error toast only appears once the answer arrives, so the test waits for it before
        // reading its text.
        waitFor("the error toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Invalid user name or password", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(nextStarted(activity));
        // An empty stored id shows the refused login wrote nothing to preferences.
        assertEquals("", sharedPreference.readString(context(), sharedPreference.Userid, ""));
    }

    @Test
    public void anEmptyFieldIsRefusedBeforeAnyRequest() {
        LoginActivity activity = typeAndLogin("ravi", "");
        assertEquals("Enter password", ((EditText) activity.findViewById(R.id.login_password)).getError().toString());
        activity = typeAndLogin("", "ravi@123");
        assertEquals("Enter user name", ((EditText) activity.findViewById(R.id.login_username)).getError().toString());
        // An empty session on the record shows that neither refused attempt reached the stub; both
        // errors above were set at once, without waiting.
        assertEquals("", BackendStub.str(stub.find("users", "user_name", "ravi"), "session"));
    }

    @Test
    public void aStoredSessionGoesStraightToMain() {
        loggedIn();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With a stored session the screen finishes and starts MainActivity during setup itself,
        // so no waiting is needed.
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void logoutFromTheMenuClearsTheSessionAndOpensLogin() {
        typeAndLogin("ravi", "ravi@123");
        // MainActivity is built only after the login flag is stored, so the logout below acts on a
        // session made through the real login path.
        waitFor("the login", () -> sharedPreference.readBoolean(context(), sharedPreference.Login_Result, false));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // The menu item with id action_settings is the one that triggers the logout here.
        shadowOf(main).clickMenuItem(R.id.action_settings);
        waitFor("the logout answer", main::isFinishing);
        Intent next = nextStarted(main);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", sharedPreference.readString(context(), sharedPreference.Userid, ""));
        assertFalse(sharedPreference.readBoolean(context(), sharedPreference.Login_Result, false));
        // The session is cleared in both places: in preferences and on the stub's user record.
        assertEquals("", BackendStub.str(stub.find("users", "user_name", "ravi"), "session"));
    }
}
