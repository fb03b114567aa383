/*
 * Drives MainActivity's Documents tab under Robolectric against the backend stub and reads every
 * result from what the user would see: list rows, labels, toasts, the DownloadManager queue and
 * the registered receivers. Most tests start with openDocuments, which stores a session, builds
 * the activity, opens the tab and waits until the list has rows. The controller and activity
 * fields are set there and read by every helper, so no helper may run before it. Stub changes such
 * as fill or an emptied filter list are made before the activity is built, so its first answers
 * already hold them.
 */
package com.zalsavel.biosystems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalsavel.biosystems.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * The Documents tab: its views, the list of the chosen view with search and paging, download and
 * share.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentsTest extends AppTest {

    /**
     * Kept so a test can drive the lifecycle through pause, stop and destroy, and then check that
     * no download receiver is left behind.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    private RecyclerView list() {
        return activity.findViewById(R.id.document_recyclerview);
    }

    /** The file names of the list's rows, top to bottom, as its adapter draws them. */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        RecyclerView.Adapter adapter = list().getAdapter();
        // Binds each position into a fresh holder instead of reading the attached children, so
        // rows that are scrolled off screen or not yet laid out still count. A missing adapter
        // gives an empty list.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list(), 0);
            adapter.bindViewHolder(row, i);
            names.add(((TextView) row.itemView.findViewById(R.id.doc_list_item_name)).getText().toString());
        }
        return names;
    }

    /**
     * Only VISIBLE counts, so INVISIBLE and GONE both read as hidden. The id must exist in the
     * activity, or the null view throws.
     */
    private boolean shows(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Starts the app with a stored session and opens the Documents tab from the bottom bar. */
    private void openDocuments() {
        loggedIn();
        // setup() runs create, start, resume and the first layout, so the bottom bar can be
        // clicked at once.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        click(activity.findViewById(R.id.navigation_document));
        // Waits for a laid-out child and not only for an adapter, because the rows arrive from the
        // stub after the tab opens.
        waitFor("the first view's documents", () -> list() != null && list().getChildCount() > 0);
    }

    /**
     * Setting the query with submit set to true fires the submit listener as a typed search would.
     * The tests pass an empty text to return to the whole view.
     */
    private void search(String text) {
        ((SearchView) activity.findViewById(R.id.simpleSearchView)).setQuery(text, true);
    }

    /** The one download the DownloadManager holds: its link and where it saves; returns its id. */
    private long assertOneDownload(String file, String savedAs) {
        DownloadManager manager = (DownloadManager) context().getSystemService(Context.DOWNLOAD_SERVICE);
        // An empty Query matches every download in the queue, so the count of 1 covers everything
        // enqueued in this test.
        Cursor queued = manager.query(new DownloadManager.Query());
        assertEquals(1, queued.getCount());
        queued.moveToFirst();
        // The link is the stub's base URL plus files/ plus the file name, e.g.
        // files/a25-manual.pdf for the second row.
        assertEquals(stub.baseUrl() + "files/" + file, queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_URI)));
        String local = Uri.parse(queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))).getPath();
        // Path.endsWith compares whole name elements at the tail, so the storage root in front may
        // differ. The full path is the failure message.
        assertTrue(local, Paths.get(local).endsWith(savedAs));
        return queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID));
    }

    /** What the DownloadManager broadcasts when a download has finished. */
    private static void complete(long id) {
        // The id travels in EXTRA_DOWNLOAD_ID so a receiver can tell its own download from others.
        // idle() lets the main looper deliver the broadcast before the asserts run.
        context().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        idle();
    }

    /** The receivers still waiting for a download to finish. */
    private static int downloadReceivers() {
        // The tests expect 1 while a download is pending and 0 once it has finished or the screen
        // is destroyed.
        return shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)).size();
    }

    @Test
    public void theTabListsTheViewsAndTheChosenViewsDocuments() {
        openDocuments();
        Spinner spinner = activity.findViewById(R.id.doc_fillter_spn);
        // The filter spinner holds five views, and the first is selected on start.
        assertEquals(5, spinner.getCount());
        assertEquals("All Documents", ((TextView) spinner.getSelectedView().findViewById(R.id.spinner_list_title)).getText());
        // The first page leaves the list short of its end, so the second follows without a scroll.
        assertEquals(List.of("BA400 Service Manual", "A25 Service Manual", "BTS Brochure", "ISO Certificate",
                "BA200 Calibration Certificate", "November Service Report"), names());
        // Page 2 of 2 shows that both pages were fetched.
        assertEquals("Page 2 of 2", ((TextView) activity.findViewById(R.id.open_list_item_page)).getText().toString());
        View row = list().getChildAt(0);
        assertEquals("Biosystems", ((TextView) row.findViewById(R.id.doc_list_item_subname)).getText().toString());
        assertEquals("2026-01-10", ((TextView) row.findViewById(R.id.doc_list_item_date)).getText().toString());
        assertEquals("Item Count : 6", ((TextView) activity.findViewById(R.id.open_list_item_count)).getText().toString());

        // Position 3 is the certificates view. The list drops from six names to two, so the new
        // view's answer replaces the rows rather than adding to them.
        spinner.setSelection(3);
        waitFor("the certificates", () -> names().size() == 2);
        assertEquals(List.of("ISO Certificate", "BA200 Calibration Certificate"), names());
        assertEquals("Page 1 of 1", ((TextView) activity.findViewById(R.id.open_list_item_page)).getText().toString());
    }

    @Test
    public void downloadEnqueuesTheFileAndItsCompletionShowsTheToast() {
        // The permissions are granted up front so the tap downloads at once instead of asking for
        // them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openDocuments();
        click(list().getChildAt(1).findViewById(R.id.doc_list_item_down));

        long id = assertOneDownload("a25-manual.pdf", "Download/BioSystems/a25-manual.pdf");

        // A completion for some other id leaves no toast and keeps the receiver, so the receiver
        // checks the id before acting.
        complete(id + 1);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(1, downloadReceivers());
        complete(id);
        assertEquals(" Download Completed", ShadowToast.getTextOfLatestToast());
        // Each receiver goes once its download has finished, or with the screen.
        assertEquals(0, downloadReceivers());
        click(list().getChildAt(1).findViewById(R.id.doc_list_item_down));
        controller.pause().stop().destroy();
        assertEquals(0, downloadReceivers());
    }

    @Test
    public void withoutStoragePermissionTheTapAsksForItAndDownloadsNothing() {
        openDocuments();
        // The request held before the tap is kept, so assertNotSame proves the tap itself made a
        // new request, not one left over from start-up.
        ShadowActivity.PermissionsRequest atStart = shadowOf(activity).getLastRequestedPermission();
        click(list().getChildAt(1).findViewById(R.id.doc_list_item_down));
        assertNotSame(atStart, shadowOf(activity).getLastRequestedPermission());
        DownloadManager manager = (DownloadManager) context().getSystemService(Context.DOWNLOAD_SERVICE);
        // No permission was granted, so the queue stays empty.
        assertEquals(0, manager.query(new DownloadManager.Query()).getCount());
    }

    @Test
    public void shareOffersTheLinkThroughAChooser() {
        openDocuments();
        click(list().getChildAt(0).findViewById(R.id.doc_list_item_share));
        // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT. Its text is the link to the
        // first row's file, ba400-manual.pdf.
        Intent chooser = nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(stub.baseUrl() + "files/ba400-manual.pdf", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void afterARowTapItsIconsUseTheTabsOwnDownloadAndShare() {
        openDocuments();
        View row = list().getChildAt(1);
        // After the row tap the icons run other handlers: this download saves under the app's own
        // external folder instead of the public Download folder.
        click(row);
        click(row.findViewById(R.id.doc_list_item_down));
        long id = assertOneDownload("a25-manual.pdf", "Android/data/com.zalsavel.biosystems/BioSystems/a25-manual.pdf");
        complete(id);
        assertEquals(" Download Completed", ShadowToast.getTextOfLatestToast());
        assertEquals(0, downloadReceivers());

        click(row.findViewById(R.id.doc_list_item_share));
        Intent share = nextStarted(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(stub.baseUrl() + "files/a25-manual.pdf", share.getStringExtra(Intent.EXTRA_TEXT));

        // As in the plain download test, a download still pending must not keep its receiver past
        // the screen's destroy.
        click(row.findViewById(R.id.doc_list_item_down));
        controller.pause().stop().destroy();
        assertEquals(0, downloadReceivers());
    }

    /** Adds documents to a view, so that it holds that many. */
    private void fill(String cvid, int documents) {
        // The first stub document is deep-copied as a model, so every added row has all the fields
        // the list reads. Only its name and its view change.
        JsonObject model = stub.array("documents").get(0).getAsJsonObject();
        for (int i = 1; i <= documents; i++) {
            JsonObject document = model.deepCopy();
            document.addProperty("filename", "Document " + cvid + "-" + i);
            // views becomes a one-element array holding the given id, so each copy belongs to that
            // view alone.
            document.add("views", new Gson().toJsonTree(List.of(cvid)));
            stub.array("documents").add(document);
        }
    }

    @Test
    public void aLongerViewAfterAShortOnePagesFromItsSecondPage() {
        // After this the brochure view (view 8, spinner position 2) holds five documents, one
        // page, and the service-report view (view 10, position 4) holds eight, two pages.
        fill("8", 4);
        fill("10", 7);
        openDocuments();
        Spinner spinner = activity.findViewById(R.id.doc_fillter_spn);
        spinner.setSelection(2);
        waitFor("the five brochures", () -> names().size() == 5 && names().get(0).equals("BTS Brochure"));
        // After the one-page view, the longer view must still reach its second page: eight names,
        // Page 2 of 2, and the bottom progress hidden.
        spinner.setSelection(4);
        waitFor("both pages of the service reports", () -> names().size() == 8);
        assertEquals("November Service Report", names().get(0));
        assertEquals("Page 2 of 2", ((TextView) activity.findViewById(R.id.open_list_item_page)).getText().toString());
        assertEquals(false, shows(R.id.progress_bottom));
    }

    @Test
    public void aSearchReplacesTheListAndAnEmptyResultShowsTheEmptyPage() {
        openDocuments();
        search("manual");
        // The adapter count is polled because the search answer arrives asynchronously. "manual"
        // matches the two manual names.
        waitFor("the manuals", () -> list().getAdapter().getItemCount() == 2);
        assertEquals(List.of("BA400 Service Manual", "A25 Service Manual"), names());

        // A search with no hits swaps the data layout for the empty page and sets the count to 0.
        search("nothing like this");
        waitFor("the empty page", () -> shows(R.id.empty_page));
        assertEquals(false, shows(R.id.data_layout));
        assertEquals("Item Count : 0", ((TextView) activity.findViewById(R.id.open_list_item_count)).getText().toString());

        // Clearing the query brings back all six documents of the view.
        search("");
        waitFor("the whole view again", () -> shows(R.id.data_layout) && list().getAdapter().getItemCount() == 6);
    }

    @Test
    public void aFailedPageKeepsTheListAndEndsTheBottomProgress() {
        openDocuments();
        // Once the stub is stopped, the next page request fails. Scrolling 2000 px down reaches
        // the list's end, which asks for that page.
        stub.stop();
        list().scrollBy(0, 2000);
        waitFor("the error", () -> ShadowToast.getLatestToast() != null);
        assertEquals(context().getString(R.string.errorString), ShadowToast.getTextOfLatestToast());
        // The six rows already shown stay; the failure does not clear them.
        assertEquals(6, names().size());
        assertEquals(true, shows(R.id.data_layout));
        assertEquals(false, shows(R.id.progress_bottom));
    }

    @Test
    public void withoutViewsTheDocumentsAreStillAskedFor() {
        // The Documents filter list is emptied before start-up, so there is no view to choose.
        stub.state.getAsJsonObject("filters").add("Documents", new JsonArray());
        loggedIn();
        // Built here rather than by openDocuments, which would wait for rows that never come.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(activity.findViewById(R.id.navigation_document));
        // The progress layout hiding shows that the list was still asked for and answered. That
        // answer is the empty page.
        waitFor("the list's answer", () -> !shows(R.id.progress_layout));
        assertEquals(true, shows(R.id.empty_page));
    }

    @Test
    public void aFailedCallShowsTheErrorAndTheEmptyPage() {
        openDocuments();
        // With the stub stopped the search request fails. The test expects the error toast, the
        // empty page, and no full-screen progress.
        stub.stop();
        search("manual");
        waitFor("the error", () -> ShadowToast.getLatestToast() != null);
        assertEquals(context().getString(R.string.errorString), ShadowToast.getTextOfLatestToast());
        assertEquals(true, shows(R.id.empty_page));
        assertEquals(false, shows(R.id.progress_layout));
    }
}
