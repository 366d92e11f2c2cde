// Stands in for the app's backend: the application (approval form) catalogue, the user's common
// applications (calvalix-userauth app/*, application/custom*) and the home banner
// (calvalix-oa newsAndBulletin/get/banner).
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.backend.Resp.map;

/**
 * The catalogue and the platform banners are fixed data laid down by the seed; icons and covers
 * are stored files (plain coloured squares, with the name's first character when a font can show it).
 * Test hook (in synchronized (Backend.store())): {@link #addBanner(Store, String, String, String)}
 * publishes a firm's bulletin as a banner.
 */
public final class HomeRoutes {

    /** An application of the catalogue; labels such as "checking-in" pick the ones app/default offers. */
    public static final class App {
        public String id;
        public String groupName;
        public String name;
        public String icon;
        public final List<String> labels = new ArrayList<>();
    }

    /** One of a user's common applications, per identity (companyId null = personal). */
    public static final class CommonApp {
        public String id;
        public String userId;
        public String companyId;
        public String applicationId;
        public String createTime;
    }

    public static final class Banner {
        public String id;
        /** null = shown to everyone. */
        public String companyId;
        public String title;
        public String content;
        public String coverFileId;
        public String publishTime;
    }

    private static final String UA = "calvalix-userauth/";
    /** Group, then name/label pairs ("" = no label). */
    private static final String[][] CATALOGUE = {
            {"考勤", "补卡申请", "checking-in", "请假", "checking-in", "加班", "checking-in", "出差", "checking-in",
                    "外出", "checking-in"},
            {"行政", "用印申请", "", "物品领用", "", "会议室预定", ""},
            {"财务", "费用报销", "", "付款申请", ""}};
    private static final int[] COLOURS = {0x2F80ED, 0x27AE60, 0xF2994A, 0x9B51E0, 0xEB5757};
    /** Drawn once per JVM: every reset seeds the same pictures. */
    private static final Map<String, byte[]> PNGS = new java.util.concurrent.ConcurrentHashMap<>();

    private HomeRoutes() {
    }

    public static void register(Router r) {
        Backend.seed(HomeRoutes::seed);
        r.get(UA + "app/groupResourceTree", HomeRoutes::tree);
        r.get(UA + "app/default", req -> {
            String label = req.query("label");
            List<Object> out = new ArrayList<>();
            for (App a : req.store().<App>table("apps").values()) {
                if (label == null || a.labels.contains(label)) {
                    out.add(resource(req, a));
                }
            }
            return out;
        });
        r.get(UA + "application/custom", HomeRoutes::commonApps);
        r.post(UA + "application/custom/batch", HomeRoutes::addCommon);
        r.delete(UA + "application/custom/batch", HomeRoutes::removeCommon);
        r.get("calvalix-oa/newsAndBulletin/get/banner", HomeRoutes::banners);
    }

    static void seed(Store s) {
        int n = 0;
        for (String[] group : CATALOGUE) {
            for (int i = 1; i + 1 < group.length; i += 2) {
                App a = new App();
                a.id = s.newId();
                a.groupName = group[0];
                a.name = group[i];
                a.icon = image(s, a.name, 96, 96, COLOURS[n++ % COLOURS.length]).id;
                if (!group[i + 1].isEmpty()) {
                    a.labels.add(group[i + 1]);
                }
                s.<App>table("apps").put(a.id, a);
            }
        }
        addBanner(s, null, "电子合同，随时随地签", "在线发起、签署、归档合同");
        addBanner(s, null, "移动办公，考勤审批一步到位", "打卡、补卡、请假都在手机上完成");
    }

    public static Banner addBanner(Store s, String companyId, String title, String content) {
        Banner b = new Banner();
        b.id = s.newId();
        b.companyId = companyId;
        b.title = title;
        b.content = content;
        b.publishTime = Store.now();
        b.coverFileId = image(s, title, 720, 300, COLOURS[s.<Banner>table("banners").size() % COLOURS.length]).id;
        s.<Banner>table("banners").put(b.id, b);
        return b;
    }

    /** A PNG file: one solid colour with the first character of the text in white (when a font has it). */
    private static Store.StoredFile image(Store s, String text, int w, int h, int rgb) {
        byte[] png = PNGS.computeIfAbsent(text + w + "x" + h + rgb, k -> draw(text, w, h, rgb));
        return s.addFile(text + ".png", "image/png", png, null);
    }

