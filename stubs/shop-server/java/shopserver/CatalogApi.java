/* Stand-in shop server for tests and the start: the catalogue (categories, goods, home banners and grids, search, index news). */
package shopserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Seed keys: categories, goods, banners, news. A goods entry holds goods_id = iid, product_id = sku_id (one product a
 * goods), cat_id, group (home grid), name, spec, brief, functions, price, mktprice, store (number, live), buy_count,
 * images (paths on this server), promotion (names), intro (HTML), buy (flash sale, optional).
 */
final class CatalogApi {
    private static final String[] GROUPS = {"older", "baby", "women", "man"};
    private static final int RAND_SIZE = 4;

    private CatalogApi() {
    }

    /** The seeded goods whose string field (goods_id, product_id, cat_id, group) is value, in seed order. */
    static List<ObjectNode> goods(State state, String field, String value) {
        List<ObjectNode> list = new ArrayList<ObjectNode>();
        for (JsonNode g : state.seed.path("goods")) {
            if (value != null && value.equals(Reply.text(g, field))) {
                list.add((ObjectNode) g);
            }
        }
        return list;
    }

    /** The goods of a product id (the app's sku_id), or null. */
    static ObjectNode product(State state, String productId) {
        List<ObjectNode> list = goods(state, "product_id", productId);
        return list.isEmpty() ? null : list.get(0);
    }

    /** A goods as a Homeitem (getRandGoods, getGoodsList): skus and item_imgs are JSON text, not arrays. */
    static ObjectNode item(ShopServer server, JsonNode g) {
        ObjectNode item = Reply.obj();
        item.put("title", Reply.text(g, "name"));
        item.put("default_img_url", server.abs(g.path("images").path(0).getTextValue()));
        ArrayNode skus = Reply.MAPPER.createArrayNode();
        ObjectNode sku = skus.addObject();
        sku.put("sku_id", Reply.text(g, "product_id"));
        sku.put("iid", Reply.text(g, "goods_id"));
        item.put("skus", json(skus));
        ArrayNode imgs = Reply.MAPPER.createArrayNode();
        int n = 0;
        for (JsonNode path : g.path("images")) {
            String url = server.abs(path.getTextValue());
            ObjectNode img = imgs.addObject();
            img.put("image_id", Reply.text(g, "goods_id") + "-" + n++);
            img.put("big_url", url);
            img.put("thisuasm_url", url);
            img.put("small_url", url);
        }
        item.put("item_imgs", json(imgs));
        return item;
    }

    /** A goods as an entry of the api.goods.* lists: product_id, name, price, thumb_image (+ flash sale with buy). */
    static ObjectNode entry(ShopServer server, JsonNode g, boolean withBuy) {
        ObjectNode e = Reply.obj();
        e.put("product_id", Reply.text(g, "product_id"));
        e.put("name", Reply.text(g, "name"));
        e.put("price", Reply.text(g, "price"));
        e.put("thumb_image", server.abs(g.path("images").path(0).getTextValue()));
        if (withBuy) {
            for (String k : new String[]{"buy_price", "buy_start", "buy_end"}) {
                e.put(k, g.path("buy").has(k) ? Reply.text(g.path("buy"), k) : "0");
            }
        }
        return e;
    }

