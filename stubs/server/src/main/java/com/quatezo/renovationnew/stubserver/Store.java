// In-memory state of the working replacement of the company's quotation server; not the real server.
package com.quatezo.renovationnew.stubserver;

import static com.quatezo.renovationnew.stubserver.Json.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * The company's data, seeded from seed.json and changed by the app's requests. Each synchronized method answers one
 * PostApi call with JSON shaped like the app's model class (Moshi, reflective: Kotlin property names, Int as a
 * number, String as text). Methods are synchronized: the HTTP server may call them from several threads.
 */
final class Store {
    static final String NOT_AVAILABLE = "DATA NOT AVAILABLE";
    private static final String[] ADDRESS = {"blockNo", "buildingName", "cityID", "countryID", "floorNo", "postalCode", "streetName", "unitNo"};
    private static final String[] CUSTOMER = {"createdBy", "custPhonePrefix", "customerDOB", "customerName", "dateEnquiryMade", "emailID",
        "gender", "handPhone", "homeNumber", "officeNumber", "salutation", "spouseEmailID", "spouseHandPhone", "spouseName",
        "spousePhonePrefix", "spouseSalutation"};

    static final class Project {
        int id, customerId, progress;
        String name = "", manager = "", createdBy = "", received = "", viewedBy = "";
        JsonObject address = new JsonObject();
        LocalDate viewedOn;
    }

    static final class Quotation {
        int id, projectId, propertyId;
        String no, title = "", remarks = "", status = "Draft", qType = "", createdBy = "";
        LocalDate date;
    }

    static final class Version {
        int id, quotationId, number, approvedBy;
        String status = "Draft", createdBy = "";
        LocalDate date, approvedDate;
        double sales, total;
    }

    /** One priced line (an activity, a free-text item or a variation) of a quotation version. */
    static final class Line implements Cloneable {
        int id, versionId, activityId, formulaId, locationId, materialId, parameterVId;
        String formulaValue = "", freeText = "";
        double h, l, w, d, q, rate, sales, total;
        boolean showParams;
        JsonArray images = new JsonArray();

