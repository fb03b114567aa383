package com.zalsavel.biosystems.stub;

import static com.zalsavel.biosystems.stub.BackendStub.arg;
import static com.zalsavel.biosystems.stub.BackendStub.message;
import static com.zalsavel.biosystems.stub.BackendStub.refused;
import static com.zalsavel.biosystems.stub.BackendStub.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;

/**
 * Part of the backend stand-in: the create / edit ticket form (its picklists, the customer,
 * instrument and serial number searches, saving a new ticket and updating one).
 */
class TicketFormRoutes {

    static void register(BackendStub stub) {
        stub.route("create/HelpDesk", (args, body) -> {
            JsonObject answer = new JsonObject();
            answer.add("success", stub.array("picklists"));
            return answer;
        });
        stub.route("searchCustomer", (args, body) -> customers(stub, args.isEmpty() ? "" : args.get(0)));
        stub.route("searchInstruments", (args, body) -> instruments(stub, args.get(0), arg(body, "name")));
        stub.route("serialno", (args, body) -> serial(stub, arg(body, "serialno")));
        stub.route("saveRecord/HelpDesk", (args, body) -> save(stub, args.get(0), body.getAsJsonObject()));
        stub.route("updateRecord/HelpDesk", (args, body) -> update(stub, args.get(0), args.get(1), body.getAsJsonObject()));
    }

    /** Customers whose name, city or region contains the text. */
    private static JsonElement customers(BackendStub stub, String text) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : stub.array("contacts")) {
            JsonObject contact = element.getAsJsonObject();
            if (!text.trim().isEmpty() && BackendStub.matches(contact, text.trim(), "customer", "mailingcity", "region")) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"customer", "mailingcity", "region", "contactid"}) {
                    row.addProperty(key, str(contact, key));
                }
                rows.add(row);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("success", rows);
        return answer;
    }

    /** The instruments of one customer whose name or serial number contains the name sent. */
    private static JsonElement instruments(BackendStub stub, String contactid, String name) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : stub.array("products")) {
            JsonObject product = element.getAsJsonObject();
            if (str(product, "contactid").equals(contactid) && BackendStub.matches(product, name, "productname", "serialno")) {
                JsonObject row = product.deepCopy();
                row.remove("views");
                rows.add(row);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("success", rows);
        return answer;
    }

    /** The instrument with this serial number and its customer; success is null when there is none. */
    private static JsonElement serial(BackendStub stub, String serialno) {
        JsonObject answer = new JsonObject();
        for (JsonElement element : stub.array("products")) {
            JsonObject product = element.getAsJsonObject();
            if (str(product, "serialno").equalsIgnoreCase(serialno.trim())) {
                JsonObject customer = stub.find("contacts", "contactid", str(product, "contactid"));
                JsonObject row = new JsonObject();
                row.addProperty("lastname", str(customer, "lastname"));
                row.addProperty("mailingcity", str(customer, "mailingcity"));
                for (String key : new String[]{"productid", "contactid", "productname", "productcategory"}) {
                    row.addProperty(key, str(product, key));
                }
                JsonArray rows = new JsonArray();
                rows.add(row);
                answer.add("success", rows);
                return answer;
            }
        }
        answer.addProperty("error", "No instrument with serial no " + serialno.trim());
        return answer;
    }

    /** Stores a new ticket of the user, open for check-in, and answers its number. */
    private static JsonElement save(BackendStub stub, String userid, JsonObject body) {
        if (stub.find("users", "userid", userid) == null) {
            return refused("No such user");
        }
        JsonObject ticket = new JsonObject();
        String id = stub.nextId();
        ticket.addProperty("ticketid", id);
        ticket.addProperty("ticket_no", "TT" + id);
        ticket.addProperty("userid", userid);
        ticket.addProperty("trackStatus", "Check In");
        ticket.addProperty("createdtime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        ticket.add("attached_file", new JsonArray());
        store(stub, ticket, body);
        stub.array("tickets").add(ticket);
        return message("success", "TT" + id);
    }

    /** Changes a stored ticket: its fields, the attachments deleted and the ones added. */
    private static JsonElement update(BackendStub stub, String ticketid, String userid, JsonObject body) {
        JsonObject ticket = stub.find("tickets", "ticketid", ticketid);
        if (ticket == null) {
            return refused("No such ticket");
        }
        List<String> deleted = Arrays.asList(arg(body, "attached_file_delete").split(","));
        JsonArray kept = new JsonArray();
        for (JsonElement file : ticket.getAsJsonArray("attached_file")) {
            if (!deleted.contains(str(file.getAsJsonObject(), "id"))) {
                kept.add(file);
            }
        }
        ticket.add("attached_file", kept);
        store(stub, ticket, body);
        return message("success", str(ticket, "ticket_no"));
    }

    /** Copies the form's fields into the ticket and adds each new image as a file it serves. */
    private static void store(BackendStub stub, JsonObject ticket, JsonObject body) {
        for (String key : TicketRoutes.DETAIL_FIELDS) {
            ticket.addProperty(key, arg(body, key));
        }
        if (body.has("attached_file") && body.get("attached_file").isJsonArray()) {
            for (JsonElement upload : body.getAsJsonArray("attached_file")) {
                if (!str(upload.getAsJsonObject(), "name").isEmpty()) {
                    String id = stub.nextId();
                    JsonObject file = message("id", id);
                    file.addProperty("name", "{base}files/ticket-" + str(ticket, "ticketid") + "-" + id + ".jpg");
                    ticket.getAsJsonArray("attached_file").add(file);
                }
            }
        }
    }
}
