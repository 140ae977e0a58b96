package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A stand-in for the app's server, which can't be had here. It answers every /api/subject/action
 * path from a JSON store loaded from a data file, in the app's envelope {"success", "message",
 * "data"}: pages of a subject's records on list and …Data paths (filtered by keywords and by
 * parameters or filter-bar conditions that match a field or one value of an array field, paged by
 * page/limit), one record by its ID or code, new records (an Add always makes one), saves (indexed
 * form names such as "Details[0].Name" fill lists; an array of IDs adds copies), deletes, status
 * actions (the data file's "actions" say which fields an action, and a new record or a save, sets),
 * the records of a period (a "date", or "startDate" and "endDate": those whose StartDate–EndDate
 * meets it, as a list), other queries that name no record (the "actions" entry as the answer, else
 * all the subject's records as a list), file uploads (kept as CommonAttach records and served back
 * under /Uploads/ and by CommonAttach/Download), new notices (GetNew…: each record once), one field
 * of a record (Get<Field>, when the record has that field), short links (Public/ParseShort: /s/<n>,
 * which redirects to the long one) and the login. The data file's "refusals" ("Subject/Action":
 * message) make an action fail with that message, as the server refuses a request. Records kept
 * under "Subject/Action" answer that action alone. It starts in-process on a free port of
 * 127.0.0.1, or by main.
 */
public class StandInServer {

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final JsonObject users;
    private final JsonObject records;
    private final JsonObject actions;
    private final JsonObject refusals;
    private final File uploads;
    private final List<String> requests = new ArrayList<>();
    private HttpServer server;

    public StandInServer(String json) throws IOException {
        JsonObject data = new JsonParser().parse(json).getAsJsonObject();
        users = new JsonObject();
        if (data.has("users")) {
            for (JsonElement user : data.getAsJsonArray("users")) {
                users.add(user.getAsJsonObject().get("UserName").getAsString(), user);
            }
        }
        records = data.has("records") ? data.getAsJsonObject("records") : new JsonObject();
        actions = data.has("actions") ? data.getAsJsonObject("actions") : new JsonObject();
        refusals = data.has("refusals") ? data.getAsJsonObject("refusals") : new JsonObject();
        uploads = Files.createTempDirectory("uploads").toFile();
    }