        Line copy() {
            try {
                Line c = (Line) clone();
                c.images = images.deepCopy();
                return c;
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private final JsonObject info;
    private final String companyId;
    private final List<JsonObject> users = new ArrayList<>(), menus = new ArrayList<>(), propertyTypes = new ArrayList<>(),
        countries = new ArrayList<>(), cities = new ArrayList<>(), locations = new ArrayList<>(), materials = new ArrayList<>(),
        categories = new ArrayList<>(), subCategories = new ArrayList<>(), activities = new ArrayList<>();
    private final Map<Integer, JsonObject> formulas = new HashMap<>(), customers = new LinkedHashMap<>();
    private final Map<Integer, Project> projects = new LinkedHashMap<>();
    private final Map<Integer, Quotation> quotations = new LinkedHashMap<>();
    private final Map<Integer, Version> versions = new LinkedHashMap<>();
    private final Map<Integer, Line> lines = new LinkedHashMap<>();
    /** Line id -> id of the line it was copied from when a new version took over the lines of an older one. */
    private final Map<Integer, Integer> copiedFrom = new HashMap<>();
    private int nextCustomer, nextProject, nextQuotation, nextQuotationNo, nextVersion, nextLine = 1, nextImage = 1;

    Store(InputStream seedJson) {
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(seedJson, StandardCharsets.UTF_8)).getAsJsonObject();
        info = seed.getAsJsonObject("company");
        companyId = str(info, "companyID");
        addAll(users, seed, "users");
        addAll(menus, seed, "menus");
        addAll(propertyTypes, seed, "propertyTypes");
        addAll(countries, seed, "countries");
        addAll(cities, seed, "cities");
        addAll(locations, seed, "locations");
        addAll(materials, seed, "materials");
        for (JsonObject f : objects(seed, "formulas")) formulas.put(id(f, "formulaID"), f);
        for (JsonObject c : objects(seed, "categories")) {
            categories.add(c);
            for (JsonObject s : objects(c, "subCategories")) {
                s.addProperty("categoryID", id(c, "categoryID"));
                subCategories.add(s);
                for (JsonObject a : objects(s, "activities")) {
                    a.addProperty("subCategoryID", id(s, "subCategoryID"));
                    activities.add(a);
                }
            }
        }
        for (JsonObject c : objects(seed, "customers")) customers.put(id(c, "customerID"), c);
        for (JsonObject o : objects(seed, "projects")) {
            Project p = new Project();
            p.id = id(o, "projectID");
            p.customerId = id(o, "customerID");
            p.progress = id(o, "progress");
            p.name = str(o, "projectName");
            p.manager = str(o, "projectManager");
            p.received = str(o, "receivedAmount");
            p.createdBy = "1";
            merge(p.address, objectAt(o, "projectAddress"), ADDRESS);
            projects.put(p.id, p);
        }
        for (JsonObject o : objects(seed, "quotations")) {
            Quotation q = new Quotation();
            q.id = id(o, "quotationID");
            q.no = str(o, "quotationNo");
            q.projectId = id(o, "projectID");
            q.propertyId = id(o, "propertyID");
            q.date = date(str(o, "quotationDate"));
            q.qType = str(o, "qType");
            q.status = str(o, "quotationStatus");
            q.createdBy = str(o, "createdBy");
            q.remarks = str(o, "quotationRemarks");
            q.title = projects.get(q.projectId).name;
            quotations.put(q.id, q);
            for (JsonObject vo : objects(o, "versions")) {
                Version v = new Version();
                v.id = id(vo, "qversionID");
                v.quotationId = q.id;
                v.number = id(vo, "version");
                v.status = str(vo, "status");
                v.date = date(str(vo, "date"));
                v.approvedBy = id(vo, "approvedBy");
                v.approvedDate = date(str(vo, "approvedDate"));
                v.createdBy = q.createdBy;
                versions.put(v.id, v);
                for (JsonObject lo : objects(vo, "lines")) {
                    // A seed line is a sendQVActivityFormulaModel in short: the activity gives formula, rate and parameter.
                    JsonObject a = activity(id(lo, "activityID"));
                    if (!lo.has("formulaID")) lo.addProperty("formulaID", a == null ? 0 : id(a, "formulaID"));
                    if (!lo.has("formulaValue")) lo.addProperty("formulaValue", a == null ? "R" : formulaName(id(a, "formulaID")));
                    if (!lo.has("activityRate")) lo.addProperty("activityRate", num(a, "activityRate"));
                    if (!lo.has("parameterVID")) lo.addProperty("parameterVID", id(a, "parameterVID"));
                    newLine(v, lo);
                }
                retotal(v);
            }
        }
        nextCustomer = customers.keySet().stream().mapToInt(i -> i).max().orElse(0) + 1;
        nextProject = projects.keySet().stream().mapToInt(i -> i).max().orElse(0) + 1;
        nextQuotation = quotations.keySet().stream().mapToInt(i -> i).max().orElse(0) + 1;
        nextQuotationNo = quotations.values().stream().mapToInt(q -> id(q.no.replaceAll("\\D", ""))).max().orElse(0) + 1;
        nextVersion = versions.keySet().stream().mapToInt(i -> i).max().orElse(0) + 1;
    }

    // ---------------------------------------------------------------- sign-in

    /** Login: status "Success" with the user's company and menu, or "Failed" with every other field empty. */
    synchronized JsonObject login(String userName, String password) {
        for (JsonObject u : users) {
            if (!password.isEmpty() && str(u, "userName").equalsIgnoreCase(userName.trim()) && str(u, "password").equals(password)) {
                boolean approver = str(u, "approvalModule").contains("Quotation");
                JsonArray menu = new JsonArray();
                for (JsonObject m : menus) {
                    menu.add(obj("approveAccess", approver, "connectionString", "", "createAccess", true, "databaseName", "",
                        "deleteAccess", true, "editAccess", true, "enableApprove", approver, "enableCreate", true, "enableDelete", true,
                        "enableEdit", true, "enableSearch", true, "enableView", true, "menuName", str(m, "menuName"),
                        "menuText", str(m, "menuText"), "menuVisible", true, "navigateUrl", str(m, "navigateUrl"), "searchAccess", true,
                        "userID", id(u, "userId"), "userRoleId", id(u, "roleId"), "viewAccess", true));
                }
                return obj("approvalModule", str(u, "approvalModule"), "companyID", companyId, "companyName", str(info, "companyName"),
                    "menu", menu, "status", "Success", "userId", str(u, "userId"), "userRole", str(u, "role"), "version", str(info, "version"));
            }
        }
        return obj("approvalModule", "", "companyID", "", "companyName", "", "menu", new JsonArray(), "status", "Failed",
            "userId", "", "userRole", "", "version", "");
    }

    // ---------------------------------------------------------------- master lists ("" or "0" as id: all)

    synchronized JsonArray categories(String categoryId, String company) {
        return list(categories, categoryId, "categoryID", company, c -> obj("categoryID", id(c, "categoryID"),
            "categoryName", str(c, "categoryName"), "createdBy", "1", "description", str(c, "description"), "iconPath", str(c, "iconPath")));
    }

    synchronized JsonArray subCategories(String categoryId, String company) {
        return list(subCategories, categoryId, "categoryID", company, s -> obj("categoryID", id(s, "categoryID"), "createdBy", "1",
            "description", str(s, "description"), "iconPath", str(s, "iconPath"), "subCategoryID", id(s, "subCategoryID"),
            "subCategoryName", str(s, "subCategoryName")));
    }

    synchronized JsonArray activities(String subCategoryId, String company) {
        return list(activities, subCategoryId, "subCategoryID", company, a -> {
            JsonObject f = formulas.get(id(a, "formulaID"));
            return obj("activityID", id(a, "activityID"), "activityIconPath", str(a, "activityIconPath"),
                "activityName", str(a, "activityName"), "activityRate", num(a, "activityRate"), "activityRemarks", str(a, "activityRemarks"),
                "createdBy", "1", "formulaDescription", str(f, "description"), "formulaID", id(a, "formulaID"),
                "formulaName", str(f, "formulaName"), "formulaTestValue", str(f, "formulaName"), "parameterVID", id(a, "parameterVID"),
                "parameterVName", parameterName(str(a, "parameterVType"), id(a, "parameterVID")), "parameterVType", str(a, "parameterVType"));
        });
    }

    synchronized JsonArray countries(String countryId, String company) {
        return list(countries, countryId, "countryID", company, c -> obj("countryID", id(c, "countryID"),
            "countryName", str(c, "countryName"), "createdBy", 1, "createdOn", str(info, "createdOn")));
    }

    synchronized JsonArray cities(String cityId, String company) {
        return list(cities, cityId, "cityID", company, c -> obj("cityID", id(c, "cityID"), "cityName", str(c, "cityName"),
            "countryID", id(c, "countryID"), "createdBy", 1, "createdOn", str(info, "createdOn")));
    }

    synchronized JsonArray properties(String propertyId, String company) {
        return list(propertyTypes, propertyId, "propertyID", company, p -> obj("propertyID", str(p, "propertyID"), "propertyName", str(p, "propertyName")));
    }

    synchronized JsonArray locations(String locationId, String company) {
        return list(locations, locationId, "locationID", company, l -> obj("locationID", str(l, "locationID"), "locationName", str(l, "locationName")));
    }

    synchronized JsonArray materials(String materialId, String company) {
        return list(materials, materialId, "materialID", company, m -> obj("actualPrice", str(m, "actualPrice"), "createdBy", 1,
            "description", str(m, "description"), "materialID", id(m, "materialID"), "materialName", str(m, "materialName"),
            "parameterV_Type", str(m, "unit")));
    }

    // ---------------------------------------------------------------- projects and customers

    /** customer/getCustomers: the company's projects as CompanyModel; projectAmount sums each quotation's latest version. */
    synchronized JsonArray projects(String company) {
        JsonArray out = new JsonArray();
        for (Project p : ours(company) ? projects.values() : List.<Project>of()) {
            JsonObject c = customers.getOrDefault(p.customerId, new JsonObject());
            double amount = 0;
            boolean any = false;
            for (Quotation q : quotationsOf(p.id)) {
                amount += latest(q.id).total;
                any = true;
            }
            JsonObject a = p.address;
            out.add(obj("projectID", "" + p.id, "projectName", p.name, "customerID", "" + p.customerId,
                "customerName", str(c, "customerName"), "phoneNo", (str(c, "custPhonePrefix") + " " + str(c, "handPhone")).trim(),
                "emailID", str(c, "emailID"), "projectAmount", any ? money(amount) : "", "receivedAmount", p.received,
                "progress", "" + p.progress, "projectAddress", obj("blockNo", str(a, "blockNo"), "buildingName", str(a, "buildingName"),
                    "streetName", str(a, "streetName"), "country", countryName(id(a, "countryID")), "postalCode", str(a, "postalCode"),
                    "floorNo", str(a, "floorNo"), "unitNo", str(a, "unitNo"))));
        }
        return out;
    }

    /** Project/GetProjectCustomerDetails as ProjectCustomerModel; null when there is no such project. */
    synchronized JsonObject projectCustomer(String projectId, String company) {
        Project p = ours(company) ? projects.get(id(projectId)) : null;
        if (p == null) return null;
        JsonObject c = customers.getOrDefault(p.customerId, new JsonObject());
        JsonObject customer = new JsonObject();
        for (String f : CUSTOMER) customer.addProperty(f, str(c, f));
        customer.add("customerAddress", address(objectAt(c, "customerAddress")));
        customer.addProperty("customerID", p.customerId);
        return obj("createdBy", p.createdBy, "customer", customer, "projectAddress", address(p.address), "projectID", p.id,
            "projectManager", p.manager, "projectName", p.name);
    }

    /** POST Project (ProjectAddModel): sets the customer and address of the project named, or of a new project. */
    synchronized JsonObject addProject(String company, JsonObject body) {
        int pid = id(body, "projectID");
        Project p = ours(company) ? projects.get(pid) : null;
        if (p == null && (pid != 0 || !ours(company))) return process(NOT_AVAILABLE, "Not Found", 404);
        if (p == null) {
            p = new Project();
            p.id = nextProject++;
            p.createdBy = str(body, "userID");
            p.manager = "";
            projects.put(p.id, p);
        }
        setCustomer(p, objectAt(body, "customer"));
        merge(p.address, objectAt(body, "projectAddress"), ADDRESS);
        return process("CREATED", "Created", 201);
    }

    /** PUT Project (ProjectUpdateModel): changes the project's name, manager, customer and address. */
    synchronized JsonObject updateProject(String company, JsonObject body) {
        Project p = ours(company) ? projects.get(id(body, "projectID")) : null;
        if (p == null) return obj("statusMessage", NOT_AVAILABLE);
        p.name = nonEmpty(str(body, "projectName"), p.name);
        p.manager = nonEmpty(str(body, "projectManager"), p.manager);
        setCustomer(p, objectAt(body, "customer"));
        merge(p.address, objectAt(body, "projectAddress"), ADDRESS);
        return obj("statusMessage", "UPDATED");
    }

    /** PUT ProjectView (NetProjUpdate): records who opened the project and when. */
    synchronized JsonObject viewProject(String company, JsonObject body) {
        Project p = ours(company) ? projects.get(id(body, "projectID")) : null;
        if (p == null) return obj("statusMessage", NOT_AVAILABLE);
        p.viewedBy = str(body, "userID");
        p.viewedOn = LocalDate.now();
        return obj("statusMessage", "UPDATED");
    }

    // ---------------------------------------------------------------- quotations

    /** Quotation/GetQuotationVersionDetails: the project's quotations, each with its versions, newest version first. */
    synchronized JsonArray quotations(String projectId, String quotationId, String company) {
        JsonArray out = new JsonArray();
        Project p = ours(company) ? projects.get(id(projectId)) : null;
        if (p == null) return out;
        for (Quotation q : quotationsOf(p.id)) {
            if (id(quotationId) != 0 && id(quotationId) != q.id) continue;
            JsonArray vs = new JsonArray();
            Version approved = null;
            for (Version v : versionsOf(q.id)) {
                if (v.approvedDate != null && approved == null) approved = v;
                vs.add(obj("approvedBy", v.approvedBy, "approvedDate", show(v.approvedDate), "netAmount", money(v.total),
                    "quotationID", q.id, "quotationVersionDate", show(v.date), "quotationVersionStatus", v.status, "qRemarks", q.remarks,
                    "quotationNo", q.no, "btnShow", vs.size() == 0 ? "Edit" : "NotEdit", "qType", q.qType, "quotationTitle", q.title,
                    "qversionID", v.id, "version", v.number, "activtyCount", linesOf(v.id).size(), "salesPrice", money(v.sales),
                    "totalPrice", money(v.total)));
            }
            out.add(obj("projectID", p.id, "projectName", p.name, "qRemarks", q.remarks, "qType", q.qType,
                "quotationApprovedDate", approved == null ? "" : show(approved.approvedDate), "quotationDate", show(q.date),
                "quotationID", q.id, "quotationNo", q.no, "quotationStatus", q.status, "quotationTitle", q.title, "quotationVersions", vs));
        }
        return out;
    }

    /** Quotation/GetQuotationList as NetRemarks (remarks, date, property, address); null when there is no such quotation. */
    synchronized JsonObject remarks(String quotationId, String projectId, String company) {
        Quotation q = ours(company) ? quotations.get(id(quotationId)) : null;
        if (q == null || (id(projectId) != 0 && id(projectId) != q.projectId)) return null;
        Project p = projects.get(q.projectId);
        Version approved = versionsOf(q.id).stream().filter(v -> v.approvedDate != null).findFirst().orElse(null);
        JsonObject a = address(p.address);
        a.addProperty("city", cityName(id(a, "cityID")));
        a.addProperty("country", countryName(id(a, "countryID")));
        return obj("approvedBy", approved == null ? 0 : approved.approvedBy, "approvedDate", approved == null ? "" : show(approved.approvedDate),
            "approvedStatus", approved != null, "approvedVersion", approved == null ? 0 : approved.number, "createdBy", q.createdBy,
            "customerID", p.customerId, "projectID", p.id, "propertyID", q.propertyId, "quotationAddress", a,
            "quotationDate", show(q.date), "quotationID", q.id, "quotationNo", q.no, "quotationRemarks", q.remarks,
            "quotationStatus", q.status, "quotationTitle", q.title);
    }

    /** POST Quotation (UpdateRemarksDetails or UpdateVariationRemarks): a new quotation with its number and a first Draft version. */
    synchronized JsonObject addQuotation(String company, JsonObject body) {
        Project p = ours(company) ? projects.get(id(body, "projectID")) : null;
        if (p == null) return obj("QuotationNo", "", "qVersionID", 0, "quotationID", 0, "statusMessage", NOT_AVAILABLE);
        Quotation q = new Quotation();
        q.id = nextQuotation++;
        q.no = String.format("QT-%04d", nextQuotationNo++);
        q.projectId = p.id;
        q.propertyId = id(body, "propertyID");
        q.date = date(str(body, "quotationDate"));
        if (q.date == null) q.date = LocalDate.now();
        q.remarks = str(body, "quotationRemarks");
        q.status = nonEmpty(str(body, "quotationStatus"), "Draft");
        q.qType = str(body, "qType");
        q.title = p.name;
        q.createdBy = str(body, "userID");
        quotations.put(q.id, q);
        Version v = newVersion(q, 1, "Draft", q.createdBy);
        return obj("QuotationNo", q.no, "qVersionID", v.id, "quotationID", q.id, "statusMessage", "CREATED");
    }

    /**
     * PUT Quotation. Bodies: UpdateRemarksDetails / UpdateVariationRemarks (hold quotationRemarks; the latter also
     * quotationVersionID and quotationVersionDate) and NetSubmitFirstModel (status, property and type only).
     */
    synchronized JsonObject updateQuotation(String company, JsonObject body) {
        Quotation q = ours(company) ? quotations.get(id(body, "quotationID")) : null;
        if (q == null) return obj("statusMessage", NOT_AVAILABLE);
        if (body.has("quotationRemarks")) q.remarks = str(body, "quotationRemarks");
        if (id(body, "propertyID") != 0) q.propertyId = id(body, "propertyID");
        LocalDate d = date(str(body, "quotationDate"));
        if (d != null) q.date = d;
        q.status = nonEmpty(str(body, "quotationStatus"), q.status);
        if (body.has("qType") && !str(body, "qType").isEmpty()) q.qType = str(body, "qType");
        Version v = versions.get(id(body, "quotationVersionID"));
        LocalDate vd = date(str(body, "quotationVersionDate"));
        if (v != null && v.quotationId == q.id && vd != null) v.date = vd;
        return obj("statusMessage", "UPDATED");
    }

    // ---------------------------------------------------------------- versions

    /** POST QuotationVersion (QuotVersionCreation): next version number, carrying over the lines of prevQversionID. */
    synchronized JsonObject addVersion(String company, JsonObject body) {
        Version prev = versions.get(id(body, "prevQversionID"));
        Quotation q = quotations.get(id(body, "quotationID"));
        if (q == null && prev != null) q = quotations.get(prev.quotationId);
        if (q == null || !ours(company)) return obj("qVersionID", 0, "statusMessage", NOT_AVAILABLE);
        int number = versionsOf(q.id).stream().mapToInt(v -> v.number).max().orElse(0) + 1;
        Version v = newVersion(q, number, nonEmpty(str(body, "qStatus"), "Draft"), str(body, "userID"));
        v.total = num(body, "totalPrice");
        v.sales = num(body, "salesPrice");
        if (prev != null && prev.quotationId == q.id && !linesOf(prev.id).isEmpty()) {
            for (Line old : linesOf(prev.id)) {
                Line l = old.copy();
                l.id = nextLine++;
                l.versionId = v.id;
                lines.put(l.id, l);
                copiedFrom.put(l.id, old.id);
            }
            retotal(v);
        }
        return obj("qVersionID", v.id, "statusMessage", "CREATED");
    }

    /**
     * PUT QuotationVersion. Bodies: QuotVersionUpdate (qStatus, quotationStatus, totals), QuotVersionUpdateFinal (totals),
     * QuotVersionCreation (prevQversionID, qStatus, date, totals) and NetSubmitSecondModel (quotationStatus, date, totals;
     * no qStatus), which alone is answered as DeleteResponse.
     */
    synchronized JsonObject updateVersion(String company, JsonObject body) {
        boolean submitSecond = !body.has("qStatus") && body.has("quotationVersionDate");
        Version v = ours(company) ? versions.get(id(body, "qversionID")) : null;
        if (v == null) return submitSecond ? obj("statusMessage", NOT_AVAILABLE) : obj("qVersionID", 0, "statusMessage", NOT_AVAILABLE);
        String status = nonEmpty(str(body, "qStatus"), str(body, "quotationStatus"));
        if (!status.isEmpty()) {
            v.status = status;
            if (status.equalsIgnoreCase("Approved")) {
                v.approvedBy = id(nonEmpty(str(body, "userid"), str(body, "approvedBy")));
                v.approvedDate = LocalDate.now();
            }
            List<Version> all = versionsOf(v.quotationId);
            if (all.get(0) == v) quotations.get(v.quotationId).status = status;
        }
        if (body.has("totalPrice")) v.total = round2(num(body, "totalPrice"));
        if (body.has("salesPrice")) v.sales = round2(num(body, "salesPrice"));
        LocalDate d = date(str(body, "quotationVersionDate"));
        if (d != null) v.date = d;
        return submitSecond ? obj("statusMessage", "UPDATED") : obj("qVersionID", v.id, "statusMessage", "UPDATED");
    }

    /** Quotation/GetQuotationVersionList as NetCartSaveDetails: the version named, else the quotation's latest. */
    synchronized JsonObject versionSummary(String versionId, String quotationId, String company) {
        Version v = versions.get(id(versionId));
        if (v == null && id(versionId) == 0 && quotations.containsKey(id(quotationId))) v = latest(id(quotationId));
        if (v == null || !ours(company) || (id(quotationId) != 0 && id(quotationId) != v.quotationId)) return null;
        return obj("approvedBy", v.approvedBy, "approvedDate", show(v.approvedDate), "createdBy", v.createdBy,
            "quotationVersionDate", show(v.date), "discountAmount", money(0), "displayDiscount", false, "grossAmount", money(v.sales),
            "gstAmount", money(v.total - v.sales), "netAmount", money(v.total), "qStatus", v.status, "quotationID", v.quotationId,
            "qversionID", v.id, "salesPrice", money(v.sales), "totalPrice", money(v.total), "version", v.number);
    }

    /** Quotation/getQuotationVersionCount: one QuotationCount with the number of lines in the version. */
    synchronized JsonArray versionCount(String versionId, String company) {
        JsonArray out = new JsonArray();
        boolean known = ours(company) && versions.containsKey(id(versionId));
        out.add(obj("quotationVersionCount", known ? linesOf(id(versionId)).size() : 0));
        return out;
    }

    // ---------------------------------------------------------------- lines (ActivityDetails)

    /** GET Activity/GetQVActivityFormulaDetailsList?qVersionID=..: the version's lines as NetCartDetails ("" or "0" activity: all). */
    synchronized JsonArray cartLines(String versionId, String activityId, String company) {
        JsonArray out = new JsonArray();
        if (!ours(company)) return out;
        for (Line l : linesOf(id(versionId))) {
            if (!pick(activityId, l.activityId)) continue;
            JsonObject o = lineCommon(l);
            o.add("formulaMaster", formulaMaster(l));
            o.addProperty("quantity", l.q);
            JsonObject cat = category(l.activityId);
            o.addProperty("catagoryName", cat == null ? "Free Text" : str(cat, "categoryName"));
            o.addProperty("catagoryID", cat == null ? "0" : str(cat, "categoryID"));
            out.add(o);
        }
        return out;
    }

    /**
     * GET Activity/GetQVActivityFormulaDetailsList?QVersionID=..: the version's lines as QVActivityFormulaModel
     * (quantity as a whole number, images); a version that does not exist gets one entry "DATA NOT AVAILABLE".
     */
    synchronized JsonArray formulaLines(String versionId, String activityId, String company) {
        JsonArray out = new JsonArray();
        if (!ours(company) || !versions.containsKey(id(versionId))) {
            Line none = new Line();
            JsonObject o = formulaLine(none);
            o.addProperty("statusMessage", NOT_AVAILABLE);
            out.add(o);
            return out;
        }
        for (Line l : linesOf(id(versionId))) if (pick(activityId, l.activityId)) out.add(formulaLine(l));
        return out;
    }

    /** Quotation/getQtActivityList: as VariationModel, the lines of the latest version of each of the project's non-variation quotations. */
    synchronized JsonArray quotedActivities(String projectId, String company) {
        JsonArray out = new JsonArray();
        if (!ours(company)) return out;
        for (Quotation q : quotationsOf(id(projectId))) {
            if (q.qType.equalsIgnoreCase("V")) continue;
            for (Line l : linesOf(latest(q.id).id)) {
                out.add(obj("activityID", l.activityId, "activityName", lineName(l), "activityRate", plain(l.rate), "depth", plain(l.d),
                    "formulaID", "" + l.formulaId, "formulaValue", l.formulaValue, "freeText", l.freeText, "height", plain(l.h),
                    "length", plain(l.l), "locationID", "" + l.locationId, "materialID", "" + l.materialId, "qActivitiesID", l.id,
                    "quantity", plain(l.q), "qversionID", l.versionId, "salesPrice", plain(l.sales), "totalPrice", plain(l.total),
                    "width", plain(l.w)));
            }
        }
        return out;
    }

    /** POST ActivityDetails (List of sendQVActivityFormulaModel or SendVariationDetails): adds the lines to their versions. */
    synchronized JsonObject addLines(String company, JsonArray body) {
        List<Version> targets = new ArrayList<>();
        for (JsonElement e : body) {
            Version v = ours(company) && e.isJsonObject() ? versionNamed(e.getAsJsonObject()) : null;
            if (v == null) return process(NOT_AVAILABLE, "Not Found", 404);
            targets.add(v);
        }
        for (int i = 0; i < body.size(); i++) newLine(targets.get(i), body.get(i).getAsJsonObject());
        targets.forEach(this::retotal);
        return process("CREATED", "Created", 201);
    }

    /**
     * PUT ActivityDetails. A List of DeleteModel (its items hold isDeleted) deletes the lines whose isDeleted is not 0;
     * a List of sendQVActivityFormulaModel or SendVariationDetails changes the lines named by qActivitiesID (an id of
     * a line that a newer version carried over names the copy in the version given) and adds those with id 0.
     */
    synchronized JsonObject changeLines(String company, JsonArray body) {
        List<Line> found = new ArrayList<>();
        List<Version> targets = new ArrayList<>();
        boolean deletes = body.get(0).isJsonObject() && body.get(0).getAsJsonObject().has("isDeleted");
        for (JsonElement e : body) {
            JsonObject o = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            Version v = deletes ? null : versionNamed(o);
            Line l = resolve(id(o, "qActivitiesID"), v);
            if (!ours(company) || (l == null && (deletes || id(o, "qActivitiesID") != 0 || v == null))) {
                return obj("statusMessage", NOT_AVAILABLE);
            }
            found.add(l);
            targets.add(l == null ? v : versions.get(l.versionId));
        }
        for (int i = 0; i < found.size(); i++) {
            JsonObject o = body.get(i).getAsJsonObject();
            Line l = found.get(i);
            if (deletes) {
                if (id(o, "isDeleted") != 0) lines.remove(l.id);
            } else if (l == null) {
                newLine(targets.get(i), o);
            } else {
                fill(l, o);
            }
        }
        targets.forEach(this::retotal);
        return obj("statusMessage", "UPDATED");
    }

    // ---------------------------------------------------------------- helpers

    private static void addAll(List<JsonObject> to, JsonObject seed, String key) {
        to.addAll(objects(seed, key));
    }

    private static List<JsonObject> objects(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arrayAt(o, key)) out.add(e.getAsJsonObject());
        return out;
    }

