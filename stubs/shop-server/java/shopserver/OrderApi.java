/* Stand-in shop server for tests and the start: checkout (shipping, fees, coupons on a cart, the fast-buy quantity), orders and their payment. */
package shopserver;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Seed key ship_methods: ShipWayBean fields + free_over (the goods total from which freight is free). The member record's
 * "checkout": selected (product ids of the normal cart that getCartFee last priced; all lines when absent), coupons_true /
 * coupons_false (memc codes applied to the fast-buy / normal cart). An order (State.orders): order_id, member_id,
 * createtime, status, pay_status, ship_status, received_status, reship_refund_status, is_comment, amount, memo,
 * item [OrderGoodsBaen], consignee (ConsigneeBean), shipping (ShippingBean), total (TotalBean), coupons [memc codes],
 * paid_by (the payment service that notified it); after-sale fields: deleted (true once its member deleted it),
 * delivery {logi_name, logi_no, phone, time} (the merchant shipped it), received_time, refund {reason, mark, money, type,
 * images}. Reviews are goods_comments entries (GoodsApi) with member_id, order_id and product_id.
 */
final class OrderApi {
    private static final String[] SHIP_WAY = {"dt_id", "dt_name", "money", "detail", "protect", "protect_rate", "minprice", "has_cod"};
    /** Seconds an unpaid order stays open; orders listed a page. */
    private static final long PAY_WINDOW = 86400;
    /** Seconds a shipped order waits for the member's receipt. */
    private static final long RECEIVE_WINDOW = 864000;
    private static final String[] REFUND_REASONS = {"未按约定时间发货", "缺货", "拍错/多拍/不想要", "其他"};
    private static final int PAGE_SIZE = 10;

    private OrderApi() {
    }

