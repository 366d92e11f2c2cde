// Stands in for the app's backend: attendance (calvalix-oa clock/*, replaceClock/*, equipment/*)
// and the user settings the quick clock-in keeps (calvalix-setting setting/user/*).
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.backend.Store.Firm;

import static standin.backend.Resp.map;

/**
 * An attendance group (Rule) of a firm holds its members (or the whole firm), clock places (point +
 * range in metres), shifts and which shift works on each weekday ("0" Sunday .. "6" Saturday; shift
 * "0" = rest). The clock time is the backend's own (the app reads its time from this server's Date
 * header). Go-work: up to goWork+lateTime is normal (1), up to goWork+absenteeismTime (at the latest
 * offWork) late (2), later closed (missing, 8). Off-work: from offWork-leaveEarlyTime normal (1),
 * before early (5). Outside every place's range it is field work when the group allows it: 3 (on
 * time), 4 (late), 11 (early). The device that clocks is the login's deviceId; it must be the
 * user's bound attendance device.
 * <p>
 * Test hooks (call them in synchronized (Backend.store())): {@link #addRule}, {@link #bindDevice},
 * {@link #addRecord} (a past clock record), {@link #replace} (what an approved re-clock application
 * does: status 7), {@link #setSetting} / {@link #setting} (a user setting such as the quick clock-in
 * windows). Set Rule.creationTime earlier to have past days without records count as missing.
 */
public final class ClockRoutes {

    /** Common.NOT_BINDING_DEVICE / NOT_COMMON_DEVICE / NOT_BANDING_DEVICE_ID, ClockCommon.RESP_CODE. */
    public static final int NOT_BINDING_DEVICE = 78555, NOT_COMMON_DEVICE = 78556, DEVICE_ID_LOST = 78666,
            REFRESH = 56999;
    public static final int GO_WORK = 1, OFF_WORK = 2;

    public static final class Shift {
        public String id;
        public String name;
        /** "HH:mm". */
        public String goWork;
        public String offWork;
        public String breakStart;
        public String breakEnd;
        /** Minutes of grace after goWork; minutes after goWork when go-work closes; grace before offWork. */
        public int lateTime;
        public int absenteeismTime = 240;
        public int leaveEarlyTime;
    }

    public static final class Place {
        public String id;
        public String name;
        public double lat;
        public double lng;
        public int range;
    }

    public static final class Rule {
        public String id;
        public String companyId;
        public String ruleName;
        public String creatorId;
        /** "yyyy-MM-dd HH:mm:ss"; days before it are not counted. */
        public String creationTime;
        public int isOuterFieId = 1;
        public int isWriteRemarks = 1;
        public int isUpdateClock = 1;
        public int isNonWorkingDayClock;
        public int replaceNum = 3;
        public int replaceTime = 30;
        public boolean wholeFirm;
        /** Members by the id the app knows them by (account id, or member id before registration). */
        public final List<String> userIds = new ArrayList<>();
        public final List<Place> places = new ArrayList<>();
        public final Map<String, Shift> shifts = new LinkedHashMap<>();
        /** "0".."6" -> shift id, or "0" for rest. */
        public final Map<String, String> workingDay = new LinkedHashMap<>();
    }

    public static final class Record {
        public String id;
        public String companyId;
        public String userId;
        public String ruleId;
        public String shiftId;
        /** "yyyy-MM-dd", "HH:mm:ss". */
        public String date;
        public String time;
        public String week;
        public int punchType;
        public int status;
        public Double lat;
        public Double lng;
        public String locationName;
        public String remarks;
        public String deviceId;
        /** The day a re-clock was approved (status 7). */
        public String replacedOn;
    }

    public static final class Device {
        public String id;
        public String companyId;
        public String userId;
        public String equipmentNum;
        public String equipmentType;
        public String equipmentName;
        public String createTime;
    }

    private static final String OA = "calvalix-oa/", ST = "calvalix-setting/";
    private static final double RAD = Math.PI / 180, EARTH_RADIUS = 6378137;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss");
    private static final List<Integer> ABNORMAL = List.of(2, 4, 5, 6, 8, 9, 11);

    private ClockRoutes() {
    }

