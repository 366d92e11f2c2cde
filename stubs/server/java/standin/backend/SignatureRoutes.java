// Stands in for the app's backend: personal handwritten signatures (calvalix-signature): list,
// upload (an image uploaded through the file service), default, rename and delete.
package standin.backend;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.backend.Store.User;

import static standin.backend.Resp.map;

/**
 * Test hook: addSignature(store, user, name, png) adds a signature image for a user.
 * A real-name authenticated user has a "系统签名" (signatureType 系统签名, the name drawn in black)
 * made the first time the signatures are read; it cannot be deleted. update/defaultSignature is
 * shared by "set default" and "rename" (UpdateSignNameActivity sends the new name under
 * defaultSignature): "1" makes the signature the default, "0" clears it, other text renames it.
 */
public final class SignatureRoutes {

    public static final String SYSTEM = "系统签名";
    private static final String SIG = "calvalix-signature/contract-signature/";

    public static final class Signature {
        public String id;
        public String userId;
        public String name;
        public String size;
        public String signatureSaveID;
        public String signatureType;
        public String creationDate;
        public int defaultSignature;
    }

    private SignatureRoutes() {
    }

    public static Map<String, Signature> signatures(Store s) {
        return s.table("signatures");
    }

    public static void register(Router r) {
        r.post(SIG + "usersignature", req -> {
            List<Object> out = new ArrayList<>();
            for (Signature g : of(req.store(), req.user())) {
                out.add(json(g));
            }
            return out;
        });
        r.post(SIG + "upload", req -> {
            Store s = req.store();
            String fileId = req.need("signatureSaveID");
            Store.StoredFile f = s.files.get(fileId);
            if (f == null || !req.user().id.equals(f.ownerId) || Pdfs.readImage(f.bytes) == null) {
                throw new ApiException(Resp.PARAM_ERROR, "签名图片无效");
            }
            Signature g = add(s, req.user(), req.str("name") == null ? "我的签名" : req.str("name"), fileId);
            g.size = req.str("size") == null ? "50*20" : req.str("size");
            g.signatureType = req.str("signatureType") == null ? "android" : req.str("signatureType");
            if (of(s, req.user()).stream().noneMatch(o -> o.defaultSignature == 1)) {
                g.defaultSignature = 1;
            }
            return Resp.ok(json(g)).with("msg", "签名保存成功");
        });
        r.get(SIG + "delete/{id}", req -> {
            Signature g = mine(req, req.var("id"));
            if (SYSTEM.equals(g.signatureType)) {
                throw new ApiException(Resp.FORBIDDEN, "系统签名，无法删除");
            }
            signatures(req.store()).remove(g.id);
            return Resp.ok(null).with("msg", "删除签名成功");
        });
        r.post(SIG + "update/defaultSignature", req -> {
            Signature g = mine(req, req.need("id"));
            String v = req.need("defaultSignature");
            if ("1".equals(v)) {
                for (Signature o : of(req.store(), req.user())) {
                    o.defaultSignature = 0;
                }
                g.defaultSignature = 1;
                return Resp.ok(null).with("msg", "设置默认成功");
            }
            if ("0".equals(v)) {
                g.defaultSignature = 0;
                return Resp.ok(null).with("msg", "已取消默认");
            }
            g.name = v;
            return Resp.ok(null).with("msg", "修改签名名称成功");
        });
    }

    /** A user's signatures, the default first, then the newest first. */
    public static List<Signature> of(Store s, User u) {
        List<Signature> out = new ArrayList<>();
        boolean system = false;
        for (Signature g : signatures(s).values()) {
            if (g.userId.equals(u.id)) {
                out.add(0, g);
                system |= SYSTEM.equals(g.signatureType);
            }
        }
        if (!system && u.authenStatus == 1 && u.userName != null) {
            Signature g = add(s, u, u.userName, s.addFile(u.userName + ".png", "image/png", Images.png(nameImage(u.userName)), u.id).id);
            g.signatureType = SYSTEM;
            g.defaultSignature = out.stream().anyMatch(o -> o.defaultSignature == 1) ? 0 : 1;
            out.add(g);
        }
        out.sort((a, b) -> b.defaultSignature - a.defaultSignature);
        return out;
    }

    /** Adds a signature image for a user. */
    public static synchronized Signature addSignature(Store s, User u, String name, byte[] png) {
        Signature g = add(s, u, name, s.addFile(name + ".png", "image/png", png, u.id).id);
        g.signatureType = "android";
        return g;
    }

    private static Signature add(Store s, User u, String name, String fileId) {
        Signature g = new Signature();
        g.id = s.newId();
        g.userId = u.id;
        g.name = name;
        g.size = "50*20";
        g.signatureSaveID = fileId;
        g.creationDate = Store.now();
        signatures(s).put(g.id, g);
        return g;
    }

    /** One of the user's own signatures (null otherwise). */
    public static Signature own(Store s, String id, String userId) {
        Signature g = id == null ? null : signatures(s).get(id);
        return g != null && g.userId.equals(userId) ? g : null;
    }

    private static Signature mine(Req req, String id) {
        Signature g = own(req.store(), id, req.user().id);
        if (g == null) {
            throw new ApiException(Resp.NOT_FOUND, "签名不存在");
        }
        return g;
    }

    public static Map<String, Object> json(Signature g) {
        return map("id", g.id, "name", g.name, "size", g.size, "signatureSaveID", g.signatureSaveID,
                "signatureType", g.signatureType, "creationDate", g.creationDate, "defaultSignature", g.defaultSignature);
    }

    static BufferedImage nameImage(String name) {
        BufferedImage img = new BufferedImage(500, 200, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SERIF, Font.ITALIC, 90));
        int w = g.getFontMetrics().stringWidth(name);
        g.drawString(name, Math.max(10, (500 - w) / 2), 130);
        g.dispose();
        return img;
    }
}
