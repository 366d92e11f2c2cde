// Stands in for the app's backend: the path table of the stand-in server.
package standin.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Paths are written without the leading "/" as in NetWorkUrl, e.g. "calvalix-userauth/login".
 * A segment "{name}" matches one segment, "{name?}" an optional last one (NetWorkUrl entries that
 * end in "/" and get an id appended), "{name*}" the rest of the path. Empty segments are ignored
 * on both sides, so "a//b/" matches "a/b". When several routes match, the one with more literal
 * segments wins. Routes need the "token" header unless marked open().
 */
public final class Router {

    public interface Handler {
        /** Returns a Resp, or the data of a success envelope. Throw ApiException for an error code. */
        Object handle(Req req) throws Exception;
    }

    public static final class Route {
        final String method;
        final String[] segs;
        final Handler handler;
        boolean auth = true;
        boolean raw;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.segs = normalize(path).split("/");
            this.handler = handler;
        }

        /** No login needed. */
        public Route open() {
            auth = false;
            return this;
        }

        /** Errors are answered as raw {status, msg} (the file service's shape), not the envelope. */
        public Route raw() {
            raw = true;
            return this;
        }
    }

    static final class Match {
        final Route route;
        final Map<String, String> vars;

        Match(Route route, Map<String, String> vars) {
            this.route = route;
            this.vars = vars;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    public synchronized Route route(String method, String path, Handler handler) {
        Route r = new Route(method.toUpperCase(), path, handler);
        routes.add(r);
        return r;
    }

    public Route get(String path, Handler h) {
        return route("GET", path, h);
    }

    public Route post(String path, Handler h) {
        return route("POST", path, h);
    }

    public Route put(String path, Handler h) {
        return route("PUT", path, h);
    }

    public Route delete(String path, Handler h) {
        return route("DELETE", path, h);
    }

    static String normalize(String path) {
        StringBuilder sb = new StringBuilder();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) {
                sb.append(sb.length() == 0 ? "" : "/").append(s);
            }
        }
        return sb.toString();
    }

    synchronized Match find(String method, String path) {
        String[] in = path.isEmpty() ? new String[0] : path.split("/");
        Match best = null;
        int bestScore = -1;
        for (Route r : routes) {
            if (!r.method.equals(method) && !("HEAD".equals(method) && "GET".equals(r.method))) {
                continue;
            }
            Map<String, String> vars = new HashMap<>();
            int score = match(r.segs, in, vars);
            if (score > bestScore) {
                bestScore = score;
                best = new Match(r, vars);
            }
        }
        return best;
    }

    /** Number of literal segments matched, or -1. */
    private static int match(String[] segs, String[] in, Map<String, String> vars) {
        int literal = 0;
        for (int i = 0; i < segs.length; i++) {
            String s = segs[i];
            boolean var = s.startsWith("{") && s.endsWith("}");
            String name = var ? s.substring(1, s.length() - 1) : null;
            if (var && name.endsWith("*")) {
                if (i >= in.length) {
                    return -1;
                }
                vars.put(name.substring(0, name.length() - 1), String.join("/", java.util.Arrays.copyOfRange(in, i, in.length)));
                return literal;
            }
            if (i >= in.length) {
                return var && name.endsWith("?") && i == segs.length - 1 ? literal : -1;
            }
            if (var) {
                vars.put(name.endsWith("?") ? name.substring(0, name.length() - 1) : name, in[i]);
            } else if (s.equals(in[i])) {
                literal++;
            } else {
                return -1;
            }
        }
        return segs.length == in.length ? literal : -1;
    }
}
