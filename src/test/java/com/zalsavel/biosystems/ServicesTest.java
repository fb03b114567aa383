/*
 * Tests the Services tab's five ticket lists against the stub, and its static helpers are shared
 * with NavigationTest. servicesTab() opens the tab; page() finds a tab's child fragment by its
 * class in TABS; list() finds the first RecyclerView inside it; rows() binds every adapter
 * position and collects the ticket numbers; waitRows() polls until they equal the expected list.
 * Backend failures come from stopping the stub and restarting it on the same port, and the offline
 * case clears the active network info. Tracks the app sends are read back from the stub's "tracks"
 * array.
 */
package com.zalsavel.biosystems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalsavel.biosystems.activity.main.MainActivity;
import com.zalsavel.biosystems.fragments.Myservices.closed.ClosedFragment;
import com.zalsavel.biosystems.fragments.Myservices.closed.ReOpenFragment;
import com.zalsavel.biosystems.fragments.Myservices.inprogress.InprogressFragment;
import com.zalsavel.biosystems.fragments.Myservices.open.OpenServiceFragment;
import com.zalsavel.biosystems.fragments.Myservices.spare_request.WaitforSpareRequestFragment;
import com.zalsavel.biosystems.stub.BackendStub;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;

/**
 * The Services tab: its five ticket lists, search, paging, the FAB, and check-in / check-out.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest extends AppTest {

    /**
     * The index is the tab position, 0 Open through 4 Re Open; page() compares exact classes, so a
     * subclass would not match.
     */
    private static final Class<?>[] TABS = {OpenServiceFragment.class, InprogressFragment.class,
            WaitforSpareRequestFragment.class, ClosedFragment.class, ReOpenFragment.class};

    /** MainActivity after a login, with the Services tab opened from the bottom navigation. */
    static MainActivity servicesTab() {
        loggedIn();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idles before the click so that home's startup work is done first.
        idle();
        click(activity.findViewById(R.id.navigation_services));
        return activity;
    }

    /** The view of the Services tab's page of the given tab (0 Open ... 4 Re Open), or null. */
    static View page(MainActivity activity, int tab) {
        // The tab fragments live in the Services fragment's child manager; a tab whose fragment
        // isn't there gives null.
        Fragment services = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        for (Fragment fragment : services.getChildFragmentManager().getFragments()) {
            if (fragment.getClass() == TABS[tab]) {
                return fragment.getView();
            }
        }
        return null;
    }

    /**
     * Searches depth-first in child order and returns the first RecyclerView found, or null.
     */
    static RecyclerView list(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The ticket numbers a page lists, each row bound as the list binds it. */
    @SuppressWarnings("unchecked")
    static List<String> rows(View page) {
        List<String> rows = new ArrayList<>();
        RecyclerView list = page == null ? null : list(page);
        // Returns an empty list while there is no page, list or adapter, or while data_layout is
        // hidden, so waitRows keeps polling during loading and while the empty page shows.
        if (list == null || list.getAdapter() == null || page.findViewById(R.id.data_layout).getVisibility() != View.VISIBLE) {
            return rows;
        }
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position is bound into a new holder of its own view type, so rows beyond the
            // laid-out ones are read as well.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(text(holder.itemView, R.id.open_list_item_rate));
        }
        return rows;
    }

    static void waitRows(MainActivity activity, int tab, String... tickets) {
        // Compares the whole list in order, so extra, missing or reordered rows keep it waiting.
        waitFor("tab " + tab + " to list " + Arrays.toString(tickets), () -> rows(page(activity, tab)).equals(Arrays.asList(tickets)));
    }

    private static boolean fabShown(MainActivity activity) {
        // Advances the main looper by one second, so delayed changes to the FAB's visibility have
        // run before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity.findViewById(R.id.fab_add).getVisibility() == View.VISIBLE;
    }

    private static View firstRow(MainActivity activity, int tab) {
        RecyclerView list = list(page(activity, tab));
        // Uses the laid-out holder so clicks reach real listeners; it throws if position 0 isn't
        // laid out yet.
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private static String errorText() {
        return context().getString(R.string.errorString);
    }

    private JsonObject lastTrack() {
        JsonArray tracks = stub.array("tracks");
        // The stub appends tracks, so the last one is the newest.
        return tracks.get(tracks.size() - 1).getAsJsonObject();
    }

    @Test
    public void eachTabListsItsOwnTicketsAndTheFabShowsOnOpenOnly() {
        MainActivity activity = servicesTab();
        TabLayout tabs = activity.findViewById(R.id.custom_tab);
        // Open's first page shows five tickets, newest first, out of two pages.
        waitRows(activity, 0, "TT306", "TT305", "TT304", "TT303", "TT302");
        assertEquals("Page 1 of 2", text(page(activity, 0), R.id.open_list_item_page));
        assertTrue(fabShown(activity));
        String[] own = {"TT307", "TT308", "TT309", "TT310"};
        // Each other tab lists only its own single ticket on one page, and the FAB stays hidden
        // there.
        for (int tab = 1; tab < 5; tab++) {
            click(tabs.getTabAt(tab).view);
            waitRows(activity, tab, own[tab - 1]);
            assertEquals("Page 1 of 1", text(page(activity, tab), R.id.open_list_item_page));
            assertFalse(fabShown(activity));
        }
        // Closed rows offer neither check-in nor edit.
        View closed = firstRow(activity, 3);
        assertEquals(View.GONE, closed.findViewById(R.id.check_in_layout).getVisibility());
        assertEquals(View.GONE, closed.findViewById(R.id.open_list_item_edit).getVisibility());
        click(tabs.getTabAt(0).view);
        waitRows(activity, 0, "TT306", "TT305", "TT304", "TT303", "TT302");
        assertTrue(fabShown(activity));
    }

    @Test
    public void scrollingAppendsTheNextPageAndASearchReplacesTheList() {
        MainActivity activity = servicesTab();
        waitRows(activity, 0, "TT306", "TT305", "TT304", "TT303", "TT302");
        RecyclerView list = list(page(activity, 0));
        // A long scroll reaches the end and the next page, holding TT301, is appended.
        list.scrollBy(0, 10_000);
        waitRows(activity, 0, "TT306", "TT305", "TT304", "TT303", "TT302", "TT301");
        assertEquals("Page 2 of 2", text(page(activity, 0), R.id.open_list_item_page));
        // Page 3 is empty: paging ends and the rows stay.
        list.scrollBy(0, 10_000);
        // The third page is empty, so loading stops with the progress bar hidden and the six rows
        // kept.
        waitFor("the empty page 3", () -> page(activity, 0).findViewById(R.id.progress_bottom).getVisibility() == View.GONE);
        assertEquals(6, rows(page(activity, 0)).size());
        assertEquals("Page 2 of 2", text(page(activity, 0), R.id.open_list_item_page));

        SearchView search = page(activity, 0).findViewById(R.id.simpleSearchView);
        // A submitted search replaces the list rather than filtering the rows already loaded.
        search.setQuery("Apollo", true);
        waitRows(activity, 0, "TT303");
        search.setQuery("no such ticket", true);
        waitFor("the empty page", () -> page(activity, 0).findViewById(R.id.empty_page).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page(activity, 0).findViewById(R.id.data_layout).getVisibility());
        // An unsubmitted empty query brings back the first page.
        search.setQuery("", false);
        waitRows(activity, 0, "TT306", "TT305", "TT304", "TT303", "TT302");
    }

    @Test
    public void checkInAndOutSendTheCurrentFixAndReloadTheRow() {
        deviceAt(12.9716, 77.5946);
        MainActivity activity = servicesTab();
        waitRows(activity, 0, "TT306", "TT305", "TT304", "TT303", "TT302");
        // Each step gives the label before the click, the toast, and the label afterwards;
        // check-in and then check-out run on the same row.
        String[][] steps = {{"Check In", "Checked in successfully", "Check Out"}, {"Check Out", "Checked out successfully", "Check In"}};
        for (String[] step : steps) {
            // The count beforehand lets the test assert that exactly one track was added.
            int tracks = stub.array("tracks").size();
            assertEquals(step[0], text(firstRow(activity, 0), R.id.list_item_check_txt));
            click(firstRow(activity, 0).findViewById(R.id.check_in_layout));
            waitFor("the toast", () -> step[1].equals(ShadowToast.getTextOfLatestToast()));
            JsonObject track = lastTrack();
            assertEquals(tracks + 1, stub.array("tracks").size());
            // The track carries the ticket id 306 of TT306, the type that was tapped, the fix from
            // deviceAt and the same user fields on both steps.
            assertEquals("306", track.get("ticketid").getAsString());
            assertEquals(step[0], track.get("tracktype").getAsString());
            assertEquals("12.9716", track.get("lat").getAsString());
            assertEquals("77.5946", track.get("longi").getAsString());
            assertEquals("1", track.get("assigned_user_id").getAsString());
            assertEquals("ravi", track.get("trackname").getAsString());
            assertEquals("9876543210", track.get("mobile").getAsString());
            waitFor("the row to offer " + step[2], () -> step[2].equals(text(firstRow(activity, 0), R.id.list_item_check_txt)));
        }
    }

    @Test
    public void withoutAFixTheHeldCoordinatesAreSent() {
        // No deviceAt call here, so there is no fix and the In Progress fragment's held
        // coordinates are sent instead.
        MainActivity activity = servicesTab();
        TabLayout tabs = activity.findViewById(R.id.custom_tab);
        click(tabs.getTabAt(1).view);
        waitRows(activity, 1, "TT307");
        click(firstRow(activity, 1).findViewById(R.id.check_in_layout));
        // The In Progress row's action is check-out.
        waitFor("the toast", () -> "Checked out successfully".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject inprogress = lastTrack();
        assertEquals(InprogressFragment.Companion.getLatitude(), inprogress.get("lat").getAsString());
        assertEquals(InprogressFragment.Companion.getLongitude(), inprogress.get("longi").getAsString());
        assertEquals("Check Out", inprogress.get("tracktype").getAsString());
    }

    @Test
    public void failedCallsShowTheErrorToastAndAFailedPageKeepsTheListTillASearchReplacesIt() throws Exception {
        MainActivity activity = servicesTab();
        waitRows(activity, 0, "TT306", "TT305", "TT304", "TT303", "TT302");
        int port = java.net.URI.create(stub.baseUrl()).getPort();
        stub.stop();
        // With the stub stopped, the check-in fails and shows errorString.
        click(firstRow(activity, 0).findViewById(R.id.check_in_layout));
        waitFor("the check-in error toast", () -> errorText().equals(ShadowToast.getTextOfLatestToast()));
        // The reset makes sure the next wait sees the paging failure's toast and not the
        // check-in's.
        ShadowToast.reset();
        list(page(activity, 0)).scrollBy(0, 10_000);
        waitFor("the next page's error toast", () -> errorText().equals(ShadowToast.getTextOfLatestToast()));
        // The failed page leaves the five rows and hides the bottom progress bar.
        assertEquals(Arrays.asList("TT306", "TT305", "TT304", "TT303", "TT302"), rows(page(activity, 0)));
        assertEquals(View.GONE, page(activity, 0).findViewById(R.id.progress_bottom).getVisibility());

        stub = BackendStub.start(port);
        SearchView search = page(activity, 0).findViewById(R.id.simpleSearchView);
        search.setQuery("Apollo", true);
        // After the restart a submitted search replaces the list.
        waitRows(activity, 0, "TT303");
    }

    /** Five more tickets like the given one, so that its tab has a second page. */
    private void fiveMoreLike(String ticketNo) {
        // Deep copies give the stub independent objects: for TT307 the ids run "3071" to "3075"
        // and the numbers "TT307-1" to "TT307-5", so the tab has six tickets and a second page.
        JsonObject ticket = stub.find("tickets", "ticket_no", ticketNo);
        for (int i = 1; i <= 5; i++) {
            JsonObject copy = ticket.deepCopy();
            copy.addProperty("ticketid", ticketNo.substring(2) + i);
            copy.addProperty("ticket_no", ticketNo + "-" + i);
            stub.array("tickets").add(copy);
        }
    }

    @Test
    public void aFailedPageOfEachOtherTabKeepsItsRowsTillASearchReplacesThem() throws Exception {
        String[] own = {"TT307", "TT308", "TT309", "TT310"};
        MainActivity activity = servicesTab();
        TabLayout tabs = activity.findViewById(R.id.custom_tab);
        int port = java.net.URI.create(stub.baseUrl()).getPort();
        for (int tab = 1; tab < 5; tab++) {
            String ticketNo = own[tab - 1];
            fiveMoreLike(ticketNo);
            click(tabs.getTabAt(tab).view);
            // The first page holds five rows, the original and copies 1 to 4; copy 5 is left for
            // page 2.
            waitRows(activity, tab, ticketNo, ticketNo + "-1", ticketNo + "-2", ticketNo + "-3", ticketNo + "-4");
            // The stub stops only after the first page has loaded, so only the next page fails.
            stub.stop();
            ShadowToast.reset();
            list(page(activity, tab)).scrollBy(0, 10_000);
            waitFor("the next page's error toast", () -> errorText().equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(5, rows(page(activity, tab)).size());
            assertEquals(View.GONE, page(activity, tab).findViewById(R.id.progress_bottom).getVisibility());

            stub = BackendStub.start(port);
            ((SearchView) page(activity, tab).findViewById(R.id.simpleSearchView)).setQuery(ticketNo, true);
            // After the restart the submitted search for the original number leaves that one row.
            waitRows(activity, tab, ticketNo);
        }
    }

    @Test
    public void aPageAskedForOfflineIsNotAwaitedByTheNextSearch() {
        // Tabs 2 and 4 with their own tickets, each padded to two pages by fiveMoreLike.
        String[] own = {"TT308", "TT310"};
        int[] tabsOffline = {2, 4};
        MainActivity activity = servicesTab();
        TabLayout tabs = activity.findViewById(R.id.custom_tab);
        for (int i = 0; i < 2; i++) {
            int tab = tabsOffline[i];
            String ticketNo = own[i];
            fiveMoreLike(ticketNo);
            click(tabs.getTabAt(tab).view);
            waitRows(activity, tab, ticketNo, ticketNo + "-1", ticketNo + "-2", ticketNo + "-3", ticketNo + "-4");
            ShadowConnectivityManager network = shadowOf((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE));
            NetworkInfo online = ((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // With no active network info the app counts as offline, so the page request made by
            // the scroll does not go out normally.
            network.setActiveNetworkInfo(null);
            list(page(activity, tab)).scrollBy(0, 10_000);
            idle();
            // The network comes back before the search, and the search must not wait behind the
            // page asked for while offline.
            network.setActiveNetworkInfo(online);
            ((SearchView) page(activity, tab).findViewById(R.id.simpleSearchView)).setQuery(ticketNo + "-2", true);
            // Only the searched copy remains, which shows the search's answer was shown in place
            // of any pending page.
            waitRows(activity, tab, ticketNo + "-2");
        }
    }
}
