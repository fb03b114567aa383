/*
 * Drives AddSpareRequestActivity through Robolectric and checks its screen against the forms the
 * stub keeps in its state under spareForms. The screen is opened either from a row of the Services
 * tab or directly with the extras such a row sends. Helpers open the screen and wait for its
 * progress dialog to close, type spares into the add or edit popup, and read the spare list after
 * idling. Tests cover adding, editing and removing spares, and submitting and reopening a form.
 * They also cover return details of a saved spare online and offline, required fields, and a
 * failed save.
 */
package com.zalsavel.biosystems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalsavel.biosystems.activity.AddspareRequest.AddSpareRequestActivity;
import com.zalsavel.biosystems.activity.main.MainActivity;
import com.zalsavel.biosystems.stub.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A ticket's spare request: open it from a service row, add, edit and remove spares, submit, and
 * enter the return details of a saved spare.
 */
@RunWith(RobolectricTestRunner.class)
public class SpareRequestTest extends AppTest {

    /**
     * Casts to TextView, which covers EditText too, so it reads both labels and input fields.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Opens the spare request of a ticket from its row in the Services tab's Open list. */
    private AddSpareRequestActivity openFromServicesRow(String ticketNo) {
        // A stored session is set up first so MainActivity stays open instead of sending the test
        // to login.
        loggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_services);
        // The Open list fills after its data arrives, so the test waits until at least one row is
        // laid out.
        waitFor("the open list", () -> {
            RecyclerView list = main.findViewById(R.id.open_recyclerview);
            return list != null && list.getChildCount() > 0;
        });
        RecyclerView list = main.findViewById(R.id.open_recyclerview);
        // Scans the laid-out rows and clicks the spare request button of each one whose
        // open_list_item_rate text equals the ticket number; if none matches, nothing is clicked.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (text(row.findViewById(R.id.open_list_item_rate)).equals(ticketNo)) {
                click(row.findViewById(R.id.open_list_item_spare_request));
            }
        }
        // The activity is built from the intent MainActivity started, so it carries exactly the
        // extras the clicked row sent.
        return loaded(Robolectric.buildActivity(AddSpareRequestActivity.class, nextStarted(main)).setup().get());
    }

    /** Opens the spare request of a ticket with the extras its service row sends. */
    private static AddSpareRequestActivity open(String ticketId) {
        Intent intent = new Intent(context(), AddSpareRequestActivity.class);
        // Key names must match those the screen reads, spelling included; the values match what a
        // service row of ticket 301 or 306 would send.
        String[][] extras = {{"Ticketid", ticketId}, {"Ticketdate", "10-12-2026"}, {"customer_name", "City Hospital"},
                {"Instrumentmodel", "BA400"}, {"Instrument_type", "Biochemistry Analyzer"}, {"Serailno", "BA400-1001"},
                {"Status", "Open"}};
        for (String[] extra : extras) {
            intent.putExtra(extra[0], extra[1]);
        }
        // Each call builds a new activity, so reopening a ticket reloads its form from the stub.
        return loaded(Robolectric.buildActivity(AddSpareRequestActivity.class, intent).setup().get());
    }

    private static AddSpareRequestActivity loaded(AddSpareRequestActivity activity) {
        // The progress dialog stays up while the saved form loads; waiting for it to close means
        // fields and rows are filled before any assertion.
        waitFor("the saved form", () -> !activity.getProgressDialog().isShowing());
        return activity;
    }

    private static RecyclerView rows(AddSpareRequestActivity activity) {
        // idle() is called before the list is returned, so rows added or changed by earlier clicks
        // are laid out before children are counted or read.
        idle();
        return activity.findViewById(R.id.add_spare_recyclerview);
    }

    /**
     * RecyclerView.getChildAt counts laid-out child views, not adapter positions; with the few
     * rows used here these agree.
     */
    private static View row(AddSpareRequestActivity activity, int position) {
        return rows(activity).getChildAt(position);
    }

    @Test
    public void aServiceRowOpensItsSavedFormWithRowsAndCourier() {
        // Expected values come from the form saved for this ticket, so the screen must show stored
        // data, not only what the row passed.
        AddSpareRequestActivity activity = openFromServicesRow("TT306");
        assertEquals("City Hospital", text(activity.findViewById(R.id.spare_request_customer_name)));
        assertEquals("A25", text(activity.findViewById(R.id.spare_request_instrument_name)));
        assertEquals("A25-2002", text(activity.findViewById(R.id.spare_request_serial_no)));
        assertEquals("Printer jams on every report", text(activity.findViewById(R.id.spare_request_customer_complaint)));
        assertEquals("Urgent", text(activity.findViewById(R.id.spare_request_remarks)));
        // The saved form holds two spares, and the second row shows code A25-PH with quantity 2.
        assertEquals(2, rows(activity).getChildCount());
        assertEquals("A25-PH", text(row(activity, 1).findViewById(R.id.spare_request_list_spare_code)));
        assertEquals("2", text(row(activity, 1).findViewById(R.id.spare_request_list_qty)));
        // A saved form shows its courier section, while the unsaved ticket 301 below keeps it
        // GONE.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.Courier_Informations_layout).getVisibility());
        assertEquals("BlueDart", text(activity.findViewById(R.id.spare_request_Courier_Name)));
        assertEquals("BD778812", text(activity.findViewById(R.id.spare_request_courier_no)));
    }
    /** Types a spare into the open spare popup (add or edit) and taps its OK. */
    private static void fillSpare(android.app.Dialog dialog, String code, String description, String qty) {
        ((EditText) dialog.findViewById(R.id.add_spare_code)).setText(code);
        ((EditText) dialog.findViewById(R.id.add_spare_discrption)).setText(description);
        ((EditText) dialog.findViewById(R.id.add_spare_qty)).setText(qty);
        // android.R.id.button1 is the positive button of an AlertDialog, so this taps OK.
        click(dialog.findViewById(android.R.id.button1));
    }

    private static AlertDialog addSpare(AddSpareRequestActivity activity, String code, String description, String qty) {
        click(activity.findViewById(R.id.add_spare_fab));
        // The floating button has just opened the add popup, so the latest AlertDialog is that
        // popup.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        fillSpare(dialog, code, description, qty);
        // The popup is returned so callers can check whether valid input closed it or an error
        // kept it open.
        return dialog;
    }

    private JsonObject savedForm(String ticketId) {
        // Returns null when nothing is saved for the ticket, since Gson's getAsJsonObject yields
        // null for a missing member; the submit and refusal tests rely on this.
        return stub.state.getAsJsonObject("spareForms").getAsJsonObject(ticketId);
    }

    @Test
    public void sparesAreAddedEditedAndRemovedThroughTheirPopups() {
        AddSpareRequestActivity activity = open("301");
        assertEquals(View.GONE, activity.findViewById(R.id.Courier_Informations_layout).getVisibility());
        assertEquals(0, rows(activity).getChildCount());
        // A complete entry closes its popup at once and adds a row.
        assertFalse(addSpare(activity, "BA-LMP", "Halogen lamp", "1").isShowing());
        addSpare(activity, "BA-FLT", "Filter", "3");
        assertEquals(2, rows(activity).getChildCount());
        assertEquals("Halogen lamp", text(row(activity, 0).findViewById(R.id.spare_request_list_description)));
        // Rows not yet saved have no number from the server, so they offer no return details.
        assertEquals(View.GONE, row(activity, 0).findViewById(R.id.spare_request_list_return).getVisibility());

        click(row(activity, 0).findViewById(R.id.spare_request_list_item_edit));
        // The edit popup is read as a plain Dialog and comes prefilled with the row's values.
        android.app.Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("BA-LMP", text(edit.findViewById(R.id.add_spare_code)));
        // Only description and quantity change, and the same row is updated in place rather than a
        // new one added.
        fillSpare(edit, "BA-LMP", "Halogen lamp 12V", "2");
        assertFalse(edit.isShowing());
        assertEquals("Halogen lamp 12V", text(row(activity, 0).findViewById(R.id.spare_request_list_description)));
        assertEquals("2", text(row(activity, 0).findViewById(R.id.spare_request_list_qty)));

        click(row(activity, 1).findViewById(R.id.spare_list_remove));
        // Removal asks for confirmation in an androidx AlertDialog; the row goes only after its
        // positive button is tapped.
        click(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // One row remains, and it is the first spare, so the second was the one removed.
        assertEquals(1, rows(activity).getChildCount());
        assertEquals("BA-LMP", text(row(activity, 0).findViewById(R.id.spare_request_list_spare_code)));
    }

    @Test
    public void submitSavesTheFormAndItsSparesAndReopensWithThem() {
        AddSpareRequestActivity activity = open("301");
        ((EditText) activity.findViewById(R.id.spare_request_customer_complaint)).setText("Lamp flickers");
        ((EditText) activity.findViewById(R.id.spare_request_dispatch_address)).setText("City Hospital, Chennai");
        addSpare(activity, "BA-LMP", "Halogen lamp", "1");
        addSpare(activity, "BA-FLT", "Filter", "3");
        click(activity.findViewById(R.id.submit_btn));
        // The save is asynchronous: the test first waits for the stub to hold the form.
        waitFor("the saved form", () -> savedForm("301") != null);
        // It then waits for the success popup, recognized by its pop_ok view, because until then
        // the latest AlertDialog is still the last add popup.
        waitFor("the success popup", () -> ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.pop_ok) != null);
        AlertDialog success = ShadowAlertDialog.getLatestAlertDialog();
        JsonObject form = savedForm("301");
        // The success popup shows the id the stub gave to the newly saved form.
        assertEquals(BackendStub.str(form, "id"), text(success.findViewById(R.id.ticket_id)));
        assertEquals("Added Spare Requisite", text(success.findViewById(R.id.title)));
        assertEquals("Lamp flickers", BackendStub.str(form, "customer_complaint"));
        // Product id and ticket type were never typed by the test, yet they must still be sent
        // with the form.
        assertEquals("201", BackendStub.str(form, "product_id"));
        assertEquals("Breakdown Calls", BackendStub.str(form, "ticket_type"));
        JsonArray spares = form.getAsJsonArray("dynamic");
        // Both spares are stored in the dynamic array in list order.
        assertEquals(2, spares.size());
        assertEquals("Filter", BackendStub.str(spares.get(1).getAsJsonObject(), "description"));
        // Rows are numbered from 1 in list order.
        assertEquals("2", BackendStub.str(spares.get(1).getAsJsonObject(), "sno"));
        click(success.findViewById(R.id.pop_ok));
        // Tapping OK on the success popup closes the screen.
        assertTrue(activity.isFinishing());

        AddSpareRequestActivity again = open("301");
        assertEquals("Lamp flickers", text(again.findViewById(R.id.spare_request_customer_complaint)));
        assertEquals("City Hospital, Chennai", text(again.findViewById(R.id.spare_request_dispatch_address)));
        assertEquals(2, rows(again).getChildCount());
        assertEquals("BA-FLT", text(row(again, 1).findViewById(R.id.spare_request_list_spare_code)));
        // After saving, a row has a number from the server, so it now offers return details,
        // unlike the unsaved rows earlier.
        assertEquals(View.VISIBLE, row(again, 1).findViewById(R.id.spare_request_list_return).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.Courier_Informations_layout).getVisibility());
    }

    /**
     * DatePickerDialog months are zero-based, so passing 2026, 11, 20 selects December and is
     * stored as 20-12-2026 below.
     */
    private static void pickDate(View field, int year, int month, int day) {
        click(field);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void returnDetailsOfASavedSpareAreSentAndShownAgain() {
        AddSpareRequestActivity activity = open("306");
        // Row 1 of ticket 306 is a saved spare, so it has a return button.
        click(row(activity, 1).findViewById(R.id.spare_request_list_return));
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        // No return details are stored yet, so the courier field starts empty.
        assertEquals("", text(popup.findViewById(R.id.return_list_Courier_Name)));
        ((Spinner) popup.findViewById(R.id.return_list_spare_status)).setSelection(1);
        ((Spinner) popup.findViewById(R.id.return_list_working_status)).setSelection(2);
        // Spinner positions 1 and 2 correspond to Returned and Not Working, as the stored values
        // checked below show.
        idle();
        ((EditText) popup.findViewById(R.id.return_list_Courier_Name)).setText("DTDC");
        ((EditText) popup.findViewById(R.id.return_list_courier_no)).setText("D55120");
        pickDate(popup.findViewById(R.id.return_list_courier_date), 2026, 11, 20);
        pickDate(popup.findViewById(R.id.return_list_dispatch_date), 2026, 11, 21);
        ((EditText) popup.findViewById(R.id.return_list_Track_URL)).setText("http://dtdc.example/D55120");
        // The popup fills this date itself, so the test captures it and later expects it back as
        // cur_date.
        String date = text(popup.findViewById(R.id.return_list_date));
        // A complete return form closes on OK and sends the details.
        click(popup.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(popup.isShowing());
        waitFor("the update toast", () -> ShadowToast.getLatestToast() != null);
        // The toast text is matched exactly, trailing digits included.
        assertEquals("Spare Request data Successfully Updated602", ShadowToast.getTextOfLatestToast());

        JsonObject spare = savedForm("306").getAsJsonArray("dynamic").get(1).getAsJsonObject();
        String[][] stored = {{"returned_spare_status", "Returned"}, {"spare_working_status", "Not Working"},
                {"returned_courier_name", "DTDC"}, {"returned_courier_no", "D55120"}, {"returned_courier_date", "20-12-2026"},
                {"returned_dispatch_date", "21-12-2026"}, {"returned_track_url", "http://dtdc.example/D55120"}, {"cur_date", date}};
        for (String[] field : stored) {
            // The field name serves as the assertion message, so a failure names the key that
            // differs.
            assertEquals(field[0], field[1], BackendStub.str(spare, field[0]));
        }

        // Reopening the ticket must restore every value, including both spinner selections and the
        // captured date.
        AddSpareRequestActivity again = open("306");
        click(row(again, 1).findViewById(R.id.spare_request_list_return));
        popup = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("DTDC", text(popup.findViewById(R.id.return_list_Courier_Name)));
        assertEquals("21-12-2026", text(popup.findViewById(R.id.return_list_dispatch_date)));
        assertEquals(date, text(popup.findViewById(R.id.return_list_date)));
        assertEquals("Returned", ((Spinner) popup.findViewById(R.id.return_list_spare_status)).getSelectedItem());
        assertEquals("Not Working", ((Spinner) popup.findViewById(R.id.return_list_working_status)).getSelectedItem());
    }

    @Test
    public void offlineTheReturnFormTellsSoAndStaysOpenWithWhatWasEntered() {
        AddSpareRequestActivity activity = open("306");
        click(row(activity, 1).findViewById(R.id.spare_request_list_return));
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) popup.findViewById(R.id.return_list_Courier_Name)).setText("DTDC");
        // Clearing the active network makes the app see no connection before OK is tapped.
        shadowOf((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(popup.getButton(DialogInterface.BUTTON_POSITIVE));
        // Offline, OK does not close the popup: it shows a snackbar inside it and keeps the typed
        // courier name.
        assertTrue(popup.isShowing());
        assertEquals("No internet connection", text(popup.findViewById(com.google.android.material.R.id.snackbar_text)));
        assertEquals("DTDC", text(popup.findViewById(R.id.return_list_Courier_Name)));
        JsonObject spare = savedForm("306").getAsJsonArray("dynamic").get(1).getAsJsonObject();
        // Nothing reached the stub, so the stored spare has no returned courier name.
        assertEquals("", BackendStub.str(spare, "returned_courier_name"));
    }

    @Test
    public void eachFieldOfTheSparePopupsIsRequired() {
        AddSpareRequestActivity activity = open("301");
        // Each case leaves exactly one field blank, and its last entry is the error expected on
        // that field; fields[i] is the view for case i.
        String[][] cases = {{"", "Lamp", "1", "Enter spare code"}, {"BA-LMP", "", "1", "Enter spare discrption"},
                {"BA-LMP", "Lamp", "", "Enter spare qty"}};
        int[] fields = {R.id.add_spare_code, R.id.add_spare_discrption, R.id.add_spare_qty};
        for (int i = 0; i < cases.length; i++) {
            AlertDialog dialog = addSpare(activity, cases[i][0], cases[i][1], cases[i][2]);
            assertTrue(dialog.isShowing());
            assertEquals(cases[i][3], ((EditText) dialog.findViewById(fields[i])).getError().toString());
            // Each refused popup is dismissed so the next addSpare reads its own new popup.
            dialog.dismiss();
        }
        // No refused entry added a row.
        assertEquals(0, rows(activity).getChildCount());

        addSpare(activity, "BA-LMP", "Lamp", "1");
        click(row(activity, 0).findViewById(R.id.spare_request_list_item_edit));
        android.app.Dialog edit = ShadowDialog.getLatestDialog();
        // A quantity of a single space is refused like an empty one, so the edit popup stays open.
        fillSpare(edit, "BA-LMP", "Lamp", " ");
        assertTrue(edit.isShowing());
        assertEquals("Enter spare qty", ((EditText) edit.findViewById(R.id.add_spare_qty)).getError().toString());
        // The row keeps its old quantity of 1 after the refused edit.
        assertEquals("1", text(row(activity, 0).findViewById(R.id.spare_request_list_qty)));
    }

    @Test
    public void aSavedFormThatCarriesNoSparesStillTakesNewOnes() {
        // Removes the spare array from the stub's saved form before the screen loads it.
        savedForm("306").remove("dynamic");
        AddSpareRequestActivity activity = open("306");
        addSpare(activity, "BA-LMP", "Halogen lamp", "1");
        // A form loaded without that array still accepts new spares into its list.
        assertEquals(1, rows(activity).getChildCount());
    }

    @Test
    public void submittingWithNoSpareIsRefused() {
        AddSpareRequestActivity activity = open("301");
        click(activity.findViewById(R.id.submit_btn));
        // The refusal toast shows at once, before any request is made.
        assertEquals("Please add at least one spare product !", ShadowToast.getTextOfLatestToast());
        idle();
        // After idling, still no form is stored for ticket 301 and the screen stays open.
        assertNull(savedForm("301"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aFailedSaveShowsTheErrorAndKeepsTheScreen() {
        AddSpareRequestActivity activity = open("301");
        addSpare(activity, "BA-LMP", "Halogen lamp", "1");
        // Stopping the stub makes the save request fail.
        stub.stop();
        click(activity.findViewById(R.id.submit_btn));
        waitFor("the error toast", () -> ShadowToast.getLatestToast() != null);
        // A failed save shows the app's generic error string.
        assertEquals(context().getString(R.string.errorString), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.getProgressDialog().isShowing());
        assertFalse(activity.isFinishing());
        // The progress dialog is dismissed and the screen keeps its unsaved row.
        assertEquals(1, rows(activity).getChildCount());
    }
}
