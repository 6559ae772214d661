// JSON and value helpers of the working replacement of the company's quotation server; not the real server.
package com.quatezo.renovationnew.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.util.Locale;
import java.util.Map;

/** Lenient readers for request bodies (the app sends ids and sizes now as numbers, now as text) and builders for answers. */
final class Json {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Dates go out as e.g. "05-Mar-2024": the app parses quotationDate with "dd-MMM-yyy". */
    static final DateTimeFormatter OUT = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH);
    private static final DateTimeFormatter[] IN = {
        new DateTimeFormatterBuilder().parseCaseInsensitive().appendPattern("d-MMM-yyyy").toFormatter(Locale.ENGLISH),
        DateTimeFormatter.ofPattern("d/M/yyyy"),
    };

    private Json() {}

    /** An object from name/value pairs; values are JsonElement, Number, Boolean or text. */
    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            String k = (String) pairs[i];
            Object v = pairs[i + 1];
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, v == null ? "" : v.toString());
        }
        return o;
    }

    /** The member named k, or failing that one whose name differs only by letter case. */
    static JsonElement field(JsonObject o, String k) {
        if (o == null) return null;
        JsonElement e = o.get(k);
        if (e != null) return e;
        for (Map.Entry<String, JsonElement> m : o.entrySet()) if (m.getKey().equalsIgnoreCase(k)) return m.getValue();
        return null;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = field(o, k);
        if (e == null || e.isJsonNull()) return "";
        if (!e.isJsonPrimitive()) return e.toString();
        JsonPrimitive p = e.getAsJsonPrimitive();
        return p.isNumber() ? plain(p.getAsDouble()) : p.getAsString().trim();
    }

    /** A number from a number or from text such as "1,234.50" or "$12"; 0 when absent or not a number. */
    static double num(JsonObject o, String k) {
        return num(str(o, k));
    }

    static double num(String s) {
        try {
            return s.isEmpty() ? 0 : Double.parseDouble(s.replace(",", "").replace("$", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** An id from text or a number; 0 for "", "0", "null" and anything else that is not a whole number. */
    static int id(String s) {
        double d = num(s);
        return d == Math.rint(d) && Math.abs(d) < Integer.MAX_VALUE ? (int) d : 0;
    }

    static int id(JsonObject o, String k) {
        return id(str(o, k));
    }

    static JsonObject objectAt(JsonObject o, String k) {
        JsonElement e = field(o, k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static JsonArray arrayAt(JsonObject o, String k) {
        JsonElement e = field(o, k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** Money in the app's String fields: two decimals, no grouping, e.g. "1234.50". */
    static String money(double d) {
        return String.format(Locale.ROOT, "%.2f", d);
    }

    /** A number as short text: 12.0 gives "12", 2.5 gives "2.5". */
    static String plain(double d) {
        return BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
    }

    static double round2(double d) {
        return Math.round(d * 100) / 100.0;
    }

    /** Reads yyyy-MM-dd (with or without a time after it), dd-MMM-yyyy or dd/MM/yyyy; null when none fits. */
    static LocalDate date(String s) {
        if (s == null || s.isBlank()) return null;
        s = s.trim();
        if (s.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
            try {
                return LocalDate.parse(s.substring(0, 10));
            } catch (RuntimeException e) {
                return null;
            }
        }
        for (DateTimeFormatter f : IN) {
            try {
                return LocalDate.parse(s, f);
            } catch (RuntimeException ignored) {
                // try the next form
            }
        }
        return null;
    }

    static String show(LocalDate d) {
        return d == null ? "" : OUT.format(d);
    }

    static String nonEmpty(String s, String otherwise) {
        return s == null || s.isEmpty() ? otherwise : s;
    }
}
