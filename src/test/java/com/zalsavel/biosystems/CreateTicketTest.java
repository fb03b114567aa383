/*
 * Drives the ticket form end to end under Robolectric: it opens CreateTicketActivity from the
 * Services tab, from a row's edit icon or straight from an Intent, fills it, and checks both the
 * screen and the records the stub holds afterwards. Helpers return the started activity only after
 * its picklists have an adapter, so each test starts from a loaded form. Photos enter through the
 * attachment field's chooser, whose first item is the camera and second the gallery. Each result
 * is then fed back through the shadow activity. A submit either ends in a popup found by its OK
 * button or is refused with a toast.
 */
package com.zalsavel.biosystems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.zalsavel.biosystems.activity.CreateTicket.CreateTicketActivity;
import com.zalsavel.biosystems.activity.main.MainActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Creating and editing a ticket on CreateTicketActivity against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateTicketTest extends AppTest {

    /**
     * Reads the view's current text as a String; the id must name a TextView or subclass, or the
     * cast fails.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Spinner spinner(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** Home, the Services tab, then its FAB. */
    private CreateTicketActivity openCreate() {
        loggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_services);
        idle();
        click(main.findViewById(R.id.fab_add));
        return start(nextStarted());
    }

    /**
     * Checks that the Intent targets the ticket form, builds the activity from it, and hands it
     * back once the last picklist spinner has an adapter.
     */
    private static CreateTicketActivity start(Intent intent) {
        assertEquals(CreateTicketActivity.class.getName(), intent.getComponent().getClassName());
        CreateTicketActivity activity = Robolectric.buildActivity(CreateTicketActivity.class, intent).setup().get();
        waitFor("the picklists", () -> spinner(activity, R.id.ticket_work_along2_spn).getAdapter() != null);
        return activity;
    }

    /**
     * Selects the item equal to the value by scanning the adapter; if the value occurs twice the
     * later one is selected, and if absent the selection is left unchanged.
     */
    private static void choose(Activity activity, int id, String value) {
        Spinner spinner = spinner(activity, id);
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (value.equals(spinner.getAdapter().getItem(i))) {
                spinner.setSelection(i);
            }
        }
        idle();
    }

    /** A device with a camera folder and the permissions granted; the camera writes a JPEG. */
    private static void takePhoto(CreateTicketActivity activity) throws Exception {
        // The folder is fetched before the tap because the JPEG is later written into the first
        // file it lists, so at least one file must be there by then.
        File camera = cameraFolder();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(activity.findViewById(R.id.create_attachemnt_lay));
        // Item 0 of the chooser is the camera.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo's output Uri has to come from the app's FileProvider authority, not a plain
        // file Uri.
        assertEquals("com.zalsavel.biosystems.provider", output.getAuthority());
        try (FileOutputStream out = new FileOutputStream(camera.listFiles()[0])) {
            out.write(image(Bitmap.CompressFormat.JPEG));
        }
        // A camera returns RESULT_OK with no data Intent, so the form must find the photo through
        // the Uri it handed out.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        idle();
    }

    /** The gallery hands back a content Uri of a PNG. */
    private static void pickFromGallery(CreateTicketActivity activity, String name) {
        // The last path segment of the Uri is what the grid later shows as the attachment's name,
        // as with "77" in the creation test.
        Uri uri = Uri.parse("content://media/external/images/media/" + name);
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(image(Bitmap.CompressFormat.PNG)));
        click(activity.findViewById(R.id.create_attachemnt_lay));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The gallery pick is expected to use request code 1234.
        assertEquals(1234, request.requestCode);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
    }

    private static byte[] image(Bitmap.CompressFormat format) {
        // A 64 by 64 bitmap filled with blue gives a small image that decodes in either format;
        // PNG ignores the quality of 90.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(format, 90, bytes);
        return bytes.toByteArray();
    }

    private static GridView grid(Activity activity) {
        // Idles after the lookup so a caller counting or reading children sees the grid after
        // pending work has run.
        GridView grid = activity.findViewById(R.id.ticket_image_grid);
        idle();
        return grid;
    }

    private static void removeAttachment(Activity activity, int position) {
        // Each grid cell has its own cancel icon, so the position picks which attachment is
        // removed.
        click(grid(activity).getChildAt(position).findViewById(R.id.img_cancel));
    }

    /** Sets a date on the picker the view opens; the month is 0-based. */
    private static void pickDate(Activity activity, int id, int year, int month, int day) {
        click(activity.findViewById(id));
        // The click must have opened a DatePickerDialog as the latest dialog, or the cast fails.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // With month 11 and day 20 the field later reads 20-12-…, the month shifted to 1-based.
        dialog.updateDate(year, month, day);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static void pickTime(Activity activity, int id, int hour, int minute) {
        click(activity.findViewById(id));
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Hour 15 and minute 7 are later shown as "3:07 PM": a 12-hour clock with a two-digit
        // minute.
        dialog.updateTime(hour, minute);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The latest dialog if it holds the view (the progress dialog is one too), else null. */
    private static AlertDialog dialogWith(int id) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.findViewById(id) != null ? dialog : null;
    }

    /** Submits and returns the success popup. */
    private static AlertDialog submitted(Activity activity) {
        // The popup only counts once it holds the OK button, which tells it apart from any
        // progress dialog shown while saving.
        click(activity.findViewById(R.id.submit_btn));
        waitFor("the saved popup", () -> dialogWith(R.id.pop_ok) != null);
        return dialogWith(R.id.pop_ok);
    }

    @Test
    public void createsATicketWithCustomerInstrumentDatesAndPhotos() throws Exception {
        CreateTicketActivity activity = openCreate();
        // All seven picklists must be filled from the server before anything is chosen.
        int[] picklists = {R.id.create_ticket_type, R.id.create_ticket_assign_spn, R.id.create_ticket_assign_by_spn,
                R.id.ticket_priority_spn, R.id.ticket_status_spn, R.id.ticket_work_along_spn, R.id.ticket_work_along2_spn};
        for (int id : picklists) {
            assertTrue(spinner(activity, id).getAdapter().getCount() > 0);
        }
        assertEquals("Ravi", spinner(activity, R.id.create_ticket_assign_spn).getSelectedItem());
        assertEquals("Ravi", spinner(activity, R.id.create_ticket_assign_by_spn).getSelectedItem());
        // The ticket type spinner holds exactly eight entries.
        assertEquals(8, spinner(activity, R.id.create_ticket_type).getAdapter().getCount());

        AutoCompleteTextView customer = activity.findViewById(R.id.create_ticket_customer_name);
        customer.setText("City");
        // Typing part of a name is enough to open the suggestion popup.
        waitFor("the customer list", customer::isPopupShowing);
        // Each suggestion joins name and area on separate lines and ends with an underscore before
        // the contact id, 101 here, which the saved ticket later carries as contact_id.
        assertEquals("City Hospital\nChennai South\n _101", customer.getAdapter().getItem(0));
        customer.setListSelection(0);
        customer.performCompletion();
        // Completing a customer opens a dialog listing that customer's instruments.
        waitFor("the instrument list", () -> dialogWith(R.id.instrument_listview) != null);
        ListView list = dialogWith(R.id.instrument_listview).findViewById(R.id.instrument_listview);
        assertEquals(2, list.getAdapter().getCount());
        // The instrument dialog keeps a visible negative button so the choice can be dismissed.
        assertEquals(View.VISIBLE, dialogWith(R.id.instrument_listview).getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        // Picking the second instrument starts a search by its serial, which fills the serial,
        // instrument name and type, and rewrites the customer field as name and area on one line.
        shadowOf(list).performItemClick(1);
        waitFor("the serial search", () -> text(activity, R.id.create_ticket_customer_name).equals("City Hospital Chennai"));
        assertEquals("A25-2002", text(activity, R.id.ticket_details));
        assertEquals("A25", text(activity, R.id.create_ticket_instrumet_name));
        assertEquals("Biochemistry Analyzer", text(activity, R.id.create_ticket_instrumet_type));

        pickDate(activity, R.id.create_ticket_date, 2026, 11, 20);
        assertEquals("20-12-2026", text(activity, R.id.create_ticket_date));
        pickTime(activity, R.id.ticket_service_start_time, 15, 7);
        assertEquals("3:07 PM", text(activity, R.id.ticket_service_start_time));

        // After a camera photo and a gallery image the grid holds two cells in the order added.
        takePhoto(activity);
        pickFromGallery(activity, "77");
        assertEquals(2, grid(activity).getChildCount());
        assertEquals("77", text(grid(activity).getChildAt(1), R.id.img_name));
        // Removing the gallery image leaves only the camera photo, whose file name begins with
        // "JPEG_".
        removeAttachment(activity, 1);
        assertEquals(1, grid(activity).getChildCount());
        assertTrue(text(grid(activity).getChildAt(0), R.id.img_name).startsWith("JPEG_"));

        choose(activity, R.id.create_ticket_type, "Installation");
        choose(activity, R.id.ticket_status_spn, "Open");
        // Type and status are the only picks still missing, so this submit passes every check.
        AlertDialog popup = submitted(activity);
        // The title keeps its trailing space exactly as the form sets it.
        assertEquals("New Ticket Created ", ((TextView) popup.findViewById(R.id.title)).getText().toString());
        // The popup shows the new ticket id with a "TT" prefix, which is the record the stub's
        // tickets array is then searched for.
        assertEquals("TT1000", ((TextView) popup.findViewById(R.id.ticket_id)).getText().toString());
        click(popup.findViewById(R.id.pop_ok));
        // Confirming the popup closes the form.
        assertTrue(activity.isFinishing());

        JsonObject ticket = stub.find("tickets", "ticketid", "1000");
        // The saved record is checked field by field against what the form showed: the contact and
        // product ids come from the chosen customer and instrument, the serial becomes the title,
        // and the date and time keep their displayed text.
        assertEquals("1", ticket.get("userid").getAsString());
        assertEquals("101", ticket.get("contact_id").getAsString());
        assertEquals("202", ticket.get("product_id").getAsString());
        assertEquals("A25-2002", ticket.get("ticket_title").getAsString());
        assertEquals("Installation", ticket.get("ticketcategories").getAsString());
        assertEquals("Ravi", ticket.get("assigned_user_id").getAsString());
        assertEquals("20-12-2026", ticket.get("ticketdate").getAsString());
        assertEquals("3:07 PM", ticket.get("endtime").getAsString());
        // Only one file is sent, since the removed gallery image is no longer attached.
        assertEquals(1, ticket.getAsJsonArray("attached_file").size());
    }

    /** The Services tab's open list, searched for the ticket, then the row's edit icon. */
    private CreateTicketActivity openEdit(String ticketNo) {
        loggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_services);
        idle();
        RecyclerView list = main.findViewById(R.id.open_recyclerview);
        // The search is only set once the open list has rows, so it filters loaded data.
        waitFor("the open list", () -> list.getChildCount() > 0);
        ((SearchView) main.findViewById(R.id.simpleSearchView)).setQuery(ticketNo, true);
        // The row's rate view shows the ticket number, and exactly one match must remain before
        // its edit icon is tapped.
        waitFor("the search", () -> list.getChildCount() == 1
                && text(list.getChildAt(0), R.id.open_list_item_rate).equals(ticketNo));
        click(list.getChildAt(0).findViewById(R.id.open_list_item_edit));
        CreateTicketActivity activity = start(nextStarted());
        // In edit mode the form counts as loaded once the ticket's stored attachments reach the
        // grid.
        waitFor("the ticket", () -> grid(activity).getChildCount() > 0);
        return activity;
    }

    @Test
    public void editsATicketFromItsServiceRow() {
        CreateTicketActivity activity = openEdit("TT301");
        waitFor("the serial search", () -> text(activity, R.id.create_ticket_customer_name).equals("City Hospital Chennai"));
        assertEquals("BA400", text(activity, R.id.create_ticket_instrumet_name));
        // Opening from a row switches the toolbar title, and the ticket's stored serial, reason,
        // date, priority and attachment name fill the form.
        assertEquals("Edit Ticket", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("BA400-1001", text(activity, R.id.ticket_details));
        assertEquals("Analyzer does not start", text(activity, R.id.create_ticket_call_reason));
        assertEquals("10-12-2026", text(activity, R.id.create_ticket_date));
        assertEquals("High", spinner(activity, R.id.ticket_priority_spn).getSelectedItem());
        assertEquals("Priya", spinner(activity, R.id.create_ticket_assign_by_spn).getSelectedItem());
        assertEquals("ba400-error.png", text(grid(activity).getChildAt(0), R.id.img_name));

        // Dropping the stored image and adding a gallery one leaves one attachment, so the saved
        // list holds one entry whose name is a server-side path rather than the picked Uri.
        removeAttachment(activity, 0);
        pickFromGallery(activity, "88");
        ((TextView) activity.findViewById(R.id.create_ticket_remarks)).setText("Board replaced");
        choose(activity, R.id.ticket_status_spn, "In Progress");
        AlertDialog popup = submitted(activity);
        // An update uses a different popup title, padded with spaces on both sides, and keeps the
        // ticket's own id.
        assertEquals(" Updated Ticket ", ((TextView) popup.findViewById(R.id.title)).getText().toString());
        assertEquals("TT301", ((TextView) popup.findViewById(R.id.ticket_id)).getText().toString());

        JsonObject ticket = stub.find("tickets", "ticketid", "301");
        // The remarks field is saved as observations, and the customer and instrument ids carry
        // over unchanged from the loaded ticket.
        assertEquals("Board replaced", ticket.get("observations").getAsString());
        assertEquals("In Progress", ticket.get("ticketstatus").getAsString());
        assertEquals("101", ticket.get("contact_id").getAsString());
        assertEquals("201", ticket.get("product_id").getAsString());
        assertEquals(1, ticket.getAsJsonArray("attached_file").size());
        assertEquals("{base}files/ticket-301-1000.jpg", ticket.getAsJsonArray("attached_file").get(0).getAsJsonObject().get("name").getAsString());
    }

    /** The form opened directly, with the session stored. */
    private static CreateTicketActivity form(Intent intent) {
        // Stores the session first, since the form is started here without going through the main
        // screen.
        loggedIn();
        return start(intent);
    }

    private static Intent create() {
        // Carries no extras, so the form opens for a new ticket; adding "Ticketid" opens that
        // ticket for editing.
        return new Intent(context(), CreateTicketActivity.class);
    }

    private void dropPicklist(String label) {
        // Removes the picklist with that label from the stub's data; only forms started afterwards
        // load without it.
        stub.array("picklists").remove(stub.find("picklists", "label", label));
    }

    private static String submitRefused(Activity activity) {
        // Clearing toasts first makes the result this click's message, or null if the click showed
        // none.
        ShadowToast.reset();
        click(activity.findViewById(R.id.submit_btn));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void eachMissingChoiceIsRefusedWithItsMessage() {
        CreateTicketActivity full = form(create());
        // The checks run in a fixed order: type first, then customer and instrument, then status.
        assertEquals(" Choose Ticket Type ", submitRefused(full));
        choose(full, R.id.create_ticket_type, "Installation");
        assertEquals(" Choose hospital name and  Instrument Name", submitRefused(full));

        // Without the Status picklist the status spinner has nothing to choose, so the status
        // check is the one left failing.
        dropPicklist("Status");
        CreateTicketActivity noStatus = form(create());
        choose(noStatus, R.id.create_ticket_type, "Installation");
        ((TextView) noStatus.findViewById(R.id.ticket_details)).setText("BA200-4004");
        // Entering a known serial fills customer and instrument, which clears the second check.
        waitFor("the serial search", () -> text(noStatus, R.id.create_ticket_instrumet_name).equals("BA200"));
        assertEquals(" Choose Ticket Status ", submitRefused(noStatus));
    }

    @Test
    public void aClosedTicketNeedsAPhotoUnlessItIsASupportCall() {
        CreateTicketActivity visit = form(create());
        choose(visit, R.id.create_ticket_type, "Installation");
        choose(visit, R.id.ticket_status_spn, "Closed");
        // With status Closed, a non-support type is refused until at least one image is attached.
        assertEquals("Please add at least one image", submitRefused(visit));
        pickFromGallery(visit, "91");
        assertEquals("TT1000", ((TextView) submitted(visit).findViewById(R.id.ticket_id)).getText().toString());

        CreateTicketActivity call = form(create());
        choose(call, R.id.create_ticket_type, "Phone Support");
        choose(call, R.id.ticket_status_spn, "Closed");
        // A "Phone Support" ticket is saved as Closed with an empty attachment list.
        assertEquals("TT1002", ((TextView) submitted(call).findViewById(R.id.ticket_id)).getText().toString());
        assertEquals(0, stub.find("tickets", "ticketid", "1002").getAsJsonArray("attached_file").size());
    }

    @Test
    public void aSerialSearchFillsTheInstrumentOrClearsItWithTheServersError() {
        CreateTicketActivity activity = form(create());
        ((TextView) activity.findViewById(R.id.ticket_details)).setText("BTS-3003");
        // A known serial fills the instrument name, the customer and the instrument type together.
        waitFor("the serial search", () -> text(activity, R.id.create_ticket_instrumet_name).equals("BTS"));
        assertEquals("Apollo Labs Madurai", text(activity, R.id.create_ticket_customer_name));
        assertEquals("Semi Auto Analyzer", text(activity, R.id.create_ticket_instrumet_type));

        ((TextView) activity.findViewById(R.id.ticket_details)).setText("ZZ-999");
        // For an unknown serial the server's message is shown as a toast, and both instrument
        // fields are emptied.
        waitFor("the error", () -> "No instrument with serial no ZZ-999".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(activity, R.id.create_ticket_instrumet_name));
        assertEquals("", text(activity, R.id.create_ticket_instrumet_type));
    }

    /** Taps the attachment field and chooses the camera; returns whether the camera started. */
    private static boolean camera(CreateTicketActivity activity) {
        // Same tap and camera choice as in takePhoto, but without granting permissions first.
        click(activity.findViewById(R.id.create_attachemnt_lay));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        return cameraStarted(activity, null);
    }

    @Test
    public void theCameraStartsOnlyWithItsPermissionAndAFolderForThePhoto() {
        CreateTicketActivity activity = form(create());
        // Fetching the folder here makes it exist for the permission rounds below.
        cameraFolder();
        // The screen asks at its start; that answer opens nothing.
        answerPermissions(activity, PackageManager.PERMISSION_DENIED);
        assertFalse(cameraStarted(activity, null));
        // First a denied answer, then a granted one: a tap alone never opens the camera, and only
        // the granted answer does.
        for (int answer : new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED}) {
            assertFalse(camera(activity));
            answerPermissions(activity, answer);
            assertEquals(answer == PackageManager.PERMISSION_GRANTED, cameraStarted(activity, null));
        }

        // Without the camera folder the photo has nowhere to go.
        cameraFolder().delete();
        assertFalse(camera(activity));
        // The toast text also serves as the assertion's failure message.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().length() > 0);
    }

    @Test
    public void aFailedSaveShowsAnErrorAndKeepsTheForm() {
        CreateTicketActivity activity = form(new Intent(create()).putExtra("Ticketid", "302"));
        waitFor("the ticket", () -> text(activity, R.id.ticket_details).equals("A25-2002"));
        // Removing the ticket from the stub's tickets array makes the server refuse the save with
        // its own message, which the toast shows as given.
        stub.array("tickets").remove(stub.find("tickets", "ticketid", "302"));
        click(activity.findViewById(R.id.submit_btn));
        waitFor("the refusal", () -> "No such ticket".equals(ShadowToast.getTextOfLatestToast()));

        // With the stub stopped the call fails outright and the form shows a generic error
        // instead.
        stub.stop();
        click(activity.findViewById(R.id.submit_btn));
        waitFor("the error", () -> "Something went wrong. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        // Neither failure closes the form.
        assertFalse(activity.isFinishing());
    }
}