    private static byte[] draw(String text, int w, int h, int rgb) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, w, h);
        Font font = new Font(Font.SANS_SERIF, Font.BOLD, h / 2);
        String c = text.substring(0, 1);
        if (font.canDisplay(c.charAt(0))) {
            g.setColor(Color.WHITE);
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setFont(font);
            g.drawString(c, (w - g.getFontMetrics().stringWidth(c)) / 2, h / 2 + g.getFontMetrics().getAscent() / 3);
        }
        g.dispose();
        return Images.png(img);
    }

    private static String companyId(Req req) {
        return req.session().identityType == 2 ? req.session().companyId : null;
    }

    /** ResourcesInfo {resourceId, resourceName, icon, companyId}. */
    private static Map<String, Object> resource(Req req, App a) {
        return map("resourceId", a.id, "resourceName", a.name, "icon", a.icon, "companyId", companyId(req));
    }

    private static Object tree(Req req) {
        Map<String, List<Object>> groups = new LinkedHashMap<>();
        for (App a : req.store().<App>table("apps").values()) {
            groups.computeIfAbsent(a.groupName, k -> new ArrayList<>()).add(resource(req, a));
        }
        List<Object> out = new ArrayList<>();
        groups.forEach((name, list) -> out.add(map("groupName", name, "resources", list)));
        return out;
    }

    private static boolean mine(Req req, CommonApp c) {
        return c.userId.equals(req.session().userId) && java.util.Objects.equals(c.companyId, companyId(req));
    }

    private static Object commonApps(Req req) {
        Store s = req.store();
        List<Object> out = new ArrayList<>();
        for (CommonApp c : s.<CommonApp>table("commonApps").values()) {
            App a = s.<App>table("apps").get(c.applicationId);
            if (mine(req, c) && a != null) {
                out.add(map("id", c.id, "applicationId", a.id, "applicationName", a.name, "applicationLogo", a.icon,
                        "companyId", c.companyId, "userId", c.userId));
            }
        }
        return out;
    }

    /** Body [{applicationId, ...}]: adds the ones not yet common. */
    private static Object addCommon(Req req) {
        Store s = req.store();
        JsonElement body = req.json();
        if (!body.isJsonArray()) {
            throw new ApiException(Resp.PARAM_ERROR, "请选择应用");
        }
        List<String> ids = new ArrayList<>();
        for (JsonElement e : body.getAsJsonArray()) {
            String id = e.isJsonObject() ? Req.str((JsonObject) e, "applicationId") : null;
            if (id == null || !s.<App>table("apps").containsKey(id)) {
                throw new ApiException(Resp.NOT_FOUND, "应用不存在");
            }
            ids.add(id);
        }
        Map<String, CommonApp> all = s.table("commonApps");
        for (String id : ids) {
            boolean have = false;
            for (CommonApp c : all.values()) {
                have |= mine(req, c) && c.applicationId.equals(id);
            }
            if (!have) {
                CommonApp c = new CommonApp();
                c.id = s.newId();
                c.userId = req.session().userId;
                c.companyId = companyId(req);
                c.applicationId = id;
                c.createTime = Store.now();
                all.put(c.id, c);
            }
        }
        return Resp.ok(null).with("msg", "添加成功");
    }

    /** Body ["id", ...] of the user's common applications. */
    private static Object removeCommon(Req req) {
        JsonElement body = req.json();
        if (!body.isJsonArray()) {
            throw new ApiException(Resp.PARAM_ERROR, "请选择应用");
        }
        Map<String, CommonApp> all = req.store().table("commonApps");
        for (JsonElement e : body.getAsJsonArray()) {
            CommonApp c = e.isJsonPrimitive() ? all.get(e.getAsString()) : null;
            if (c != null && mine(req, c)) {
                all.remove(c.id);
            }
        }
        return Resp.ok(null).with("msg", "删除成功");
    }

    /** HomeBannerInfo (imageUrl is an int resource id in the app: sent as 0). */
    private static Object banners(Req req) {
        String companyId = companyId(req);
        List<Object> out = new ArrayList<>();
        for (Banner b : req.store().<Banner>table("banners").values()) {
            if (b.companyId == null || b.companyId.equals(companyId)) {
                out.add(map("id", b.id, "title", b.title, "content", b.content, "type", 1, "ifCancel", 0,
                        "publishTime", b.publishTime, "companyId", b.companyId, "coverFileId", b.coverFileId,
                        "isSaveAsDraft", 0, "imageUrl", 0, "isNotClock", false));
            }
        }
        return out;
    }
}
