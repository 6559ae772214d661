// Working replacement of the company's quotation server for runs and tests; not the real server.
package com.quatezo.renovationnew.stubserver;

import static com.quatezo.renovationnew.stubserver.Json.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

/**
 * Serves, on 127.0.0.1 under /api/, each path and verb that the app's network/PostApi.kt declares and no other
 * (404; a declared path with another verb: 405), with the query names in PostApi's letter case (a missing one:
 * 400). State lives in memory for the run, seeded from seed.json (see Store).
 *
 * Answers, as the app's callbacks test them:
 * - Login is always HTTP 200: status "Success" with the user's fields, or status "Failed" with every other
 *   String empty and menu [] for a wrong user name or password.
 * - Creations answer statusMessage "CREATED" (with statusCode 201 where the model has one: ActivityDetails and
 *   POST Project); every PUT answers "UPDATED", deletions through PUT ActivityDetails too.
 * - A write naming an id that does not exist: HTTP 200 with statusMessage "DATA NOT AVAILABLE" (statusCode 404
 *   where the model has one). A single-object read of such an id: HTTP 404 {"statusMessage":"DATA NOT AVAILABLE"};
 *   a list read: []. A body that is not the JSON expected: HTTP 400 {"statusMessage":"FAILED: ..."}.
 * - Dates are read as yyyy-MM-dd (a time after it is ignored), dd-MMM-yyyy or dd/MM/yyyy and written as
 *   dd-MMM-yyyy in English, e.g. "05-Mar-2024" (the app parses quotationDate with "dd-MMM-yyy").
 * - Amounts in String fields are plain decimals with two places ("1234.50"); Double fields are JSON numbers.
 */
public final class QuotationServer {
    /** A request failure answered with an HTTP status and {"statusMessage": message}. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: its query (names as sent) and its body. */
    static final class Req {
        final Map<String, String> query = new HashMap<>();
        final String body;

