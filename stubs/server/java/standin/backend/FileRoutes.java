// Stands in for the app's backend: file storage (guodun-file-service with its OSS upload grant,
// the OSS bucket the served OSS SDK writes to, guodun-fdfs-service downloads), the QR code tool
// and the H5 front end's pages (plain placeholders: the H5 site is not rebuilt).
package standin.backend;

import java.nio.charset.StandardCharsets;

import standin.backend.Store.StoredFile;
import standin.backend.Store.StsGrant;

import static standin.backend.Resp.map;

/**
 * Upload: GET file/manager/upload/url grants a file id and OSS credentials whose endpoint is this
 * server; the OSS SDK then PUTs the bytes to /&lt;BUCKET&gt;/sign/&lt;fileId&gt;.ext (path style, as it does
 * for an IP host); POST file/info turns that object into a stored file. Download: GET
 * file/manager/download/url?id= gives a ticketed url of file/object/{id}.
 */
public final class FileRoutes {

    public static final String BUCKET = "qyoa-oss";
    private static final String FS = "guodun-file-service/";

    private FileRoutes() {
    }

    public static void register(Router r) {
        r.get(FS + "file/manager/upload/url", FileRoutes::grant).raw();
        r.put(BUCKET + "/{key*}", FileRoutes::ossPut).open();
        r.post(FS + "file/info", FileRoutes::fileInfo).raw();
        r.get(FS + "file/manager/download/url", req -> {
            StoredFile f = req.store().files.get(req.query("id"));
            if (f == null) {
                throw new ApiException(Resp.NOT_FOUND, "文件不存在");
            }
            return Resp.raw(map("status", 0, "msg", "ok", "data", map("downloadUrl", downloadUrl(f))));
        }).raw();
        r.get(FS + "file/object/{id}", req -> ticketed(req, req.var("id"))).open();
        r.get("guodun-fdfs-service/public/download/permanent/{id}", req -> ticketed(req, req.var("id"))).open();
        r.get("guodun-fdfs-service/download/{id}", req -> serve(file(req, req.var("id"))));
        r.get("fdfs/token/download/{id}", req -> {
            String t = req.query("token") != null ? req.query("token") : req.header("token");
            if (t == null || !req.store().sessions.containsKey(t)) {
                throw new ApiException(Resp.TOKEN_LOST, "登录已失效，请重新登录");
            }
            return serve(file(req, req.var("id")));
        }).open();

        r.post("calvalix-contract/tools/qrcode", req ->
                map("qrcodeBase64", Images.base64(Images.qr(req.need("content"), 300))));

        r.get("h5/{page*}", FileRoutes::h5Page).open();
    }

    /** A url that fetches the file without login (what download/url hands out). */
    public static String downloadUrl(StoredFile f) {
        return Backend.baseUrl() + FS + "file/object/" + f.id + "?ticket=" + f.ticket;
    }

    static StoredFile file(Req req, String id) {
        StoredFile f = req.store().files.get(id);
        if (f == null) {
            throw new ApiException(Resp.NOT_FOUND, "文件不存在");
        }
        return f;
    }

    static Resp ticketed(Req req, String id) {
        StoredFile f = file(req, id);
        if (!f.ticket.equals(req.query("ticket"))) {
            throw new ApiException(Resp.FORBIDDEN, "下载凭证无效");
        }
        return serve(f);
    }

    public static Resp serve(StoredFile f) {
        String name = java.net.URLEncoder.encode(f.name == null ? f.id : f.name, StandardCharsets.UTF_8).replace("+", "%20");
        return Resp.bytes(f.contentType, f.bytes).header("Content-Disposition", "attachment; filename*=UTF-8''" + name);
    }

    public static String contentType(String name) {
        String n = name == null ? "" : name.toLowerCase();
        String t = java.net.URLConnection.guessContentTypeFromName(n);
        return t != null ? t : n.endsWith(".pdf") ? "application/pdf" : "application/octet-stream";
    }

