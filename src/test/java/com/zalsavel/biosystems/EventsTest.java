/*
 * Drives the Events tab with Robolectric against the backend stub, checking what the screen shows
 * and what reaches the stub. Every test starts from eventsTab() in EventScreens, which returns
 * only once the view spinner has a selection and the data layout is visible, so rows can be read
 * at once. Rows are read by binding a fresh holder for each adapter position, while clicks go to
 * the list's laid-out children from getChildAt. Tests that need a failing backend stop the stub
 * and later restart it on the same port, so the base URL the app already holds reaches it again.
 */
package com.zalsavel.biosystems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;


import com.google.gson.JsonObject;
import com.zalsavel.biosystems.activity.EventListDetailsActivity;
import com.zalsavel.biosystems.activity.main.MainActivity;
import com.zalsavel.biosystems.stub.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The Events tab: the list with its views, search and paging, check-in / check-out, and an event's
 * details.
 */
@RunWith(RobolectricTestRunner.class)
public class EventsTest extends EventScreens {

    @Test
    public void theListShowsAViewSearchesAndPages() {
        // Both pages are in by the time eventsTab returns, so subjects() sees all seven events; it
        // binds each adapter position and does not depend on which rows are laid out.
        MainActivity activity = eventsTab();
        // The first page leaves the list short of its end, so the second follows without a scroll.
        assertEquals("BA400 demo, BTS site visit, Follow-up call, A25 training, AMC renewal meeting, Calibration call, Quarterly review", subjects());
        // row(0) binds a new holder for position 0, the "BA400 demo" event, and reads its fields
        // from it.
        View first = row(0);
        assertEquals("Demo Planned", text(first, R.id.open_list_item_instrument_name));
        assertEquals("Dr. Rao", text(first, R.id.open_list_item_rate));
        assertEquals("2026-12-20 10:00 AM", text(first, R.id.open_list_item_date));
        assertEquals("Check Out", text(first, R.id.list_item_check_txt));
        // "Page 2 of 2" confirms that the second page was fetched without any scroll.
        assertEquals("Page 2 of 2", ((TextView) activity.findViewById(R.id.open_list_item_page)).getText().toString());

        Spinner views = activity.findViewById(R.id.custom_fillter_spn);
        // The spinner holds three views; selecting position 1 makes the fragment load that view,
        // which the stub answers with four events.
        assertEquals(3, views.getAdapter().getCount());
        views.setSelection(1);
        // The reload is asynchronous, so the test waits on the item count; an assertion straight
        // after setSelection would still see the seven earlier rows.
        waitFor("the planned events", () -> rows().getAdapter().getItemCount() == 4);
        assertEquals("BA400 demo, BTS site visit, Follow-up call, AMC renewal meeting", subjects());

        ((SearchView) activity.findViewById(R.id.simpleSearchView)).setQuery("demo", true);
        // Submitting the query (second argument true) runs the search, and "demo" leaves only the
        // one matching row.
        waitFor("the search", () -> rows().getAdapter().getItemCount() == 1);
        assertEquals("BA400 demo", subjects());
    }

