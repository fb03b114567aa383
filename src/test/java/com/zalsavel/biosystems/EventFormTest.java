/*
 * Drives CreateEventActivity, whose rows are built at run time from the form the server describes,
 * and checks both what its Save stores in the stub and what the Events list shows afterwards.
 * openForm builds the activity and waits for the root layout to fill. field then finds a row by
 * its exact label, and widget, value, type, popup, pickDate, pickTime and attach all go through
 * it, so they work only after openForm has set the form field. The popup helpers read the dialog's
 * RecyclerView, and choose taps a row and then Submit. Saved records are read back with the stub's
 * array and find.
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
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalsavel.biosystems.ResponseDAO.CreateRecordDropDownlist;
import com.zalsavel.biosystems.activity.CreateEventActivity;
import com.zalsavel.biosystems.adapter.SpinnerListAdapter;
import com.zalsavel.biosystems.stub.BackendStub;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The event form the server describes: create from the Events tab's button, edit from a row, and
 * the checks and failures of its Save.
 */
@RunWith(RobolectricTestRunner.class)
public class EventFormTest extends EventScreens {

    /**
     * Set by openForm and read by every field helper. A test that builds the activity some other
     * way must assign it itself.
     */
    CreateEventActivity form;

    CreateEventActivity openForm(Intent intent) {
        form = Robolectric.buildActivity(CreateEventActivity.class, intent).setup().get();
        LinearLayout root = form.findViewById(R.id.root_layout);
        // Rows are added once the form description arrives, so an empty root means the form has
        // not loaded yet.
        waitFor("the form", () -> root.getChildCount() > 0);
        return form;
    }

    /** The form's row for the field with this label: the label, then the widget's layout. */
    ViewGroup field(String label) {
        LinearLayout root = form.findViewById(R.id.root_layout);
        for (int i = 0; i < root.getChildCount(); i++) {
            // Only the root's direct LinearLayout children are rows; other children are passed
            // over.
            if (root.getChildAt(i) instanceof LinearLayout) {
                ViewGroup row = (ViewGroup) root.getChildAt(i);
                View first = row.getChildAt(0);
                // A row's first child is either the label itself or a layout whose first child is
                // the label, with the required star second, as the Subject check reads. Both
                // shapes are matched.
                View caption = first instanceof LinearLayout ? ((ViewGroup) first).getChildAt(0) : first;
                if (((TextView) caption).getText().toString().equals(label)) {
                    return row;
                }
            }
        }
        // No exact match throws, naming the label, so a renamed field fails loudly instead of
        // returning null.
        throw new AssertionError("no field " + label);
    }

    @SuppressWarnings("unchecked")
    <T extends View> T widget(String label) {
        // The widget is the first child of the row's second child. The cast is unchecked, so
        // asking for the wrong type fails only where the caller assigns the result.
        return (T) ((ViewGroup) field(label).getChildAt(1)).getChildAt(0);
    }

    String value(String label) {
        // Works for any TextView widget, including popup and picker fields, which show their
        // chosen value as text.
        return ((TextView) widget(label)).getText().toString();
    }

    void type(String label, String text) {
        ((EditText) widget(label)).setText(text);
    }

    /** Taps a popup field and returns its popup once its rows are there. */
    AlertDialog popup(String label) {
        click(widget(label));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The title is Select plus the label, e.g. Select City.
        assertEquals("Select " + label, text(dialog.findViewById(R.id.popupPageTitleTxt), R.id.popupPageTitleTxt));
        // Needs both an adapter and a drawn row, because the rows load after the dialog shows.
        waitFor("the rows", () -> popupRows(dialog).getAdapter() != null && popupRows(dialog).getChildCount() > 0);
        return dialog;
    }

    static RecyclerView popupRows(AlertDialog dialog) {
        return dialog.findViewById(R.id.quotesPopupRecyclerview);
    }

    static String names(AlertDialog dialog) {
        return texts(popupRows(dialog), R.id.productListItemNameTxt);
    }

