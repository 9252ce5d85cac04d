// The hospital server's replacement: the hospital's data and the API paths the app calls, in one routing table.
package hospitalserver;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.json.JSONArray;
import org.json.JSONObject;

final class Hospital {
    interface Route { Object apply(Req r) throws Exception; }

    static final class Req {
        final Map<String, String> q = new HashMap<>();
        JSONObject body;
        String emp;
        int status = 200;

        /** The first of the given query names that is present (names match case-insensitively). */
        String q(String... names) {
            for (String n : names) if (q.containsKey(n.toLowerCase())) return q.get(n.toLowerCase()).trim();
            return "";
        }
    }

    private static final Map<String, Route> ROUTES = new HashMap<>();
    private static final Set<String> OPEN = Set.of("login", "refresh", "hospitals", "api/v1/send");
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final List<Integer> ENC_ORDER = List.of(7, 183, 764);
    private static final String[] STATS = {"OPRevenue", "IPRevenue", "TotalRevenue", "RevenueMTD", "Registration",
            "OPVisits", "Admissions", "Discharges", "Occupancy_C", "Occupancy_NC", "CTScan", "MRIScan", "Surgeries"};
    private static final Set<String> LEVELS = Set.of("RevenueMTD", "Occupancy_C", "Occupancy_NC");
    private static final String[] EMP = {"EMPNO", "EMPMOB", "EMPNAME", "EMPID", "EMPDEPTID", "EMPDEPTNAME", "EMPSPECID",
            "EMPSPECNAME", "EMPTYPEID", "EMPTYPENAME", "APPUSERID", "APPID", "APPNAME", "APPMODULEID", "APPMODULENAME",
            "APPUSERRIGHTS"};
    private static final String[] PATIENT = {"Name", "AsterID=UHID", "Gender", "Age", "BedNo"};
    private static final Random RANDOM = new Random();
    private static JSONObject db;