    public static void register(Router r) {
        r.post(OA + "clock/get/attendanceClock", ClockRoutes::today);
        r.post(OA + "clock/goWork/punch/{segment?}", req -> punch(req, GO_WORK));
        r.post(OA + "clock/offWork/punch/{segment?}", req -> punch(req, OFF_WORK));
        r.delete(OA + "clock/delete/userClock", ClockRoutes::deleteToday);
        r.get(OA + "replaceClock/get/userMissCard", ClockRoutes::missCard);
        r.post(OA + "equipment/binding/equipment", ClockRoutes::bind);
        r.put(OA + "equipment/update/attendanceEquipment", ClockRoutes::replaceDevice);
        r.get(OA + "equipment/get/userEquipment", req -> {
            List<Object> out = new ArrayList<>();
            for (Device d : devices(req.store(), FirmRoutes.memberFirm(req).id, req.session().userId)) {
                out.add(map("id", d.id, "equipmentNum", d.equipmentNum, "equipmentType", d.equipmentType,
                        "equipmentName", d.equipmentName, "createTime", d.createTime));
            }
            return out;
        });
        r.post(ST + "setting/user/batch", ClockRoutes::settings);
        r.post(ST + "setting/user/{key}", ClockRoutes::saveSetting);
    }

    // ================================================================ test hooks

    /** A group with one shift on Monday..Friday (rest at weekends) and one place; no users = the whole firm. */
    public static Rule addRule(Store s, Firm f, String name, String goWork, String offWork,
                               String placeName, double lat, double lng, int range, String... userIds) {
        Rule r = new Rule();
        r.id = s.newId();
        r.companyId = f.id;
        r.ruleName = name;
        r.creatorId = f.creatorId;
        r.creationTime = Store.now();
        r.wholeFirm = userIds.length == 0;
        r.userIds.addAll(List.of(userIds));
        Place p = new Place();
        p.id = s.newId();
        p.name = placeName;
        p.lat = lat;
        p.lng = lng;
        p.range = range;
        r.places.add(p);
        Shift sh = new Shift();
        sh.id = s.newId();
        sh.name = "默认班次";
        sh.goWork = goWork;
        sh.offWork = offWork;
        r.shifts.put(sh.id, sh);
        for (int d = 0; d < 7; d++) {
            r.workingDay.put(String.valueOf(d), d == 0 || d == 6 ? "0" : sh.id);
        }
        s.<Rule>table("clockRules").put(r.id, r);
        return r;
    }

    /** Binds an attendance device (the login's deviceId) to a member of a firm. */
    public static Device bindDevice(Store s, Firm f, String userId, String deviceId) {
        Device d = new Device();
        d.id = s.newId();
        d.companyId = f.id;
        d.userId = userId;
        d.equipmentNum = deviceId;
        d.equipmentType = "android";
        d.equipmentName = "test device";
        d.createTime = Store.now();
        s.<Device>table("clockDevices").put(d.id, d);
        return d;
    }

    /** A clock record as if punched at date ("yyyy-MM-dd") and time ("HH:mm:ss") with a status. */
    public static Record addRecord(Store s, Firm f, String userId, String date, int punchType, String time, int status) {
        Rule rule = ruleOf(s, f.id, userId);
        Record rec = new Record();
        rec.id = s.newId();
        rec.companyId = f.id;
        rec.userId = userId;
        rec.ruleId = rule == null ? null : rule.id;
        rec.date = date;
        rec.time = time;
        rec.punchType = punchType;
        rec.status = status;
        rec.week = week(LocalDate.parse(date));
        s.<Record>table("clockRecords").put(rec.id, rec);
        return rec;
    }

    /** An approved re-clock: the punch of that day becomes status 7 at the shift's time. */
    public static Record replace(Store s, Firm f, String userId, String date, int punchType) {
        Record rec = record(s, f.id, userId, date, punchType);
        Rule rule = ruleOf(s, f.id, userId);
        Shift sh = rule == null ? null : shiftOn(rule, LocalDate.parse(date));
        String time = sh == null ? "00:00:00" : hms(sec(punchType == GO_WORK ? sh.goWork : sh.offWork));
        if (rec == null) {
            rec = addRecord(s, f, userId, date, punchType, time, 7);
        }
        rec.status = 7;
        rec.time = time;
        rec.replacedOn = Store.today();
        return rec;
    }