    public static StandInServer fromFile(File file) throws IOException {
        return new StandInServer(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = fromFile(new File(args.length > 1 ? args[1] : "stubs/server/data.json"));
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server at " + server.url());
    }

    public StandInServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The subject's records as they stand now. */
    public synchronized JsonArray records(String subject) {
        if (!records.has(subject)) {
            records.add(subject, new JsonArray());
        }
        return records.getAsJsonArray(subject);
    }

    /** Every request received, as "METHOD path?query" followed by its form fields. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        if (path.startsWith("/Uploads/") || path.equals("/api/CommonAttach/Download")) {
            String name = path.startsWith("/Uploads/") ? path.substring("/Uploads/".length()) : null;
            for (String stored : uploads.list()) {
                if (stored.startsWith(params.get("attCode") + ".")) {
                    name = stored;
                }
            }
            File file = new File(uploads, String.valueOf(name));
            send(exchange, file.isFile() ? 200 : 404, file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0]);
            return;
        }
        if (path.startsWith("/s/")) {
            JsonObject link = find(records("ShortUrl"), Collections.singletonMap("id", path.substring(3)));
            exchange.getResponseHeaders().add("Location", link == null ? "/" : link.get("LongUrl").getAsString());
            send(exchange, link == null ? 404 : 302, new byte[0]);
            return;
        }
        List<JsonObject> files = new ArrayList<>();
        byte[] body = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        JsonElement jsonBody = JsonNull.INSTANCE;
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), params, files);
        } else if (type.startsWith("application/json")) {
            jsonBody = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        JsonObject answer;
        synchronized (this) {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + params);
            String[] parts = path.split("/");
            answer = parts.length == 4 && parts[1].equals("api")
                    ? answer(parts[2], parts[3], params, jsonBody, files) : fail("未知的路径：" + path);
        }
        send(exchange, 200, gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject answer(String subject, String action, Map<String, String> params, JsonElement jsonBody,
                              List<JsonObject> files) {
        if (subject.equals("User") && action.equals("Login")) {
            JsonElement user = users.get(String.valueOf(params.get("userName")));
            if (user == null || !user.getAsJsonObject().get("Password").getAsString().equals(params.get("password"))) {
                return fail("用户名或密码错误");
            }
            JsonObject copy = user.getAsJsonObject().deepCopy();
            copy.remove("Password");
            return ok(copy);
        }
        if (refusals.has(subject + "/" + action)) {
            return fail(refusals.get(subject + "/" + action).getAsString());
        }
        if (!files.isEmpty() || action.contains("Upload") || action.endsWith("Attachs")) {
            JsonArray list = new JsonArray();
            for (JsonObject file : files) {
                list.add(file);
                records("CommonAttach").add(file);
            }
            return ok(action.equals("UploadFile") ? (files.isEmpty() ? JsonNull.INSTANCE : files.get(0)) : list);
        }
        if (action.equals("ParseShort")) {
            JsonObject link = save(records("ShortUrl"), null, new JsonObject());
            link.addProperty("LongUrl", params.get("longUrl"));
            return ok(new JsonPrimitive(url() + "/s/" + link.get("ID").getAsInt()));
        }
        // Records kept under "Subject/Action" answer that action alone (e.g. a second list of a subject).
        JsonArray rows = records.has(subject + "/" + action) ? records(subject + "/" + action) : records(subject);
        if (action.startsWith("GetNew")) {
            JsonArray fresh = rows.deepCopy();
            records.add(subject, new JsonArray());
            return ok(fresh);
        }
        if (action.endsWith("Data") || action.endsWith("List") || action.contains("PageDataBy")) {
            return ok(page(rows, params));
        }
        JsonElement changes = actions.get(subject + "/" + action);
        if (action.startsWith("Init")) {
            return ok(apply(changes, new JsonObject()));
        }
        String id = params.containsKey("id") ? params.get("id") : params.get("ID");
        JsonObject record = id == null ? find(rows, params) : find(rows, Collections.singletonMap("id", id));
        if (action.contains("Delete") || action.contains("DELETE")) {
            if (record == null) {
                return fail("记录不存在");
            }
            rows.remove(record);
            return ok(new JsonPrimitive(true));
        }
        if (action.contains("Add") || action.contains("Edit") || action.contains("Save") || action.endsWith("Post")) {
            if (jsonBody.isJsonArray()) {
                JsonArray saved = new JsonArray();
                for (JsonElement row : jsonBody.getAsJsonArray()) {
                    // An array of IDs names the records to add again as new ones (copies).
                    JsonObject copy = row.isJsonObject() ? row.getAsJsonObject() : copyOf(rows, row, changes);
                    if (copy != null) {
                        saved.add(save(rows, null, copy));
                    }
                }
                return ok(saved);
            }
            JsonObject fields = jsonBody.isJsonObject() ? jsonBody.getAsJsonObject() : new JsonObject();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                fields.addProperty(entry.getKey(), entry.getValue());
            }
            // An Add always makes a new record; Edit and Save change the one named.
            return ok(apply(changes, save(rows, action.contains("Add") ? null : record, fields)));
        }
        if (record == null && "0".equals(id)) {
            // An id of 0 (an int extra never set) names no record; a code sent with it may.
            record = find(rows, params);
        }
        if (record == null && (params.containsKey("date") || params.containsKey("startDate"))) {
            return ok(period(rows, params));
        }
        if (record == null && id == null && !hasCode(params)) {
            // The data may give the answer of such a query (an option, the current settings).
            return ok(changes != null ? changes : rows);
        }
        if (record == null) {
            return fail("记录不存在");
        }
        apply(changes, record);
        JsonElement asked = action.startsWith("Get") ? record.get(action.substring(3)) : null;
        return ok(asked != null ? asked : record);
    }

    /** A copy, without its ID and with the action's fields, of the record whose ID is given; or null. */
    private static JsonObject copyOf(JsonArray rows, JsonElement id, JsonElement changes) {
        for (JsonElement row : rows) {
            JsonElement field = field(row.getAsJsonObject(), "id");
            if (field != null && field.getAsString().equals(id.getAsString())) {
                JsonObject copy = row.getAsJsonObject().deepCopy();
                copy.remove("ID");
                return apply(changes, copy);
            }
        }
        return null;
    }

    /** Sets on the record the fields that the data file's "actions" give the action (if any). */
    private static JsonObject apply(JsonElement changes, JsonObject record) {
        if (changes != null) {
            for (Map.Entry<String, JsonElement> entry : changes.getAsJsonObject().entrySet()) {
                record.add(entry.getKey(), entry.getValue().deepCopy());
            }
        }
        return record;
    }

    /** The records whose StartDate–EndDate meets the period from "date" or "startDate" to "date" or "endDate". */
    private static JsonArray period(JsonArray rows, Map<String, String> params) {
        long from = day(params.containsKey("date") ? params.get("date") : params.get("startDate"));
        long to = day(params.containsKey("date") ? params.get("date") : params.get("endDate"));
        JsonArray matched = new JsonArray();
        for (JsonElement row : rows) {
            JsonElement start = field(row.getAsJsonObject(), "StartDate");
            JsonElement end = field(row.getAsJsonObject(), "EndDate");
            if (start != null && end != null && day(start.getAsString()) <= to && day(end.getAsString()) >= from) {
                matched.add(row);
            }
        }
        return matched;
    }

    /** A date's year, month and day (its first three numbers, e.g. "2024-3-5 08:00") as yyyyMMdd. */
    private static long day(String date) {
        String[] parts = String.valueOf(date).replaceFirst("^\\D+", "").split("\\D+");
        return parts.length < 3 ? 0 : Long.parseLong(parts[0]) * 10000 + Long.parseLong(parts[1]) * 100 + Long.parseLong(parts[2]);
    }

    private JsonObject page(JsonArray rows, Map<String, String> params) {
        String keywords = params.get("keywords");
        params = new LinkedHashMap<>(params);
        // The filter bars' conditions, [{"Name": field, "Value": value}, …], filter like parameters.
        try {
            for (JsonElement condition : new JsonParser().parse(params.remove("conditions")).getAsJsonArray()) {
                JsonElement value = condition.getAsJsonObject().get("Value");
                if (value != null && value.isJsonPrimitive()) {
                    params.put(condition.getAsJsonObject().get("Name").getAsString(), value.getAsString());
                }
            }
        } catch (RuntimeException e) {
            // No conditions, or not a list of them.
        }
        JsonArray matched = new JsonArray();
        for (JsonElement row : rows) {
            JsonObject record = row.getAsJsonObject();
            boolean keep = keywords == null || keywords.isEmpty() || record.toString().contains(keywords);
            for (Map.Entry<String, String> param : params.entrySet()) {
                JsonElement field = field(record, param.getKey());
                // A field matches a parameter that equals it or, for an array field, one of its values.
                JsonPrimitive value = new JsonPrimitive(param.getValue());
                if (field != null && !param.getValue().isEmpty() && (field.isJsonPrimitive()
                        ? !field.getAsString().equals(param.getValue())
                        : field.isJsonArray() && !field.getAsJsonArray().contains(value))) {
                    keep = false;
                }
            }
            if (keep) {
                matched.add(record);
            }
        }
        int page = Math.max(1, parseInt(params.get("page"), 1));
        int limit = Math.max(1, parseInt(params.get("limit"), 20));
        JsonArray pageRows = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(matched.size(), page * limit); i++) {
            pageRows.add(matched.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("rows", pageRows);
        result.addProperty("total", matched.size());
        // The same rows as "Data", for the beans that read a page so (the …ApiPageData answers).
        result.add("Data", pageRows);
        return result;
    }

    /**
     * The record that an ID, Key or code parameter names: the parameter "id", "key", one ending in
     * "code", or a scanned "Data", matched against the field of the same name, or else the record's
     * ID or any of its code fields.
     */
    private JsonObject find(JsonArray rows, Map<String, String> params) {
        for (JsonElement row : rows) {
            JsonObject record = row.getAsJsonObject();
            for (Map.Entry<String, String> param : params.entrySet()) {
                String key = param.getKey().toLowerCase();
                if (!key.equals("id") && !key.equals("key") && !key.endsWith("code") && !key.equals("data") || param.getValue().isEmpty()) {
                    continue;
                }
                JsonElement same = field(record, key);
                for (Map.Entry<String, JsonElement> field : record.entrySet()) {
                    String name = field.getKey().toLowerCase();
                    boolean named = same != null ? name.equals(key) : name.equals("id") || name.endsWith("code");
                    if (named && field.getValue().isJsonPrimitive() && field.getValue().getAsString().equals(param.getValue())) {
                        return record;
                    }
                }
            }
        }
        return null;
    }

    private static boolean hasCode(Map<String, String> params) {
        for (String key : params.keySet()) {
            if (key.toLowerCase().endsWith("code") || key.equalsIgnoreCase("data")) {
                return true;
            }
        }
        return false;
    }

    private JsonObject save(JsonArray rows, JsonObject record, JsonObject fields) {
        if (record == null) {
            int max = 0;
            for (JsonElement row : rows) {
                max = Math.max(max, parseInt(String.valueOf(field(row.getAsJsonObject(), "id")), 0));
            }
            record = new JsonObject();
            record.addProperty("ID", max + 1);
            rows.add(record);
        }
        List<String> lists = new ArrayList<>();
        for (Map.Entry<String, JsonElement> entry : fields.entrySet()) {
            int open = entry.getKey().indexOf('[');
            String name = open < 0 ? entry.getKey() : entry.getKey().substring(0, open);
            for (String key : record.keySet()) {
                if (key.equalsIgnoreCase(name)) {
                    name = key;
                }
            }
            if (open >= 0) {
                // A posted list replaces the stored one.
                if (!lists.contains(name)) {
                    lists.add(name);
                    record.add(name, new JsonArray());
                }
                put(record, name + entry.getKey().substring(open), entry.getValue());
            } else if (!name.equals("ID")) {
                record.add(name, entry.getValue());
            }
        }
        return record;
    }

    /** Puts a value under an indexed form name, e.g. "Details[0].Grandsons[1].ItemName", growing the lists it names. */
    private static void put(JsonObject target, String name, JsonElement value) {
        int open = name.indexOf('[');
        int close = name.indexOf("].");
        if (open < 0 || close < open) {
            target.add(name, value);
            return;
        }
        String list = name.substring(0, open);
        if (!target.has(list) || !target.get(list).isJsonArray()) {
            target.add(list, new JsonArray());
        }
        JsonArray array = target.getAsJsonArray(list);
        int index = parseInt(name.substring(open + 1, close), 0);
        while (array.size() <= index) {
            array.add(new JsonObject());
        }
        put(array.get(index).getAsJsonObject(), name.substring(close + 2), value);
    }

    private static JsonElement field(JsonObject record, String name) {
        for (Map.Entry<String, JsonElement> entry : record.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(name)) {
                return entry.getValue().isJsonNull() ? null : entry.getValue();
            }
        }
        return null;
    }

    private static int parseInt(String value, int fallback) {
        try {
            return Integer.parseInt(value.replace("\"", ""));
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("success", true);
        envelope.addProperty("message", "");
        envelope.add("data", data);
        return envelope;
    }

    private static JsonObject fail(String message) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("success", false);
        envelope.addProperty("message", message);
        return envelope;
    }

    private static void parseForm(String form, Map<String, String> params) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    /** Reads a multipart body: fields go to params, files are stored and described as attachments. */
    private void parseMultipart(byte[] body, String boundary, Map<String, String> params, List<JsonObject> files)
            throws IOException {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = new String(part.substring(0, split).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            String content = part.substring(split + 4, part.length() - 2);
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            if (fileName == null) {
                if (name != null && !name.isEmpty()) {
                    params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
                continue;
            }
            int dot = fileName.lastIndexOf('.');
            String ext = dot < 0 ? "" : fileName.substring(dot);
            String code = "att" + (uploads.list().length + 1);
            Files.write(new File(uploads, code + ext).toPath(), content.getBytes(StandardCharsets.ISO_8859_1));
            JsonObject file = new JsonObject();
            file.addProperty("AttCode", code);
            file.addProperty("AttName", fileName);
            file.addProperty("AttExt", ext);
            file.addProperty("AttPath", "/Uploads/" + code + ext);
            files.add(file);
        }
    }

    private static String attribute(String head, String name) {
        int start = head.indexOf(name + "=\"");
        return start < 0 ? null : head.substring(start + name.length() + 2, head.indexOf('"', start + name.length() + 2));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
