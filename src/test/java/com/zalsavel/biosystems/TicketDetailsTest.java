package com.zalsavel.biosystems;

import static com.zalsavel.biosystems.ServicesTest.page;
import static com.zalsavel.biosystems.ServicesTest.waitRows;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.zalsavel.biosystems.activity.TicketDetails.TicketDetailsActivity;
import com.zalsavel.biosystems.activity.main.MainActivity;
import com.zalsavel.biosystems.activity.notification.NotificationActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * A ticket's details from its row, and the notifications behind the bell.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketDetailsTest extends AppTest {

    /** The title / value rows the details screen shows. */
    private static Map<String, String> fields(TicketDetailsActivity activity) {
        // LinkedHashMap keeps the layout's row order; if two rows had the same title, the later
        // value would replace the earlier one.
        Map<String, String> fields = new LinkedHashMap<>();
        ViewGroup layout = activity.findViewById(R.id.ticket_details_layout);
        for (int i = 0; i < layout.getChildCount(); i++) {
            fields.put(text(layout.getChildAt(i), R.id.customer_detail_list_item_title), text(layout.getChildAt(i), R.id.customer_detail_list_item_value));
        }
        return fields;
    }

    /** Each notification row as "title|ticket no|read", bound as the list binds it. */
    @SuppressWarnings("unchecked")
    private static List<String> notifications(NotificationActivity activity) {
        RecyclerView list = activity.findViewById(R.id.notification_recyclerview);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // A row whose card background equals light_blue counts as unread, and any other colour
        // counts as read.
        int unread = ContextCompat.getColor(activity, R.color.light_blue);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position gets a freshly created and bound holder instead of the RecyclerView's
            // laid-out children, so rows outside the visible area are read too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            int color = ((CardView) holder.itemView.findViewById(R.id.list_card_view)).getCardBackgroundColor().getDefaultColor();
            // The row string is the ticket-number text plus " unread" or " read", for example
            // "Ticket No : TT306 unread".
            rows.add(text(holder.itemView, R.id.notify_list_item_ticket_no) + (color == unread ? " unread" : " read"));
        }
        return rows;
    }

    private String isView(String id) {
        // Reads the stored flag straight from the stub: "0" is unread, and readNotification sets
        // it to "1".
        return stub.find("notifications", "id", id).get("is_view").getAsString();
    }

    @Test
    public void aRowOpensItsTicketWithItsFieldsAndAttachments() {
        MainActivity main = ServicesTest.servicesTab();
        // Opens tab 3, waits for its page to show TT309, then taps the first row's details area,
        // which must start TicketDetailsActivity with check_ticket "Closed".
        click(((TabLayout) main.findViewById(R.id.custom_tab)).getTabAt(3).view);
        waitRows(main, 3, "TT309");
        RecyclerView list = ServicesTest.list(page(main, 3));
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.details_layout));
        Intent intent = nextStarted(main);
        assertEquals(TicketDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Closed", intent.getStringExtra("check_ticket"));

        // setup() runs create, start and resume on the captured intent; the ticket itself arrives
        // later over HTTP, hence the wait below.
        TicketDetailsActivity details = Robolectric.buildActivity(TicketDetailsActivity.class, intent).setup().get();
        waitFor("the ticket", () -> fields(details).size() > 0);
        assertEquals("Ticket Details", ((Toolbar) details.findViewById(R.id.toolbar)).getTitle().toString());
        Map<String, String> fields = fields(details);
        assertEquals("BA400-1001", fields.get("Ticket Title"));
        assertEquals("City Hospital", fields.get("Customer"));
        assertEquals("BA400", fields.get("Instrument"));
        assertEquals("Closed", fields.get("Status"));
        assertEquals("Installation", fields.get("Ticket Type"));
        assertEquals("Installed and calibrated", fields.get("Observation"));
        GridView attachments = details.findViewById(R.id.ticket_image_grid);
        assertEquals(1, attachments.getAdapter().getCount());
        assertEquals("installation-report.png", text(attachments.getAdapter().getView(0, null, attachments), R.id.img_name));
        // Opened from a list, no notification is marked read.
        assertEquals("0", isView("402"));
        assertEquals("0", isView("403"));
    }

    @Test
    public void theBellListsNotificationsAndOpeningOneMarksItReadAndLowersTheCount() {
        loggedIn();
        // The controller is kept so main can be paused and stopped now and restarted at the end to
        // refresh the badge.
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        TextView badge = main.findViewById(R.id.cart_badge);
        // The badge must both read "2" and be visible before the bell is tapped.
        waitFor("the badge", () -> "2".equals(badge.getText().toString()) && badge.getVisibility() == View.VISIBLE);
        // The tap goes to the badge's parent view.
        click((View) badge.getParent());
        Intent intent = nextStarted(main);
        assertEquals(NotificationActivity.class.getName(), intent.getComponent().getClassName());
        // Pausing and stopping main mimics it being covered by the notification screen, so the
        // later restart and resume run its refresh path.
        mainController.pause().stop();

        ActivityController<NotificationActivity> listController = Robolectric.buildActivity(NotificationActivity.class, intent).setup();
        NotificationActivity list = listController.get();
        waitFor("the notifications", () -> notifications(list).size() == 3);
        // The stub lists a user's notifications newest-stored first, so the order is TT306, TT301,
        // TT309, and only TT309 is already read.
        assertEquals(List.of("Ticket No : TT306 unread", "Ticket No : TT301 unread", "Ticket No : TT309 read"), notifications(list));
        RecyclerView rows = list.findViewById(R.id.notification_recyclerview);
        click(rows.findViewHolderForAdapterPosition(0).itemView);
        Intent open = nextStarted(list);
        // Tapping the first (TT306) row must pass ticket id "306" to the details screen.
        assertEquals("306", open.getStringExtra("Ticket_id"));
        listController.pause().stop();

        TicketDetailsActivity details = Robolectric.buildActivity(TicketDetailsActivity.class, open).setup().get();
        // Waiting for this exact title, not just any row, ensures the notification's ticket has
        // loaded.
        waitFor("the ticket", () -> "A25-2002".equals(fields(details).get("Ticket Title")));
        assertEquals(0, ((GridView) details.findViewById(R.id.ticket_image_grid)).getAdapter().getCount());
        // The TT306 row is notification 403 in the stub. It turns read only after the details
        // screen reports it, so this waits, and 402 must stay unread.
        waitFor("the notification to be read", () -> "1".equals(isView("403")));
        assertEquals("0", isView("402"));
        details.finish();

        // Restarting the list reloads it from the stub, so row 0 now shows read.
        listController.restart().resume();
        waitFor("the row to show read", () -> notifications(list).get(0).equals("Ticket No : TT306 read"));
        mainController.restart().resume();
        // One of the two unread notifications is now read, so the resumed main screen must drop
        // the badge from 2 to 1.
        waitFor("the badge to fall", () -> "1".equals(badge.getText().toString()));
    }

    @Test
    public void notificationsPageWithoutAScrollAndAFailedLoadShowsTheErrorToast() {
        loggedIn();
        for (int i = 1; i <= 4; i++) {
            // Four copies of notification 401 get ids 491 to 494 and tickets TT301 to TT304.
            // Appended after the stored ones, they are listed first. With the three originals that
            // makes seven, more than the stub's page size of 5, so a second page is needed.
            JsonObject extra = stub.find("notifications", "id", "401").deepCopy();
            extra.addProperty("id", "49" + i);
            extra.addProperty("ticket_no", "TT30" + i);
            stub.array("notifications").add(extra);
        }
        ActivityController<NotificationActivity> controller = Robolectric.buildActivity(NotificationActivity.class).setup();
        NotificationActivity list = controller.get();
        // The first page leaves the list short of its end, so the second follows.
        waitFor("both pages", () -> notifications(list).size() == 7);
        // Positions 5 and 6 are page 2: the two oldest stored notifications, TT301 unread and
        // TT309 read.
        assertEquals(List.of("Ticket No : TT301 unread", "Ticket No : TT309 read"), notifications(list).subList(5, 7));

        // With the stub server stopped, the reload that pause/resume triggers fails, and the
        // screen must show its errorString toast.
        stub.stop();
        controller.pause().resume();
        waitFor("the error toast", () -> context().getString(R.string.errorString).equals(ShadowToast.getTextOfLatestToast()));
    }
}
