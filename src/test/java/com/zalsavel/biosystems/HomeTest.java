/*
 * Checks the home dashboard and the notification badge of MainActivity against the stub. Each test
 * logs in, builds the activity, and waits on a view that fills only once the stub's answer
 * arrives.
 */
package com.zalsavel.biosystems;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.zalsavel.biosystems.activity.main.MainActivity;
import com.zalsavel.biosystems.exception.sharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The home dashboard and the notification bell.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTest {

    /**
     * The cast fails with ClassCastException unless the view passed in is a TextView.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void homeShowsTheTopCardTheGridCountsAndTheShortcuts() {
        loggedIn();
        // firstname is removed first, so the check at 245 shows that the home answer wrote "Ravi"
        // back rather than finding an old value.
        sharedPreference.removeValue(context(), sharedPreference.firstname);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the home answer", () -> text(activity.findViewById(R.id.home_name)).equals("Ravi"));
        assertEquals("Service Engineer", text(activity.findViewById(R.id.home_role)));
        assertEquals("Ravi", sharedPreference.readString(context(), sharedPreference.firstname, ""));

        GridView grid = activity.findViewById(R.id.home_grid);
        assertEquals(3, grid.getAdapter().getCount());
        // Open tickets of the engineer: three breakdowns, one installation, two maintenance visits.
        String[][] cells = {{"Breakdown Calls", "3"}, {"Installation", "1"}, {"Preventive Maintenance", "2"}};
        for (int i = 0; i < 3; i++) {
            // getView with a null convertView inflates each cell anew, so cells can be read
            // without waiting for the grid's layout.
            View cell = grid.getAdapter().getView(i, null, grid);
            assertEquals(cells[i][0], text(cell.findViewById(R.id.grid_item_name)));
            assertEquals(cells[i][1], text(cell.findViewById(R.id.grid_item_count)));
        }
        RecyclerView shortcuts = activity.findViewById(R.id.home_recyclerview);
        assertEquals(12, shortcuts.getAdapter().getItemCount());
    }

    @Test
    public void theBellShowsTheUnreadCountAndHidesAtZero() {
        loggedIn();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView badge = activity.findViewById(R.id.cart_badge);
        waitFor("the badge", () -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", badge.getText().toString());

        // Setting is_view to "1" on every stub notification leaves none unread, so the next count
        // comes back zero.
        for (JsonElement notification : stub.array("notifications")) {
            notification.getAsJsonObject().addProperty("is_view", "1");
        }
        // Calls the count request directly; the badge hides once the count it receives is zero.
        activity.Notification_count_api();
        waitFor("the badge to hide", () -> badge.getVisibility() == View.GONE);
    }
}