    /** The company id in a query: ours, or "" (the app sends "" before sign-in has stored one). */
    private boolean ours(String company) {
        return company.isBlank() || company.trim().equals(companyId);
    }

    private static boolean pick(String wanted, JsonObject o, String key) {
        return pick(wanted, id(o, key));
    }

    private static boolean pick(String wanted, int have) {
        String w = wanted.trim();
        return w.isEmpty() || w.equals("0") || w.equals("" + have);
    }

    /** The items of a master list whose key matches the id asked for ("" or "0": all), each shown by view. */
    private JsonArray list(List<JsonObject> from, String wanted, String key, String company, Function<JsonObject, JsonObject> view) {
        JsonArray out = new JsonArray();
        if (ours(company)) for (JsonObject o : from) if (pick(wanted, o, key)) out.add(view.apply(o));
        return out;
    }

    private static void merge(JsonObject to, JsonObject from, String[] keys) {
        for (String k : keys) if (!str(from, k).isEmpty()) to.addProperty(k, str(from, k));
    }

    private static JsonObject address(JsonObject from) {
        JsonObject a = new JsonObject();
        for (String k : ADDRESS) a.addProperty(k, str(from, k));
        return a;
    }

    /** Points the project at the customer named in the body, or at a new one, and stores the fields the body fills. */
    private void setCustomer(Project p, JsonObject body) {
        JsonObject c = customers.get(id(body, "customerID"));
        if (c == null && str(body, "customerName").isEmpty()) c = customers.get(p.customerId);
        if (c == null) {
            c = obj("customerID", nextCustomer++);
            customers.put(id(c, "customerID"), c);
        }
        for (String f : CUSTOMER) if (!f.equals("createdBy") && !str(body, f).isEmpty()) c.addProperty(f, str(body, f));
        JsonObject a = objectAt(c, "customerAddress");
        merge(a, objectAt(body, "customerAddress"), ADDRESS);
        c.add("customerAddress", a);
        p.customerId = id(c, "customerID");
    }

