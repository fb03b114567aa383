/*
 * Answers login, logout, home, the notification list and read-notification from the stub's
 * in-memory state. Login stores a new session on the user, which logout requires and removes. The
 * notification list holds the user's notifications in reverse of their stored order, paged by
 * BackendStub.page. Home's notificationcount is the number of those notifications with is_view
 * "0", so readNotification, which sets "1", lowers it.
 */
package com.zalsavel.biosystems.stub;

import static com.zalsavel.biosystems.stub.BackendStub.arg;
import static com.zalsavel.biosystems.stub.BackendStub.message;
import static com.zalsavel.biosystems.stub.BackendStub.refused;
import static com.zalsavel.biosystems.stub.BackendStub.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the backend stand-in: log in, log out, the home dashboard and the notifications.
 */
class CoreRoutes {

    static void register(BackendStub stub) {
        stub.route("login", (args, body) -> login(stub, args.get(0), arg(body, "password")));
        stub.route("logout", (args, body) -> logout(stub, args.get(0)));
        stub.route("home", (args, body) -> home(stub, args.get(0)));
        stub.route("userNotification", (args, body) -> notifications(stub, args.get(0), args.size() > 1 ? args.get(1) : ""));
        stub.route("readNotification", (args, body) -> readNotification(stub, arg(body, "id")));
    }

    private static JsonElement login(BackendStub stub, String userName, String password) {
        JsonObject answer = new JsonObject();
        JsonArray success = new JsonArray();
        JsonObject user = stub.find("users", "user_name", userName);
        if (user != null && str(user, "password").equals(password)) {
            user.addProperty("session", "session-" + stub.nextId());
            JsonObject row = new JsonObject();
            for (String key : new String[]{"userid", "user_name", "admin", "enablelocation", "mobile_phone", "session", "date_format"}) {
                row.addProperty(key, str(user, key));
            }
            success.add(row);
            answer.addProperty("error", "");
        } else {
            answer.addProperty("error", "Invalid user name or password");
        }
        answer.add("success", success);
        return answer;
    }

    private static JsonElement logout(BackendStub stub, String userName) {
        JsonObject user = stub.find("users", "user_name", userName);
        if (user == null || str(user, "session").isEmpty()) {
            return refused("Not logged in");
        }
        user.remove("session");
        return message("success", "Logged out successfully");
    }

    /** The tickets of a user in one status ("Open", "In Progress", ...). */
    static List<JsonObject> tickets(BackendStub stub, String userid, String status) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : stub.array("tickets")) {
            JsonObject ticket = element.getAsJsonObject();
            if (str(ticket, "userid").equals(userid) && str(ticket, "ticketstatus").equals(status)) {
                rows.add(ticket);
            }
        }
        return rows;
    }

    private static JsonObject row(String key, String label, int count) {
        JsonObject row = message(key, label);
        row.addProperty("count", String.valueOf(count));
        return row;
    }

    private static JsonElement home(BackendStub stub, String userid) {
        JsonObject user = stub.find("users", "userid", userid);
        JsonObject success = new JsonObject();
        if (user != null) {
            JsonObject top = new JsonObject();
            for (String key : new String[]{"email", "enablelocation", "firstname", "phone_mobile", "profileimage", "rolename"}) {
                top.addProperty(key, str(user, key));
            }
            top.addProperty("phone_mobile", str(user, "mobile_phone"));
            top.addProperty("notificationcount", unread(stub, userid));
            success.add("top", top);
        }
        // The grid counts the user's open tickets of each service type; a tap lists them.
        JsonArray middle = new JsonArray();
        for (JsonElement label : stub.array("homeServices")) {
            int count = 0;
            for (JsonObject ticket : tickets(stub, userid, "Open")) {
                count += str(ticket, "ticketcategories").equals(label.getAsString()) ? 1 : 0;
            }
            middle.add(row("lbl", label.getAsString(), count));
        }
        success.add("HomeMiddle", middle);
        // The shortcut rows, in MainActivity.call_next_fragment's order: three ticket tabs, the
        // customers' views, then the documents' views.
        JsonArray bottom = new JsonArray();
        for (String status : new String[]{"Wait For Spare", "Closed", "Re Open"}) {
            bottom.add(row("title", status, tickets(stub, userid, status).size()));
        }
        JsonObject filters = stub.state.getAsJsonObject("filters");
        for (JsonElement view : filters.getAsJsonArray("Contacts")) {
            bottom.add(row("title", str(view.getAsJsonObject(), "viewname"), ListRoutes.inView(stub, "products", str(view.getAsJsonObject(), "cvid")).size()));
        }
        for (JsonElement view : filters.getAsJsonArray("Documents")) {
            bottom.add(row("title", str(view.getAsJsonObject(), "viewname"), ListRoutes.inView(stub, "documents", str(view.getAsJsonObject(), "cvid")).size()));
        }
        success.add("HomeBottom", bottom);
        JsonObject answer = new JsonObject();
        answer.add("success", success);
        return answer;
    }

    private static List<JsonObject> notificationsOf(BackendStub stub, String userid) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : stub.array("notifications")) {
            if (str(element.getAsJsonObject(), "userid").equals(userid)) {
                rows.add(0, element.getAsJsonObject());
            }
        }
        return rows;
    }

    private static int unread(BackendStub stub, String userid) {
        int count = 0;
        for (JsonObject notification : notificationsOf(stub, userid)) {
            count += str(notification, "is_view").equals("0") ? 1 : 0;
        }
        return count;
    }

    private static JsonElement notifications(BackendStub stub, String userid, String page) {
        return BackendStub.page(notificationsOf(stub, userid), page);
    }

    private static JsonElement readNotification(BackendStub stub, String id) {
        JsonObject notification = stub.find("notifications", "id", id);
        if (notification == null) {
            return refused("No such notification");
        }
        notification.addProperty("is_view", "1");
        return message("success", "Notification read");
    }
}
