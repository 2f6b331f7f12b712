/* Stand-in shop server for tests and the start: the symptom self-check (api.selfcheck.*). */
package shopserver;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Seed key selfcheck: attributes (age list, then sex list), categories, symptoms (cat_id) and reasons (symptoms,
 * goods and articles by id: goods of the catalogue, articles of news). filter_prop: the attribute ids for which an
 * entry is hidden.
 */
final class SymptomApi {
    private SymptomApi() {
    }

    /** The api.* envelope: data.code "200", msg, content.lists. */
    private static ObjectNode lists(JsonNode lists) {
        ObjectNode data = Reply.obj();
        data.put("code", "200");
        data.put("msg", "");
        data.putObject("content").put("lists", lists);
        return Reply.succ(data);
    }

    /** Whether the entry applies to the chosen attributes (property_id: ids joined by "_", -1 unset). */
    private static boolean applies(JsonNode entry, String propertyId) {
        List<String> props = Arrays.asList(propertyId == null ? new String[0] : propertyId.split("_"));
        for (String hidden : Reply.text(entry, "filter_prop").split(",")) {
            if (props.contains(hidden)) {
                return false;
            }
        }
        return true;
    }

    private static ObjectNode copy(JsonNode entry, String... fields) {
        ObjectNode c = Reply.obj();
        for (String f : fields) {
            c.put(f, entry.get(f));
        }
        return c;
    }

    static void register(ShopServer server) {
        server.add("api.selfcheck.get_attributes", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                return lists(req.state.seed.path("selfcheck").path("attributes"));
            }
        });
        server.add("api.selfcheck.get_category", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                return lists(req.state.seed.path("selfcheck").path("categories"));
            }
        });
        server.add("api.selfcheck.get_list", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                ArrayNode list = Reply.MAPPER.createArrayNode();
                for (JsonNode s : req.state.seed.path("selfcheck").path("symptoms")) {
                    if (Reply.text(s, "cat_id").equals(req.param("cat_id")) && applies(s, req.param("property_id"))) {
                        list.add(copy(s, "symptom_id", "title"));
                    }
                }
                return lists(list);
            }
        });
        server.add("api.selfcheck.get_results", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                List<String> ids = Arrays.asList(String.valueOf(req.param("symptom_id")).split("_"));
                ArrayNode list = Reply.MAPPER.createArrayNode();
                Set<String> articleIds = new LinkedHashSet<String>();
                for (JsonNode r : req.state.seed.path("selfcheck").path("reasons")) {
                    boolean matches = false;
                    for (JsonNode s : r.path("symptoms")) {
                        matches |= ids.contains(s.getTextValue());
                    }
                    if (!matches || !applies(r, req.param("property_id"))) {
                        continue;
                    }
                    ObjectNode reason = copy(r, "reason", "description");
                    reason.put("is_choose", true);
                    ArrayNode goods = reason.putArray("goods_info");
                    for (JsonNode id : r.path("goods")) {
                        JsonNode g = CatalogApi.goods(req.state, "goods_id", id.getTextValue()).get(0);
                        ObjectNode info = copy(g, "goods_id", "product_id", "name", "spec", "price", "functions", "store");
                        info.put("thumb_image", req.server.abs(g.path("images").path(0).getTextValue()));
                        info.put("quantity", 1);
                        goods.add(info);
                    }
                    list.add(reason);
                    for (JsonNode a : r.path("articles")) {
                        articleIds.add(a.getTextValue());
                    }
                }
                ArrayNode articles = Reply.MAPPER.createArrayNode();
                for (JsonNode n : req.state.seed.path("news")) {
                    if (articleIds.contains(Reply.text(n, "article_id"))) {
                        ObjectNode a = copy(n, "article_id", "title");
                        a.put("desc", Reply.text(n, "content").replaceAll("<h3>.*?</h3>|<[^>]+>", ""));
                        articles.add(a);
                    }
                }
                ObjectNode lists = Reply.obj();
                lists.put("list", list);
                lists.put("article", articles);
                return lists(lists);
            }
        });
    }
}