    private String countryName(int id) {
        return countries.stream().filter(c -> id(c, "countryID") == id).map(c -> str(c, "countryName")).findFirst().orElse("");
    }

    private String cityName(int id) {
        return cities.stream().filter(c -> id(c, "cityID") == id).map(c -> str(c, "cityName")).findFirst().orElse("");
    }

    private JsonObject activity(int id) {
        return id == 0 ? null : activities.stream().filter(a -> id(a, "activityID") == id).findFirst().orElse(null);
    }

    private JsonObject category(int activityId) {
        JsonObject a = activity(activityId);
        if (a == null) return null;
        int sub = id(a, "subCategoryID");
        int cat = subCategories.stream().filter(s -> id(s, "subCategoryID") == sub).mapToInt(s -> id(s, "categoryID")).findFirst().orElse(0);
        return categories.stream().filter(c -> id(c, "categoryID") == cat).findFirst().orElse(null);
    }

    private String formulaName(int formulaId) {
        return str(formulas.get(formulaId), "formulaName");
    }

    /** The name of the material or location that an activity's parameter (parameterVType, parameterVID) names. */
    private String parameterName(String type, int id) {
        if (type.equalsIgnoreCase("Material")) {
            return materials.stream().filter(m -> id(m, "materialID") == id).map(m -> str(m, "materialName")).findFirst().orElse("");
        }
        return locations.stream().filter(m -> id(m, "locationID") == id).map(m -> str(m, "locationName")).findFirst().orElse("");
    }