    private static Object grant(Req req) {
        Store s = req.store();
        StsGrant g = new StsGrant();
        g.fileId = s.newId();
        g.userId = req.session().userId;
        g.accessKeyId = "STS." + s.newToken().substring(0, 16);
        g.accessKeySecret = s.newToken();
        g.securityToken = s.newToken();
        s.stsGrants.put(g.securityToken, g);
        String endpoint = Backend.baseUrl().substring(0, Backend.baseUrl().length() - 1);
        return Resp.raw(map("status", 0, "msg", "ok", "data", map("fileId", g.fileId, "storageType", "oss",
                "ossFileReturnEntity", map("accessKeyId", g.accessKeyId, "accessKeySecret", g.accessKeySecret,
                        "securityToken", g.securityToken, "endpoint", endpoint, "business", BUCKET))));
    }

    private static Object ossPut(Req req) {
        Store s = req.store();
        StsGrant g = s.stsGrants.get(req.header("x-oss-security-token"));
        String auth = req.header("Authorization");
        String key = req.var("key");
        // Only the "OSS <accessKeyId>:" prefix of the Authorization header is compared here; this
        // stub never checks the signature after the colon, unlike OSS, which recomputes it from
        // the request with the secret and rejects a mismatch.
        if (g == null || auth == null || !auth.startsWith("OSS " + g.accessKeyId + ":")) {
            return ossError(403, "AccessDenied", "The security token is not valid.");
        }
        if (!key.equals("sign/" + g.fileId) && !key.startsWith("sign/" + g.fileId + ".")) {
            return ossError(403, "AccessDenied", "The key is not granted to this token.");
        }
        s.ossObjects.put(key, req.body());
        return Resp.bytes("application/xml", new byte[0])
                .header("ETag", "\"" + Store.md5(req.body()).toUpperCase() + "\"")
                .header("x-oss-request-id", s.newToken().substring(0, 24));
    }

    private static Resp ossError(int status, String code, String msg) {
        // This stub writes fixed RequestId and HostId values into every error body, whereas OSS
        // fills them with the id of that request and the host that served it.
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + code + "</Code><Message>" + msg
                + "</Message><RequestId>0</RequestId><HostId>127.0.0.1</HostId></Error>";
        return Resp.bytes("application/xml", Backend.utf8(xml)).status(status);
    }

    /** {originName, savePath (the OSS key), size, storeName, type, business, id (fileId), storageType, md5}. */
    private static Object fileInfo(Req req) {
        Store s = req.store();
        String fileId = req.need("id");
        StsGrant g = null;
        for (StsGrant x : s.stsGrants.values()) {
            g = fileId.equals(x.fileId) && x.userId.equals(req.session().userId) ? x : g;
        }
        byte[] bytes = s.ossObjects.get(req.str("savePath"));
        if (g == null || bytes == null) {
            throw new ApiException(Resp.NOT_FOUND, "文件未上传");
        }
        String md5 = req.str("md5");
        if (bytes.length != Req.toInt(req.str("size"), -1) || md5 != null && !md5.equalsIgnoreCase(Store.md5(bytes))) {
            throw new ApiException(Resp.PARAM_ERROR, "文件校验失败");
        }
        String name = req.str("originName");
        StoredFile f = s.addFile(fileId, name, contentType(name), bytes, g.userId);
        s.stsGrants.remove(g.securityToken);
        return Resp.raw(map("status", 0, "msg", "ok", "data", map("url", downloadUrl(f), "fileId", f.id)));
    }

    /** A plain page naming the H5 page; help-center-detail shows the article. */
    private static Object h5Page(Req req) {
        String page = req.var("page");
        String title = "QYOA";
        String body = "<p>H5 页面 /" + esc(page) + "（H5 前端未在替身后端中重建）</p>";
        if ("help-center-detail".equals(page)) {
            Store.HelpItem h = req.store().help.get(req.query("id"));
            if (h != null) {
                title = h.title;
                body = "<h1>" + esc(h.title) + "</h1><p>" + esc(h.body) + "</p>";
            }
        }
        return Resp.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title)
                + "</title></head><body>" + body + "</body></html>");
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
