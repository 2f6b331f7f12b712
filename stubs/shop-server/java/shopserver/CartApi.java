/* Stand-in shop server for tests and the start: the member cart (add_cart, remove_cart, the fast-buy cart; the cart methods join it here). */
package shopserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

final class CartApi {
    private CartApi() {
    }

    static void register(ShopServer server) {
        server.add("b2c.member.add_cart", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                String memberId = Reply.text(req.member(), "member_id");
                String goodsId = req.param("goods_id");
                String productId = req.param("product_id");
                String num = req.param("num") == null ? "1" : req.param("num");
                if (goodsId == null && productId == null || !num.matches("[1-9]\\d{0,5}")) {
                    return Reply.succ(Reply.status(false, "加入购物车失败"));
                }
                ObjectNode line = null;
                for (ObjectNode each : cart(req.state, memberId)) {
                    if (productId != null ? productId.equals(Reply.text(each, "product_id"))
                            : goodsId.equals(Reply.text(each, "goods_id"))) {
                        line = each;
                    }
                }
                ObjectNode g = CatalogApi.product(req.state, productId);
                int had = line == null ? 0 : Integer.parseInt(Reply.text(line, "quantity"));
                if (g != null && had + Integer.parseInt(num) > g.path("store").getIntValue()) {
                    return Reply.succ(Reply.status(false, "库存不足"));
                }
                if (line == null) {
                    line = Reply.obj();
                    line.put("goods_id", goodsId);
                    line.put("product_id", productId);
                    line.put("quantity", "0");
                    cart(req.state, memberId).add(line);
                }
                line.put("quantity", String.valueOf(Integer.parseInt(Reply.text(line, "quantity")) + Integer.parseInt(num)));
                return Reply.succ(Reply.status(true, "加入购物车成功"));
            }
        });
        server.add("b2c.member.remove_cart", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                Iterator<ObjectNode> lines = cart(req.state, Reply.text(req.member(), "member_id")).iterator();
                while (lines.hasNext()) {
                    ObjectNode line = lines.next();
                    if ("true".equals(req.param("remove_all")) || (req.param("product_id") != null
                            ? req.param("product_id").equals(Reply.text(line, "product_id"))
                            : Reply.text(line, "goods_id").equals(req.param("goods_id")))) {
                        lines.remove();
                    }
                }
                return Reply.succ(Reply.status(true, "删除成功"));
            }
        });
        server.add("b2c.member.get_cart_info", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                ObjectNode data = Reply.obj();
                ArrayNode goods = data.putObject("object").putArray("goods");
                for (ObjectNode line : cart(req.state, Reply.text(req.member(), "member_id"))) {
                    ObjectNode g = goodsOf(req.state, line);
                    BigDecimal price = new BigDecimal(Reply.text(g, "price"));
                    ObjectNode row = goods.addObject();
                    row.put("goods_id", Reply.text(g, "goods_id"));
                    row.put("product_id", Reply.text(g, "product_id"));
                    row.put("name", Reply.text(g, "name"));
                    row.put("spec_info", Reply.text(g, "spec"));
                    row.put("quantity", Reply.text(line, "quantity"));
                    row.put("price", Reply.text(g, "price"));
                    row.put("total_price", price.multiply(new BigDecimal(Reply.text(line, "quantity"))).toString());
                    row.put("pic", req.server.abs(g.path("images").path(0).getTextValue()));
                    row.put("store_real", String.valueOf(g.path("store").getIntValue()));
                }
                return Reply.succ(data);
            }
        });
        server.add("b2c.member.update_cart", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                String num = req.param("num") == null ? "" : req.param("num");
                for (ObjectNode line : cart(req.state, Reply.text(req.member(), "member_id"))) {
                    if (req.param("product_id") != null ? req.param("product_id").equals(Reply.text(line, "product_id"))
                            : Reply.text(line, "goods_id").equals(req.param("goods_id"))) {
                        if (!num.matches("[1-9]\\d{0,5}") || Integer.parseInt(num) > goodsOf(req.state, line).path("store").getIntValue()) {
                            return Reply.succ(Reply.status(false, "库存不足"));
                        }
                        line.put("quantity", num);
                        return Reply.succ(Reply.status(true, "修改成功"));
                    }
                }
                return Reply.succ(Reply.status(false, "购物车中没有该商品"));
            }
        });
        server.add("cerp.order.addGoodsToCart", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                String memberId = Reply.text(req.member(), "member_id");
                ObjectNode g = CatalogApi.product(req.state, req.param("product_id"));
                String num = req.param("num") == null ? "" : req.param("num");
                if (g == null || !num.matches("[1-9]\\d{0,5}")) {
                    return Reply.succ(Reply.status(false, "商品不存在"));
                }
                if (Integer.parseInt(num) > g.path("store").getIntValue()) {
                    return Reply.succ(Reply.status(false, "库存不足"));
                }
                // the fast-buy cart holds this one line only; the member cart is untouched
                ObjectNode line = Reply.obj();
                line.put("goods_id", Reply.text(g, "goods_id"));
                line.put("product_id", Reply.text(g, "product_id"));
                line.put("quantity", num);
                req.state.fastBuy.put(memberId, line);
                return Reply.succ(Reply.status(true, ""));
            }
        });
    }

    /** The member's cart lines {goods_id, product_id, quantity} (live; created empty). */
    static List<ObjectNode> cart(State state, String memberId) {
        if (!state.carts.containsKey(memberId)) {
            state.carts.put(memberId, new ArrayList<ObjectNode>());
        }
        return state.carts.get(memberId);
    }

    /** The seeded goods of a cart line: by its product_id, else by its goods_id. */
    static ObjectNode goodsOf(State state, ObjectNode line) {
        ObjectNode g = CatalogApi.product(state, Reply.text(line, "product_id"));
        return g != null ? g : CatalogApi.goods(state, "goods_id", Reply.text(line, "goods_id")).get(0);
    }
}