    private List<Quotation> quotationsOf(int projectId) {
        List<Quotation> out = new ArrayList<>();
        for (Quotation q : quotations.values()) if (q.projectId == projectId) out.add(q);
        return out;
    }

    /** A quotation's versions, newest (highest number) first. */
    private List<Version> versionsOf(int quotationId) {
        List<Version> out = new ArrayList<>();
        for (Version v : versions.values()) if (v.quotationId == quotationId) out.add(v);
        out.sort((a, b) -> b.number - a.number);
        return out;
    }

    private Version latest(int quotationId) {
        return versionsOf(quotationId).get(0);
    }

    private List<Line> linesOf(int versionId) {
        List<Line> out = new ArrayList<>();
        for (Line l : lines.values()) if (l.versionId == versionId) out.add(l);
        return out;
    }

    private Version newVersion(Quotation q, int number, String status, String user) {
        Version v = new Version();
        v.id = nextVersion++;
        v.quotationId = q.id;
        v.number = number;
        v.status = status;
        v.createdBy = user;
        v.date = LocalDate.now();
        versions.put(v.id, v);
        return v;
    }

    /** The version a line body names: qversionID (a number in one model, text in the other), else quotationVersionID. */
    private Version versionNamed(JsonObject o) {
        int v = id(o, "qversionID");
        return versions.get(v != 0 ? v : id(o, "quotationVersionID"));
    }

