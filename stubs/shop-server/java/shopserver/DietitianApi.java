/* Stand-in shop server for tests and the start: the dietitian programme (certificate, exams, team). */
package shopserver;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * A member's certificate lives on the member record: dietitian (certificate number, null until the first exam
 * is passed), diet_level_id ("1".."3"), exam_day (day of the last level-3 exam), wx_follow (follows the
 * official account). Team members are the members whose referrer is this member's referrals_code.
 */
final class DietitianApi {
    private DietitianApi() {
    }

    static void register(ShopServer server) {
        server.add("cerp.dietitian.getCert", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                ObjectNode m = req.member();
                ObjectNode data = Reply.obj();
                if (Reply.text(m, "dietitian") == null) {
                    data.put("code", "-1");
                } else if (!m.path("wx_follow").getBooleanValue()) {
                    data.put("code", "-3");
                } else {
                    data.put("code", "200");
                    data.put("url", req.server.abs(req.state.keep("/images/cert/" + Reply.text(m, "dietitian") + "-"
                            + level(m) + ".png", ShopServer.file("/images/cert.png"))));
                    data.put("diet_level_id", String.valueOf(level(m)));
                }
                return Reply.succ(data);
            }
        });
        server.add("cerp.dietitian.checkBeforeExam", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                ObjectNode m = req.member();
                String code = "-3";
                if (today().equals(Reply.text(m, "exam_day"))) {
                    code = "-1";
                } else {
                    for (ObjectNode friend : team(req, m)) {
                        if (friend.path("wx_follow").getBooleanValue()) {
                            code = "200";
                        }
                    }
                }
                ObjectNode data = Reply.obj();
                data.put("code", code);
                return Reply.succ(data);
            }
        });
        server.add("cerp.dietitian.getExamList", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                ArrayNode list = Reply.MAPPER.createArrayNode();
                for (JsonNode q : questions(req, req.member())) {
                    ObjectNode shown = Reply.copy(q);
                    shown.remove("exam_answer");
                    list.add(shown);
                }
                ObjectNode data = Reply.obj();
                data.put("list", list);
                return Reply.succ(data);
            }
        });
        server.add("cerp.dietitian.submitExam", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                ObjectNode m = req.member();
                JsonNode answers;
                try {
                    answers = Reply.MAPPER.readTree(Base64.getMimeDecoder().decode(req.param("answer")));
                } catch (IOException | RuntimeException e) {
                    throw new Reply.Fail("answer error");
                }
                ObjectNode data = Reply.obj();
                if (level(m) == 3 && today().equals(Reply.text(m, "exam_day"))) {
                    data.put("code", "-1");
                    data.put("msg", "今天已参加过考试");
                    return Reply.succ(data);
                }
                List<JsonNode> exam = questions(req, m);
                int right = 0;
                for (JsonNode q : exam) {
                    String given = answers.path(Reply.text(q, "exam_id")).getTextValue();
                    if (given != null && sorted(given).equals(sorted(Reply.text(q, "exam_answer")))) {
                        right++;
                    }
                }
                if (level(m) == 3) {
                    m.put("exam_day", today());
                }
                if (right * 100 < exam.size() * 60) {
                    data.put("code", "-1");
                    data.put("msg", "考试未通过");
                    return Reply.succ(data);
                }
                m.put("diet_level_id", String.valueOf(Math.min(level(m) + 1, 3)));
                if (Reply.text(m, "dietitian") == null) {
                    m.put("dietitian", "GM" + Reply.text(m, "member_id"));
                }
                PointsApi.addPoints(req.state, m, "国民营养师考试", right * 100 / exam.size());
                data.put("code", "200");
                data.put("msg", "恭喜您通过考试");
                return Reply.succ(data);
            }
        });
        server.add("cerp.dietitian.getTeamInfo", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                int diet = 0;
                List<ObjectNode> team = team(req, req.member());
                for (ObjectNode friend : team) {
                    diet += Reply.text(friend, "dietitian") != null ? 1 : 0;
                }
                ObjectNode data = Reply.obj();
                data.put("isDiet", String.valueOf(diet));
                data.put("noDiet", team.size() - diet);
                return Reply.succ(data);
            }
        });
        server.add("cerp.dietitian.getOpenShopInfo", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                ArrayNode list = Reply.MAPPER.createArrayNode();
                for (ObjectNode friend : team(req, req.member())) {
                    if (Reply.text(friend, "dietitian") != null) {
                        ObjectNode row = list.addObject();
                        row.put("id", Reply.text(friend, "dietitian"));
                        row.put("tag_type", Reply.text(friend, "diet_level_id"));
                        row.put("open_id", Reply.text(friend, "openid"));
                        row.put("tag_name", Reply.text(friend, "uname"));
                        row.put("member_id", Reply.text(friend, "member_id"));
                        row.put("disabled", "false");
                        row.put("createtime", Reply.text(friend, "createtime"));
                        ObjectNode orders = row.putObject("orders");
                        orders.put("total", "0");
                        orders.put("money", "0.00");
                        if (friend.has("orders")) {
                            orders.putAll((ObjectNode) friend.get("orders"));
                        }
                        row.put("avatar", req.server.abs(Reply.text(friend, "pic")));
                    }
                }
                return Reply.succ(list);
            }
        });
        server.add("cerp.dietitian.getUnOpenShopInfo", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                ArrayNode list = Reply.MAPPER.createArrayNode();
                for (ObjectNode friend : team(req, req.member())) {
                    if (Reply.text(friend, "dietitian") == null) {
                        ObjectNode row = list.addObject();
                        row.put("avatar", req.server.abs(Reply.text(friend, "pic")));
                        row.put("nickname", Reply.text(friend, "uname"));
                        row.put("createtime", Reply.text(friend, "createtime"));
                    }
                }
                return Reply.succ(list);
            }
        });
    }

    /** Certificate level 1..3; 0 for a member without a certificate. */
    static int level(ObjectNode m) {
        return Reply.text(m, "dietitian") == null ? 0 : Integer.parseInt(Reply.text(m, "diet_level_id"));
    }

    /** The exam for the member's next level (level 3: the daily exam). */
    static List<JsonNode> questions(Request req, ObjectNode m) {
        List<JsonNode> exam = new ArrayList<JsonNode>();
        for (JsonNode q : req.state.seed.path("dietitian_exams")) {
            if (String.valueOf(level(m)).equals(Reply.text(q, "exam_level_id"))) {
                exam.add(q);
            }
        }
        return exam;
    }

    static List<ObjectNode> team(Request req, ObjectNode m) {
        List<ObjectNode> team = new ArrayList<ObjectNode>();
        for (ObjectNode each : req.state.members) {
            if (Reply.text(m, "referrals_code").equals(Reply.text(each, "referrer"))) {
                team.add(each);
            }
        }
        return team;
    }

    static String today() {
        return LocalDate.now().toString();
    }

    private static String sorted(String keys) {
        char[] c = keys.toCharArray();
        Arrays.sort(c);
        return new String(c);
    }
}
