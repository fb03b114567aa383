/*
 * Drives the Customers tab of MainActivity, a customer's details screen, and the home shortcuts
 * that open the Customers and Documents tabs on a named view, all against the stub's data. start()
 * creates the activity and stores it in the field every helper reads, so it must come first in
 * each test. rows() reads a list through its adapter, binding each position into a fresh holder,
 * so rows off screen are checked as well as those laid out. Failures come from stub.stop(), after
 * which the screens must show the error toast, the empty page and no lingering progress.
 */
package com.zalsavel.biosystems;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.SearchView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalsavel.biosystems.activity.CustomerDetailsPage.CustomerDetailsActivity;
import com.zalsavel.biosystems.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The Customers tab (the customers' instruments of a view, searched and paged), a customer's
 * details, and the home shortcuts to the views of Customers and Documents.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomersTest extends AppTest {

    /**
     * Set by start() and read by list(), shows(), search() and each test.
     */
    private MainActivity activity;

    /** Each row of a list as its adapter draws it: the texts of the given views, joined by " / ". */
    private static List<String> rows(RecyclerView list, int... ids) {
        List<String> rows = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        // A null adapter gives an empty list instead of failing.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // View type 0 is used for every position, so this relies on the adapter drawing one
            // kind of row.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            List<String> texts = new ArrayList<>();
            for (int id : ids) {
                texts.add(text(holder.itemView, id));
            }
            rows.add(String.join(" / ", texts));
        }
        return rows;
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.spare_recyclerview);
    }

    private List<String> instruments() {
        // Each instrument reads as customer / instrument name / category / serial.
        return rows(list(), R.id.open_list_item_name, R.id.open_list_item_sub_name, R.id.open_list_item_rate, R.id.open_list_item_dis);
    }

    private boolean shows(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private void start() {
        loggedIn();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void openCustomers() {
        start();
        click(activity.findViewById(R.id.navigation_customers));
        // The first view's list must exist and have an adapter before the tab counts as open.
        waitFor("the first view's instruments", () -> list() != null && list().getAdapter() != null);
    }

    private void search(String text) {
        ((SearchView) activity.findViewById(R.id.simpleSearchView)).setQuery(text, true);
    }

    @Test
    public void theTabListsTheViewsAndTheChosenViewsInstruments() {
        openCustomers();
        Spinner spinner = activity.findViewById(R.id.custom_fillter_spn);
        // The filter spinner offers four views, the first of them "All Instruments".
        assertEquals(4, spinner.getCount());
        assertEquals("All Instruments", text(spinner.getSelectedView(), R.id.spinner_list_title));
        assertEquals(List.of("City Hospital / BA400 / Biochemistry Analyzer / BA400-1001",
                "City Hospital / A25 / Biochemistry Analyzer / A25-2002",
                "Apollo Labs / BTS / Semi Auto Analyzer / BTS-3003",
                "Metro Diagnostics / BA200 / Biochemistry Analyzer / BA200-4004"), instruments());

        // Position 2 selects the view that narrows the four instruments down to two.
        spinner.setSelection(2);
        waitFor("the instruments under AMC", () -> list().getAdapter().getItemCount() == 2);
        assertEquals(List.of("Apollo Labs / BTS / Semi Auto Analyzer / BTS-3003",
                "Metro Diagnostics / BA200 / Biochemistry Analyzer / BA200-4004"), instruments());
        // The page label is looked up from the whole window rather than the list.
        assertEquals("Page 1 of 1", text(activity.getWindow().getDecorView(), R.id.open_list_item_page));
    }

    @Test
    public void tappingACustomerOpensItsDetails() {
        openCustomers();
        // The second row opens the details of that row's instrument.
        click(list().getChildAt(1));
        Intent intent = nextStarted(activity);
        assertEquals(CustomerDetailsActivity.class.getName(), intent.getComponent().getClassName());

        CustomerDetailsActivity details = Robolectric.buildActivity(CustomerDetailsActivity.class, intent).setup().get();
        RecyclerView rows = details.findViewById(R.id.customer_details_recyclerview);
        waitFor("the details", () -> rows.getAdapter() != null);
        // The details list pairs a title and a value per row, eight rows from customer to warranty
        // end.
        assertEquals(List.of("Customer / City Hospital", "Product Name / A25", "Category / Biochemistry Analyzer",
                "Serial No / A25-2002", "Product Code / P-A25", "Contact Person / Dr. Rao",
                "Installed On / 15-06-2020", "Warranty Ends / 14-06-2023"),
                rows(rows, R.id.customer_detail_list_item_title, R.id.customer_detail_list_item_value));
    }

    @Test
    public void detailsThatFailToLoadShowTheErrorAndTheEmptyPage() {
        stub.stop();
        // The extra key is spelled "prodcut_id" as the screen reads it, and the stub is stopped
        // before the screen loads.
        CustomerDetailsActivity details = Robolectric.buildActivity(CustomerDetailsActivity.class,
                new Intent(context(), CustomerDetailsActivity.class).putExtra("prodcut_id", "201")).setup().get();
        waitFor("the error", () -> ShadowToast.getLatestToast() != null);
        assertEquals(context().getString(R.string.errorString), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, details.findViewById(R.id.empty_page).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.progress_bottom).getVisibility());
    }

    @Test
    public void homeShortcutRowsOpenTheirTabOnTheViewTheyName() {
        start();
        // Rows 3 to 6 of the twelve shortcuts open Customers views and rows 7 to 11 Documents
        // views; each row's name must become the spinner's selection and its count the list's
        // size.
        for (int position = 3; position <= 11; position++) {
            // Looked up again each round because the view is rebuilt after going back home.
            RecyclerView shortcuts = activity.findViewById(R.id.home_recyclerview);
            waitFor("the home shortcuts", () -> shortcuts.getAdapter() != null && shortcuts.getAdapter().getItemCount() == 12);
            RecyclerView.ViewHolder row = shortcuts.findViewHolderForAdapterPosition(position);
            String view = text(row.itemView, R.id.grid_item_name);
            int count = Integer.parseInt(text(row.itemView, R.id.grid_item_count));
            click(row.itemView);

            boolean customers = position <= 6;
            int spinnerId = customers ? R.id.custom_fillter_spn : R.id.doc_fillter_spn;
            int listId = customers ? R.id.spare_recyclerview : R.id.document_recyclerview;
            waitFor("the view " + view, () -> activity.findViewById(listId) != null
                    && ((RecyclerView) activity.findViewById(listId)).getAdapter() != null);
            Spinner spinner = activity.findViewById(spinnerId);
            assertEquals(view, text(spinner.getSelectedView(), R.id.spinner_list_title));
            assertEquals(view, count, ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount());
            Fragment tab = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
            assertEquals(customers ? "MyCustomerFragment" : "MyDocumentFragment", tab.getClass().getSimpleName());

            // Going back returns to home before the next shortcut is tapped.
            activity.onBackPressed();
            idle();
        }
    }

    /** Two more instruments in the first view, so that it has a second page. */
    private void addTwoInstruments() {
        for (int i = 0; i < 2; i++) {
            // deepCopy keeps the first product unchanged; the copies get product ids 290 and 291
            // and serials ending 9000 and 9001.
            JsonObject product = stub.array("products").get(0).getAsJsonObject().deepCopy();
            product.addProperty("productid", "29" + i);
            product.addProperty("serialno", "BA400-900" + i);
            stub.array("products").add(product);
        }
    }

    @Test
    public void theSecondPageFollowsAFirstThatLeavesTheListShortOfItsEnd() {
        addTwoInstruments();
        openCustomers();
        // Six rows are expected without any scroll, so the second page loads because the first
        // does not fill the list.
        waitFor("the second page", () -> list().getAdapter().getItemCount() == 6);
        assertEquals("City Hospital / BA400 / Biochemistry Analyzer / BA400-9001", instruments().get(5));
        assertEquals("Page 2 of 2", text(activity.getWindow().getDecorView(), R.id.open_list_item_page));
    }

    @Test
    public void aSearchReplacesTheListAndNoMatchShowsTheEmptyPage() {
        openCustomers();
        // The search "ba" keeps just the two instruments whose names start that way.
        search("ba");
        waitFor("the BA instruments", () -> list().getAdapter().getItemCount() == 2);
        assertEquals(List.of("City Hospital / BA400 / Biochemistry Analyzer / BA400-1001",
                "Metro Diagnostics / BA200 / Biochemistry Analyzer / BA200-4004"), instruments());

        search("nothing like this");
        waitFor("the empty page", () -> shows(R.id.empty_page));
        // A search with no match swaps the data layout for the empty page.
        assertEquals(false, shows(R.id.data_layout));
    }

    @Test
    public void aFailedPageKeepsTheListAndEndsTheBottomProgress() {
        addTwoInstruments();
        openCustomers();
        waitFor("the second page", () -> list().getAdapter().getItemCount() == 6);
        stub.stop();
        // Scrolling far down asks for a further page, which fails now that the stub is stopped.
        list().scrollBy(0, 2000);
        waitFor("the error", () -> ShadowToast.getLatestToast() != null);
        // The six rows already loaded stay, and the bottom progress is hidden again.
        assertEquals(6, instruments().size());
        assertEquals(true, shows(R.id.data_layout));
        assertEquals(false, shows(R.id.progress_bottom));
    }

    @Test
    public void withoutViewsOrWhenTheyFailTheListIsStillAskedFor() {
        // An empty "Contacts" array in the stub's filters leaves the tab with no views to choose.
        stub.state.getAsJsonObject("filters").add("Contacts", new JsonArray());
        start();
        click(activity.findViewById(R.id.navigation_customers));
        waitFor("the list's answer", () -> !shows(R.id.progress_layout));
        // Even with no views the list is requested, and its empty answer shows the empty page.
        assertEquals(true, shows(R.id.empty_page));

        // Going back and reopening the tab with the stub stopped makes the list request fail, and
        // the empty page shows again.
        stub.stop();
        activity.onBackPressed();
        idle();
        click(activity.findViewById(R.id.navigation_customers));
        waitFor("the list's error", () -> !shows(R.id.progress_layout));
        assertEquals(true, shows(R.id.empty_page));
    }

    @Test
    public void aFailedCallShowsTheErrorAndTheEmptyPage() {
        openCustomers();
        stub.stop();
        // The search's failed call shows the app's error string as a toast, the empty page, and no
        // progress layout.
        search("ba");
        waitFor("the error", () -> ShadowToast.getLatestToast() != null);
        assertEquals(context().getString(R.string.errorString), ShadowToast.getTextOfLatestToast());
        assertEquals(true, shows(R.id.empty_page));
        assertEquals(false, shows(R.id.progress_layout));
    }
}