    /** The line with that id, or (when a version is given) the line of that version that was carried over from it. */
    private Line resolve(int lineId, Version v) {
        if (lineId == 0) return null;
        if (v == null) return lines.get(lineId);
        for (Line l : linesOf(v.id)) {
            for (Integer at = l.id; at != null; at = copiedFrom.get(at)) if (at == lineId) return l;
        }
        return null;
    }

    private void newLine(Version v, JsonObject o) {
        Line l = new Line();
        l.id = nextLine++;
        l.versionId = v.id;
        fill(l, o);
        lines.put(l.id, l);
    }

    /** Stores what a sendQVActivityFormulaModel or SendVariationDetails holds; prices left at 0 are worked out by the formula. */
    private void fill(Line l, JsonObject o) {
        l.activityId = id(o, "activityID");
        l.formulaId = id(o, "formulaID");
        l.formulaValue = str(o, "formulaValue");
        l.freeText = str(o, "freeText");
        l.h = num(o, "height"); l.l = num(o, "length"); l.w = num(o, "width"); l.d = num(o, "depth"); l.q = num(o, "quantity");
        l.rate = num(o, "activityRate");
        if (l.rate == 0) l.rate = num(o, "rate");
        if (l.rate == 0) l.rate = num(o, "lPrice");
        l.locationId = id(o, "locationID");
        l.materialId = id(o, "materialID");
        l.parameterVId = id(o, "parameterVID");
        String show = str(o, "showParameterStatus");
        l.showParams = show.equals("1") || show.equalsIgnoreCase("true");
        l.sales = round2(num(o, "SalesPrice"));
        l.total = round2(num(o, "TotalPrice"));
        if (l.sales == 0 && l.total == 0) l.sales = l.total = price(l);
        l.images = new JsonArray();
        for (JsonElement e : arrayAt(o, "activityDetailsImageUploadList")) {
            JsonObject img = e.getAsJsonObject();
            int imageId = id(img, "ImageID") != 0 ? id(img, "ImageID") : nextImage++;
            String name = nonEmpty(str(img, "ImageName"), "Image" + imageId);
            String data = str(img, "ImageString");
            String path = data.startsWith("http") || data.contains("acmeportal") ? data : "acmeportal/QuotationImages/" + l.id + "/" + name + ".jpg";
            l.images.add(obj("ImageID", imageId, "ImageName", name, "ImagePath", path));
        }
    }

