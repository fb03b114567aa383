package com.zalsavel.biosystems.stub;

import static com.zalsavel.biosystems.stub.BackendStub.arg;
import static com.zalsavel.biosystems.stub.BackendStub.message;
import static com.zalsavel.biosystems.stub.BackendStub.refused;
import static com.zalsavel.biosystems.stub.BackendStub.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Part of the backend stand-in: a ticket's spare requisition form (spareRequisiteForm/view and
 * /save) and the return details of one of its spare rows (updateRequisiteForm). The forms are kept
 * in state.spareForms, keyed by ticket id.
 */
class SpareRoutes {

    /** Fields of a form the back office fills in; a form that has none holds "". */
    private static final String[] FORM_FIELDS = {"customer_complaint", "observation", "dispatch_address",
            "payment_details", "remarks", "courier_name", "courier_no", "courier_date", "dispatch_date",
            "track_url", "created_time"};

    /** The return fields of a row, each with the request key that updateRequisiteForm sends it under. */
    private static final String[][] RETURN_FIELDS = {{"returned_spare_status", "returned_spare_status"},
            {"spare_working_status", "spare_working_status"}, {"cur_date", "cur_date"},
            {"returned_courier_name", "courier_name"}, {"returned_courier_no", "courier_no"},
            {"returned_courier_date", "courier_date"}, {"returned_dispatch_date", "dispatch_date"},
            {"returned_track_url", "track_url"}};

    static void register(BackendStub stub) {
        stub.route("spareRequisiteForm/view", (args, body) -> view(stub, args.get(0)));
        stub.route("spareRequisiteForm/save", (args, body) -> save(stub, args.get(0), body));
        stub.route("updateRequisiteForm", (args, body) -> update(stub, body));
    }

    private static JsonObject forms(BackendStub stub) {
        return stub.state.getAsJsonObject("spareForms");
    }

    /** The saved form of a ticket, or a new one made from the ticket when none is saved yet. */
    private static JsonElement view(BackendStub stub, String ticketId) {
        if (forms(stub).has(ticketId)) {
            return forms(stub).get(ticketId);
        }
        JsonObject ticket = stub.find("tickets", "ticketid", ticketId);
        return ticket == null ? message("error", "No such ticket") : newForm(stub, ticket);
    }

    private static JsonObject newForm(BackendStub stub, JsonObject ticket) {
        JsonObject product = stub.find("products", "productid", str(ticket, "product_id"));
        JsonObject form = message("id", "");
        form.addProperty("ticket_id", str(ticket, "ticketid"));
        form.addProperty("product_id", str(ticket, "product_id"));
        form.addProperty("contact_id", str(ticket, "contact_id"));
        form.addProperty("date", str(ticket, "ticketdate"));
        form.addProperty("customer_name", str(stub.find("contacts", "contactid", str(ticket, "contact_id")), "customer"));
        form.addProperty("instrument_model", str(product, "productname"));
        form.addProperty("serial_no", str(product, "serialno"));
        form.addProperty("ticket_type", str(ticket, "ticketcategories"));
        form.addProperty("status", str(ticket, "ticketstatus"));
        form.addProperty("engineer", str(ticket, "assigned_user_id"));
        for (String field : FORM_FIELDS) {
            form.addProperty(field, "");
        }
        form.add("dynamic", new JsonArray());
        return form;
    }

    /** Stores the posted form over the saved one (or a new one); new rows and a new form get numbers. */
    private static JsonElement save(BackendStub stub, String ticketId, JsonElement body) {
        JsonObject ticket = stub.find("tickets", "ticketid", ticketId);
        if (ticket == null || !body.isJsonObject()) {
            return refused("No such ticket");
        }
        JsonObject form = forms(stub).has(ticketId) ? forms(stub).getAsJsonObject(ticketId) : newForm(stub, ticket);
        for (Map.Entry<String, JsonElement> entry : body.getAsJsonObject().entrySet()) {
            if (!entry.getKey().equals("id") && !entry.getKey().equals("dynamic")) {
                form.add(entry.getKey(), entry.getValue());
            }
        }
        form.addProperty("ticket_id", ticketId);
        JsonArray rows = new JsonArray();
        JsonElement posted = body.getAsJsonObject().get("dynamic");
        for (JsonElement element : posted == null || !posted.isJsonArray() ? new JsonArray() : posted.getAsJsonArray()) {
            JsonObject row = element.getAsJsonObject().deepCopy();
            if (str(row, "id").isEmpty()) {
                row.addProperty("id", stub.nextId());
            }
            row.addProperty("ticket_id", ticketId);
            row.addProperty("product_id", str(form, "product_id"));
            row.addProperty("contact_id", str(form, "contact_id"));
            rows.add(row);
        }
        form.add("dynamic", rows);
        if (str(form, "id").isEmpty()) {
            form.addProperty("id", stub.nextId());
        }
        forms(stub).add(ticketId, form);
        return message("success", str(form, "id"));
    }

    /** Stores the return details of the row of the ticket's form with the given number and product. */
    private static JsonElement update(BackendStub stub, JsonElement body) {
        JsonObject form = forms(stub).getAsJsonObject(arg(body, "ticket_id"));
        for (JsonElement element : form == null ? new JsonArray() : form.getAsJsonArray("dynamic")) {
            JsonObject row = element.getAsJsonObject();
            if (str(row, "sno").equals(arg(body, "sno")) && str(row, "product_id").equals(arg(body, "product_id"))) {
                for (String[] field : RETURN_FIELDS) {
                    row.addProperty(field[0], arg(body, field[1]));
                }
                return message("success", str(row, "id"));
            }
        }
        return refused("No such spare row");
    }
}
