package com.zalsavel.biosystems.stub;

import static com.zalsavel.biosystems.stub.BackendStub.arg;
import static com.zalsavel.biosystems.stub.BackendStub.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the backend stand-in: the saved views (filters) of the Documents and Contacts modules,
 * the documents of a view and the customers' instruments of a view, each searched and paged.
 */
class ListRoutes {

    static void register(BackendStub stub) {
        stub.route("getDocumentFilter", (args, body) -> filters(stub, arg(body, "module")));
        stub.route("getDocuments", (args, body) -> documents(stub, body));
        stub.route("getInstrumentsDetails", (args, body) -> instruments(stub, body));
    }

    /** The views of a module; an unknown module has none. */
    private static JsonElement filters(BackendStub stub, String module) {
        JsonArray views = stub.state.getAsJsonObject("filters").getAsJsonArray(module);
        JsonObject success = new JsonObject();
        success.add("filter", views == null ? new JsonArray() : views);
        return answer(success);
    }

    private static JsonElement documents(BackendStub stub, JsonElement body) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject document : inView(stub, "documents", arg(body, "cvid"))) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"filename", "lastname", "createdtime", "fileurl"}) {
                row.addProperty(key, str(document, key));
            }
            rows.add(row);
        }
        return answer(paged(rows, body, "filename", "lastname"));
    }

    private static JsonElement instruments(BackendStub stub, JsonElement body) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject product : inView(stub, "products", arg(body, "cvid"))) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"productid", "productname", "productcategory", "serialno"}) {
                row.addProperty(key, str(product, key));
            }
            row.addProperty("lastname", str(stub.find("contacts", "contactid", str(product, "contactid")), "lastname"));
            rows.add(row);
        }
        return answer(paged(rows, body, "lastname", "productname", "productcategory", "serialno"));
    }

    /** The records of state[key] whose "views" hold the cvid. */
    static List<JsonObject> inView(BackendStub stub, String key, String cvid) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : stub.array(key)) {
            for (JsonElement view : element.getAsJsonObject().getAsJsonArray("views")) {
                if (view.getAsString().equals(cvid)) {
                    rows.add(element.getAsJsonObject());
                }
            }
        }
        return rows;
    }

    /** {count, page, record} of the rows matching the request's search, on the requested page. */
    private static JsonObject paged(List<JsonObject> rows, JsonElement body, String... searched) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : rows) {
            if (BackendStub.matches(row, arg(body, "search"), searched)) {
                found.add(row);
            }
        }
        JsonObject list = new JsonObject();
        list.addProperty("count", found.size());
        list.addProperty("page", BackendStub.pageLabel(found.size(), arg(body, "page")));
        list.add("record", BackendStub.page(found, arg(body, "page")));
        return list;
    }

    private static JsonObject answer(JsonElement success) {
        JsonObject answer = new JsonObject();
        answer.add("success", success);
        return answer;
    }
}
