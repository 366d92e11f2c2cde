// Stands in for the app's backend: the page shape of its list endpoints.
package standin.backend;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** {list, total, pageNum, pageSize, pages, hasNextPage}; pageNum starts at 1. */
public final class Page {

    private Page() {
    }

    public static Map<String, Object> of(List<?> all, int pageNum, int pageSize) {
        int from = Math.min((pageNum - 1) * pageSize, all.size());
        int to = Math.min(from + pageSize, all.size());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", all.subList(from, to));
        m.put("total", all.size());
        m.put("pageNum", pageNum);
        m.put("pageSize", pageSize);
        m.put("pages", (all.size() + pageSize - 1) / pageSize);
        m.put("hasNextPage", to < all.size());
        return m;
    }

    /** Pages by the request's pageNum/pageSize (query, body.pageBean or body). */
    public static Map<String, Object> of(List<?> all, Req req) {
        int[] p = req.paging();
        return of(all, p[0], p[1]);
    }
}
