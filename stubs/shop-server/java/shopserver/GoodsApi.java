/* Stand-in shop server for tests and the start: the goods page (detail, intro, reviews, questions, favourites, flash sale). */
package shopserver;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Seed keys: goods_comments and goods_asks, each goods_id -> entries newest first (comments: comment_id, member_name,
 * comment, time, comment_point (number), image [{path}]; questions: comment_id, author, time, comment, items
 * [{author, time, comment}]). A member's favourites are the goods ids in its record's "favorites".
 */
final class GoodsApi {
    private GoodsApi() {
    }

    /** The seeded goods of a goods_id, else the fail answer. */
    static ObjectNode goods(Request req) {
        List<ObjectNode> list = CatalogApi.goods(req.state, "goods_id", req.param("goods_id"));
        if (list.isEmpty()) {
            throw new Reply.Fail("商品不存在");
        }
        return list.get(0);
    }

    /** The goods' entries under a seed key (live; created empty). */
    static ArrayNode entries(State state, String key, String goodsId) {
        ObjectNode all = ((ObjectNode) state.seed).with(key);
        return all.has(goodsId) ? (ArrayNode) all.get(goodsId) : all.putArray(goodsId);
    }

    static ArrayNode favorites(ObjectNode member) {
        return member.has("favorites") ? (ArrayNode) member.get("favorites") : member.putArray("favorites");
    }

    static boolean isFavorite(ObjectNode member, String goodsId) {
        for (JsonNode id : favorites(member)) {
            if (id.getTextValue().equals(goodsId)) {
                return true;
            }
        }
        return false;
    }

    /** Page page_no (0-based) of page_size entries; a bad number is the fail answer. */
    static List<JsonNode> page(Request req, ArrayNode all) {
        int page;
        int size;
        try {
            page = Integer.parseInt(req.param("page_no"));
            size = Integer.parseInt(req.param("page_size"));
        } catch (NumberFormatException e) {
            throw new Reply.Fail("参数错误");
        }
        if (page < 0 || size < 1) {
            throw new Reply.Fail("参数错误");
        }
        List<JsonNode> list = new ArrayList<JsonNode>();
        for (int i = page * size; i < Math.min((page + 1) * size, all.size()); i++) {
            list.add(all.get(i));
        }
        return list;
    }

    static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    static void register(ShopServer server) {
        server.add("cerp.order.getGoodsDetail", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                ObjectNode member = req.param("member_id") == null ? null : req.member();
                ObjectNode g = CatalogApi.product(req.state, req.param("product_id"));
                if (g == null) {
                    throw new Reply.Fail("商品不存在");
                }
                String goodsId = Reply.text(g, "goods_id");
                ObjectNode data = Reply.obj();
                data.put("goods_id", goodsId);
                data.put("title", Reply.text(g, "name"));
                data.put("brief", Reply.text(g, "brief"));
                data.put("price", Reply.text(g, "price"));
                data.put("mktprice", Reply.text(g, "mktprice"));
                data.put("buyNum", Reply.text(g, "buy_count"));
                data.put("store", g.path("store").getIntValue());
                data.put("isFavorite", member != null && isFavorite(member, goodsId));
                ObjectNode order = data.putObject("promotion").putObject("order");
                int n = 0;
                for (JsonNode name : g.path("promotion")) {
                    order.putObject(String.valueOf(n++)).put("name", name.getTextValue());
                }
                ObjectNode images = data.putObject("image");
                n = 0;
                for (JsonNode path : g.path("images")) {
                    images.putObject(goodsId + "-" + n++).put("l_url", path.getTextValue());
                }
                return Reply.succ(data);
            }
        });
        server.add("cerp.order.getGoodsIntro", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                ObjectNode data = Reply.obj();
                data.put("goods_context", Reply.text(goods(req), "intro"));
                return Reply.succ(data);
            }
        });
        server.add("cerp.order.getGoodsComments", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                ArrayNode all = entries(req.state, "goods_comments", Reply.text(goods(req), "goods_id"));
                ObjectNode discuss = Reply.obj();
                for (JsonNode c : page(req, all)) {
                    discuss.put(Reply.text(c, "comment_id"), c);
                }
                ObjectNode data = Reply.obj();
                data.put("count_num", all.size());
                // an empty page is the empty list, as the shop's PHP encodes it
                data.put("discuss", discuss.size() == 0 ? Reply.MAPPER.createArrayNode() : discuss);
                return Reply.succ(data);
            }
        });
        server.add("cerp.order.getGoodsAskList", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                ArrayNode all = entries(req.state, "goods_asks", Reply.text(goods(req), "goods_id"));
                ObjectNode data = Reply.obj();
                data.put("count_num", all.size());
                data.putArray("list").addAll(page(req, all));
                return Reply.succ(data);
            }
        });
        server.add("cerp.order.submitGoodsAsk", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                ObjectNode member = req.member();
                String goodsId = Reply.text(goods(req), "goods_id");
                String comment = req.param("comment") == null ? "" : req.param("comment").trim();
                if (comment.isEmpty()) {
                    throw new Reply.Fail("咨询内容不能为空");
                }
                int id = 0;
                for (JsonNode asks : req.state.seed.path("goods_asks")) {
                    for (JsonNode ask : asks) {
                        id = Math.max(id, Integer.parseInt(Reply.text(ask, "comment_id")));
                    }
                }
                ObjectNode ask = entries(req.state, "goods_asks", goodsId).insertObject(0);
                ask.put("comment_id", String.valueOf(id + 1));
                ask.put("author", Reply.text(member, "uname"));
                ask.put("time", now());
                ask.put("comment", comment);
                ask.putArray("items");
                return Reply.succ(Reply.obj());
            }
        });
        server.add("cerp.order.replyGoodsAsk", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                ObjectNode member = req.member();
                String comment = req.param("comment") == null ? "" : req.param("comment").trim();
                for (JsonNode ask : entries(req.state, "goods_asks", Reply.text(goods(req), "goods_id"))) {
                    if (Reply.text(ask, "comment_id").equals(req.param("comment_id"))) {
                        if (comment.isEmpty()) {
                            throw new Reply.Fail("回复内容不能为空");
                        }
                        ObjectNode reply = ((ArrayNode) ask.get("items")).addObject();
                        reply.put("author", Reply.text(member, "uname"));
                        reply.put("time", now());
                        reply.put("comment", comment);
                        return Reply.succ(Reply.obj());
                    }
                }
                throw new Reply.Fail("咨询不存在");
            }
        });
        server.add("cerp.order.doFavorite", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                ObjectNode member = req.member();
                String goodsId = Reply.text(goods(req), "goods_id");
                if (!isFavorite(member, goodsId)) {
                    favorites(member).add(goodsId);
                }
                return Reply.succ(Reply.obj());
            }
        });
        server.add("cerp.order.doDelFavorite", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                ArrayNode favorites = favorites(req.member());
                for (int i = favorites.size() - 1; i >= 0; i--) {
                    if (favorites.get(i).getTextValue().equals(req.param("goods_id"))) {
                        favorites.remove(i);
                    }
                }
                return Reply.succ(Reply.obj());
            }
        });
        server.add("api.goods.buying_check", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                ObjectNode g = CatalogApi.product(req.state, req.param("product_id"));
                ObjectNode data = Reply.obj();
                boolean sale = g != null && g.has("buy");
                data.put("code", sale ? "200" : "404");
                data.put("msg", sale ? "" : "没有抢购活动");
                data.put("content", sale ? g.get("buy") : Reply.obj());
                return Reply.succ(data);
            }
        });
    }
}
