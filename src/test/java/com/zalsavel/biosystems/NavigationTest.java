/*
 * Drives MainActivity's bottom navigation, back handling and home shortcuts. home() logs in,
 * builds the activity and idles it; small helpers read the toolbar title, the fragment class in
 * content_frame and the Services tab selection. Ticket lists are read with ServicesTest.waitRows,
 * which binds every row of a tab and polls until the rows match.
 */
package com.zalsavel.biosystems;

import static com.zalsavel.biosystems.ServicesTest.waitRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.google.android.material.tabs.TabLayout;
import com.zalsavel.biosystems.activity.main.MainActivity;
import com.zalsavel.biosystems.fragments.EventsFragment;
import com.zalsavel.biosystems.fragments.Home.HomeFragment;
import com.zalsavel.biosystems.fragments.MyCustomerFragment;
import com.zalsavel.biosystems.fragments.MyDocument.MyDocumentFragment;
import com.zalsavel.biosystems.fragments.Myservices.MyServicesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The bottom navigation, back, and the home screen's shortcuts into the Services tab.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest extends AppTest {

    private static MainActivity home() {
        loggedIn();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    private static String title(MainActivity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString();
    }

    private static Class<?> shown(MainActivity activity) {
        // Throws a NullPointerException if content_frame holds no fragment.
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame).getClass();
    }

    private static int selectedTab(MainActivity activity) {
        // Reads the TabLayout inside the Services screen, so it is meaningful only while that
        // screen is shown.
        return ((TabLayout) activity.findViewById(R.id.custom_tab)).getSelectedTabPosition();
    }

    @Test
    public void eachTabOpensItsScreenAndBackReturnsHomeThenAsksBeforeClosing() {
        MainActivity activity = home();
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        // Every item shows its title, the unselected ones too.
        assertEquals(LabelVisibilityMode.LABEL_VISIBILITY_LABELED, navigation.getLabelVisibilityMode());
        // Each entry holds the item id, the expected toolbar title and the fragment class; the
        // items are clicked in this order.
        Object[][] tabs = {{R.id.navigation_services, "My Services", MyServicesFragment.class},
                {R.id.navigationEvent, "Events", EventsFragment.class},
                {R.id.navigation_document, "Documents", MyDocumentFragment.class},
                {R.id.navigation_customers, "Customers", MyCustomerFragment.class}};
        for (Object[] tab : tabs) {
            click(activity.findViewById((Integer) tab[0]));
            assertEquals(tab[1], title(activity));
            assertEquals(tab[2], shown(activity));
            // The cast to int picks the numeric overload of assertEquals, comparing against the
            // int id.
            assertEquals((int) (Integer) tab[0], navigation.getSelectedItemId());
        }
        // A single back after four tab switches returns straight to home with an empty back stack,
        // so tab switches leave no back stack entries.
        activity.onBackPressed();
        idle();
        assertEquals(HomeFragment.class, shown(activity));
        assertEquals("Home", title(activity));
        assertEquals(R.id.navigation_home, navigation.getSelectedItemId());
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());

        // Back on home asks before closing: the negative button keeps the activity, and the
        // positive one finishes it.
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Do you want close this app ?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aGridCellOpensOpenFilteredByItsLabelAndARecreatedScreenKeepsTheFilter() {
        loggedIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        GridView grid = activity.findViewById(R.id.home_grid);
        // The grid has three children only after the home answer arrives and the grid is laid out.
        waitFor("the grid", () -> grid.getChildCount() == 3);
        // Cell 1 is "Installation" in HomeTest's grid; it opens Services on tab 0, filtered down
        // to the one installation ticket.
        click(grid.getChildAt(1));
        assertEquals(MyServicesFragment.class, shown(activity));
        assertEquals(0, selectedTab(activity));
        // The engineer's one open installation ticket.
        waitRows(activity, 0, "TT303");

        // As on a rotation: the system makes the screen and its fragments anew.
        MainActivity recreated = controller.recreate().get();
        // recreate() builds a new activity and fragments, and the filtered row must still be the
        // only one.
        waitRows(recreated, 0, "TT303");
    }

    @Test
    public void shortcutRowsOpenWaitForSpareClosedAndReOpen() {
        MainActivity activity = home();
        // Shortcut rows 0 to 2 open tabs 2 to 4, and each of those tabs lists one ticket.
        String[] tickets = {"TT308", "TT309", "TT310"};
        for (int row = 0; row < 3; row++) {
            RecyclerView shortcuts = activity.findViewById(R.id.home_recyclerview);
            int position = row;
            // position copies row into an effectively final variable for the lambda; a holder
            // exists only once the row is laid out.
            waitFor("the shortcuts", () -> shortcuts.getAdapter() != null && shortcuts.findViewHolderForAdapterPosition(position) != null);
            click(shortcuts.findViewHolderForAdapterPosition(row).itemView);
            assertEquals(MyServicesFragment.class, shown(activity));
            assertEquals(row + 2, selectedTab(activity));
            waitRows(activity, row + 2, tickets[row]);
            // Back returns home before the next row, and the shortcuts list is looked up again on
            // each pass.
            activity.onBackPressed();
            idle();
        }
    }
}