        Req(String rawQuery, String body) {
            this.body = body;
            if (rawQuery == null) return;
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                query.put(URLDecoder.decode(k, StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }

        boolean has(String name) {
            return query.containsKey(name);
        }

        String q(String name) {
            String v = query.get(name);
            if (v == null) throw new Fail(400, "MISSING QUERY PARAMETER " + name);
            return v;
        }

        JsonElement json() {
            try {
                JsonElement e = JsonParser.parseString(body);
                if (e.isJsonNull()) throw new Fail(400, "FAILED: no body");
                return e;
            } catch (JsonParseException e) {
                throw new Fail(400, "FAILED: body is not JSON");
            }
        }

        JsonObject object() {
            JsonElement e = json();
            if (!e.isJsonObject()) throw new Fail(400, "FAILED: body must be a JSON object");
            return e.getAsJsonObject();
        }

        JsonArray array() {
            JsonElement e = json();
            if (!e.isJsonArray() || e.getAsJsonArray().size() == 0) throw new Fail(400, "FAILED: body must be a non-empty JSON list");
            for (JsonElement item : e.getAsJsonArray()) if (!item.isJsonObject()) throw new Fail(400, "FAILED: list items must be objects");
            return e.getAsJsonArray();
        }
    }

    private final Map<String, Map<String, Function<Req, JsonElement>>> routes = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService threads;
    private volatile boolean log;

    private QuotationServer(Store s, int port) throws IOException {
        get("Login", r -> s.login(r.q("UserName"), r.q("Password")));
        get("customer/getCustomers", r -> s.projects(r.q("CompanyID")));
        get("Category/GetCategoryMasterList", r -> s.categories(r.q("CategoryID"), r.q("CompanyID")));
        get("SubCategory/GetCategorySubCategoryList", r -> s.subCategories(r.q("CategoryID"), r.q("CompanyID")));
        get("Country/GetCountryList", r -> s.countries(r.q("Country_ID"), r.q("CompanyID")));
        get("City/GetCityList", r -> s.cities(r.q("City_ID"), r.q("CompanyID")));
        get("Property/getPropertyTypeList", r -> s.properties(r.q("Property_ID"), r.q("CompanyID")));
        get("Location/GetLocationList", r -> s.locations(r.q("LocationID"), r.q("CompanyID")));
        get("Material/GetMaterialList", r -> s.materials(r.q("MaterialID"), r.q("CompanyID")));
        get("Activity/GetSubCategoryActivityList", r -> s.activities(r.q("SubCategoryID"), r.q("CompanyID")));
        route("POST", "Project", r -> s.addProject(r.q("companyID"), r.object()));
        route("PUT", "Project", r -> s.updateProject(r.q("companyID"), r.object()));
        route("PUT", "ProjectView", r -> s.viewProject(r.q("companyID"), r.object()));
        get("Project/GetProjectCustomerDetails", r -> found(s.projectCustomer(r.q("projectID"), r.q("CompanyID"))));
        // Two PostApi methods share this path: getCartList (lower-case query, NetCartDetails) and
        // getQVActivityFormulaDetails (capitalised query, QVActivityFormulaModel).
        get("Activity/GetQVActivityFormulaDetailsList", r -> r.has("qVersionID")
            ? s.cartLines(r.q("qVersionID"), r.q("activityID"), r.q("companyID"))
            : s.formulaLines(r.q("QVersionID"), r.q("ActivityID"), r.q("CompanyID")));
        route("POST", "ActivityDetails", r -> s.addLines(r.q("CompanyID"), r.array()));
        route("PUT", "ActivityDetails", r -> s.changeLines(r.q("CompanyID"), r.array()));
        route("POST", "Quotation", r -> s.addQuotation(r.q("companyID"), r.object()));
        route("PUT", "Quotation", r -> s.updateQuotation(r.q("CompanyID"), r.object()));
        route("POST", "QuotationVersion", r -> s.addVersion(r.q("CompanyID"), r.object()));
        route("PUT", "QuotationVersion", r -> s.updateVersion(r.q("CompanyID"), r.object()));
        get("Quotation/GetQuotationVersionDetails", r -> s.quotations(r.q("projectID"), r.q("quotationID"), r.q("companyID")));
        get("Quotation/GetQuotationList", r -> found(s.remarks(r.q("quotationID"), r.q("projectID"), r.q("companyID"))));
        get("Quotation/GetQuotationVersionList", r -> found(s.versionSummary(r.q("qVersionID"), r.q("quotationID"), r.q("companyID"))));
        get("Quotation/getQuotationVersionCount", r -> s.versionCount(r.q("quotationVersionId"), r.q("CompanyId")));
        get("Quotation/getQtActivityList", r -> s.quotedActivities(r.q("projectID"), r.q("CompanyID")));

        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        threads = Executors.newFixedThreadPool(4, job -> {
            Thread t = new Thread(job, "quotation-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(threads);
        http.createContext("/", this::handle);
    }

    /** Starts a server with fresh seed data on 127.0.0.1 at the port (0: any free port). */
    public static QuotationServer start(int port) {
        try (InputStream seed = QuotationServer.class.getResourceAsStream("/seed.json")) {
            if (seed == null) throw new IllegalStateException("seed.json is not on the class path");
            QuotationServer server = new QuotationServer(new Store(seed), port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the quotation server on port " + port, e);
        }
    }

    /** The base URL the app's Retrofit takes, e.g. http://127.0.0.1:8088/api/ */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
    }

    public void stop() {
        http.stop(0);
        threads.shutdownNow();
    }

    /** Port from args[0], 8088 when none is given; prints the URL and logs each request. */
    public static void main(String[] args) {
        QuotationServer server = start(args.length > 0 ? Integer.parseInt(args[0].trim()) : 8088);
        server.log = true;
        System.out.println("Quotation server (replacement) at " + server.url());
    }

    private void get(String path, Function<Req, JsonElement> handler) {
        route("GET", path, handler);
    }

    private void route(String verb, String path, Function<Req, JsonElement> handler) {
        routes.computeIfAbsent(path, k -> new HashMap<>()).put(verb, handler);
    }

    private static JsonElement found(JsonElement answer) {
        if (answer == null) throw new Fail(404, Store.NOT_AVAILABLE);
        return answer;
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        JsonElement answer;
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, Function<Req, JsonElement>> verbs = path.startsWith("/api/") ? routes.get(path.substring(5)) : null;
            if (verbs == null) throw new Fail(404, "NOT FOUND");
            Function<Req, JsonElement> handler = verbs.get(ex.getRequestMethod());
            if (handler == null) throw new Fail(405, "METHOD NOT ALLOWED");
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            answer = handler.apply(new Req(ex.getRequestURI().getRawQuery(), body));
        } catch (Fail f) {
            code = f.code;
            answer = obj("statusMessage", f.getMessage());
        } catch (RuntimeException e) {
            code = 500;
            answer = obj("statusMessage", "FAILED: " + e);
        }
        byte[] out = Json.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        if (log) System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + code);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
        ex.close();
    }
}