    /** Taps the row with this name and Submit. */
    static void choose(AlertDialog dialog, String name) {
        RecyclerView rows = popupRows(dialog);
        // The index comes from the names listed before scrolling. Scrolling there first lets a row
        // below the visible ones be drawn. idle() then settles the layout before the drawn rows
        // are searched for an exact name.
        rows.scrollToPosition(Arrays.asList(names(dialog).split(", ")).indexOf(name));
        idle();
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (text(rows.getChildAt(i), R.id.productListItemNameTxt).equals(name)) {
                click(rows.getChildAt(i));
                click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
                // Submit must close the dialog, or the choice did not take.
                assertFalse(dialog.isShowing());
                return;
            }
        }
        // The message lists the names shown, so a miss is easy to read.
        throw new AssertionError("no row " + name + " in " + names(dialog));
    }

    void pickDate(String label, int year, int month, int day) {
        click(widget(label));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is given 1-based here and the picker takes it 0-based, so 12 becomes 11 for
        // December.
        picker.updateDate(year, month - 1, day);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    void pickTime(String label, int hour, int minute) {
        click(widget(label));
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    void save() {
        click(form.findViewById(R.id.save_record_btn));
        // Advances the main looper's clock by 250 ms, not only its pending tasks, so steps delayed
        // after the tap also run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
    }

    static byte[] jpeg() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Makes a real 8x8 JPEG at quality 90, so the form has image bytes to read and each
        // uploaded size is above zero.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** Taps the attach icon, chooses item (0 camera, 1 gallery) and returns the request sent. */
    ShadowActivity.IntentForResult attach(int item) {
        // The Photos row's widget layout holds the icon's layout first and the photo grid second.
        // The tap goes to the first child of that icon layout.
        ViewGroup icon = (ViewGroup) ((ViewGroup) field("Photos").getChildAt(1)).getChildAt(0);
        click(icon.getChildAt(0));
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
        idle();
        // The request started for result is returned so the test can answer it with receiveResult.
        return shadowOf(form).getNextStartedActivityForResult();
    }

    @Test
    public void theButtonOnTheEventsTabCreatesAnEventFromTheServersForm() throws IOException {
        eventsTab();
        click(main.get().findViewById(R.id.fab_add));
        // A new event is opened with an empty exeRecordId. The edit test gets the record id
        // instead.
        Intent intent = nextStarted();
        assertEquals("", intent.getStringExtra("exeRecordId"));
        openForm(intent);
        assertEquals("Create Event", ((Toolbar) form.findViewById(R.id.toolbar)).getTitle().toString());
        // One widget per type: text boxes, popups, pickers, a checkbox and the photo grid.
        for (String label : new String[]{"Subject", "Location", "Mobile", "Email", "Duration (hours)", "Description"}) {
            assertTrue(label, widget(label) instanceof EditText);
        }
        for (String label : new String[]{"Activity Type", "Status", "Contact Name", "Assigned To", "Start Date", "Start Time", "End Date", "City"}) {
            assertFalse(label, widget(label) instanceof EditText);
        }
        assertTrue(widget("Send Notification") instanceof CheckBox);
        assertTrue(((ViewGroup) field("Photos").getChildAt(1)).getChildAt(1) instanceof GridView);
        // The second child of the Subject label layout is the required mark, the text " * ".
        assertEquals(" * ", ((TextView) ((ViewGroup) field("Subject").getChildAt(0)).getChildAt(1)).getText().toString());
        // Assigned To is filled before any tap.
        assertEquals("Ravi", value("Assigned To"));

        type("Subject", "BTS installation planning");
        choose(popup("Activity Type"), "Meeting");
        choose(popup("Status"), "Planned");
        choose(popup("Contact Name"), "Dr. Divya");
        pickDate("Start Date", 2026, 12, 28);
        // 14:05 from the picker is later stored as 2:05 PM.
        pickTime("Start Time", 14, 5);
        type("Location", "Ward 3");
        type("Mobile", "9123456780");
        type("Description", "Plan the second BTS");
        // The click checks the unchecked box, which is stored as sendnotification 1.
        click(widget("Send Notification"));

        // Granting both up front lets each attach path start at once instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        File camera = cameraFolder();
        ShadowActivity.IntentForResult photo = attach(0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, photo.intent.getAction());
        Uri output = photo.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file is written at the EXTRA_OUTPUT name inside the camera folder before the OK
        // result, so the captured photo has content when the form reads it.
        try (FileOutputStream out = new FileOutputStream(new File(camera, output.getLastPathSegment()))) {
            out.write(jpeg());
        }
        shadowOf(form).receiveResult(photo.intent, Activity.RESULT_OK, null);
        Uri picked = Uri.parse("content://gallery.example/images/41");
        // The fake cursor gives column 0 for the display name and 1 for anything else, and
        // site.jpg for any string asked. The registered stream supplies the gallery image's bytes.
        shadowOf(form.getContentResolver()).setCursor(picked, new BaseCursor() {
            @Override
            public int getColumnIndex(String column) {
                return column.equals(OpenableColumns.DISPLAY_NAME) ? 0 : 1;
            }

            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public String getString(int column) {
                return "site.jpg";
            }

            @Override
            public void close() {
            }
        });
        shadowOf(form.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg()));
        ShadowActivity.IntentForResult gallery = attach(1);
        // The gallery's chosen URI comes back as the result's data.
        shadowOf(form).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));

        GridView photos = (GridView) ((ViewGroup) field("Photos").getChildAt(1)).getChildAt(1);
        // Two photos in the grid, camera first, then gallery.
        assertEquals(2, photos.getAdapter().getCount());

        // The size before the save is also the index of the new event.
        int before = stub.array("events").size();
        save();
        waitFor("the save", form::isFinishing);
        assertEquals("Event created successfully", ShadowToast.getTextOfLatestToast());
        JsonArray events = stub.array("events");
        assertEquals(before + 1, events.size());
        JsonObject event = events.get(before).getAsJsonObject();
        // Pairs of stored key and expected value. The contact and user go as ids such as 12x705
        // and 19x1, not names, and the untouched email as an empty string.
        String[][] expected = {{"subject", "BTS installation planning"}, {"activitytype", "Meeting"}, {"eventstatus", "Planned"},
                {"contact_id", "12x705"}, {"assigned_user_id", "19x1"}, {"date_start", "2026-12-28"}, {"time_start", "2:05 PM"},
                {"location", "Ward 3"}, {"mobile", "9123456780"}, {"email", ""}, {"description", "Plan the second BTS"},
                {"sendnotification", "1"}};
        for (String[] pair : expected) {
            assertEquals(pair[0], pair[1], BackendStub.str(event, pair[0]));
        }
        JsonArray files = event.getAsJsonArray("imagename");
        assertEquals(2, files.size());
        // The camera photo's name starts with JPEG_, while the gallery photo keeps its display
        // name.
        assertTrue(BackendStub.str(files.get(0).getAsJsonObject(), "fileName").startsWith("JPEG_"));
        assertEquals("site.jpg", BackendStub.str(files.get(1).getAsJsonObject(), "fileName"));
        for (int i = 0; i < 2; i++) {
            assertTrue(files.get(i).getAsJsonObject().get("size").getAsInt() > 0);
        }

        // After a pause and resume of the main activity, the Events list is expected to start with
        // the new subject.
        main.pause().resume();
        waitFor("the new event first", () -> subjects().startsWith("BTS installation planning"));
    }

    @Test
    public void thePopupsSearchPageFilterAndLoadTheDependentValues() {
        loggedIn();
        openForm(new Intent(context(), CreateEventActivity.class).putExtra("exeRecordId", ""));
        AlertDialog contacts = popup("Contact Name");
        // Five contacts are shown while the count reads 8, so the count covers all matches, not
        // one page.
        assertEquals("Dr. Rao, Dr. Lakshmi, Mr. Kiran, Dr. Anand, Dr. Divya", names(contacts));
        TextView count = contacts.findViewById(R.id.popupPageCount);
        assertEquals("8", count.getText().toString());
        ((EditText) contacts.findViewById(R.id.searchBox)).setText("dr");
        // The search drops Mr. Kiran and brings in Dr. Farah, who lay past the first page before.
        // Its count is 6.
        waitFor("the search", () -> names(contacts).equals("Dr. Rao, Dr. Lakshmi, Dr. Anand, Dr. Divya, Dr. Farah"));
        assertEquals("6", count.getText().toString());
        // The right arrow adds the next page to the rows already shown, so six names appear rather
        // than one.
        click(contacts.findViewById(R.id.quotesRightImg));
        waitFor("page 2 of the search", () -> popupRows(contacts).getAdapter().getItemCount() > 5);
        assertEquals("Dr. Rao, Dr. Lakshmi, Dr. Anand, Dr. Divya, Dr. Farah, Dr. Arjun", names(contacts));
        choose(contacts, "Dr. Arjun");
        assertEquals("Dr. Arjun", value("Contact Name"));
        // Each popup opens on page 1.
        AlertDialog again = popup("Contact Name");
        // The search is gone too: the first five unfiltered contacts are back, and the left arrow
        // is disabled.
        assertEquals("Dr. Rao, Dr. Lakshmi, Mr. Kiran, Dr. Anand, Dr. Divya", names(again));
        assertFalse(again.findViewById(R.id.quotesLeftImg).isEnabled());
        click(again.getButton(DialogInterface.BUTTON_NEGATIVE));

        AlertDialog types = popup("Activity Type");
        assertEquals("Call, Meeting, Demo", names(types));
        ((EditText) types.findViewById(R.id.searchBox)).setText("de");
        // Typing de narrows the three types to one.
        waitFor("the filter", () -> names(types).equals("Demo"));
        choose(types, "Demo");
        assertEquals("Demo", value("Activity Type"));
        // Status depends on the activity type: a demo is only planned or held.
        AlertDialog statuses = popup("Status");
        assertEquals("Planned, Held", names(statuses));
        choose(statuses, "Held");
        assertEquals("Held", value("Status"));

        AlertDialog cities = popup("City");
        assertEquals("Chennai, Chengalpattu, Coimbatore, Madurai, Bengaluru, Mysuru, Hyderabad", names(cities));
        ((EditText) cities.findViewById(R.id.searchBox)).setText("che");
        // che leaves the two cities that start with Che out of the seven.
        waitFor("the cities", () -> names(cities).equals("Chennai, Chengalpattu"));
        choose(cities, "Chengalpattu");
        assertEquals("Chengalpattu", value("City"));
    }

    @Test
    public void theEditIconOpensTheSavedEventAndSavingUpdatesIt() {
        // A city that the city search offers.
        stub.find("events", "id", "607").addProperty("lead_city", "Mysuru");
        eventsTab();
        // The first row's edit icon passes record 607.
        click(rows().getChildAt(0).findViewById(R.id.open_list_item_edit));
        Intent intent = nextStarted();
        assertEquals("607", intent.getStringExtra("exeRecordId"));
        openForm(intent);
        assertEquals("Edit Event", ((Toolbar) form.findViewById(R.id.toolbar)).getTitle().toString());
        // Every shown value comes from the stored record. The ids appear as names, such as Dr. Rao
        // and Ravi, and the time as 10:00 AM.
        String[][] shown = {{"Subject", "BA400 demo"}, {"Activity Type", "Demo"}, {"Status", "Planned"}, {"Contact Name", "Dr. Rao"},
                {"Assigned To", "Ravi"}, {"Start Date", "2026-12-20"}, {"Start Time", "10:00 AM"}, {"City", "Mysuru"},
                {"Location", "Main lab"}, {"Mobile", "9840011223"}, {"Email", "rao@cityhospital.example"},
                {"Description", "Show the new analyzer"}};
        for (String[] pair : shown) {
            assertEquals(pair[0], pair[1], value(pair[0]));
        }
        assertTrue(((CheckBox) widget("Send Notification")).isChecked());
        GridView photos = (GridView) ((ViewGroup) field("Photos").getChildAt(1)).getChildAt(1);
        // The saved photo appears once in the grid.
        assertEquals(1, photos.getAdapter().getCount());

        int before = stub.array("events").size();
        type("Subject", "BA400 demo and training");
        save();
        waitFor("the save", form::isFinishing);
        assertEquals("Event updated successfully", ShadowToast.getTextOfLatestToast());
        // An update keeps the array's size and changes record 607 in place.
        assertEquals(before, stub.array("events").size());
        JsonObject event = stub.find("events", "id", "607");
        assertEquals("BA400 demo and training", BackendStub.str(event, "subject"));
        // Untouched fields go back as they were: the contact 12x701, the user 19x1, the
        // notification 1, and the existing photo by its id 651.
        assertEquals("12x701", BackendStub.str(event, "contact_id"));
        assertEquals("19x1", BackendStub.str(event, "assigned_user_id"));
        assertEquals("1", BackendStub.str(event, "sendnotification"));
        assertEquals("651", BackendStub.str(event.getAsJsonArray("imagename").get(0).getAsJsonObject(), "id"));
        main.pause().resume();
        waitFor("the changed row", () -> subjects().startsWith("BA400 demo and training"));
    }

    @Test
    public void saveChecksTheRequiredFieldsTheMobileAndTheEmailFirst() {
        loggedIn();
        openForm(new Intent(context(), CreateEventActivity.class).putExtra("exeRecordId", ""));
        int before = stub.array("events").size();
        // Each tap stops at the first failing check, in this order: Subject, Start Date, Mobile,
        // mobile format, email format.
        save();
        assertEquals("Enter you Subject !", ShadowToast.getTextOfLatestToast());
        type("Subject", "Site visit");
        save();
        assertEquals("Enter you Start Date !", ShadowToast.getTextOfLatestToast());
        pickDate("Start Date", 2026, 12, 30);
        save();
        assertEquals("Enter you Mobile !", ShadowToast.getTextOfLatestToast());
        // A five-digit number is present but fails the format check, while the ten-digit one below
        // passes.
        type("Mobile", "98765");
        save();
        assertEquals("Enter a valid mobile number", ShadowToast.getTextOfLatestToast());
        type("Mobile", "9876543210");
        // ops@ fails the email check. An empty email passes, as the create test shows.
        type("Email", "ops@");
        save();
        assertEquals("Enter a valid email address", ShadowToast.getTextOfLatestToast());
        // Idling lets any stray request finish before checking that no event was added and the
        // form is still open.
        idle();
        assertEquals(before, stub.array("events").size());
        assertFalse(form.isFinishing());
    }

    @Test
    public void aRefusedOrFailedSaveKeepsTheFormOpen() {
        loggedIn();
        // The form loads record 603, which is then removed from the stub, so the save is refused
        // with the stub's message.
        openForm(new Intent(context(), CreateEventActivity.class).putExtra("exeRecordId", "603"));
        stub.array("events").remove(stub.find("events", "id", "603"));
        save();
        waitFor("the refusal", () -> "No such event".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());

        // With the stub stopped the save cannot connect. The error shows in a Material snackbar
        // rather than a toast, and the form stays open.
        stub.stop();
        save();
        waitFor("the snackbar", () -> form.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        TextView message = form.findViewById(com.google.android.material.R.id.snackbar_text);
        assertTrue(message.getText().toString(), message.getText().toString().contains("Failed to connect"));
        assertFalse(form.isFinishing());

        // A form that could not load has nothing to save.
        form = Robolectric.buildActivity(CreateEventActivity.class, new Intent(context(), CreateEventActivity.class)).setup().get();
        // The stub is still stopped, so this form's load fails with its own snackbar, and Save
        // then leaves it open.
        waitFor("the load error", () -> form.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        save();
        assertFalse(form.isFinishing());
    }

    @Test
    public void theCameraStartsOnlyWithItsPermissionAndAFolderForThePhoto() {
        loggedIn();
        openForm(new Intent(context(), CreateEventActivity.class).putExtra("exeRecordId", ""));
        cameraFolder();
        // Each pass taps the camera while the permission is not held, so nothing starts until the
        // answer comes. A denial keeps the camera stopped, and a grant starts it.
        for (int answer : new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED}) {
            assertFalse(cameraStarted(form, attach(0)));
            answerPermissions(form, answer);
            assertEquals(answer == PackageManager.PERMISSION_GRANTED, cameraStarted(form, null));
        }

        // Without the camera folder the photo has nowhere to go.
        cameraFolder().delete();
        assertFalse(cameraStarted(form, attach(0)));
        // Only a non-empty toast text is required.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().length() > 0);
    }

    @Test
    public void aPicklistRowIsChosenAloneAndTheFilterPassesOverRowsWithoutAValue() {
        loggedIn();
        openForm(new Intent(context(), CreateEventActivity.class).putExtra("exeRecordId", ""));
        // Three rows without a value, one null and two empty, with labels to tell them apart.
        CreateRecordDropDownlist other = new CreateRecordDropDownlist(null);
        other.setRecordLabel("Other");
        CreateRecordDropDownlist none = new CreateRecordDropDownlist("");
        none.setRecordLabel("None");
        CreateRecordDropDownlist unknown = new CreateRecordDropDownlist("");
        unknown.setRecordLabel("Unknown");
        List<CreateRecordDropDownlist> items = Arrays.asList(new CreateRecordDropDownlist("Chennai"), other, none, unknown);
        SpinnerListAdapter adapter = new SpinnerListAdapter(form, items);
        RecyclerView rows = new RecyclerView(form);
        rows.setLayoutManager(new LinearLayoutManager(form));
        SpinnerListAdapter.Holder row = adapter.createViewHolder(rows, 0);
        // Position 3 is the last row, Unknown.
        adapter.bindViewHolder(row, 3);
        assertEquals("Unknown", text(row.itemView, R.id.productListItemNameTxt));
        click(row.itemView);
        // Tapping it selects it alone, even though None also has an empty value.
        assertEquals(Arrays.asList(false, false, false, true), Arrays.asList(items.get(0).isSelected(),
                other.isSelected(), none.isSelected(), unknown.isSelected()));

        // Filtering by ch leaves a single row. The rows with a null or empty value are passed over
        // rather than breaking the filter.
        adapter.getFilter().filter("ch");
        waitFor("the filter", () -> adapter.getItemCount() == 1);
    }
}
