/*
 * Serves the stub's calendar endpoints from its in-memory events, whose field names come from the
 * eventForm blocks that details, form and save each walk. The list endpoint keeps the user's
 * events (assigned_user_id "19x" plus the user id) that match the chosen eventViews entry and the
 * search text. It turns each into a valueN row, sorts by numeric id from highest to lowest, then
 * pages. Stored record and user ids are shown as names through eventRelated and users, and uitype
 * "69" fields hold an array of attachment objects instead of a string. When recordid is empty,
 * save creates an event with a nextId id and trackStatus "Check Out"; otherwise it overwrites only
 * the posted form fields of the stored event, merging attachments through upload. Track appends
 * the posted body to tracks and copies its tracktype into the event's trackStatus, which the list
 * rows then report.
 */
package com.zalsavel.biosystems.stub;

import static com.zalsavel.biosystems.stub.BackendStub.arg;
import static com.zalsavel.biosystems.stub.BackendStub.message;
import static com.zalsavel.biosystems.stub.BackendStub.refused;
import static com.zalsavel.biosystems.stub.BackendStub.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the backend stand-in: the events (calendar) list with its views, check-in / check-out of
 * an event, an event's details, the event form the server describes (empty, or filled from a
 * stored event), saving that form, and the form's look-ups: related records, picklist
 * dependencies and cities. Events are stored as the form posts them: field name -> value.
 */
class EventRoutes {

    static void register(BackendStub stub) {
        stub.route("ListModuleRecords/Calendar", (args, body) -> list(stub, args.get(0), body));
        stub.route("saveModuleRecord/TrackLocation", (args, body) -> track(stub, body));
        stub.route("DetailView/Events", (args, body) -> details(stub, args.get(0)));
        stub.route("CreateRecords/Events", (args, body) -> form(stub, arg(body, "mode"), arg(body, "recordId")));
        stub.route("saveModuleRecord/Events", (args, body) -> save(stub, body.getAsJsonObject()));
        stub.route("GetRelatedModuleSearch", (args, body) -> related(stub, body));
        stub.route("getPickListDependency", (args, body) -> dependency(stub, body));
        stub.route("searchCity", (args, body) -> cities(stub, arg(body, "city")));
    }

