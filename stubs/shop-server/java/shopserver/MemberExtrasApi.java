/* Stand-in shop server for tests and the start: member coupons and favourites, push device ids, app suggestions, the chat token. */
package shopserver;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

final class MemberExtrasApi {
    private MemberExtrasApi() {
    }

    static void register(ShopServer server) {
        server.add("cerp.order.getMemberCoupon", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                String memberId = Reply.text(req.member(), "member_id");
                int max = req.param("pageSize") == null ? Integer.MAX_VALUE : Integer.parseInt(req.param("pageSize"));
                ObjectNode data = Reply.obj();
                ArrayNode list = data.putArray("coupons");
                for (JsonNode mc : req.state.seed.path("member_coupons")) {
                    if (memberId.equals(Reply.text(mc, "member_id")) && list.size() < max) {
                        list.add(coupon(req.state, mc));
                    }
                }
                return Reply.succ(data);
            }
        });
        server.add("b2c.member.get_fav", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                int max = req.param("page_size") == null ? Integer.MAX_VALUE : Integer.parseInt(req.param("page_size"));
                ObjectNode data = Reply.obj();
                ArrayNode list = data.putArray("goods");
                for (JsonNode id : GoodsApi.favorites(req.member())) {
                    List<ObjectNode> found = CatalogApi.goods(req.state, "goods_id", id.getTextValue());
                    if (!found.isEmpty() && list.size() < max) {
                        ObjectNode item = list.addObject();
                        item.put("goods_id", Reply.text(found.get(0), "goods_id"));
                        item.put("product_id", Reply.text(found.get(0), "product_id"));
                        item.put("goods_name", Reply.text(found.get(0), "name"));
                        item.put("spec_info", Reply.text(found.get(0), "spec"));
                        item.put("goods_price", Reply.text(found.get(0), "price"));
                        item.putObject("goods_pic").put("s_url", req.server.abs(found.get(0).path("images").path(0).getTextValue()));
                    }
                }
                return Reply.succ(data);
            }
        });
        server.add("cerp.order.deviceRegistrationId", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                String id = req.param("id");
                if (id == null || id.isEmpty()) {
                    throw new Reply.Fail("id is empty");
                }
                if (!req.state.deviceIds.contains(id)) {
                    req.state.deviceIds.add(id);
                }
                return Reply.succ(Reply.obj());
            }
        });
        server.add("cerp.order.submitAppSuggest", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                String suggest = req.param("suggest");
                String phone = req.param("phone") == null ? "" : req.param("phone");
                if (suggest == null || suggest.length() < 10 || !phone.matches("(1\\d{10})?")
                        || req.param("member_id") != null && req.state.find("member_id", req.param("member_id")) == null) {
                    throw new Reply.Fail("suggest fail");
                }
                ObjectNode s = Reply.obj();
                s.put("suggest", suggest);
                s.put("phone", phone);
                s.put("member_id", req.param("member_id"));
                req.state.suggestions.add(s);
                return Reply.succ(Reply.obj());
            }
        });
    }

    /** The chat service's user/getToken.json: a token for the userId, kept until a newer one is asked for. */
    static ObjectNode chatToken(Request req) {
        String userId = req.param("userId");
        ObjectNode r = Reply.obj();
        if (userId == null || userId.isEmpty()) {
            r.put("code", 1002);
            return r;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        req.state.chatTokens.put(userId, token);
        r.put("code", 200);
        r.put("userId", userId);
        r.put("token", token);
        return r;
    }

    /** The chat service's connect with a token (user/connect.json, asked by the chat stand-in): code 200 and the
     *  userId it is kept for, else code 31004. */
    static ObjectNode chatConnect(Request req) {
        ObjectNode r = Reply.obj();
        r.put("code", 31004);
        for (Map.Entry<String, String> kept : req.state.chatTokens.entrySet()) {
            if (kept.getValue().equals(req.param("token"))) {
                r.put("code", 200);
                r.put("userId", kept.getKey());
            }
        }
        return r;
    }

    /** A member coupon as CouponBean maps it (exactly its keys); the status from its use and validity window. */
    private static ObjectNode coupon(State state, JsonNode mc) {
        JsonNode cpns = null;
        for (JsonNode c : state.seed.path("coupons")) {
            if (Reply.text(c, "cpns_id").equals(Reply.text(mc, "cpns_id"))) {
                cpns = c;
            }
        }
        long now = System.currentTimeMillis() / 1000;
        boolean inTime = Long.parseLong(Reply.text(cpns, "from_time")) <= now && now <= Long.parseLong(Reply.text(cpns, "to_time"));
        boolean used = !"0".equals(Reply.text(mc, "memc_used_times"));
        ObjectNode b = Reply.obj();
        for (String key : new String[]{"memc_code", "cpns_id", "member_id"}) {
            b.put(key, Reply.text(mc, key));
        }
        b.putNull("memc_gen_orderid");
        b.put("memc_source", "a");
        b.put("memc_enabled", "true");
        b.put("memc_used_times", Reply.text(mc, "memc_used_times"));
        b.put("memc_gen_time", Reply.text(mc, "memc_gen_time"));
        b.put("disabled", "false");
        b.put("memc_isvalid", String.valueOf(!used && inTime));
        b.put("memc_status", used ? "已使用" : inTime ? "可使用" : "还未开始或已过期");
        ObjectNode info = b.putObject("coupons_info");
        info.put("cpns_id", Reply.text(cpns, "cpns_id"));
        info.put("cpns_name", Reply.text(cpns, "cpns_name"));
        info.putNull("pmt_id");
        info.put("cpns_prefix", Reply.text(cpns, "cpns_prefix"));
        info.put("cpns_gen_quantity", "0");
        info.put("cpns_key", Reply.text(cpns, "cpns_prefix").toLowerCase() + Reply.text(cpns, "cpns_id"));
        info.put("cpns_status", "1");
        info.put("cpns_type", "1");
        info.putNull("cpns_point");
        info.putObject("rule").put("rule_id", Reply.text(cpns, "cpns_id"));
        info.putNull("cpns_max_num");
        info.put("total_amount", Reply.text(cpns, "total_amount"));
        info.put("value", Reply.text(cpns, "value"));
        ObjectNode time = b.putObject("time");
        time.put("from_time", Reply.text(cpns, "from_time"));
        time.put("to_time", Reply.text(cpns, "to_time"));
        time.put("member_lv_ids", Reply.text(cpns, "member_lv_ids"));
        time.put("c_template", "");
        return b;
    }
}