    static synchronized void load() throws Exception {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(
                System.getProperty("stub.data", "stubs/hospitalserver/data.json"))), StandardCharsets.UTF_8));
        // Unlike the real server, whose records keep their own dates, every seed date is moved
        // forward: with the anchor ten days back, a seed date two days before the anchor comes out
        // as two days ago.
        db = (JSONObject) shift(data, ChronoUnit.DAYS.between(LocalDate.parse(data.getString("anchor")), LocalDate.now()));
    }

    /** Moves every date of the seed by the days between its anchor and today. */
    private static Object shift(Object v, long days) throws Exception {
        if (v instanceof JSONObject && ((JSONObject) v).names() != null) {
            JSONArray names = ((JSONObject) v).names();
            for (int i = 0; i < names.length(); i++)
                ((JSONObject) v).put(names.getString(i), shift(((JSONObject) v).get(names.getString(i)), days));
        } else if (v instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) v).length(); i++) ((JSONArray) v).put(i, shift(((JSONArray) v).get(i), days));
        } else if (v instanceof String && ((String) v).matches("\\d{4}-\\d\\d-\\d\\d.*")) {
            return LocalDate.parse(((String) v).substring(0, 10)).plusDays(days) + ((String) v).substring(10);
        }
        return v;
    }

    static synchronized Object[] handle(String method, String target, Map<String, String> headers, String body) {
        Req r = new Req();
        int mark = target.indexOf('?');
        String path = (mark < 0 ? target : target.substring(0, mark)).replaceFirst("^/+", "")
                .replaceFirst("(?i)^api/Patients/", "").toLowerCase();
        if (mark >= 0) for (String p : target.substring(mark + 1).split("&")) {
            int eq = p.indexOf('=');
            r.q.put((eq < 0 ? p : p.substring(0, eq)).toLowerCase(), decode(eq < 0 ? "" : p.substring(eq + 1)));
        }
        try {
            r.body = new JSONObject(body);
        } catch (Exception e) {
            r.body = new JSONObject();
        }
        r.emp = HospitalServer.holder(headers.get("authorization"));
        if ("?".equals(r.emp) && !OPEN.contains(path)) return new Object[] {401, "{\"message\":\"Unknown token\"}"};
        Route route = ROUTES.get(path);
        if (route == null) return new Object[] {404, "{\"message\":\"No such path\"}"};
        try {
            Object out = route.apply(r);
            return new Object[] {r.status, out};
        } catch (Exception e) {
            return new Object[] {400, JSONObject.quote(String.valueOf(e))};
        }
    }

    static synchronized JSONArray table(String name) {
        return new JSONArray(rows(name));
    }

    private static String decode(String v) {
        try {
            return URLDecoder.decode(v, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return v;
        }
    }

    // ---- generic helpers over the data ----

    private static List<JSONObject> rows(String table) {
        List<JSONObject> l = new ArrayList<>();
        JSONArray a = db.optJSONArray(table);
        for (int i = 0; a != null && i < a.length(); i++) l.add(a.optJSONObject(i));
        return l;
    }

    private static String s(JSONObject o, String key) {
        Object v = o == null ? null : o.opt(key);
        return v == null || v == JSONObject.NULL ? "" : String.valueOf(v);
    }

    private static boolean eq(JSONObject o, String key, String value) {
        return s(o, key).equalsIgnoreCase(value);
    }

    private static boolean given(String v) {
        return !v.isEmpty() && !v.equals("0");
    }

    private static Stream<JSONObject> where(String table, String key, String value) {
        return rows(table).stream().filter(o -> eq(o, key, value));
    }

    private static JSONObject find(String table, String key, String value) {
        return where(table, key, value).findFirst().orElse(null);
    }

    private static JSONObject set(JSONObject o, Object... kv) {
        try {
            for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
            return o;
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static JSONObject copy(JSONObject o) {
        try {
            return new JSONObject(o.toString());
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * What the app saves lives only in the in-memory db, so the next load() drops it, unlike the
     * real server, which keeps saved records.
     */
    private static JSONObject add(String table, JSONObject row) throws Exception {
        if (db.optJSONArray(table) == null) db.put(table, new JSONArray());
        db.getJSONArray(table).put(row);
        return row;
    }

    private static int nextId(String table, String key) {
        return rows(table).stream().mapToInt(o -> o.optInt(key)).max().orElse(0) + 1;
    }

    /** One output row: "Out=Src" renames, a plain name keeps it; absent values become "". */
    private static JSONObject pick(JSONObject o, String... map) {
        JSONObject out = new JSONObject();
        for (String m : map) {
            int eq = m.indexOf('=');
            set(out, eq < 0 ? m : m.substring(0, eq), s(o, eq < 0 ? m : m.substring(eq + 1)));
        }
        return out;
    }

    private static JSONArray arr(Stream<JSONObject> rows, String... map) {
        JSONArray a = new JSONArray();
        rows.forEach(o -> a.put(pick(o, map)));
        return a;
    }

    private static JSONObject list(String key, Stream<JSONObject> rows, String... map) {
        return set(new JSONObject(), key, arr(rows, map));
    }

    private static String[] with(String[] a, String... more) {
        return Stream.concat(Stream.of(a), Stream.of(more)).toArray(String[]::new);
    }

    // ---- dates ----

    private static LocalDateTime dt(String v) {
        return v.isEmpty() ? null : LocalDateTime.parse(v.length() == 10 ? v + " 00:00" : v, ISO);
    }

    private static LocalDate day(JSONObject o, String key) {
        LocalDateTime t = dt(s(o, key));
        return t == null ? null : t.toLocalDate();
    }

    private static String fmt(String v, String pattern) {
        LocalDateTime t = dt(v);
        return t == null ? "" : t.format(DateTimeFormatter.ofPattern(pattern));
    }

    private static String now() {
        return LocalDateTime.now().format(ISO);
    }

    private static LocalDate qday(String v) {
        for (String p : new String[] {"yyyyMMdd", "dd-MM-yyyy", "dd/MM/yyyy", "yyyy-MM-dd", "yyyy/MM/dd"}) {
            try {
                return LocalDate.parse(v, DateTimeFormatter.ofPattern(p));
            } catch (Exception ignored) {
            }
        }
        return LocalDate.now();
    }

    // ---- people and encounters ----

    private static JSONObject employee(String key, String value) {
        return given(value) ? find("employees", key, value) : null;
    }

    private static String userName(Req r, String userId) {
        JSONObject e = employee("USERID", userId);
        if (e == null && r.emp != null) e = employee("EMPNO", r.emp);
        return s(e, "EMPNAME");
    }

    /** One row per role of the employee, as GetCheckEmpoyee and UserCredentialVerification answer; EMPNAME without the "Dr. " that screens put before it. */
    private static Stream<JSONObject> roles(JSONObject e) {
        if (e == null) return Stream.empty();
        JSONArray types = e.optJSONArray("TYPES");
        JSONObject app = db.optJSONObject("app");
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < types.length(); i++) {
            JSONObject row = copy(e), role = find("roles", "EMPTYPEID", types.optString(i));
            for (String k : new String[] {"EMPTYPEID", "EMPTYPENAME", "APPMODULEID", "APPMODULENAME", "APPUSERRIGHTS",
                    "FUNCTIONID", "FUNCTIONNAME"}) set(row, k, s(role, k));
            out.add(set(row, "EMPNAME", s(e, "EMPNAME").replaceFirst("^Dr\\. ", ""), "HISUSERID", s(e, "USERID"), "APPID", s(app, "APPID"), "APPNAME", s(app, "APPNAME"),
                    "EMPSPECNAME", s(find("specialities", "SpecId", s(e, "EMPSPECID")), "SpecName")));
        }
        return out.stream();
    }

    /** An encounter with its patient's and doctor's fields; Doctor without the "Dr. " that screens put before it. */
    private static JSONObject view(JSONObject e) {
        JSONObject v = copy(e), p = find("patients", "RegId", s(e, "RegId")), d = find("doctors", "DoctId", s(e, "DoctId"));
        for (String k : new String[] {"UHID", "Name", "Gender", "Age", "Mobile"}) set(v, k, s(p, k));
        return set(v, "Doctor", s(d, "DoctName").replaceFirst("^Dr\\. ", ""), "DoctName", s(d, "DoctName"), "SpecId", s(d, "SpecId"),
                "Day", fmt(s(e, "Date"), "dd/MM/yyyy"), "DayTime", fmt(s(e, "Date"), "dd/MM/yyyy HH:mm"), "IP", ip(e) ? "1" : "0");
    }

    private static Stream<JSONObject> encs() {
        return rows("encounters").stream().sorted(Comparator.comparing(e -> s(e, "Date"))).map(Hospital::view);
    }

    private static boolean ip(JSONObject e) {
        return eq(e, "Type", "I");
    }

    private static boolean discharged(JSONObject e) {
        return eq(e, "EncStatus", "764");
    }

    /** In a bed at the end of day d. */
    private static boolean inHouse(JSONObject e, LocalDate d) {
        return ip(e) && !day(e, "Date").isAfter(d) && (day(e, "DisDate") == null || day(e, "DisDate").isAfter(d));
    }

    /** Facility ids are hospital hids; a value naming no hospital filters nothing. */
    private static boolean atFacility(JSONObject e, String fac) {
        return find("hospitals", "hid", fac) == null || eq(e, "FacId", fac);
    }

    private static JSONArray timeline(JSONObject e) throws Exception {
        if (e.optJSONArray("Timeline") == null) e.put("Timeline", new JSONArray());
        return e.getJSONArray("Timeline");
    }

    /** Index of the furthest discharge stage in the encounter's timeline, -1 before any. */
    private static int stage(JSONObject e, List<JSONObject> stages) {
        int at = -1;
        JSONArray t = e.optJSONArray("Timeline");
        for (int i = 0; t != null && i < t.length(); i++)
            for (int k = 0; k < stages.size(); k++) if (eq(t.optJSONObject(i), "Status", s(stages.get(k), "Code"))) at = Math.max(at, k);
        return at;
    }

    private static Object saveNote(Req r, String encId, String drId, String userId, String text) throws Exception {
        JSONObject e = find("encounters", "EncId", encId), d = find("doctors", "DoctId", drId);
        if (e == null) return "0";
        int id = nextId("notes", "NoteId");
        add("notes", set(new JSONObject(), "NoteId", id, "EncId", s(e, "EncId"), "Kind", "ProgressNotes", "ProgressNote", text,
                "CreatedBy", d != null ? s(d, "DoctName") : userName(r, userId), "CreatedDate", now(), "ChDt", r.q("ChDt")));
        return String.valueOf(id);
    }

    private static Object discharge(Req r, int to) throws Exception {
        JSONObject e = find("encounters", "EncId", r.q("EncId"));
        int want = r.q("EncStatusId").matches("\\d+") ? Integer.parseInt(r.q("EncStatusId")) : to;
        if (e == null || !ip(e) || ENC_ORDER.indexOf(want) <= ENC_ORDER.indexOf(e.optInt("EncStatus"))) return "0";
        set(e, "EncStatus", want);
        if (want == 764) set(e, "DisDate", now());
        JSONObject stage = find("dischargeStages", "Statusid", String.valueOf(want));
        if (stage != null) timeline(e).put(set(new JSONObject(), "Status", s(stage, "Code"), "statusdate", now(),
                "UserName", userName(r, r.q("PUsrid")), "others", ""));
        return "1";
    }

    private static JSONObject referred(Predicate<JSONObject> which) {
        Map<String, JSONObject> byEnc = new LinkedHashMap<>();
        rows("referrals").stream().filter(f -> eq(f, "Active", "1") && which.test(f)).forEach(f -> {
            JSONObject e = find("encounters", "EncId", s(f, "EncId"));
            if (e != null && !discharged(e)) byEnc.put(s(e, "EncId"), set(view(e), "RefDate", fmt(s(f, "RefDate"), "yyyy-MM-dd HH:mm")));
        });
        return list("ReferPatientListView", byEnc.values().stream(), with(PATIENT, "EncId", "EncNo", "Doctor", "RefDate"));
    }

    /** Inpatients of today's discharge board (not discharged, or discharged today) for the payer and bed type asked. */
    private static List<JSONObject> dischargeBoard(Req r) {
        String ctype = r.q("Ctype"), bed = r.q("BedType");
        String[] payers = {"", "Cash", "TPA", "Insurance"};
        return encs().filter(e -> ip(e) && atFacility(e, r.q("FacId"))
                && (!discharged(e) || LocalDate.now().equals(day(e, "DisDate")))
                && (!ctype.matches("[123]") || eq(e, "Payer", payers[Integer.parseInt(ctype)]))
                && (!bed.matches("[01]") || e.optBoolean("Census") == bed.equals("0"))).collect(Collectors.toList());
    }

    // ---- MIS ----

    private static double stat(String name, LocalDate d, String fac) {
        List<JSONObject> encs = rows("encounters").stream().filter(e -> atFacility(e, fac)).collect(Collectors.toList());
        Predicate<JSONObject> p;
        switch (name) {
            case "OPRevenue": case "IPRevenue": case "TotalRevenue": case "RevenueMTD":
                LocalDate from = name.equals("RevenueMTD") ? d.withDayOfMonth(1) : d;
                String type = name.startsWith("OP") ? "OP" : name.startsWith("IP") ? "IP" : "";
                return rows("revenue").stream().filter(v -> atFacility(v, fac) && (type.isEmpty() || eq(v, "Type", type))
                        && !day(v, "Date").isBefore(from) && !day(v, "Date").isAfter(d)).mapToDouble(v -> v.optDouble("Amount")).sum();
            case "Registration": return rows("patients").stream().filter(v -> d.equals(day(v, "RegDate"))).count();
            case "OPVisits": p = e -> !ip(e) && d.equals(day(e, "Date")); break;
            case "Admissions": p = e -> ip(e) && d.equals(day(e, "Date")); break;
            case "Discharges": p = e -> d.equals(day(e, "DisDate")); break;
            case "Occupancy_C": p = e -> inHouse(e, d) && e.optBoolean("Census"); break;
            case "Occupancy_NC": p = e -> inHouse(e, d) && !e.optBoolean("Census"); break;
            case "CTScan": case "MRIScan": case "Surgeries":
                String category = name.equals("Surgeries") ? "Surgery" : name.substring(0, name.length() - 4);
                return rows("notes").stream().filter(n -> eq(n, "Kind", "ServiceOrders") && eq(n, "Category", category)
                        && d.equals(day(n, "CreatedDate")) && encs.stream().anyMatch(e -> eq(e, "EncId", s(n, "EncId")))).count();
            default: return 0;
        }
        return encs.stream().filter(p).count();
    }

    /** A month's figure: the sum of its days, or the last day's value for levels (MTD revenue, occupancy). */
    private static double month(String name, LocalDate first, String fac) {
        LocalDate last = first.plusMonths(1).minusDays(1).isAfter(LocalDate.now()) ? LocalDate.now() : first.plusMonths(1).minusDays(1);
        if (LEVELS.contains(name)) return stat(name, last, fac);
        double sum = 0;
        for (LocalDate d = first; !d.isAfter(last); d = d.plusDays(1)) sum += stat(name, d, fac);
        return sum;
    }

    private static String num(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format("%.2f", v);
    }

    private static JSONObject daily(Req r) {
        LocalDate d = qday(r.q("ReqDate"));
        JSONObject row = new JSONObject();
        for (String st : STATS) set(row, st, num(stat(st, d, r.q("Facid"))));
        return set(new JSONObject(), "MISRevenueDetails", new JSONArray().put(set(row, "MIS_Date", d.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")))));
    }

    private static JSONObject days(Req r, LocalDate from, LocalDate to) {
        JSONArray a = new JSONArray();
        for (LocalDate d = from; !d.isAfter(to) && !d.isAfter(LocalDate.now()); d = d.plusDays(1))
            a.put(set(new JSONObject(), "MisDate", d.format(DateTimeFormatter.ofPattern("yyyy/MM/dd")),
                    "DataValue", num(stat(r.q("StatField"), d, r.q("Facid")))));
        return set(new JSONObject(), "MISData", a);
    }

    private static void route(String path, Route r) {
        ROUTES.put(path.toLowerCase(), r);
    }

    static {
        // Sign-in and registration
        route("hospitals", r -> list("hospitals", rows("hospitals").stream(), "name", "hid", "code"));
        route("login", r -> {
            JSONObject e = employee("EMPNO", r.q("emp_no"));
            if (e != null) return set(new JSONObject(), "authorisation", set(new JSONObject(), "token", HospitalServer.issue(s(e, "EMPNO")), "type", "bearer"));
            r.status = 401;
            return set(new JSONObject(), "message", "Unknown employee");
        });
        route("refresh", r -> set(new JSONObject(), "authorisation", set(new JSONObject(),
                "token", HospitalServer.issue(r.emp == null || r.emp.equals("?") ? "" : r.emp), "type", "bearer")));
        route("GETVERSION", r -> list("specresult", Stream.of(db.getJSONObject("app")).filter(a -> eq(a, "APPNAME", r.q("appname"))),
                "APPID", "APPNAME", "ANDR_VERNO", "BLOCK_ANDR", "ANDR_BLKMESSAGE"));
        route("GenerateDoctorMateOTP", r -> {
            String otp = String.format("%04d", RANDOM.nextInt(10000));
            add("otps", set(new JSONObject(), "EmpNo", r.q("EmpNo"), "MobNo", r.q("MobNo"), "Otp", otp, "Date", now()));
            return JSONObject.quote(otp);
        });
        route("GetCheckEmpoyee", r -> list("EmpDetails", roles(employee("EMPNO", r.q("EmpNo"))), with(EMP, "USERID", "FUNCTIONID", "FUNCTIONNAME")));
        route("NewUserRegistration", r -> {
            JSONObject e = employee("EMPNO", r.q("EmpNo"));
            if (e == null || !eq(e, "EMPMOB", r.q("MobNo"))) return "-1";
            JSONArray devices = db.getJSONArray("devices");
            for (int i = devices.length() - 1; i >= 0; i--) if (eq(devices.getJSONObject(i), "DeviceId", r.q("DeviceId"))) devices.remove(i);
            add("devices", set(new JSONObject(), "DeviceId", r.q("DeviceId"), "EMPNO", s(e, "EMPNO"), "PINNO", r.q("PinNo")));
            return String.valueOf(devices.length());
        });
        route("UserCredentialVerification", r -> {
            JSONObject device = given(r.q("DeviceID")) ? find("devices", "DeviceId", r.q("DeviceID")) : null;
            return list("UserCredential", roles(employee("EMPNO", s(device, "EMPNO"))).map(o -> set(o, "PINNO", s(device, "PINNO"))),
                    with(EMP, "HISUSERID", "PINNO"));
        });
        route("UserLogInfo", r -> {
            int id = nextId("userlog", "LogId");
            add("userlog", set(new JSONObject(), "LogId", id, "UserId", r.q("UserId"), "Appid", r.q("Appid"), "MobNo", r.q("MobNo"),
                    "LogInOutTime", r.q("LogInOutTime"), "InOrOut", r.q("InOrOut")));
            return String.valueOf(id);
        });

        // Patient lists and search
        String[] ipRow = with(PATIENT, "EncID=EncId", "EncNo", "RegId", "EncStatus", "Doctor");
        route("LoadIPPatientsList", r -> list("IPPatients", encs().filter(e -> ip(e) && !discharged(e)
                && eq(e, "DoctId", r.q("Doctorid"))), ipRow));
        route("LoadSpecPatientsList", r -> {
            String spec = s(find("doctors", "DoctId", r.q("Doctorid")), "SpecId");
            return list("IPPatients", encs().filter(e -> ip(e) && eq(e, "SpecId", spec)
                    && (!discharged(e) || LocalDate.now().equals(day(e, "DisDate")))), ipRow);
        });
        route("LoadForDrWiseOpPatientsList", r -> list("DrOPPatients", encs().filter(e -> !ip(e) && eq(e, "DoctId", r.q("drId"))
                && qday(r.q("vDate")).equals(day(e, "Date"))).map(e -> set(e, "Visit", rows("encounters").stream().anyMatch(o ->
                eq(o, "RegId", s(e, "RegId")) && s(o, "Date").compareTo(s(e, "Date")) < 0) ? "Revisit" : "New")),
                "ASTERID=UHID", "PATIENTNAME=Name", "GENDER=Gender", "AGE=Age", "VISITDATE=DayTime", "VISIT_TYPE=Visit",
                "REGID=RegId", "ENCID=EncId", "ENCNO=EncNo"));
        route("AppList", r -> list("AppointmentDetails", rows("appointments").stream().filter(a -> eq(a, "DoctId", r.q("Doctorid"))
                && qday(r.q("Appdate")).equals(day(a, "AppDate"))).sorted(Comparator.comparing(a -> s(a, "AppDate")))
                .map(a -> set(copy(a), "AppTime", fmt(s(a, "AppDate"), "dd/MM/yyyy HH:mm"))),
                "AsterID=UHID", "Name", "AppTime", "Mobileno", "WalkInPatient"));
        route("NewAdmissionListMethod", r -> list("NewAdmissionListView", encs().filter(e -> ip(e) && !discharged(e)
                && (!given(r.q("DoctId")) || eq(e, "DoctId", r.q("DoctId")))
                && !day(e, "Date").isBefore(LocalDate.now().minusDays(1))), with(PATIENT, "EncId", "EncNo")));
        route("ptSearchDetails", r -> {
            String uhid = r.q("Asterid"), name = r.q("ptName").toLowerCase(), dr = r.q("Drid");
            // Every visit that matches, newest first; an outpatient's "bed" is their mobile ("Mob:...")
            return list("SearchResults", encs().sorted(Comparator.comparing((JSONObject e) -> s(e, "Date")).reversed())
                    .filter(e -> (!given(uhid) || eq(e, "UHID", uhid))
                    && s(e, "Name").toLowerCase().contains(name) && (!given(dr) || eq(e, "DoctId", dr)))
                    .map(e -> set(e, "Visitdate", fmt(s(e, "Date"), "yyyy/MM/dd"), "BedNo", ip(e) ? s(e, "BedNo") : "Mob:" + s(e, "Mobile"))),
                    "Asterid=UHID", "Name", "Gender", "Age", "BedNo", "Visitdate", "VisitType=Type", "ConsultantName=Doctor",
                    "Encid=EncId", "EncNo", "Regid=RegId", "Status=IP");
        });
        route("GetPatientByMobileNo", r -> arr(where("patients", "Mobile", r.q("MobileNo")), "Name", "RegistrationNo=UHID", "RegistrationId=RegId"));
        route("DoctorsList", r -> list("DoctorsList", rows("doctors").stream(), "DoctorName=DoctName", "DctorId=DoctId"));
        route("WardWiseBedStatus", r -> {
            LocalDate today = LocalDate.now();
            String fac = s(employee("EMPID", r.q("Doctorid")), "FacId");
            return list("BedStatusWardWise", rows("wards").stream().filter(w -> eq(w, "FacId", fac)).map(w -> {
                List<JSONObject> in = encs().filter(e -> eq(e, "Floor", s(w, "FloorName")) && eq(e, "Ward", s(w, "WardName")))
                        .collect(Collectors.toList());
                return set(copy(w), "PrevdayOcc", in.stream().filter(e -> inHouse(e, today.minusDays(1))).count(),
                        "OccupiedBeds", in.stream().filter(e -> inHouse(e, today)).count(),
                        "Admissions", in.stream().filter(e -> ip(e) && today.equals(day(e, "Date"))).count(),
                        "Discharge", in.stream().filter(e -> today.equals(day(e, "DisDate"))).count());
            }), "FloorName", "WardName", "TotalBeds", "PrevdayOcc", "OccupiedBeds", "Admissions", "Discharge");
        });
        route("WardWiseIPPatients", r -> list("WardIPPatients", encs().filter(e -> ip(e) && !discharged(e)
                && atFacility(e, r.q("Facid")) && eq(e, "Floor", r.q("Floor")) && eq(e, "Ward", r.q("Ward"))),
                "Asterid=UHID", "Name", "Gender", "Age", "EncounterId=EncId", "EnconterNo=EncNo", "Bedno=BedNo",
                "Employeeno=DoctId", "Regid=RegId", "Admissondate=Date", "AdmittingDoctor=Doctor"));

        // Case sheet: path, response key, fields
        String[] rows4 = {"FieldName", "FieldValue", "DescriptiveValue"};
        Object[][] sheets = {{"ChiefComplaint", "CheifComplaint", new String[] {"ChiefComplaint"}},
                {"ExaminationNotes", "ExaminationNote", rows4}, {"PatientHistory", "PatientHistyory", rows4},
                {"PlanofCare", "PlanofCare", rows4}, {"OperationNotes", "OperationNote", rows4},
                {"ProvDiagnosis", "ProvDiagnosis", new String[] {"ProvisionalDiagnosis"}},
                {"ProgressNotes", "ProgressNote", new String[] {"ProgressNote"}},
                {"Prescription", "Prescriptions", new String[] {"ItemName", "PrescriptionDetail"}},
                {"ServiceOrders", "ServiceOrders", new String[] {"ServiceName"}},
                {"LabResultsMethod", "LabResults", new String[] {"ServiceName", "ValueText", "FieldType", "LimitType",
                        "Minvalue", "MaxValue", "MinPanicValue", "MaxPanicValue"}}};
        for (Object[] sheet : sheets) route((String) sheet[0], r -> list((String) sheet[1], rows("notes").stream()
                .filter(n -> eq(n, "Kind", (String) sheet[0]) && eq(n, "EncId", r.q("EncId"))
                        && s(n, "ServiceName").toLowerCase().contains(r.q("testName").toLowerCase()))
                .map(n -> set(copy(n), "CreatedDate", fmt(s(n, "CreatedDate"), "dd/MM/yyyy HH:mm"))),
                with((String[]) sheet[2], "CreatedBy", "CreatedDate")));
        route("DischargeSummary", r -> list("DisSummary", where("summaries", "EncId", r.q("EncId")), "SummaryId", "PatientSummary", "Finalize"));

        // Writes
        route("SaveProgressNotes", r -> saveNote(r, r.q("EncId"), r.q("DrId"), r.q("UsrId"), r.q("Notes")));
        route("SaveProgressNote", r -> set(new JSONObject(), "pRtnVal", saveNote(r, r.body.optString("pEncId"),
                r.body.optString("pDrId"), r.body.optString("pUsrId"), r.body.optString("pNotes"))));
        route("SavingPatientVitalDetails", r -> {
            add("vitals", set(new JSONObject(r.q), "Date", now()));
            return "1";
        });
        route("SetVitalValues", r -> {
            add("vitals", set(copy(r.body), "Date", now()));
            return set(new JSONObject(), "pRtnVal", 1);
        });
        route("FinalyseDisSummary", r -> {
            JSONObject summary = find("summaries", "SummaryId", r.q("pSumId"));
            if (summary == null) return "0";
            set(summary, "Finalize", true, "FinalizedBy", r.q("pUsrId"), "FinalizedDate", now());
            return "1";
        });
        route("MarkForDischarge", r -> discharge(r, 183));
        route("DischargeConfrmation", r -> discharge(r, 764));
        route("SavingIPReferralRequest", r -> {
            JSONObject e = find("encounters", "EncId", r.q("EncId")), d = find("doctors", "DoctId", r.q("RefDoctId"));
            if (e == null || d == null) return "0";
            String by = userName(r, r.q("Userid"));
            int id = nextId("referrals", "RefId");
            add("referrals", set(new JSONObject(), "RefId", id, "EncId", s(e, "EncId"), "RefDoctId", s(d, "DoctId"),
                    "SpecId", given(r.q("SpecId")) ? r.q("SpecId") : s(d, "SpecId"), "Notes", r.q("Notes"), "Urgent", r.q("Urgent"),
                    "RefBy", by.isEmpty() ? s(view(e), "DoctName") : by, "RefDate", now(), "DoctRemark", "", "Active", "1"));
            return String.valueOf(id);
        });
        route("SavingIPReferralReply", r -> {
            JSONObject f = find("referrals", "RefId", r.q("RequestId"));
            if (f == null) return "0";
            set(f, "DoctRemark", r.q("Remarks"), "RepliedBy", userName(r, r.q("UsrId")));
            return "1";
        });

        // Referral and master reads
        route("SpecialityMastersMethod", r -> list("SpecMasters", rows("specialities").stream(), "SpecName", "SpecId"));
        route("SpecialityDoctorsLis", r -> list("SpecDoctors", where("doctors", "SpecId", r.q("SpecId")), "DoctName", "DoctId"));
        route("ReferPatientListMethod", r -> referred(f -> eq(f, "RefDoctId", r.q("DoctId"))));
        route("ReferPatientListSpecWise", r -> referred(f -> eq(f, "SpecId", r.q("SpecId"))));
        route("ReferralNotesListMethod", r -> list("PatientReferralNotesListView", rows("referrals").stream()
                .filter(f -> eq(f, "EncId", r.q("EncId")) && eq(f, "RefDoctId", r.q("DoctId")))
                .map(f -> set(copy(f), "RefDate", fmt(s(f, "RefDate"), "dd/MM/yyyy HH:mm"))),
                "RefId", "RefDate", "RefByName=RefBy", "RefNote=Notes", "DoctRemark"));
        route("DrugMaster", r -> list("DrugMaster", rows("drugs").stream(), "ItemName", "GenericName"));

        // MIS
        route("MISRevenueDetailsDateWise", Hospital::daily);
        route("MISRevenueDetails", Hospital::daily);
        route("MISLastSevenDaysVales", r -> days(r, LocalDate.now().minusDays(6), LocalDate.now()));
        route("MISMonthlyVales", r -> {
            LocalDate first = LocalDate.of(Integer.parseInt(r.q("Yearid")), Integer.parseInt(r.q("Monthid")), 1);
            return days(r, first, first.plusMonths(1).minusDays(1));
        });
        route("MISYearlyVales", r -> {
            JSONArray a = new JSONArray();
            for (LocalDate m = LocalDate.of(Integer.parseInt(r.q("Yearid")), 1, 1); m.getYear() == Integer.parseInt(r.q("Yearid"))
                    && !m.isAfter(LocalDate.now()); m = m.plusMonths(1))
                a.put(set(new JSONObject(), "MisYear", String.valueOf(m.getYear()), "MisMonth", String.valueOf(m.getMonthValue()),
                        "DataValue", num(month(r.q("StatField"), m, r.q("Facid")))));
            return set(new JSONObject(), "MISData", a);
        });
        route("DischargeStatusWiseCount", r -> {
            List<JSONObject> board = dischargeBoard(r), stages = rows("dischargeStages");
            JSONArray a = new JSONArray();
            for (int i = 0; i < stages.size(); i++) {
                int at = i;
                long now = board.stream().filter(e -> stage(e, stages) >= at).count(),
                        prev = board.stream().filter(e -> stage(e, stages) >= Math.max(at - 1, 0)).count();
                JSONObject stage = stages.get(i);
                a.put(set(new JSONObject(), "Status", s(stage, "Status"), "Prevstcount", String.valueOf(prev),
                        "Curstcount", String.valueOf(now), "StatusCount", String.valueOf(prev - now), "Statusid", s(stage, "Statusid")));
            }
            return set(new JSONObject(), "DischargeStatus", a);
        });
        route("DischargeStatusWisePatientList", r -> {
            List<JSONObject> stages = rows("dischargeStages");
            int asked = stages.indexOf(find("dischargeStages", "Statusid", r.q("StatusId")));
            return list("DSStatusWiseIPList", dischargeBoard(r).stream().filter(e -> asked >= 0 && stage(e, stages) >= asked)
                    .map(e -> {
                        JSONArray t = e.optJSONArray("Timeline");
                        String at = t == null || t.length() == 0 ? s(e, "Date") : s(t.optJSONObject(t.length() - 1), "statusdate");
                        return set(e, "StatusTime", fmt(at, "yyyy-MM-dd HH:mm:ss"),
                                "Benchmark", s(stages.get(asked), "Benchmark"));
                    }),
                    "ASTERID=UHID", "NAME=Name", "DOCTOR=Doctor", "PAYER=Payer", "WARDNAME=Ward", "BEDNO=BedNo", "ENCID=EncId",
                    "STATUSTIME=StatusTime", "BENCHMARKTIME=Benchmark");
        });
        route("PtWiseDisStatusList", r -> {
            JSONObject e = find("encounters", "EncId", r.q("Encid"));
            JSONArray a = new JSONArray();
            if (e != null) {
                a.put(set(new JSONObject(), "Status", "Admission", "statusdate", fmt(s(e, "Date"), "yyyy-MM-dd HH:mm"),
                        "UserName", s(view(e), "DoctName"), "others", "", "BhtAdmission", "Admission", "Units", new JSONArray()));
                JSONArray t = timeline(e);
                for (int i = 0; i < t.length(); i++) {
                    JSONObject ev = copy(t.getJSONObject(i));
                    a.put(set(ev, "statusdate", fmt(s(ev, "statusdate"), "yyyy-MM-dd HH:mm"), "BhtAdmission", "",
                            "Units", ev.optJSONArray("Units") == null ? new JSONArray() : ev.getJSONArray("Units")));
                }
            }
            return set(new JSONObject(), "Table", a);
        });

        // The outside SMS gateway (alvosms.in): keeps each message
        route("api/v1/send", r -> {
            // Unlike the real gateway, no text message goes out; the numbers and text are handed
            // to HospitalServer.sms and the reply reports success.
            HospitalServer.sms(r.q("numbers"), r.q("message"));
            return set(new JSONObject(), "return", true, "message", new JSONArray().put("SMS sent successfully."));
        });
    }
}
