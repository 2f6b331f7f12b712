/* Stand-in shop server for tests and the start: member sign-in, profile and app version methods. */
package shopserver;

import org.codehaus.jackson.node.ObjectNode;

final class MemberApi {
    /** The profile fields getMemberInfo answers; all strings but point (a number); mobile/dietitian may be null. */
    private static final String[] INFO = {"uname", "pic", "sex", "birthday", "point", "member_lv", "levelname",
            "referrals_code", "mobile", "dietitian"};

    private MemberApi() {
    }

    static void register(ShopServer server) {
        server.add("b2c.member.get_encrypt_params", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                ObjectNode m = req.state.memberByName(req.param("uname"));
                if (m == null) {
                    throw new Reply.Fail("member not found");
                }
                ObjectNode data = Reply.obj();
                data.put("account", Reply.text(m, "account"));
                data.put("createtime", Reply.text(m, "createtime"));
                return Reply.succ(data);
            }
        });
        server.add("b2c.member.signin", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                ObjectNode m = req.state.memberByName(req.param("uname"));
                if (m == null || !Reply.text(m, "password").equals(req.param("password"))) {
                    return Reply.succ(Reply.status(false, "用户名或密码错误"));
                }
                return Reply.succ(signedIn(req, m, "登录成功"));
            }
        });
        server.add("cerp.order.trustLoginCallback", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                String provider = req.param("provider_code");
                String openid = req.param("openid");
                if (provider == null || provider.isEmpty() || openid == null || openid.isEmpty()) {
                    return Reply.succ(Reply.status(false, "登录失败"));
                }
                ObjectNode m = null;
                for (ObjectNode each : req.state.members) {
                    if (provider.equals(Reply.text(each, "provider_code")) && openid.equals(Reply.text(each, "openid"))) {
                        m = each;
                    }
                }
                if (m == null) {
                    m = req.state.newMember();
                    m.put("provider_code", provider);
                    m.put("openid", openid);
                    m.put("uname", req.param("nickname") == null ? "" : req.param("nickname"));
                    m.put("sex", "2".equals(req.param("gender")) ? "男" : "女");
                    m.put("pic", req.param("avatar") == null ? "" : req.param("avatar"));
                }
                return Reply.succ(signedIn(req, m, "登录成功"));
            }
        });
        server.add("cerp.order.getMemberInfo", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                ObjectNode m = req.member();
                ObjectNode data = Reply.obj();
                for (String field : INFO) {
                    data.put(field, m.get(field));
                }
                data.put("pic", req.server.abs(Reply.text(m, "pic")));
                return Reply.succ(data);
            }
        });
        server.add("cerp.order.getAppNewVersion", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                ObjectNode data = Reply.copy(req.state.appVersion);
                data.put("path", req.server.abs(Reply.text(data, "path")));
                return Reply.succ(data);
            }
        });
    }

    /** The data of a successful sign-in: a new accesstoken; the member's older tokens stay valid. */
    static ObjectNode signedIn(Request req, ObjectNode member, String message) {
        ObjectNode data = Reply.status(true, message);
        data.put("member_id", Reply.text(member, "member_id"));
        data.put("accesstoken", req.state.issueToken(member));
        return data;
    }
}
