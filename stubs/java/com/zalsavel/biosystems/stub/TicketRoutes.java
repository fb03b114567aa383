package com.zalsavel.biosystems.stub;

import static com.zalsavel.biosystems.stub.BackendStub.arg;
import static com.zalsavel.biosystems.stub.BackendStub.message;
import static com.zalsavel.biosystems.stub.BackendStub.refused;
import static com.zalsavel.biosystems.stub.BackendStub.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the backend stand-in: the ticket lists of the service tabs, check-in / check-out and the
 * record details of a ticket or of an instrument.
 */
class TicketRoutes {

    /** The response key and the ticket status of each dashboard code 1 to 5. */
    private static final String[][] DASHBOARDS = {
            {"open", "Open"}, {"In Progress", "In Progress"}, {"closed", "Closed"},
            {"WaitForSpares", "Wait For Spare"}, {"ReOpen", "Re Open"}};

    /** The fields of a stored ticket that getRecordDetails returns. */
    static final String[] DETAIL_FIELDS = {"assignedby", "productcategory", "reacheddate", "reachedtime",
            "startdate", "endtime", "assigned_user_id", "contact_id", "description", "instacalltime",
            "observations", "partsamount", "product_id", "servicecharge", "serviceendingdate",
            "serviceendtime", "solution", "ticket_title", "ticketcategories", "ticketdate",
            "ticketpriorities", "ticketstatus", "totalservicecharge", "workalongone", "workalongtwo"};

    static void register(BackendStub stub) {
        stub.route("tickets", (args, body) -> tickets(stub, args.get(0), body));
        stub.route("saveTrackLocation", (args, body) -> track(stub, args.get(0), body));
        stub.route("getRecordDetails", (args, body) -> details(stub, args.get(0)));
    }

    private static JsonElement tickets(BackendStub stub, String userid, JsonElement body) {
        String[] dashboard = DASHBOARDS[Integer.parseInt(arg(body, "dashboard")) - 1];
        String service = arg(body, "service");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject ticket : CoreRoutes.tickets(stub, userid, dashboard[1])) {
            JsonObject row = row(stub, ticket);
            if ((service.isEmpty() || service.equals(str(ticket, "ticketcategories")))
                    && BackendStub.matches(row, arg(body, "search"), "ticket_no", "title", "contact", "productname")) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((JsonObject row) -> str(row, "createdtime")).reversed());
        JsonObject group = new JsonObject();
        group.addProperty("count", rows.size());
        group.addProperty("page", BackendStub.pageLabel(rows.size(), arg(body, "page")));
        group.add("record", BackendStub.page(rows, arg(body, "page")));
        JsonObject success = new JsonObject();
        success.add(dashboard[0], group);
        JsonObject answer = new JsonObject();
        answer.add("success", success);
        return answer;
    }

    /** A ticket as a list row. */
    private static JsonObject row(BackendStub stub, JsonObject ticket) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"ticketid", "ticket_no", "createdtime", "ticketdate", "instacalltime", "productcategory", "trackStatus"}) {
            row.addProperty(key, str(ticket, key));
        }
        row.addProperty("status", str(ticket, "ticketstatus"));
        row.addProperty("title", str(ticket, "ticket_title"));
        row.addProperty("category", str(ticket, "ticketcategories"));
        row.addProperty("assigen_to", str(ticket, "assigned_user_id"));
        row.addProperty("contact", str(stub.find("contacts", "contactid", str(ticket, "contact_id")), "customer"));
        row.addProperty("productname", str(stub.find("products", "productid", str(ticket, "product_id")), "productname"));
        LocalDate date = LocalDate.parse(str(ticket, "ticketdate"), DateTimeFormatter.ofPattern("d-M-yyyy"));
        row.addProperty("before_days", ChronoUnit.DAYS.between(date, LocalDate.now()) + " days");
        return row;
    }

    /** Stores a check-in or check-out of a ticket; the ticket's row then offers the other one. */
    private static JsonElement track(BackendStub stub, String ticketid, JsonElement body) {
        JsonObject entry = body.getAsJsonObject().deepCopy();
        entry.addProperty("ticketid", ticketid);
        JsonObject ticket = stub.find("tickets", "ticketid", ticketid);
        if (ticket == null) {
            return refused("No such ticket");
        }
        stub.array("tracks").add(entry);
        boolean checkIn = arg(body, "tracktype").equals("Check In");
        ticket.addProperty("trackStatus", checkIn ? "Check Out" : "Check In");
        return message("success", checkIn ? "Checked in successfully" : "Checked out successfully");
    }

    /** A ticket's fields, or an instrument's title / value rows. */
    private static JsonElement details(BackendStub stub, String id) {
        JsonObject answer = new JsonObject();
        JsonObject ticket = stub.find("tickets", "ticketid", id);
        JsonObject product = stub.find("products", "productid", id);
        if (ticket != null) {
            JsonObject success = new JsonObject();
            for (String key : DETAIL_FIELDS) {
                success.addProperty(key, str(ticket, key));
            }
            success.addProperty("contact_name", str(stub.find("contacts", "contactid", str(ticket, "contact_id")), "customer"));
            success.addProperty("product_name", str(stub.find("products", "productid", str(ticket, "product_id")), "productname"));
            success.add("attached_file", ticket.get("attached_file"));
            answer.add("success", success);
        } else if (product != null) {
            JsonArray rows = new JsonArray();
            String[][] fields = {{"Product Name", "productname"}, {"Category", "productcategory"}, {"Serial No", "serialno"},
                    {"Product Code", "productcode"}, {"Contact Person", "contactperson"}, {"Installed On", "dateofinstall"},
                    {"Warranty Ends", "expiry_date"}};
            JsonObject customer = stub.find("contacts", "contactid", str(product, "contactid"));
            JsonObject first = message("title", "Customer");
            first.addProperty("value", str(customer, "customer"));
            rows.add(first);
            for (String[] field : fields) {
                JsonObject row = message("title", field[0]);
                row.addProperty("value", str(product, field[1]));
                rows.add(row);
            }
            answer.add("success", rows);
        } else {
            answer.addProperty("error", "No such record");
        }
        return answer;
    }
}
