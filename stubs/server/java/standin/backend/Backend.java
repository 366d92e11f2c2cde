// Stands in for the app's backend (the calvalix-*/guodun-* services behind R.string.IP): a small
// in-memory HTTP server on 127.0.0.1 for tests and local runs.
package standin.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/**
 * Entry point. Each area registers its paths in a class named standin.backend.&lt;Area&gt;Routes with
 * {@code public static void register(Router r)}; the classes listed in AREAS that exist are loaded.
 * All handlers run one at a time (under the store's lock), so the store needs no other locking.
 */
public final class Backend {

    /** Areas whose *Routes class is registered when present. Add a name here for a new area. */
    static final String[] AREAS = {"Account", "Notice", "File", "Contract", "Seal", "Signature", "Flow",
            "Firm", "AddressBook", "Clock", "Home", "Meal"};

    private static final String SECRET = "standin.backend.secret", STOP_PATH = "standin-backend/stop";
    private static final String secret = java.util.UUID.randomUUID().toString();
    private static final Router ROUTER = new Router();
    private static final List<Consumer<Store>> SEEDERS = new ArrayList<>();
    private static volatile Store store;
    private static HttpServer server;
    private static ExecutorService pool;
    private static boolean loaded;

    private Backend() {
    }

    public static int port() {
        return Integer.getInteger("backend.port", 18089);
    }

    /** http://127.0.0.1:port/ (what R.string.IP points at). */
    public static String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The data; replaced by reset(). */
    public static Store store() {
        if (store == null) {
            reset();
        }
        return store;
    }

    /** Runs once per fresh store (after start and every reset) to lay down an area's fixed data. */
    public static synchronized void seed(Consumer<Store> seeder) {
        SEEDERS.add(seeder);
    }

    /** Drops all data: a new empty store, then the areas' seed data. */
    public static synchronized void reset() {
        load();
        Store s = new Store();
        for (Consumer<Store> seeder : SEEDERS) {
            seeder.accept(s);
        }
        store = s;
    }

    public static synchronized void start() {
        if (server != null) {
            return;
        }
        System.setProperty("java.awt.headless", "true");
        load();
        if (store == null) {
            reset();
        }
        // A copy of this class loaded by another class loader (another Robolectric sandbox) in this
        // JVM may hold the port: it is asked to stop, and the newest copy takes over.
        String other = System.getProperty(SECRET);
        for (int i = 0; server == null; i++) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", port()), 0);
            } catch (IOException e) {
                if (other == null || i >= 50) {
                    throw new IllegalStateException("stand-in backend cannot listen on 127.0.0.1:" + port(), e);
                }
                askToStop(other, i);
            }
        }
        pool = Executors.newFixedThreadPool(6, r -> {
            Thread t = new Thread(r, "standin-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", Backend::handle);
        server.start();
        System.setProperty(SECRET, secret);
    }

    private static void askToStop(String otherSecret, int attempt) {
        try {
            if (attempt == 0) {
                java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(baseUrl() + STOP_PATH).openConnection();
                c.setRequestMethod("POST");
                c.setRequestProperty(SECRET, otherSecret);
                c.getResponseCode();
                c.disconnect();
            }
            Thread.sleep(100);
        } catch (IOException | InterruptedException ignored) {
            // retried by the caller
        }
    }

    public static synchronized void stop() {
        if (server == null) {
            return;
        }
        server.stop(0);
        pool.shutdownNow();
        server = null;
        if (secret.equals(System.getProperty(SECRET))) {
            System.clearProperty(SECRET);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.err.println("[backend] stand-in backend on " + baseUrl());
        Thread.currentThread().join();
    }

    public static Router router() {
        load();
        return ROUTER;
    }

    private static synchronized void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        for (String area : AREAS) {
            Class<?> c;
            try {
                c = Class.forName("standin.backend." + area + "Routes");
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                c.getMethod("register", Router.class).invoke(null, ROUTER);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot register " + c.getName(), e);
            }
        }
    }

    /** Counts each request as it comes in and again as it is answered: the tests wait while the app's work goes on here. */
    private static final java.util.concurrent.atomic.AtomicLong ACTIVITY = new java.util.concurrent.atomic.AtomicLong();

    /** Changes whenever a request comes in or is answered; the same value means nothing happened here. */
    public static long activity() {
        return ACTIVITY.get();
    }

    private static void handle(HttpExchange ex) {
        ACTIVITY.incrementAndGet();
        try {
            answer(ex);
        } finally {
            ACTIVITY.incrementAndGet();
        }
    }

    private static void answer(HttpExchange ex) {
        try (ex) {
            String method = ex.getRequestMethod().toUpperCase();
            String path = Router.normalize(Req.decode(ex.getRequestURI().getRawPath()));
            Router.Match m = ROUTER.find(method, path);
            Resp resp;
            boolean stopping = path.equals(STOP_PATH) && secret.equals(ex.getRequestHeaders().getFirst(SECRET));
            if (stopping) {
                resp = Resp.ok(null);
            } else if (m == null) {
                System.err.println("[backend] no route: " + method + " /" + path);
                resp = Resp.error(Resp.NO_ROUTE, "no such path: " + method + " /" + path).status(404);
            } else {
                resp = run(m, new Req(ex, path, m.vars));
            }
            write(ex, resp);
            if (stopping) {
                new Thread(Backend::stop).start();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private static Resp run(Router.Match m, Req req) {
        Store s = store();
        synchronized (s) {
            try {
                if (m.route.auth) {
                    Store.Session session = s.sessions.get(req.header("token"));
                    if (session == null) {
                        throw new ApiException(Resp.TOKEN_LOST, "登录已失效，请重新登录");
                    }
                    req.session = session;
                }
                Object out = m.route.handler.handle(req);
                return out instanceof Resp ? (Resp) out : Resp.ok(out);
            } catch (ApiException e) {
                return m.route.raw ? Resp.rawError(e.code, e.getMessage()) : Resp.error(e.code, e.getMessage());
            } catch (Exception e) {
                System.err.println("[backend] " + req.method + " /" + req.path + " failed:");
                e.printStackTrace();
                Resp r = m.route.raw ? Resp.rawError(Resp.SERVER_ERROR, String.valueOf(e))
                        : Resp.error(Resp.SERVER_ERROR, "服务器错误: " + e);
                return r.status(500);
            }
        }
    }

    private static void write(HttpExchange ex, Resp resp) throws IOException {
        byte[] body = resp.bytes();
        ex.getResponseHeaders().set("Content-Type", resp.contentType);
        resp.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        boolean noBody = body.length == 0 || "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(resp.status, noBody ? -1 : body.length);
        if (!noBody) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }
}