    /** The line's price by its formula (H, L, W, Q, R, D replaced by its sizes and rate); 0 when there is no usable formula. */
    private double price(Line l) {
        String f = l.formulaId != 0 ? formulaName(l.formulaId) : l.formulaValue;
        if (f.isEmpty()) f = l.formulaValue;
        try {
            return round2(new Formula(f, Map.of('H', l.h, 'L', l.l, 'W', l.w, 'Q', l.q, 'R', l.rate, 'D', l.d)).value());
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    private void retotal(Version v) {
        double sales = 0, total = 0;
        for (Line l : linesOf(v.id)) {
            sales += l.sales;
            total += l.total;
        }
        v.sales = round2(sales);
        v.total = round2(total);
    }

    private String lineName(Line l) {
        JsonObject a = activity(l.activityId);
        return a == null ? l.freeText : str(a, "activityName");
    }

    private JsonObject formulaMaster(Line l) {
        JsonObject f = formulas.get(l.formulaId);
        return obj("createdBy", "1", "description", str(f, "description"), "formulaID", l.formulaId,
            "formulaName", f == null ? l.formulaValue : str(f, "formulaName"), "testvalue", f == null ? l.formulaValue : str(f, "formulaName"));
    }

    /** Fields that NetCartDetails and QVActivityFormulaModel share. */
    private JsonObject lineCommon(Line l) {
        JsonObject a = activity(l.activityId);
        String type = a == null ? "" : str(a, "parameterVType");
        return obj("activityID", l.activityId, "activityName", lineName(l), "activityRate", l.rate, "height", l.h, "length", l.l,
            "width", l.w, "depth", l.d, "locationID", l.locationId, "materialID", l.materialId, "parameterVID", l.parameterVId,
            "parameterVName", parameterName(type, l.parameterVId), "parameterVType", type, "qActivitiesID", l.id,
            "quotationVersionID", l.versionId, "salesPrice", l.sales, "totalPrice", l.total,
            "showParameterStatus", l.showParams ? "True" : "False");
    }

    private JsonObject formulaLine(Line l) {
        JsonObject o = lineCommon(l);
        o.add("activityDetailsImageList", l.images.deepCopy());
        o.add("formulaMaster", formulaMaster(l));
        o.addProperty("statusMessage", "");
        o.addProperty("quantity", (int) Math.round(l.q));
        return o;
    }

    /** ProjectProcessModel, with the HTTP version the answer went out in (1.1) as .NET reports it. */
    private static JsonObject process(String message, String reason, int code) {
        return obj("statusMessage", message, "reasonPhrase", reason, "statusCode", code, "version",
            obj("build", -1, "major", 1, "majorRevision", -1, "minor", 1, "minorRevision", -1, "revision", -1));
    }

    /** Arithmetic over the letters H, L, W, Q, R, D with + - * / and brackets, e.g. "(L*W-D)*R". */
    private static final class Formula {
        private final String text;
        private final Map<Character, Double> values;
        private int at;

        Formula(String text, Map<Character, Double> values) {
            this.text = text.replace(" ", "").toUpperCase();
            this.values = values;
        }

        double value() {
            if (text.isEmpty()) throw new IllegalArgumentException("no formula");
            double v = sum();
            if (at != text.length()) throw new IllegalArgumentException("bad formula " + text);
            return v;
        }

        private double sum() {
            double v = product();
            while (at < text.length() && (text.charAt(at) == '+' || text.charAt(at) == '-')) v += text.charAt(at++) == '+' ? product() : -product();
            return v;
        }

        private double product() {
            double v = factor();
            while (at < text.length() && (text.charAt(at) == '*' || text.charAt(at) == '/')) v = text.charAt(at++) == '*' ? v * factor() : v / factor();
            return v;
        }

        private double factor() {
            if (at >= text.length()) throw new IllegalArgumentException("bad formula " + text);
            char c = text.charAt(at);
            if (c == '-') {
                at++;
                return -factor();
            }
            if (c == '(') {
                at++;
                double v = sum();
                if (at >= text.length() || text.charAt(at++) != ')') throw new IllegalArgumentException("bad formula " + text);
                return v;
            }
            if (values.containsKey(c)) {
                at++;
                return values.get(c);
            }
            int start = at;
            while (at < text.length() && (Character.isDigit(text.charAt(at)) || text.charAt(at) == '.')) at++;
            if (start == at) throw new IllegalArgumentException("bad formula " + text);
            return Double.parseDouble(text.substring(start, at));
        }
    }
}