    /** Drops a leaving member from the firm's groups and devices (his records stay). */
    static void forget(Store s, Firm f, Store.Member m) {
        for (Rule r : s.<Rule>table("clockRules").values()) {
            if (r.companyId.equals(f.id)) {
                r.userIds.remove(m.id);
                r.userIds.remove(m.userId);
            }
        }
        s.<Device>table("clockDevices").values().removeIf(d -> d.companyId.equals(f.id) && d.userId.equals(m.userId));
    }

    // ================================================================ lookups

    static Rule ruleOf(Store s, String companyId, String userId) {
        Firm f = s.firms.get(companyId);
        Store.Member m = f == null ? null : AddressBookRoutes.find(f, userId);
        for (Rule r : s.<Rule>table("clockRules").values()) {
            if (r.companyId.equals(companyId) && m != null
                    && (r.wholeFirm || r.userIds.contains(userId) || r.userIds.contains(m.id))) {
                return r;
            }
        }
        return null;
    }

    static Shift shiftOn(Rule r, LocalDate d) {
        String id = r.workingDay.get(String.valueOf(d.getDayOfWeek().getValue() % 7));
        return id == null ? null : r.shifts.get(id);
    }

    static Record record(Store s, String companyId, String userId, String date, int punchType) {
        for (Record rec : s.<Record>table("clockRecords").values()) {
            if (rec.companyId.equals(companyId) && rec.userId.equals(userId) && rec.date.equals(date)
                    && rec.punchType == punchType) {
                return rec;
            }
        }
        return null;
    }

    static List<Device> devices(Store s, String companyId, String userId) {
        List<Device> out = new ArrayList<>();
        for (Device d : s.<Device>table("clockDevices").values()) {
            if (d.companyId.equals(companyId) && (userId == null || d.userId.equals(userId))) {
                out.add(d);
            }
        }
        return out;
    }

    private static int sec(String hhmm) {
        String[] p = hhmm.split(":");
        return Integer.parseInt(p[0]) * 3600 + Integer.parseInt(p[1]) * 60 + (p.length > 2 ? Integer.parseInt(p[2]) : 0);
    }

    private static String hms(int sec) {
        sec = Math.max(0, Math.min(24 * 3600 - 1, sec));
        return String.format(Locale.ROOT, "%02d:%02d:%02d", sec / 3600, sec / 60 % 60, sec % 60);
    }

    /** The last time go-work can be clocked: absenteeismTime after goWork, at the latest offWork. */
    private static int goEnd(Shift sh) {
        int end = sec(sh.goWork) + sh.absenteeismTime * 60;
        return sec(sh.offWork) > sec(sh.goWork) ? Math.min(end, sec(sh.offWork)) : end;
    }

    private static String week(LocalDate d) {
        return "星期" + "日一二三四五六".charAt(d.getDayOfWeek().getValue() % 7);
    }

    private static String num(double d) {
        return BigDecimal.valueOf(d).toPlainString();
    }