    @Test
    public void checkingInSavesTheTrackWithTheFixAndTheRowShowsIt() {
        // deviceAt sets the fix the app reads at check-in; the same numbers come back below as the
        // strings "12.9716" and "77.5946".
        deviceAt(12.9716, 77.5946);
        eventsTab();
        // getChildAt(1) is the laid-out child at index 1, which is adapter position 1 only while
        // the list is unscrolled; this assertion makes sure the click goes to "BTS site visit".
        assertEquals("BTS site visit", text(rows().getChildAt(1), R.id.open_list_item_name));

        click(rows().getChildAt(1).findViewById(R.id.check_in_layout));
        waitFor("the message", () -> "Checked in successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The test reads index 0, so it expects this check-in to be the first track in the stub's
        // "tracks" array.
        JsonObject track = stub.array("tracks").get(0).getAsJsonObject();
        assertEquals("606", BackendStub.str(track, "related_id"));
        assertEquals("Events", BackendStub.str(track, "related_module"));
        assertEquals("Check In", BackendStub.str(track, "tracktype"));
        assertEquals("19x1", BackendStub.str(track, "assigned_user_id"));
        assertEquals("12.9716", BackendStub.str(track, "lat"));
        assertEquals("77.5946", BackendStub.str(track, "longi"));
        // The stub also writes the event's own trackStatus, and the row's label is read from that
        // field once the list reloads.
        assertEquals("Check In", BackendStub.str(stub.find("events", "id", "606"), "trackStatus"));
        // row(1) binds afresh on each poll, so the wait ends only after the reload has replaced
        // the adapter's data.
        waitFor("the reloaded row", () -> text(row(1), R.id.list_item_check_txt).equals("Check In"));
    }

    @Test
    public void aRowOpensItsDetailsWhereALinkOpensAndDownloads() {
        eventsTab();
        // The details area of row 0 starts EventListDetailsActivity, and nextStarted() returns
        // that intent with the event id 607.
        click(rows().getChildAt(0).findViewById(R.id.details_layout));
        Intent intent = nextStarted();
        assertEquals("607", intent.getStringExtra("exeRecordId"));
        // Robolectric records started activities but does not launch them, so the details screen
        // is built from the captured intent.
        EventListDetailsActivity details = Robolectric.buildActivity(EventListDetailsActivity.class, intent).setup().get();
        ExpandableListView list = details.findViewById(R.id.event_details_list);
        // The adapter is set only when the details answer arrives.
        waitFor("the blocks", () -> list.getExpandableListAdapter() != null);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        assertEquals(3, adapter.getGroupCount());
        for (int i = 0; i < 3; i++) {
            assertTrue(list.isGroupExpanded(i));
        }
        assertEquals("Event Details", text(adapter.getGroupView(0, true, null, list), R.id.listTitle));
        // The first group has ten children, and child 3 is the contact line; its download icon
        // stays hidden because the value is plain text.
        assertEquals(10, adapter.getChildrenCount(0));
        View contact = adapter.getChildView(0, 3, false, null, list);
        assertEquals("Contact Name Dr. Rao", text(contact, R.id.list_item_title) + " " + text(contact, R.id.list_item_value));
        assertEquals(View.GONE, contact.findViewById(R.id.downloadUrlImg).getVisibility());
        assertEquals("Ravi", text(adapter.getChildView(0, 4, false, null, list), R.id.list_item_value));
        assertEquals("Yes", text(adapter.getChildView(2, 1, false, null, list), R.id.list_item_value));

        // Child 2 of group 2 holds a file link; its value is a Spanned carrying a URLSpan to the
        // stub's files path.
        View photo = adapter.getChildView(2, 2, true, null, list);
        String url = stub.baseUrl() + "files/ba400-demo.png";
        TextView value = photo.findViewById(R.id.list_item_value);
        URLSpan[] links = ((Spanned) value.getText()).getSpans(0, value.length(), URLSpan.class);
        assertEquals(url, links[0].getURL());
        // URLSpan.onClick starts a view intent for its URL, which nextStarted() then returns.
        links[0].onClick(value);
        assertEquals(url, nextStarted().getDataString());
        View download = photo.findViewById(R.id.downloadUrlImg);
        assertEquals(View.VISIBLE, download.getVisibility());
        click(download);
        // Robolectric's shadow DownloadManager keeps enqueued requests, so the query returns the
        // one request the icon queued.
        DownloadManager downloads = (DownloadManager) context().getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor queued = downloads.query(new DownloadManager.Query());
        assertEquals(1, queued.getCount());
        queued.moveToFirst();
        assertEquals(url, queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_URI)));
    }

    @Test
    public void aSearchWithoutMatchesShowsTheEmptyPageAndAFailedPageKeepsTheListTillAReloadReplacesIt() throws Exception {
        MainActivity activity = eventsTab();
        SearchView search = activity.findViewById(R.id.simpleSearchView);
        View empty = activity.findViewById(R.id.empty_page);
        View data = activity.findViewById(R.id.data_layout);
        search.setQuery("no such event", true);
        waitFor("the empty page", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, data.getVisibility());
        // Clearing the query without submitting it brings back the whole list; the wait checks
        // both the visible data layout and all seven rows.
        search.setQuery("", false);
        waitFor("the whole list", () -> data.getVisibility() == View.VISIBLE && rows().getAdapter().getItemCount() == 7);

        // The port is kept so the restarted stub answers at the same base URL.
        int port = java.net.URI.create(stub.baseUrl()).getPort();
        stub.stop();
        // Scrolling past the end asks for another page; with the stub stopped that call fails and
        // shows the errorString toast.
        rows().scrollBy(0, 2000);
        waitFor("the error", () -> activity.getString(R.string.errorString).equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the empty page stays hidden, the seven rows remain and the bottom
        // progress bar is gone.
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, data.getVisibility());
        assertEquals(7, rows().getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bottom).getVisibility());

        stub = BackendStub.start(port);
        // The test relies on pause and resume reloading the list; the result must equal the first
        // full list.
        main.pause().resume();
        waitFor("the reloaded list", () -> data.getVisibility() == View.VISIBLE);
        assertEquals("BA400 demo, BTS site visit, Follow-up call, A25 training, AMC renewal meeting, Calibration call, Quarterly review", subjects());
    }
}