    static String json(JsonNode node) {
        try {
            return Reply.MAPPER.writeValueAsString(node);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The api.* envelope: data.code "200", msg, content. */
    private static ObjectNode content(JsonNode content) {
        ObjectNode data = Reply.obj();
        data.put("code", "200");
        data.put("msg", "");
        data.put("content", content);
        return Reply.succ(data);
    }

    static void register(ShopServer server) {
        server.add("cerp.order.getIndexImage", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                ArrayNode list = Reply.MAPPER.createArrayNode();
                for (JsonNode b : req.state.seed.path("banners")) {
                    ObjectNode banner = list.addObject();
                    banner.put("image", req.server.abs(Reply.text(b, "image")));
                    banner.put("type", Reply.text(b, "type"));
                    banner.put("value", "4".equals(Reply.text(b, "type")) ? req.server.abs(Reply.text(b, "value"))
                            : Reply.text(b, "value"));
                }
                return Reply.succ(list);
            }
        });
        server.add("cerp.order.getIndexNews", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                for (JsonNode n : req.state.seed.path("news")) {
                    if (Reply.text(n, "article_id").equals(req.param("id"))) {
                        ObjectNode data = Reply.obj();
                        data.put("content", Reply.text(n, "content"));
                        return Reply.succ(data);
                    }
                }
                throw new Reply.Fail("文章不存在");
            }
        });
        server.add("b2c.goods.get_cat_list", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                return Reply.succ(req.state.seed.path("categories"));
            }
        });
        server.add("cerp.order.getGoodsList", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                boolean known = false;
                for (JsonNode c : req.state.seed.path("categories")) {
                    known |= Reply.text(c, "cat_id").equals(req.param("cat_id"));
                }
                if (!known) {
                    throw new Reply.Fail("分类不存在");
                }
                ObjectNode items = Reply.obj();
                ArrayNode list = items.putArray("item");
                for (ObjectNode g : goods(req.state, "cat_id", req.param("cat_id"))) {
                    list.add(item(req.server, g));
                }
                ObjectNode data = Reply.obj();
                data.put("total_results", String.valueOf(list.size()));
                data.put("items", json(items));
                return Reply.succ(data);
            }
        });
        server.add("cerp.order.getRandGoods", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                List<JsonNode> all = new ArrayList<JsonNode>();
                for (JsonNode g : req.state.seed.path("goods")) {
                    all.add(g);
                }
                Collections.shuffle(all);
                ObjectNode data = Reply.obj();
                ArrayNode list = data.putArray("item");
                for (JsonNode g : all.subList(0, Math.min(RAND_SIZE, all.size()))) {
                    list.add(item(req.server, g));
                }
                return Reply.succ(data);
            }
        });
        server.add("api.goods.classify_index", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                ObjectNode groups = Reply.obj();
                for (String group : GROUPS) {
                    ArrayNode list = groups.putArray(group);
                    for (ObjectNode g : goods(req.state, "group", group)) {
                        list.add(entry(req.server, g, false));
                    }
                }
                return content(groups);
            }
        });
        server.add("api.goods.get_list", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                int page;
                int size;
                try {
                    page = Integer.parseInt(req.param("page"));
                    size = Integer.parseInt(req.param("pagesize"));
                } catch (NumberFormatException e) {
                    throw new Reply.Fail("参数错误");
                }
                if (page < 1 || size < 1) {
                    throw new Reply.Fail("参数错误");
                }
                JsonNode all = req.state.seed.path("goods");
                ObjectNode content = Reply.obj();
                content.put("count", String.valueOf(all.size()));
                ArrayNode list = content.putArray("list");
                for (int i = (page - 1) * size; i < Math.min(page * size, all.size()); i++) {
                    list.add(entry(req.server, all.get(i), true));
                }
                return content(content);
            }
        });
        server.add("b2c.goods.search", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                String keyword = req.param("keyword") == null ? "" : req.param("keyword").trim().toLowerCase(Locale.ROOT);
                ObjectNode data = Reply.obj();
                ArrayNode list = data.putArray("item");
                for (JsonNode g : req.state.seed.path("goods")) {
                    String text = (Reply.text(g, "name") + " " + Reply.text(g, "brief") + " "
                            + Reply.text(g, "functions")).toLowerCase(Locale.ROOT);
                    if (!keyword.isEmpty() && text.contains(keyword)) {
                        ObjectNode item = item(req.server, g);
                        item.remove("default_img_url");
                        item.put("iid", Reply.text(g, "goods_id"));
                        item.put("input_str", Reply.text(g, "spec"));
                        item.put("price", Reply.text(g, "price"));
                        list.add(item);
                    }
                }
                return Reply.succ(data);
            }
        });
    }
}