    /** The user's events in the chosen view (the first one when none is given), searched and paged. */
    private static JsonElement list(BackendStub stub, String userid, JsonElement body) {
        JsonObject view = stub.find("eventViews", "cvid", arg(body, "filterid"));
        if (view == null) {
            view = stub.array("eventViews").get(0).getAsJsonObject();
        }
        String field = str(view, "field");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : stub.array("events")) {
            JsonObject event = element.getAsJsonObject();
            JsonObject row = row(stub, event);
            if (str(event, "assigned_user_id").equals("19x" + userid)
                    && (field.isEmpty() || str(event, field).equals(str(view, "value")))
                    && BackendStub.matches(row, arg(body, "search"), "value2", "value6")) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((JsonObject row) -> Integer.parseInt(str(row, "value10"))).reversed());
        String page = arg(body, "page");
        JsonObject result = new JsonObject();
        result.add("records", BackendStub.page(rows, page));
        result.addProperty("module", "Calendar");
        result.add("viewnames", stub.array("eventViews"));
        result.addProperty("TotalRecordCount", rows.size());
        result.addProperty("PageValues", BackendStub.pageLabel(rows.size(), page));
        result.addProperty("PageNum", BackendStub.pageNumber(page));
        result.addProperty("Recordcount", rows.size());
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.add("result", result);
        return answer;
    }

    /** An event as a list row. */
    private static JsonObject row(BackendStub stub, JsonObject event) {
        JsonObject row = new JsonObject();
        row.addProperty("value0", str(event, "activitytype"));
        row.addProperty("value2", str(event, "subject"));
        row.addProperty("value3", str(event, "eventstatus"));
        row.addProperty("value6", relatedName(stub, "Contacts", str(event, "contact_id")));
        row.addProperty("value7", userName(stub, str(event, "assigned_user_id")));
        row.addProperty("value10", str(event, "id"));
        row.addProperty("lastUpdate", (str(event, "date_start") + " " + str(event, "time_start")).trim());
        row.addProperty("trackStatus", str(event, "trackStatus"));
        return row;
    }

    /** Stores a check-in or check-out of an event; the event's row then shows it. */
    private static JsonElement track(BackendStub stub, JsonElement body) {
        JsonObject event = stub.find("events", "id", arg(body, "related_id"));
        if (event == null || !arg(body, "related_module").equals("Events")) {
            return refused("No such event");
        }
        stub.array("tracks").add(body.deepCopy());
        String type = arg(body, "tracktype");
        event.addProperty("trackStatus", type);
        return message("success", type.equals("Check In") ? "Checked in successfully" : "Checked out successfully");
    }

    /** The form's blocks, each with its fields' labels and shown values (an attachment per row). */
    private static JsonElement details(BackendStub stub, String id) {
        JsonObject event = stub.find("events", "id", id);
        JsonArray blocks = new JsonArray();
        JsonObject answer = new JsonObject();
        if (event == null) {
            answer.addProperty("error", "No such event");
        } else {
            for (JsonElement element : stub.array("eventForm")) {
                JsonArray rows = new JsonArray();
                for (JsonElement def : element.getAsJsonObject().getAsJsonArray("list")) {
                    String name = str(def.getAsJsonObject(), "fieldname");
                    String label = str(def.getAsJsonObject(), "fieldlabel");
                    if (str(def.getAsJsonObject(), "uitype").equals("69")) {
                        for (JsonElement file : attachments(event, name)) {
                            rows.add(detail(label, str(file.getAsJsonObject(), "name")));
                        }
                    } else {
                        rows.add(detail(label, shown(stub, def.getAsJsonObject(), str(event, name))));
                    }
                }
                JsonObject block = message("title", str(element.getAsJsonObject(), "title"));
                block.add("blockList", rows);
                blocks.add(block);
            }
        }
        answer.add("success", blocks);
        return answer;
    }

    private static JsonObject detail(String label, String value) {
        JsonObject row = message("fieldlabel", label);
        row.addProperty("fieldvalue", value);
        return row;
    }

    /** A stored value as the user reads it: names for record and user ids, Yes / No for a checkbox. */
    private static String shown(BackendStub stub, JsonObject def, String value) {
        switch (str(def, "uitype")) {
            case "10":
                return relatedName(stub, str(def, "relmodule"), value);
            case "53":
                return userName(stub, value);
            case "56":
                return value.equals("1") ? "Yes" : "No";
            default:
                return value;
        }
    }

    private static String relatedName(BackendStub stub, String module, String id) {
        for (JsonElement record : relatedRecords(stub, module)) {
            if (str(record.getAsJsonObject(), "id").equals(id)) {
                return str(record.getAsJsonObject(), "name");
            }
        }
        return "";
    }

    private static String userName(BackendStub stub, String value) {
        return str(stub.find("users", "userid", value.replace("19x", "")), "firstname");
    }

    private static JsonArray relatedRecords(BackendStub stub, String module) {
        JsonArray records = stub.state.getAsJsonObject("eventRelated").getAsJsonArray(module);
        return records == null ? new JsonArray() : records;
    }

    private static JsonArray attachments(JsonObject event, String name) {
        return event.has(name) && event.get(name).isJsonArray() ? event.getAsJsonArray(name) : new JsonArray();
    }

    /** The event form: empty for "create", filled from the stored event for "Edit". */
    private static JsonElement form(BackendStub stub, String mode, String id) {
        JsonObject event = mode.equals("Edit") ? stub.find("events", "id", id) : new JsonObject();
        JsonObject answer = new JsonObject();
        JsonArray blocks = new JsonArray();
        if (event == null) {
            answer.addProperty("error", "No such event");
        } else {
            for (JsonElement element : stub.array("eventForm")) {
                JsonArray fields = new JsonArray();
                for (JsonElement def : element.getAsJsonObject().getAsJsonArray("list")) {
                    fields.add(field(stub, def.getAsJsonObject(), event));
                }
                JsonObject block = message("title", str(element.getAsJsonObject(), "title"));
                block.add("list", fields);
                blocks.add(block);
            }
        }
        answer.add("success", blocks);
        return answer;
    }

    private static JsonObject field(BackendStub stub, JsonObject def, JsonObject event) {
        String name = str(def, "fieldname");
        String uitype = str(def, "uitype");
        JsonObject field = new JsonObject();
        for (String key : new String[]{"fieldname", "fieldlabel", "uitype", "typeofdata", "dependency_targetfield"}) {
            field.addProperty(key, str(def, key));
        }
        field.addProperty("columnname", name);
        field.addProperty("dependency", def.has("dependency_targetfield"));
        JsonArray options = new JsonArray();
        if (uitype.equals("69")) {
            field.addProperty("recordValue", "");
            field.add("attached_file", attachments(event, name));
            field.addProperty("attached_file_delete", "");
            return field;
        } else if (uitype.equals("10")) {
            JsonObject option = option(str(event, name), relatedName(stub, str(def, "relmodule"), str(event, name)));
            option.addProperty("relmodule", str(def, "relmodule"));
            options.add(option);
        } else if (uitype.equals("53")) {
            for (JsonElement user : stub.array("users")) {
                options.add(option(str(user.getAsJsonObject(), "userid"), str(user.getAsJsonObject(), "firstname")));
            }
        } else if (def.has("values")) {
            for (JsonElement value : def.getAsJsonArray("values")) {
                options.add(option(value.getAsString(), value.getAsString()));
            }
        }
        field.addProperty("recordValue", str(event, name));
        if (options.size() > 0) {
            field.add("SelectValues", options);
        }
        return field;
    }

    private static JsonObject option(String id, String label) {
        JsonObject option = message("id", id);
        option.addProperty("recordLabel", label);
        option.addProperty("fieldvalue", label);
        return option;
    }

    /** Creates an event, or updates the one named by "recordid", from the posted form fields. */
    private static JsonElement save(BackendStub stub, JsonObject body) {
        String id = str(body, "recordid");
        JsonObject event = id.isEmpty() ? new JsonObject() : stub.find("events", "id", id);
        if (event == null) {
            return refused("No such event");
        }
        if (id.isEmpty()) {
            id = stub.nextId();
            event.addProperty("id", id);
            event.addProperty("trackStatus", "Check Out");
            stub.array("events").add(event);
        }
        for (JsonElement element : stub.array("eventForm")) {
            for (JsonElement def : element.getAsJsonObject().getAsJsonArray("list")) {
                String name = str(def.getAsJsonObject(), "fieldname");
                if (!body.has(name)) {
                    continue;
                }
                if (str(def.getAsJsonObject(), "uitype").equals("69")) {
                    event.add(name, upload(stub, attachments(event, name), body.getAsJsonObject(name)));
                } else {
                    event.add(name, body.get(name));
                }
            }
        }
        JsonObject answer = message("success", str(body, "recordid").isEmpty() ? "Event created successfully" : "Event updated successfully");
        answer.addProperty("recordid", id);
        return answer;
    }

    /**
     * The stored attachments less the ids in attached_file_delete, plus the uploads in attached_file
     * (a JSON text of {name: Base64 image, fileName}); each upload keeps its decoded size.
     */
    private static JsonArray upload(BackendStub stub, JsonArray stored, JsonObject files) {
        List<String> deleted = Arrays.asList(str(files, "attached_file_delete").split(","));
        JsonArray kept = new JsonArray();
        for (JsonElement file : stored) {
            if (!deleted.contains(str(file.getAsJsonObject(), "id"))) {
                kept.add(file);
            }
        }
        String text = str(files, "attached_file");
        for (JsonElement element : JsonParser.parseString(text.isEmpty() ? "[]" : text).getAsJsonArray()) {
            JsonObject file = message("id", stub.nextId());
            file.addProperty("name", "{base}files/" + str(element.getAsJsonObject(), "fileName"));
            file.addProperty("fileName", str(element.getAsJsonObject(), "fileName"));
            file.addProperty("size", Base64.getMimeDecoder().decode(str(element.getAsJsonObject(), "name")).length);
            kept.add(file);
        }
        return kept;
    }

    /** One page of a related module's records whose name contains the search text. */
    private static JsonElement related(BackendStub stub, JsonElement body) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement record : relatedRecords(stub, arg(body, "relatedModule"))) {
            if (BackendStub.matches(record.getAsJsonObject(), arg(body, "searchValue"), "name")) {
                rows.add(record.getAsJsonObject());
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("success", BackendStub.page(rows, arg(body, "page")));
        answer.addProperty("count", String.valueOf(rows.size()));
        return answer;
    }

    /** The target field's values allowed for the source field's value. */
    private static JsonElement dependency(BackendStub stub, JsonElement body) {
        JsonArray options = new JsonArray();
        for (JsonElement element : stub.array("eventPicklistDependencies")) {
            JsonObject rule = element.getAsJsonObject();
            JsonElement values = rule.getAsJsonObject("values").get(arg(body, "sourcevalue"));
            if (str(rule, "module").equals(arg(body, "module")) && str(rule, "sourcefield").equals(arg(body, "sourcefield"))
                    && str(rule, "targetfield").equals(arg(body, "targetfield")) && values != null) {
                for (JsonElement value : values.getAsJsonArray()) {
                    options.add(option(value.getAsString(), value.getAsString()));
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("success", options);
        answer.addProperty("error", options.size() == 0 ? "No values for " + arg(body, "sourcevalue") : "");
        return answer;
    }

    /** The cities whose name starts with the text, ignoring case. */
    private static JsonElement cities(BackendStub stub, String text) {
        JsonArray options = new JsonArray();
        for (JsonElement city : stub.array("cities")) {
            if (city.getAsString().toLowerCase().startsWith(text.toLowerCase())) {
                options.add(option(city.getAsString(), city.getAsString()));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("success", options);
        answer.addProperty("error", options.size() == 0 ? "No city found" : "");
        return answer;
    }
}
