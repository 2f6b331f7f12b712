/* Stand-in shop server for tests and the start: news for points, ranking, points shop, points history, sign-in, lottery. */
package shopserver;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

final class PointsApi {
    private static final int HISTORY_PAGE = 20;

    private PointsApi() {
    }

    static void register(ShopServer server) {
        server.add("cerp.dietitian.getNewsList", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                ObjectNode data = Reply.obj();
                ArrayNode news = data.putArray("news");
                for (JsonNode node : req.state.seed.path("news_nodes")) {
                    ObjectNode n = news.addObject();
                    n.put("node_id", Reply.text(node, "node_id"));
                    n.put("node_name", Reply.text(node, "node_name"));
                }
                ArrayNode image = data.putArray("image");
                for (JsonNode banner : req.state.seed.path("news_banners")) {
                    ObjectNode b = image.addObject();
                    b.put("article_id", Reply.text(banner, "article_id"));
                    b.put("image", req.server.abs(Reply.text(banner, "image")));
                }
                return Reply.succ(data);
            }
        });
        server.add("cerp.dietitian.getOneNewsList", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                JsonNode node = find(req.state.seed.path("news_nodes"), "node_id", req.param("id"));
                if (node == null) {
                    throw new Reply.Fail("node not found");
                }
                List<ObjectNode> items = new ArrayList<ObjectNode>();
                for (JsonNode ref : node.path("articles")) {
                    JsonNode article = article(req, Reply.text(ref, "article_id"));
                    ObjectNode item = Reply.obj();
                    item.put("article_id", Reply.text(article, "article_id"));
                    item.put("title", Reply.text(article, "title"));
                    item.put("content", Reply.text(article, "content").replaceAll("<h\\d>.*?</h\\d>|<[^>]*>", ""));
                    item.put("img", req.server.abs(Reply.text(ref, "img")));
                    items.add(item);
                }
                return Reply.succ(page(items, intParam(req, "page_no", 0), intParam(req, "page_size", 10)));
            }
        });
        server.add("cerp.dietitian.getNewsContent", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                JsonNode article = article(req, req.param("news_id"));
                ObjectNode data = Reply.obj();
                data.put("article_id", Reply.text(article, "article_id"));
                data.put("title", Reply.text(article, "title"));
                data.put("content", Reply.text(article, "content"));
                data.put("link", req.server.url() + "/news.html?id=" + Reply.text(article, "article_id"));
                return Reply.succ(data);
            }
        });
        server.add("cerp.dietitian.setScore", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                ObjectNode m = req.member();
                JsonNode article = article(req, req.param("article_id"));
                ObjectNode shared = m.has("shared_news") ? (ObjectNode) m.get("shared_news") : m.putObject("shared_news");
                String id = Reply.text(article, "article_id");
                if (today().equals(Reply.text(shared, id))) {
                    throw new Reply.Fail("今天已分享过这篇资讯");
                }
                shared.put(id, today());
                JsonNode rule = req.state.seed.path("score_rules").path("share");
                addPoints(req.state, m, Reply.text(rule, "name") + "：" + Reply.text(article, "title"), rule.path("point").getIntValue());
                return Reply.succ(Reply.status(true, "分享成功"));
            }
        });
        server.add("cerp.dietitian.getScoreList", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                req.member();
                int type = intParam(req, "type", 0);
                if (type < 1 || type > 4) {
                    throw new Reply.Fail("type error");
                }
                List<ObjectNode> rows = new ArrayList<ObjectNode>();
                for (ObjectNode m : req.state.members) {
                    int earned = 0;
                    int spent = 0;
                    int month = 0;
                    for (JsonNode e : ledger(req.state, m)) {
                        int change = e.path("change_point").getIntValue();
                        earned += Math.max(change, 0);
                        spent += Math.max(-change, 0);
                        if (change > 0 && thisMonth(e.path("addtime").getLongValue())) {
                            month += change;
                        }
                    }
                    rows.add(rankRow(req, m, new int[]{m.path("point").getIntValue(), earned, spent, month}[type - 1]));
                }
                for (JsonNode c : req.state.seed.path("point_crowd")) {
                    int point = c.path("point").getIntValue();
                    int spent = c.path("spent").getIntValue();
                    rows.add(rankRow(req, c, new int[]{point, point + spent, spent, 0}[type - 1]));
                }
                Collections.sort(rows, new Comparator<ObjectNode>() {
                    @Override
                    public int compare(ObjectNode a, ObjectNode b) {
                        return Integer.parseInt(Reply.text(b, "credit1")) - Integer.parseInt(Reply.text(a, "credit1"));
                    }
                });
                return Reply.succ(page(rows, intParam(req, "page_no", 0), intParam(req, "page_size", 20)));
            }
        });
        server.add("cerp.member.getScoreGift", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                ArrayNode data = Reply.MAPPER.createArrayNode();
                for (JsonNode gift : req.state.seed.path("score_gifts")) {
                    ObjectNode g = data.addObject();
                    JsonNode goods = goods(req, Reply.text(gift, "product_id"));
                    g.put("product_id", Reply.text(gift, "product_id"));
                    g.put("goods_id", Reply.text(goods, "goods_id"));
                    g.put("name", gift.has("name") ? Reply.text(gift, "name") : Reply.text(goods, "name"));
                    g.put("consume_score", Reply.text(gift, "consume_score"));
                    g.put("store", goods.has("store") ? goods.path("store").asText() : null);
                    g.put("url", req.server.abs(gift.has("url") ? Reply.text(gift, "url") : goods.path("images").path(0).getTextValue()));
                }
                return Reply.succ(data);
            }
        });
        server.add("cerp.member.getScoreGiftLog", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                String memberId = Reply.text(req.member(), "member_id");
                ArrayNode data = Reply.MAPPER.createArrayNode();
                for (JsonNode log : req.state.seed.path("score_gift_log")) {
                    if (memberId.equals(Reply.text(log, "member_id"))) {
                        JsonNode goods = goods(req, Reply.text(log, "product_id"));
                        ObjectNode l = data.addObject();
                        l.put("eno", Reply.text(log, "eno"));
                        l.put("createtime", Reply.text(log, "createtime"));
                        l.put("egoods_id", Reply.text(goods, "goods_id"));
                        l.put("title", Reply.text(goods, "name"));
                        l.put("thumb", req.server.abs(goods.path("images").path(0).getTextValue()));
                        l.put("credit", Reply.text(log, "credit"));
                        l.put("product_id", Reply.text(log, "product_id"));
                    }
                }
                return Reply.succ(data);
            }
        });
        server.add("cerp.member.getScoreRule", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                StringBuilder html = new StringBuilder();
                for (JsonNode rule : req.state.seed.path("score_rules")) {
                    html.append("<p>").append(Reply.text(rule, "name")).append("：+").append(rule.path("point").getIntValue())
                            .append("积分，").append(Reply.text(rule, "limit")).append("</p>");
                }
                return Reply.succ(Reply.MAPPER.getNodeFactory().textNode(html.toString()));
            }
        });
        server.add("cerp.order.getMemberPoint", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                List<ObjectNode> rows = new ArrayList<ObjectNode>();
                for (JsonNode e : ledger(req.state, req.member())) {
                    ObjectNode row = Reply.obj();
                    row.put("reason", Reply.text(e, "reason"));
                    row.put("change_point", String.valueOf(e.path("change_point").getIntValue()));
                    row.put("addtime", String.valueOf(e.path("addtime").getLongValue()));
                    rows.add(0, row);
                }
                return Reply.succ(page(rows, intParam(req, "page", 0), HISTORY_PAGE));
            }
        });
        server.add("cerp.member.getSignInfo", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                ObjectNode m = req.member();
                String last = Reply.text(m, "sign_date");
                boolean current = today().equals(last) || LocalDate.now().minusDays(1).toString().equals(last);
                ObjectNode data = Reply.obj();
                data.put("day", current ? m.path("sign_days").getIntValue() : 0);
                data.put("signin", today().equals(last));
                return Reply.succ(data);
            }
        });
        server.add("cerp.order.memberSignIn", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                ObjectNode m = req.member();
                String last = Reply.text(m, "sign_date");
                if (today().equals(last)) {
                    throw new Reply.Fail("今天已经签到过了");
                }
                boolean streak = LocalDate.now().minusDays(1).toString().equals(last);
                m.put("sign_days", streak ? m.path("sign_days").getIntValue() + 1 : 1);
                m.put("sign_date", today());
                JsonNode rule = req.state.seed.path("score_rules").path("signin");
                int point = rule.path("point").getIntValue();
                addPoints(req.state, m, Reply.text(rule, "name"), point);
                return Reply.succ(Reply.MAPPER.getNodeFactory().textNode("签到成功，获得" + point + "积分"));
            }
        });
        server.add("sindraw.lottery.get_token", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                ObjectNode m = req.member();
                String token = UUID.randomUUID().toString().replace("-", "");
                m.put("lottery_token", token);
                ObjectNode data = Reply.obj();
                data.put("code", "200");
                data.put("token", token);
                return Reply.succ(data);
            }
        });
    }

    /** The lottery page for the query token=... that sindraw.lottery.get_token issued, else null. */
    static String lotteryPage(State state, String query) {
        for (ObjectNode m : state.members) {
            if (m.has("lottery_token") && ("token=" + Reply.text(m, "lottery_token")).equals(query)) {
                return "<html><body><h3>幸运抽奖</h3><p>" + Reply.text(m, "uname") + "</p></body></html>";
            }
        }
        return null;
    }

    /** Adds change to the member's point and a line to its points history. */
    static void addPoints(State state, ObjectNode member, String reason, int change) {
        member.put("point", member.path("point").getIntValue() + change);
        ObjectNode e = ledger(state, member).addObject();
        e.put("reason", reason);
        e.put("change_point", change);
        e.put("addtime", System.currentTimeMillis() / 1000);
    }

    /** The member's points history, oldest first; taken from the seed's point_log on first use. */
    static ArrayNode ledger(State state, ObjectNode member) {
        if (!member.has("point_log")) {
            ArrayNode log = member.putArray("point_log");
            for (JsonNode e : state.seed.path("point_log").path(Reply.text(member, "member_id"))) {
                log.add(Reply.copy(e));
            }
        }
        return (ArrayNode) member.get("point_log");
    }

    private static ObjectNode rankRow(Request req, JsonNode member, int credit) {
        ObjectNode row = Reply.obj();
        row.put("nickname", Reply.text(member, "uname"));
        row.put("avatar", req.server.abs(Reply.text(member, "pic")));
        row.put("credit1", String.valueOf(credit));
        return row;
    }

    /** {"total":"n","list":[one page]}; pages count from 0. */
    private static ObjectNode page(List<ObjectNode> rows, int pageNo, int size) {
        ObjectNode data = Reply.obj();
        data.put("total", String.valueOf(rows.size()));
        ArrayNode list = data.putArray("list");
        for (int i = pageNo * size; i >= 0 && i < rows.size() && i < (pageNo + 1) * size; i++) {
            list.add(rows.get(i));
        }
        return data;
    }

    private static JsonNode article(Request req, String id) {
        JsonNode article = find(req.state.seed.path("news"), "article_id", id);
        if (article == null) {
            throw new Reply.Fail("news not found");
        }
        return article;
    }

    /** The catalogue goods with this product_id, or a missing node. */
    private static JsonNode goods(Request req, String productId) {
        JsonNode goods = find(req.state.seed.path("goods"), "product_id", productId);
        return goods != null ? goods : Reply.obj();
    }

    private static JsonNode find(JsonNode list, String field, String value) {
        for (JsonNode item : list) {
            if (value != null && value.equals(Reply.text(item, field))) {
                return item;
            }
        }
        return null;
    }

    private static int intParam(Request req, String name, int fallback) {
        try {
            return Integer.parseInt(req.param(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    private static boolean thisMonth(long seconds) {
        LocalDate day = Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()).toLocalDate();
        return day.withDayOfMonth(1).equals(LocalDate.now().withDayOfMonth(1));
    }
}