    static void register(ShopServer server) {
        server.add("cerp.order.getShipMethod", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                req.member();
                if (AddressApi.region(req.state, req.param("area_id")) == null) {
                    throw new Reply.Fail("配送地区不存在");
                }
                ArrayNode data = Reply.MAPPER.createArrayNode();
                for (JsonNode way : req.state.seed.path("ship_methods")) {
                    ObjectNode w = data.addObject();
                    for (String key : SHIP_WAY) {
                        w.put(key, Reply.text(way, key));
                    }
                }
                return Reply.succ(data);
            }
        });
        server.add("cerp.order.getCartFee", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                ObjectNode m = req.member();
                boolean fast = "true".equals(req.param("isfastbuy"));
                if (!fast && req.param("product_ids") != null) {
                    ArrayNode selected = checkout(m).putArray("selected");
                    for (String id : req.param("product_ids").split(",")) {
                        selected.add(id);
                    }
                }
                boolean freight = "1".equals(req.param("shipping")) && req.param("addr_id") != null && address(m, req.param("addr_id")) != null;
                ObjectNode total = fee(req.state, m, fast, freight);
                ObjectNode data = Reply.obj();
                data.put("total_amount", Reply.text(total, "total_amount"));
                data.put("cost_freight", Reply.text(total, "cost_freight"));
                data.put("totalGainScore", Integer.parseInt(Reply.text(total, "totalGainScore")));
                ArrayNode coupons = data.putArray("coupons");
                for (JsonNode code : applied(m, fast)) {
                    JsonNode cpns = couponOf(req.state, memberCoupon(req.state, m, code.getTextValue()));
                    ObjectNode c = coupons.addObject();
                    c.put("obj_ident", "coupon_" + code.getTextValue());
                    c.put("obj_type", "coupon");
                    c.put("quantity", 1);
                    c.put("description", Reply.text(cpns, "cpns_name"));
                    c.put("coupon", code.getTextValue());
                    c.put("rule_id", Reply.text(cpns, "cpns_id"));
                    c.put("cpns_id", Reply.text(cpns, "cpns_id"));
                    c.put("cpns_type", "1");
                    c.put("name", Reply.text(cpns, "cpns_name"));
                    c.put("used", true);
                }
                return Reply.succ(data);
            }
        });
        server.add("cerp.order.addCoupon", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                ObjectNode m = req.member();
                boolean fast = "true".equals(req.param("isfastbuy"));
                JsonNode mc = memberCoupon(req.state, m, req.param("coupon"));
                if (mc == null) {
                    throw new Reply.Fail("优惠券不存在");
                }
                JsonNode cpns = couponOf(req.state, mc);
                long now = System.currentTimeMillis() / 1000;
                BigDecimal goods = new BigDecimal(Reply.text(fee(req.state, m, fast, false), "cost_item"));
                if (!"0".equals(Reply.text(mc, "memc_used_times")) || now < Long.parseLong(Reply.text(cpns, "from_time"))
                        || now > Long.parseLong(Reply.text(cpns, "to_time"))
                        || !("," + Reply.text(cpns, "member_lv_ids") + ",").contains("," + Reply.text(m, "member_lv") + ",")
                        || goods.compareTo(new BigDecimal(Reply.text(cpns, "value"))) < 0) {
                    throw new Reply.Fail("未满足使用条件");
                }
                if (!has(applied(m, fast), Reply.text(mc, "memc_code"))) {
                    applied(m, fast).add(Reply.text(mc, "memc_code"));
                }
                return Reply.succ(Reply.obj());
            }
        });
        server.add("cerp.order.removeCoupon", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                ArrayNode applied = applied(req.member(), "true".equals(req.param("isfastbuy")));
                for (int i = applied.size() - 1; i >= 0; i--) {
                    if (("coupon_" + applied.get(i).getTextValue()).equals(req.param("cpn_ident"))) {
                        applied.remove(i);
                    }
                }
                return Reply.succ(Reply.obj());
            }
        });
        server.add("cerp.order.updateFastBuyCartInfo", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                ObjectNode line = req.state.fastBuy.get(Reply.text(req.member(), "member_id"));
                String num = req.param("num") == null ? "" : req.param("num");
                if (line == null) {
                    throw new Reply.Fail("购物车为空");
                }
                if (!num.matches("[1-9]\\d{0,5}") || Integer.parseInt(num) > CartApi.goodsOf(req.state, line).path("store").getIntValue()) {
                    throw new Reply.Fail("库存不足");
                }
                line.put("quantity", num);
                return Reply.succ(Reply.obj());
            }
        });
        server.add("cerp.order.erp_create", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                ObjectNode m = req.member();
                boolean fast = "true".equals(req.param("isfastbuy"));
                ObjectNode address = address(m, req.param("address_id"));
                List<ObjectNode> lines = lines(req.state, m, fast);
                if (address == null) {
                    throw new Reply.Fail("收货地址不存在");
                }
                if (lines.isEmpty()) {
                    throw new Reply.Fail("购物车为空");
                }
                for (ObjectNode line : lines) {
                    if (Integer.parseInt(Reply.text(line, "quantity")) > CartApi.goodsOf(req.state, line).path("store").getIntValue()) {
                        throw new Reply.Fail("库存不足");
                    }
                }
                ObjectNode total = fee(req.state, m, fast, "1".equals(req.param("shipping_id")));
                ObjectNode order = Reply.obj();
                order.put("order_id", new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", req.state.orders.size() + 1));
                order.put("member_id", Reply.text(m, "member_id"));
                order.put("createtime", String.valueOf(System.currentTimeMillis() / 1000));
                order.put("status", "活动订单");
                order.put("pay_status", "未支付");
                order.put("ship_status", "未发货");
                order.put("received_status", "未收货");
                order.put("reship_refund_status", "正常");
                order.put("is_comment", false);
                order.put("amount", Reply.text(total, "total_amount"));
                order.put("memo", req.param("memo") == null ? "" : req.param("memo"));
                ArrayNode items = order.putArray("item");
                for (ObjectNode line : lines) {
                    ObjectNode g = CartApi.goodsOf(req.state, line);
                    g.put("store", g.path("store").getIntValue() - Integer.parseInt(Reply.text(line, "quantity")));
                    ObjectNode item = items.addObject();
                    item.put("goods_id", Reply.text(g, "goods_id"));
                    item.put("product_id", Reply.text(g, "product_id"));
                    item.put("goods_name", Reply.text(g, "name"));
                    item.put("p", Reply.text(g, "spec"));
                    item.put("price", Reply.text(g, "price"));
                    item.put("quantity", Reply.text(line, "quantity"));
                    item.putObject("goods_pic").put("s_url", req.server.abs(g.path("images").path(0).getTextValue()));
                }
                ObjectNode consignee = order.putObject("consignee");
                consignee.put("name", Reply.text(address, "ship_name"));
                consignee.put("mobile", Reply.text(address, "ship_mobile"));
                consignee.put("telephone", Reply.text(address, "ship_tel"));
                consignee.put("addr", Reply.text(address, "ship_area").replaceAll("^mainland:|:\\d+$|/", "") + Reply.text(address, "ship_addr"));
                ObjectNode shipping = order.putObject("shipping");
                shipping.put("shipping_id", "1");
                shipping.put("shipping_name", Reply.text(req.state.seed.path("ship_methods").path(0), "dt_name"));
                shipping.put("cost_shipping", Reply.text(total, "cost_freight"));
                shipping.put("is_protect", "false");
                shipping.put("cost_protect", "0.00");
                order.put("total", total);
                // the applied coupons are used up; the ordered lines leave their cart
                ArrayNode coupons = order.putArray("coupons");
                for (JsonNode code : applied(m, fast)) {
                    ((ObjectNode) memberCoupon(req.state, m, code.getTextValue())).put("memc_used_times", "1");
                    coupons.add(code.getTextValue());
                }
                applied(m, fast).removeAll();
                if (fast) {
                    req.state.fastBuy.remove(Reply.text(m, "member_id"));
                } else {
                    CartApi.cart(req.state, Reply.text(m, "member_id")).removeAll(lines);
                }
                req.state.orders.add(order);
                ObjectNode data = Reply.obj();
                data.put("order_id", Reply.text(order, "order_id"));
                return Reply.succ(data);
            }
        });
        server.add("b2c.order.get_wap_order_detail", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                ObjectNode order = order(req.state, Reply.text(req.member(), "member_id"), req.param("order_id"));
                ObjectNode data = Reply.obj();
                data.put("total_amount", Reply.text(order, "amount"));
                data.put("consignee", order.get("consignee"));
                data.put("shipping", order.get("shipping"));
                data.put("total", order.get("total"));
                return Reply.succ(data);
            }
        });
        server.add("cerp.order.getOrderList", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                String memberId = Reply.text(req.member(), "member_id");
                int page = req.param("page_no") == null || !req.param("page_no").matches("[1-9]\\d{0,5}") ? 1 : Integer.parseInt(req.param("page_no"));
                List<ObjectNode> mine = new ArrayList<ObjectNode>();
                for (int i = req.state.orders.size() - 1; i >= 0; i--) {
                    if (memberId.equals(Reply.text(req.state.orders.get(i), "member_id")) && !req.state.orders.get(i).has("deleted")) {
                        mine.add(req.state.orders.get(i));
                    }
                }
                long now = System.currentTimeMillis() / 1000;
                ObjectNode data = Reply.obj();
                data.put("pager_total", (mine.size() + PAGE_SIZE - 1) / PAGE_SIZE);
                ArrayNode list = data.putArray("orderData");
                for (int i = (page - 1) * PAGE_SIZE; i < Math.min(page * PAGE_SIZE, mine.size()); i++) {
                    ObjectNode o = Reply.copy(mine.get(i));
                    long open = Long.parseLong(Reply.text(o, "createtime")) + PAY_WINDOW - now;
                    o.put("createExpireTime", String.valueOf("未支付".equals(Reply.text(o, "pay_status")) ? Math.max(0, open) : 0));
                    long receive = o.has("delivery") && "未收货".equals(Reply.text(o, "received_status"))
                            ? Long.parseLong(Reply.text(o.get("delivery"), "time")) + RECEIVE_WINDOW - now : 0;
                    o.put("receiveExpireTime", String.valueOf(Math.max(0, receive)));
                    list.add(o);
                }
                return Reply.succ(data);
            }
        });
        registerAfterSale(server);
    }

    /** Cancelling, deleting, receipt, tracking, refunds and reviews of placed orders. */
    private static void registerAfterSale(ShopServer server) {
        server.add("b2c.order.status_update", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                ObjectNode order = byId(req.state, req.param("order_bn"));
                boolean unpaid = "未支付".equals(Reply.text(order, "pay_status"));
                if (!"dead".equals(req.param("status"))) {
                    throw new Reply.Fail("订单状态错误");
                }
                if ("活动订单".equals(Reply.text(order, "status")) && !unpaid && !"已收货".equals(Reply.text(order, "received_status"))) {
                    throw new Reply.Fail("订单已付款，请申请退款");
                }
                if ("活动订单".equals(Reply.text(order, "status")) && unpaid) {
                    // the goods go back to stock and the coupons can be used again
                    for (JsonNode item : order.path("item")) {
                        ObjectNode g = CartApi.goodsOf(req.state, (ObjectNode) item);
                        g.put("store", g.path("store").getIntValue() + Integer.parseInt(Reply.text(item, "quantity")));
                    }
                    for (JsonNode code : order.path("coupons")) {
                        ((ObjectNode) memberCoupon(req.state, req.state.find("member_id", Reply.text(order, "member_id")), code.getTextValue()))
                                .put("memc_used_times", "0");
                    }
                }
                order.put("status", "已作废");
                return Reply.succ(Reply.status(true, ""));
            }
        });
        server.add("cerp.order.deleteOrder", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                ObjectNode order = order(req.state, Reply.text(req.member(), "member_id"), req.param("order_id"));
                if ("活动订单".equals(Reply.text(order, "status")) && !"已收货".equals(Reply.text(order, "received_status"))
                        && ("未支付".equals(Reply.text(order, "pay_status")) || "已支付".equals(Reply.text(order, "pay_status")))) {
                    throw new Reply.Fail("订单进行中，不能删除");
                }
                order.put("deleted", true);
                return Reply.succ(Reply.obj());
            }
        });
        server.add("cerp.order.confirmReceviedGoods", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                ObjectNode order = order(req.state, Reply.text(req.member(), "member_id"), req.param("order_id"));
                if (!"活动订单".equals(Reply.text(order, "status")) || !"已发货".equals(Reply.text(order, "ship_status"))
                        || !"未收货".equals(Reply.text(order, "received_status"))) {
                    throw new Reply.Fail("订单未发货或已收货");
                }
                order.put("received_status", "已收货");
                order.put("received_time", GoodsApi.now());
                return Reply.succ(Reply.obj());
            }
        });
        server.add("api.orders.logi", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                ObjectNode order = byId(req.state, req.param("order_id"));
                JsonNode delivery = order.get("delivery");
                ObjectNode data = Reply.obj();
                if (delivery == null) {
                    data.put("code", "404");
                    data.put("msg", "订单尚未发货");
                    return Reply.succ(data);
                }
                data.put("code", "200");
                data.put("msg", "");
                ObjectNode content = data.putObject("content");
                content.put("logi_name", Reply.text(delivery, "logi_name"));
                content.put("logi_no", Reply.text(delivery, "logi_no"));
                // the courier's phone, under the key the app reads it by
                content.put("", Reply.text(delivery, "phone"));
                content.put("status", order.has("received_time") ? "1" : "0");
                // newest first
                ArrayNode info = content.putArray("info");
                if (order.has("received_time")) {
                    step(info, "已签收，签收人：" + Reply.text(order.get("consignee"), "name"), Reply.text(order, "received_time"), "1");
                }
                step(info, Reply.text(delivery, "logi_name") + "已揽件，运单号" + Reply.text(delivery, "logi_no"), Reply.text(delivery, "time"), "0");
                return Reply.succ(data);
            }
        });
        server.add("cerp.order.applyRefundReship", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                ObjectNode order = order(req.state, Reply.text(req.member(), "member_id"), req.param("order_id"));
                String money = req.param("money") == null ? "" : req.param("money");
                if (!"已支付".equals(Reply.text(order, "pay_status")) || !"正常".equals(Reply.text(order, "reship_refund_status"))) {
                    throw new Reply.Fail("一个订单不能重复申请");
                }
                if (!Arrays.asList(REFUND_REASONS).contains(req.param("reason"))) {
                    throw new Reply.Fail("请选择退款原因");
                }
                if (!money.matches("\\d{1,8}(\\.\\d{1,2})?") || new BigDecimal(money).signum() <= 0
                        || new BigDecimal(money).compareTo(new BigDecimal(Reply.text(order, "amount"))) > 0) {
                    throw new Reply.Fail("退款金额错误");
                }
                if (!"1".equals(req.param("type")) && !"2".equals(req.param("type"))) {
                    throw new Reply.Fail("请选择服务类型");
                }
                ObjectNode refund = order.putObject("refund");
                for (String key : new String[]{"reason", "mark", "money", "type"}) {
                    refund.put(key, req.param(key));
                }
                ArrayNode images = refund.putArray("images");
                for (byte[] file : req.files.values()) {
                    images.add(req.state.keep("/images/refund/" + Reply.text(order, "order_id") + "-" + (images.size() + 1) + ".png", file));
                }
                order.put("reship_refund_status", "1".equals(req.param("type")) ? "退款中" : "退货退款中");
                return Reply.succ(Reply.obj());
            }
        });
        server.add("cerp.order.submitGoodsComment", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                ObjectNode m = req.member();
                ObjectNode order = order(req.state, Reply.text(m, "member_id"), req.param("order_id"));
                if (item(order, req.param("goods_id"), req.param("product_id")) == null) {
                    throw new Reply.Fail("商品不在订单中");
                }
                if (!"活动订单".equals(Reply.text(order, "status")) || !"已收货".equals(Reply.text(order, "received_status"))) {
                    throw new Reply.Fail("订单未收货");
                }
                if (review(req.state, order, req.param("goods_id"), req.param("product_id")) != null) {
                    throw new Reply.Fail("已经评价过");
                }
                JsonNode point;
                try {
                    point = Reply.MAPPER.readTree(new String(Base64.getMimeDecoder().decode(req.param("goods_point")), "UTF-8")).path("1");
                } catch (IOException | RuntimeException e) {
                    throw new Reply.Fail("评分错误");
                }
                if (!point.isNumber() || point.getDoubleValue() < 0 || point.getDoubleValue() > 5) {
                    throw new Reply.Fail("评分错误");
                }
                int id = 0;
                for (JsonNode comments : req.state.seed.path("goods_comments")) {
                    for (JsonNode c : comments) {
                        id = Math.max(id, Integer.parseInt(Reply.text(c, "comment_id")));
                    }
                }
                ObjectNode c = GoodsApi.entries(req.state, "goods_comments", req.param("goods_id")).insertObject(0);
                c.put("comment_id", String.valueOf(id + 1));
                c.put("member_name", Reply.text(m, "uname"));
                c.put("comment", req.param("comment") == null ? "" : req.param("comment"));
                c.put("time", GoodsApi.now());
                c.put("comment_point", (int) Math.round(point.getDoubleValue()));
                ArrayNode images = req.files.isEmpty() ? null : c.putArray("image");
                for (byte[] file : req.files.values()) {
                    images.addObject().put("path", req.state.keep("/images/comment/" + (id + 1) + "-" + (images.size() + 1) + ".png", file));
                }
                if (images == null) {
                    c.putNull("image");
                }
                c.put("member_id", Reply.text(m, "member_id"));
                c.put("order_id", Reply.text(order, "order_id"));
                c.put("product_id", req.param("product_id"));
                boolean all = true;
                for (JsonNode item : order.path("item")) {
                    all &= review(req.state, order, Reply.text(item, "goods_id"), Reply.text(item, "product_id")) != null;
                }
                order.put("is_comment", all);
                return Reply.succ(Reply.obj());
            }
        });
        server.add("b2c.member.is_discuss", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                ObjectNode order = order(req.state, Reply.text(req.member(), "member_id"), req.param("order_id"));
                if (item(order, req.param("goods_id"), req.param("product_id")) == null) {
                    throw new Reply.Fail("商品不在订单中");
                }
                return Reply.succ(Reply.status(review(req.state, order, req.param("goods_id"), req.param("product_id")) == null, ""));
            }
        });
        server.add("cerp.order.getMemberComments", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                String memberId = Reply.text(req.member(), "member_id");
                List<JsonNode> mine = new ArrayList<JsonNode>();
                for (JsonNode comments : req.state.seed.path("goods_comments")) {
                    for (JsonNode c : comments) {
                        if (memberId.equals(Reply.text(c, "member_id"))) {
                            mine.add(c);
                        }
                    }
                }
                Collections.sort(mine, new Comparator<JsonNode>() {
                    @Override
                    public int compare(JsonNode a, JsonNode b) {
                        return Integer.parseInt(Reply.text(b, "comment_id")) - Integer.parseInt(Reply.text(a, "comment_id"));
                    }
                });
                return Reply.succ(Reply.MAPPER.createArrayNode().addAll(mine));
            }
        });
    }

    /** The merchant ships a paid order: the courier, its tracking number and phone. */
    static void ship(State state, String orderId, String logiName, String logiNo, String phone) {
        ObjectNode order = byId(state, orderId);
        if (!"已支付".equals(Reply.text(order, "pay_status")) || !"未发货".equals(Reply.text(order, "ship_status"))) {
            throw new IllegalStateException("order " + orderId + " is not waiting for shipping");
        }
        ObjectNode delivery = order.putObject("delivery");
        delivery.put("logi_name", logiName);
        delivery.put("logi_no", logiNo);
        delivery.put("phone", phone);
        delivery.put("time", GoodsApi.now());
        order.put("ship_status", "已发货");
    }

    private static void step(ArrayNode info, String msg, String time, String status) {
        ObjectNode s = info.addObject();
        s.put("logi_msg", msg);
        s.put("logi_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(time) * 1000)));
        s.put("logi_status", status);
    }

    private static JsonNode item(ObjectNode order, String goodsId, String productId) {
        for (JsonNode item : order.path("item")) {
            if (Reply.text(item, "goods_id").equals(goodsId) && Reply.text(item, "product_id").equals(productId)) {
                return item;
            }
        }
        return null;
    }

    /** The review the order's member wrote of this goods of the order, or null. */
    private static JsonNode review(State state, ObjectNode order, String goodsId, String productId) {
        for (JsonNode c : state.seed.path("goods_comments").path(goodsId)) {
            if (Reply.text(order, "order_id").equals(Reply.text(c, "order_id")) && productId.equals(Reply.text(c, "product_id"))
                    && Reply.text(order, "member_id").equals(Reply.text(c, "member_id"))) {
                return c;
            }
        }
        return null;
    }

    /**
     * A payment service's paid notice for an order (the billing stand-ins send it, as the real services notify the
     * shop): out_trade_no, total_fee (yuan for alipay, fen for wxpay), trade_status TRADE_SUCCESS or result_code SUCCESS.
     * The order becomes paid when the amount matches; the answer is "success" or "fail".
     */
    static String notifyPaid(Request req, String service) {
        ObjectNode order = null;
        for (ObjectNode o : req.state.orders) {
            if (Reply.text(o, "order_id").equals(req.param("out_trade_no"))) {
                order = o;
            }
        }
        String fee = req.param("total_fee") == null ? "" : req.param("total_fee");
        if (order == null || !fee.matches("\\d+(\\.\\d+)?") || !"TRADE_SUCCESS".equals(req.param("trade_status"))
                && !"SUCCESS".equals(req.param("result_code"))) {
            return "fail";
        }
        BigDecimal paid = "wxpay".equals(service) ? new BigDecimal(fee).movePointLeft(2) : new BigDecimal(fee);
        if (paid.compareTo(new BigDecimal(Reply.text(order, "amount"))) != 0) {
            return "fail";
        }
        order.put("pay_status", "已支付");
        order.put("paid_by", service);
        return "success";
    }

    /** The TotalBean of the member's fast-buy or normal cart; an applied coupon whose minimum the goods no longer reach is dropped. */
    static ObjectNode fee(State state, ObjectNode m, boolean fast, boolean withFreight) {
        BigDecimal goods = BigDecimal.ZERO;
        for (ObjectNode line : lines(state, m, fast)) {
            goods = goods.add(new BigDecimal(Reply.text(CartApi.goodsOf(state, line), "price")).multiply(new BigDecimal(Reply.text(line, "quantity"))));
        }
        JsonNode way = state.seed.path("ship_methods").path(0);
        BigDecimal freight = !withFreight || goods.compareTo(new BigDecimal(Reply.text(way, "free_over"))) >= 0
                ? BigDecimal.ZERO : new BigDecimal(Reply.text(way, "money"));
        BigDecimal discount = BigDecimal.ZERO;
        ArrayNode applied = applied(m, fast);
        for (int i = applied.size() - 1; i >= 0; i--) {
            JsonNode cpns = couponOf(state, memberCoupon(state, m, applied.get(i).getTextValue()));
            if (goods.compareTo(new BigDecimal(Reply.text(cpns, "value"))) < 0) {
                applied.remove(i);
            } else {
                discount = discount.add(new BigDecimal(Reply.text(cpns, "total_amount")));
            }
        }
        BigDecimal total = goods.add(freight).subtract(discount).max(BigDecimal.ZERO);
        ObjectNode t = Reply.obj();
        t.put("cost_item", money(goods));
        t.put("cost_freight", money(freight));
        t.put("cost_protect", "0.00");
        t.put("discountPrice", money(discount));
        t.put("cost_payment", "0.00");
        t.put("cost_tax", "0.00");
        t.put("consumeScore", "0");
        t.put("totalGainScore", String.valueOf(total.intValue()));
        t.put("total_amount", money(total));
        return t;
    }

    /** The lines a checkout takes: the fast-buy line, or the normal cart's selected lines (live). */
    static List<ObjectNode> lines(State state, ObjectNode m, boolean fast) {
        String memberId = Reply.text(m, "member_id");
        List<ObjectNode> lines = new ArrayList<ObjectNode>();
        if (fast) {
            if (state.fastBuy.containsKey(memberId)) {
                lines.add(state.fastBuy.get(memberId));
            }
            return lines;
        }
        JsonNode selected = checkout(m).get("selected");
        for (ObjectNode line : CartApi.cart(state, memberId)) {
            if (selected == null || has(selected, Reply.text(line, "product_id"))) {
                lines.add(line);
            }
        }
        return lines;
    }

    /** The member's order with this id, else the fail answer. */
    static ObjectNode order(State state, String memberId, String orderId) {
        ObjectNode o = byId(state, orderId);
        if (!memberId.equals(Reply.text(o, "member_id"))) {
            throw new Reply.Fail("订单不存在");
        }
        return o;
    }

    /** The order with this id that its member has not deleted, else the fail answer. */
    static ObjectNode byId(State state, String orderId) {
        for (ObjectNode o : state.orders) {
            if (Reply.text(o, "order_id").equals(orderId) && !o.has("deleted")) {
                return o;
            }
        }
        throw new Reply.Fail("订单不存在");
    }

    private static boolean has(JsonNode list, String value) {
        for (JsonNode each : list) {
            if (each.getTextValue().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static ObjectNode checkout(ObjectNode m) {
        return m.with("checkout");
    }

    private static ArrayNode applied(ObjectNode m, boolean fast) {
        ObjectNode c = checkout(m);
        return c.has("coupons_" + fast) ? (ArrayNode) c.get("coupons_" + fast) : c.putArray("coupons_" + fast);
    }

    private static ObjectNode address(ObjectNode m, String shipId) {
        for (JsonNode a : AddressApi.addresses(m)) {
            if (Reply.text(a, "ship_id").equals(shipId)) {
                return (ObjectNode) a;
            }
        }
        return null;
    }

    /** The seeded member coupon (live, as getMemberCoupon reads it) of this member and memc_code, or null. */
    private static JsonNode memberCoupon(State state, ObjectNode m, String code) {
        for (JsonNode mc : state.seed.path("member_coupons")) {
            if (Reply.text(mc, "memc_code").equals(code) && Reply.text(mc, "member_id").equals(Reply.text(m, "member_id"))) {
                return mc;
            }
        }
        return null;
    }

    private static JsonNode couponOf(State state, JsonNode mc) {
        for (JsonNode c : state.seed.path("coupons")) {
            if (Reply.text(c, "cpns_id").equals(Reply.text(mc, "cpns_id"))) {
                return c;
            }
        }
        return null;
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toString();
    }
}
