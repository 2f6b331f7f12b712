/* Stand-in shop server for tests and the start: sign-up, SMS codes, passwords, the bound phone and profile edits. */
package shopserver;

import java.util.Random;
import java.util.UUID;

import org.codehaus.jackson.node.ObjectNode;

final class AccountApi {
    /** How long a sent SMS code stays valid. */
    private static final long CODE_MILLIS = 5 * 60 * 1000;
    private static final Random RANDOM = new Random();

    private AccountApi() {
    }

    static void register(ShopServer server) {
        server.add("b2c.member.send_signup_sms", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                if (req.state.memberByName(req.param("mobile")) != null) {
                    return Reply.succ(Reply.status(false, "该手机号已注册"));
                }
                sendCode(req, req.param("mobile"), "signup");
                return Reply.succ(Reply.status(true, "验证码已发送"));
            }
        });
        server.add("b2c.member.signup", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                String uname = req.param("uname");
                if (req.state.memberByName(uname) != null) {
                    return Reply.succ(Reply.status(false, "该手机号已注册"));
                }
                String error = checkCode(req, uname, "signup");
                if (error != null) {
                    return Reply.succ(Reply.status(false, error));
                }
                ObjectNode m = req.state.newMember();
                m.put("account", uname);
                m.put("mobile", uname);
                m.put("uname", uname);
                m.put("createtime", req.param("createtime"));
                m.put("password", req.param("password"));
                return Reply.succ(Reply.status(true, "注册成功"));
            }
        });
        server.add("b2c.member.lost_send_vcode", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                if (req.state.find("mobile", req.param("mobile")) == null) {
                    return Reply.succ(Reply.status(false, "该手机号未注册"));
                }
                sendCode(req, req.param("mobile"), "lost");
                return Reply.succ(Reply.status(true, "验证码已发送"));
            }
        });
        server.add("b2c.member.lost_verify_vcode", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                ObjectNode m = req.state.find("mobile", req.param("mobile"));
                String error = m == null ? "该手机号未注册" : checkCode(req, req.param("mobile"), "lost");
                if (error != null) {
                    return Reply.succ(Reply.status(false, error));
                }
                String lostToken = UUID.randomUUID().toString().replace("-", "");
                req.state.lostTokens.put(lostToken, Reply.text(m, "member_id"));
                ObjectNode data = Reply.status(true, "验证成功");
                data.put("member_id", Reply.text(m, "member_id"));
                data.put("lost_token", lostToken);
                return Reply.succ(data);
            }
        });
        server.add("b2c.member.lost_reset_password", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                String memberId = req.state.lostTokens.get(req.param("lost_token"));
                if (memberId == null || !memberId.equals(req.param("member_id"))) {
                    return Reply.succ(Reply.status(false, "验证已失效，请重新获取验证码"));
                }
                req.state.lostTokens.remove(req.param("lost_token"));
                req.state.find("member_id", memberId).put("password", req.param("password"));
                return Reply.succ(Reply.status(true, "密码修改成功"));
            }
        });
        server.add("b2c.member.change_password", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                ObjectNode m = req.state.find("member_id", req.param("member_id"));
                if (m == null || req.param("password_old") == null || !req.param("password_old").equals(Reply.text(m, "password"))) {
                    return Reply.succ(Reply.status(false, "原密码错误"));
                }
                m.put("password", req.param("password_new"));
                return Reply.succ(Reply.status(true, "修改成功"));
            }
        });
        server.add("cerp.order.sendVerifyCode", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                String phone = req.param("uname");
                boolean taken = req.state.memberByName(phone) != null;
                if ("reset".equals(req.param("type")) && taken) {
                    throw new Reply.Fail("该手机号已被注册，请更换一个");
                }
                if ("activation".equals(req.param("type")) && !taken) {
                    throw new Reply.Fail("该手机号未绑定");
                }
                sendCode(req, phone, req.param("type"));
                return Reply.succ(Reply.status(true, "发送成功"));
            }
        });
        server.add("cerp.order.verifyCode", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                ObjectNode m = req.member();
                if (Reply.text(m, "mobile") == null || !Reply.text(m, "mobile").equals(req.param("uname"))) {
                    throw new Reply.Fail("手机号不符");
                }
                failOn(checkCode(req, req.param("uname"), "activation"));
                return Reply.succ(Reply.status(true, "验证成功"));
            }
        });
        server.add("cerp.order.bindMobile", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                ObjectNode m = req.member();
                failOn(checkCode(req, req.param("uname"), "reset"));
                m.put("mobile", req.param("uname"));
                return Reply.succ(Reply.status(true, "绑定成功"));
            }
        });
        server.add("cerp.order.editUserInfo", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                ObjectNode m = req.member();
                String gender = req.param("gender");
                String birthday = req.param("birthday");
                if (gender != null && !gender.equals("male") && !gender.equals("female")
                        || gender == null && (birthday == null || !birthday.matches("\\d{4}-\\d{1,2}-\\d{1,2}"))) {
                    throw new Reply.Fail("参数错误");
                }
                if (gender != null) {
                    m.put("sex", gender.equals("male") ? "男" : "女");
                } else {
                    m.put("birthday", birthday);
                }
                return Reply.succ(Reply.status(true, "修改成功"));
            }
        });
        server.add("cerp.order.changeUserPic", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                ObjectNode m = req.member();
                byte[] pic = req.files.get("gmjk.png");
                if (pic == null || pic.length == 0) {
                    throw new Reply.Fail("图片上传失败");
                }
                m.put("pic", req.state.keep("/images/avatar/" + Reply.text(m, "member_id") + "-" + UUID.randomUUID() + ".png", pic));
                return Reply.succ(Reply.status(true, "上传成功"));
            }
        });
    }

    /** A new 6-digit code for the mobile and this use; it replaces the code sent before. */
    private static void sendCode(Request req, String mobile, String type) {
        ObjectNode sent = Reply.obj();
        sent.put("code", String.format("%06d", RANDOM.nextInt(1000000)));
        sent.put("type", type);
        sent.put("expires", System.currentTimeMillis() + CODE_MILLIS);
        req.state.smsCodes.put(mobile, sent);
    }

    /** Null when vcode is the unexpired code last sent to the mobile for this use (then used up), else why not. */
    private static String checkCode(Request req, String mobile, String type) {
        ObjectNode sent = req.state.smsCodes.get(mobile);
        if (sent == null || !type.equals(Reply.text(sent, "type")) || !Reply.text(sent, "code").equals(req.param("vcode"))) {
            return "验证码错误";
        }
        if (sent.path("expires").getLongValue() < System.currentTimeMillis()) {
            return "验证码已过期";
        }
        req.state.smsCodes.remove(mobile);
        return null;
    }

    private static void failOn(String error) {
        if (error != null) {
            throw new Reply.Fail(error);
        }
    }
}