    /** The place whose range holds the point (whole metres, strictly inside, as the app measures), or null. */
    static Place placeAt(Rule r, Double lat, Double lng) {
        if (lat == null || lng == null) {
            return null;
        }
        for (Place p : r.places) {
            double a = RAD * p.lat - RAD * lat;
            double b = RAD * (p.lng - lng);
            double dist = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                    + Math.cos(RAD * p.lat) * Math.cos(RAD * lat) * Math.pow(Math.sin(b / 2), 2))) * EARTH_RADIUS;
            if (Math.floor(dist) < p.range) {
                return p;
            }
        }
        return null;
    }

    private static Double coord(String v) {
        try {
            return v == null ? null : Double.valueOf(v);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ================================================================ today's clock

    private static Map<String, Object> shiftMap(Rule r, Shift sh) {
        List<String> days = new ArrayList<>();
        r.workingDay.forEach((day, id) -> {
            if (id.equals(sh.id)) {
                days.add(day);
            }
        });
        boolean rest = sh.breakStart != null && sh.breakEnd != null;
        return map("id", sh.id, "frequencyName", sh.name, "frequencyClockGoWork", sh.goWork,
                "frequencyClockOffWork", sh.offWork, "isBreakTime", rest ? "1" : "0", "breakPeriodStart", sh.breakStart,
                "breakPeriodEnd", sh.breakEnd, "firstDayLateTime", 0, "nextDayLateTime", 0,
                "leaveEarlyTime", sh.leaveEarlyTime, "lateTime", sh.lateTime, "absenteeismTime", sh.absenteeismTime,
                "creationTime", r.creationTime, "creatorId", r.creatorId, "companyId", r.companyId,
                "elasticityClockType", List.of(), "workDays", days);
    }

    private static Map<String, Object> restMap(Rule r) {
        List<String> days = new ArrayList<>();
        r.workingDay.forEach((day, id) -> {
            if ("0".equals(id)) {
                days.add(day);
            }
        });
        return map("id", "0", "frequencyName", "休息", "workDays", days, "companyId", r.companyId);
    }

    /** AttendanceEntity with today's shift as frequencyRuleEntity. */
    static Map<String, Object> entity(Rule r, LocalDate day) {
        List<Object> places = new ArrayList<>();
        for (Place p : r.places) {
            places.add(map("id", p.id, "clockRuleType", 1, "lat", num(p.lat), "lng", num(p.lng),
                    "clockRange", p.range, "clockName", p.name));
        }
        Map<String, Object> shifts = new LinkedHashMap<>();
        for (Shift sh : r.shifts.values()) {
            shifts.put(sh.id, shiftMap(r, sh));
        }
        if (r.workingDay.containsValue("0")) {
            shifts.put("0", restMap(r));
        }
        Shift today = shiftOn(r, day);
        return map("id", r.id, "ruleName", r.ruleName, "ruleType", "1", "isNonWorkingDayClock", r.isNonWorkingDayClock,
                "isUpdateClock", r.isUpdateClock, "clockHolidays", 0, "creationTime", r.creationTime,
                "creatorId", r.creatorId, "companyId", r.companyId, "clockType", 1, "isOuterFieId", r.isOuterFieId,
                "isWriteRemarks", r.isWriteRemarks, "workingDay", r.workingDay, "clockRuleEntity", places,
                "frequencyRuleEntity", today == null ? restMap(r) : shifts.get(today.id),
                "replaceClockRuleEntity", map("replaceNum", r.replaceNum, "replaceTime", r.replaceTime),
                "frequencyRuleEntityMap", shifts);
    }

    private static Object today(Req req) {
        Store s = req.store();
        Firm f = FirmRoutes.memberFirm(req);
        String uid = req.session().userId;
        Rule r = ruleOf(s, f.id, uid);
        List<Object> out = new ArrayList<>();
        if (r == null) {
            return out;
        }
        LocalDateTime now = LocalDateTime.now();
        String date = now.toLocalDate().toString();
        Shift sh = shiftOn(r, now.toLocalDate());
        Record go = record(s, f.id, uid, date, GO_WORK);
        Record off = record(s, f.id, uid, date, OFF_WORK);
        int nowSec = now.toLocalTime().toSecondOfDay();
        int goStatus = go != null ? go.status : sh != null && nowSec > goEnd(sh) ? 8 : 0;
        out.add(map("clockType", 1, "attendanceEntity", entity(r, now.toLocalDate()),
                "goWork", work(go, goStatus, sh == null ? null : sh.goWork, sh == null ? null : hms(goEnd(sh))),
                "offWork", work(off, off != null ? off.status : 0, sh == null ? null : sh.offWork, null)));
        return out;
    }

    private static Map<String, Object> work(Record rec, int status, String frequencyTime, String endTime) {
        return map("clockStatus", status, "clockEndTime", endTime, "frequencyTime", frequencyTime,
                "userClockTime", rec == null ? null : rec.time, "clockLocationName", rec == null ? null : rec.locationName);
    }

    /** The clock device must be the user's bound one, and no other member's. */
    private static void checkDevice(Req req, Store s, Firm f, String uid) {
        String dev = req.session().deviceId;
        if (dev == null) {
            throw new ApiException(DEVICE_ID_LOST, "无法识别当前设备，请重新登录后打卡");
        }
        for (Device d : devices(s, f.id, null)) {
            if (d.equipmentNum.equals(dev) && !d.userId.equals(uid)) {
                throw new ApiException(DEVICE_ID_LOST, "当前设备已被其他成员绑定为考勤设备，请使用本人手机登录");
            }
        }
        List<Device> mine = devices(s, f.id, uid);
        if (mine.isEmpty()) {
            throw new ApiException(NOT_BINDING_DEVICE, "您还未绑定考勤设备");
        }
        for (Device d : mine) {
            if (d.equipmentNum.equals(dev)) {
                return;
            }
        }
        throw new ApiException(NOT_COMMON_DEVICE, "当前设备不是您的常用考勤设备");
    }

    /** ReqClockBean {punchClockTime, week, lat, lng, clockLocationName, isOutWork, isClock, isRemark, remarks?, clockDate}. */
    private static Object punch(Req req, int type) {
        Store s = req.store();
        Firm f = FirmRoutes.memberFirm(req);
        String uid = req.session().userId;
        checkDevice(req, s, f, uid);
        Rule rule = ruleOf(s, f.id, uid);
        if (rule == null) {
            throw new ApiException(REFRESH, "您还未加入考勤组");
        }
        LocalDateTime now = LocalDateTime.now().withNano(0);
        LocalDate today = now.toLocalDate();
        String sent = req.str("clockDate");
        if (sent != null) {
            try {
                if (!LocalDate.parse(sent.trim().split(" ")[0]).equals(today)) {
                    throw new ApiException(REFRESH, "日期已变化，请重新打卡");
                }
            } catch (DateTimeParseException ignored) {
                // not a date: the backend's own day counts
            }
        }
        Shift sh = shiftOn(rule, today);
        if (sh == null && rule.isNonWorkingDayClock != 1) {
            throw new ApiException(Resp.FORBIDDEN, "今日休息，无需打卡");
        }
        Double lat = coord(req.str("lat"));
        Double lng = coord(req.str("lng"));
        Place place = placeAt(rule, lat, lng);
        boolean field = place == null;
        String remarks = req.str("remarks");
        if (field && rule.isOuterFieId != 1) {
            throw new ApiException(Resp.FORBIDDEN, "不在打卡范围内");
        }
        if (field && rule.isWriteRemarks == 1 && remarks == null) {
            throw new ApiException(Resp.PARAM_ERROR, "当前设置外勤打卡，必须添加备注信息");
        }
        String date = today.toString();
        Record go = record(s, f.id, uid, date, GO_WORK);
        Record off = record(s, f.id, uid, date, OFF_WORK);
        int t = now.toLocalTime().toSecondOfDay();
        int status;
        Record rec;
        if (type == GO_WORK) {
            if (off != null) {
                throw new ApiException(REFRESH, "今日已打下班卡");
            }
            if (sh != null && t > goEnd(sh)) {
                throw new ApiException(REFRESH, "已过上班打卡时间");
            }
            if (go != null && !(rule.isUpdateClock == 1 && (go.status == 3 || go.status == 4))) {
                throw new ApiException(REFRESH, "今日上班已打卡");
            }
            status = sh == null || t <= sec(sh.goWork) + sh.lateTime * 60 ? 1 : 2;
            status = field ? (status == 1 ? 3 : 4) : status;
            rec = go;
        } else {
            if (off != null && rule.isUpdateClock != 1) {
                throw new ApiException(REFRESH, "今日下班已打卡");
            }
            status = sh == null || t >= sec(sh.offWork) - sh.leaveEarlyTime * 60 ? 1 : 5;
            status = field ? (status == 1 ? 3 : 11) : status;
            rec = off;
        }
        if (rec == null) {
            rec = addRecord(s, f, uid, date, type, now.toLocalTime().format(TIME), status);
        }
        rec.ruleId = rule.id;
        rec.shiftId = sh == null ? null : sh.id;
        rec.time = now.toLocalTime().format(TIME);
        rec.status = status;
        rec.lat = lat;
        rec.lng = lng;
        rec.locationName = place != null ? place.name : req.str("clockLocationName");
        rec.remarks = remarks;
        rec.deviceId = req.session().deviceId;
        String[] words = {"", "打卡成功", "迟到打卡成功", "外勤打卡成功", "迟到外勤打卡成功", "早退打卡成功"};
        String msg = status == 11 ? "早退外勤打卡成功" : words[status];
        return Resp.ok(map("id", rec.id, "operatorId", uid, "companyId", f.id, "clockDate", rec.date, "week", rec.week,
                "punchType", type, "punchClockTime", rec.time, "clockLocationType", 1, "lng", lng, "lat", lat,
                "clockLocationName", rec.locationName, "punchClockStatus", status, "remarks", remarks,
                "frequencyId", rec.shiftId)).with("msg", (type == GO_WORK ? "上班" : "下班") + msg);
    }

    /** Drops the user's clock records of today in the current firm. */
    private static Object deleteToday(Req req) {
        Store s = req.store();
        Firm f = FirmRoutes.memberFirm(req);
        String uid = req.session().userId;
        String date = LocalDate.now().toString();
        int n = 0;
        for (Iterator<Record> it = s.<Record>table("clockRecords").values().iterator(); it.hasNext(); ) {
            Record rec = it.next();
            if (rec.companyId.equals(f.id) && rec.userId.equals(uid) && rec.date.equals(date)) {
                it.remove();
                n++;
            }
        }
        return Resp.ok(n).with("msg", "已删除今日" + n + "条打卡记录");
    }

    // ================================================================ missed / abnormal clocks

    /**
     * DummyClockInfo: the number of abnormal punches within the group's re-clock window (days before
     * today without a punch count as missing: 8 go-work, 9 off-work) and the latest abnormal day.
     */
    private static Object missCard(Req req) {
        Store s = req.store();
        Firm f = FirmRoutes.memberFirm(req);
        String uid = req.session().userId;
        Rule r = ruleOf(s, f.id, uid);
        if (r == null) {
            return map("pendingErrorNum", 0, "replaceClockNum", 0, "remainingReplaceClockNum", 0);
        }
        LocalDateTime now = LocalDateTime.now();
        LocalDate today = now.toLocalDate();
        LocalDate from = today.minusDays(r.replaceTime);
        LocalDate created = LocalDate.parse(r.creationTime.substring(0, 10));
        if (created.isAfter(from)) {
            from = created;
        }
        int count = 0;
        Map<String, Object> latest = null;
        for (LocalDate d = today; !d.isBefore(from); d = d.minusDays(1)) {
            Shift sh = shiftOn(r, d);
            String date = d.toString();
            Record go = record(s, f.id, uid, date, GO_WORK);
            Record off = record(s, f.id, uid, date, OFF_WORK);
            boolean past = d.isBefore(today);
            int goStatus = go != null ? go.status : sh != null && (past || now.toLocalTime().toSecondOfDay() > goEnd(sh)) ? 8 : 0;
            int offStatus = off != null ? off.status : sh != null && past ? 9 : 0;
            int n = (ABNORMAL.contains(goStatus) ? 1 : 0) + (ABNORMAL.contains(offStatus) ? 1 : 0);
            if (n > 0 && latest == null) {
                latest = map("replaceClockDate", date,
                        "goWorkClock", go != null ? go.time : sh == null ? null : sh.goWork, "goWorkClockStatus", goStatus,
                        "offWorkClock", off != null ? off.time : sh == null ? null : sh.offWork, "offWorkClockStatus", offStatus);
            }
            count += n;
        }
        String month = today.toString().substring(0, 7);
        int used = 0;
        for (Record rec : s.<Record>table("clockRecords").values()) {
            if (rec.companyId.equals(f.id) && rec.userId.equals(uid) && rec.replacedOn != null && rec.replacedOn.startsWith(month)) {
                used++;
            }
        }
        Map<String, Object> out = latest == null ? new LinkedHashMap<>() : latest;
        out.put("pendingErrorNum", count);
        out.put("replaceClockNum", r.replaceNum);
        out.put("remainingReplaceClockNum", Math.max(0, r.replaceNum - used));
        return out;
    }

    // ================================================================ attendance devices

    private static void checkDeviceFree(Req req, Store s, Firm f, String uid, String num) {
        String dev = req.session().deviceId;
        if (dev != null && !dev.equals(num)) {
            throw new ApiException(Resp.FORBIDDEN, "只能绑定当前登录的设备");
        }
        for (Device d : devices(s, f.id, null)) {
            if (d.equipmentNum.equals(num) && !d.userId.equals(uid)) {
                throw new ApiException(Resp.FORBIDDEN, "该设备已被其他成员绑定为考勤设备");
            }
        }
    }

    /** {equipmentNum, equipmentType, equipmentName}: one attendance device per member. */
    private static Object bind(Req req) {
        Store s = req.store();
        Firm f = FirmRoutes.memberFirm(req);
        String uid = req.session().userId;
        String num = req.need("equipmentNum");
        checkDeviceFree(req, s, f, uid, num);
        for (Device d : devices(s, f.id, uid)) {
            if (!d.equipmentNum.equals(num)) {
                throw new ApiException(NOT_COMMON_DEVICE, "您已绑定其他常用考勤设备，请更换设备");
            }
            return Resp.ok(0).with("msg", "该设备已绑定");
        }
        Device d = bindDevice(s, f, uid, num);
        d.equipmentType = req.str("equipmentType");
        d.equipmentName = req.str("equipmentName");
        return Resp.ok(1).with("msg", "绑定成功");
    }

    /** {id, equipmentNum, equipmentType, equipmentName}: replaces one of the user's devices. */
    private static Object replaceDevice(Req req) {
        Store s = req.store();
        Firm f = FirmRoutes.memberFirm(req);
        String uid = req.session().userId;
        Device d = s.<Device>table("clockDevices").get(req.need("id"));
        if (d == null || !d.companyId.equals(f.id) || !d.userId.equals(uid)) {
            throw new ApiException(Resp.NOT_FOUND, "设备不存在");
        }
        String num = req.need("equipmentNum");
        checkDeviceFree(req, s, f, uid, num);
        d.equipmentNum = num;
        d.equipmentType = req.str("equipmentType");
        d.equipmentName = req.str("equipmentName");
        d.createTime = Store.now();
        return Resp.ok(1).with("msg", "更换成功");
    }

    // ================================================================ user settings (quick clock-in)

    private static String settingKey(Req req, String key) {
        Store.Session x = req.session();
        return settingKey(x.userId, x.identityType == 2 ? x.companyId : null, key);
    }

    private static String settingKey(String userId, String companyId, String key) {
        return userId + "|" + (companyId == null ? "" : companyId) + "|" + key;
    }

    /** A user's setting in a firm (companyId null = personal), e.g. "quick_clocking_in_at_work" -> JSON. */
    public static void setSetting(Store s, String userId, String companyId, String key, String value) {
        s.<String>table("userSettings").put(settingKey(userId, companyId, key), value);
    }

    public static String setting(Store s, String userId, String companyId, String key) {
        return s.<String>table("userSettings").get(settingKey(userId, companyId, key));
    }

    /** Body: a JSON array of setting keys; answers {key: value} for the ones set. */
    private static Object settings(Req req) {
        Map<String, String> all = req.store().table("userSettings");
        Map<String, Object> out = new LinkedHashMap<>();
        JsonElement body = req.json();
        if (!body.isJsonArray()) {
            throw new ApiException(Resp.PARAM_ERROR, "请传入要查询的设置项");
        }
        for (JsonElement e : body.getAsJsonArray()) {
            String key = e.isJsonPrimitive() ? e.getAsString() : null;
            String v = key == null ? null : all.get(settingKey(req, key));
            if (v != null) {
                out.put(key, v);
            }
        }
        return out;
    }

    /** {settingValue: "<json>"}. */
    private static Object saveSetting(Req req) {
        String key = req.var("key");
        String value = req.need("settingValue");
        try {
            JsonParser.parseString(value);
        } catch (RuntimeException e) {
            throw new ApiException(Resp.PARAM_ERROR, "设置内容格式错误");
        }
        req.store().<String>table("userSettings").put(settingKey(req, key), value);
        return Resp.ok(null).with("msg", "设置成功");
    }
}
