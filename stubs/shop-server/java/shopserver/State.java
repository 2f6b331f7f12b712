/* Stand-in shop server for tests and the start: the shop's state in memory, seeded from seed.json. */
package shopserver;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

final class State {
    /** The whole seed file, for static data (catalogue and the like). */
    final JsonNode seed;
    /** Member records as in the seed: auth fields (account, mobile, createtime, password token) and info fields. */
    final List<ObjectNode> members = new ArrayList<ObjectNode>();
    /** accesstoken -> member_id; every issued token stays valid. */
    final Map<String, String> tokens = new HashMap<String, String>();
    final ObjectNode appVersion;
    /** The SMS code last sent to a mobile: {code, type, expires (ms)}. */
    final Map<String, ObjectNode> smsCodes = new HashMap<String, ObjectNode>();
    /** lost_token (password recovery, single use) -> member_id. */
    final Map<String, String> lostTokens = new HashMap<String, String>();
    /** member_id -> cart lines {goods_id, product_id, quantity}. */
    final Map<String, List<ObjectNode>> carts = new HashMap<String, List<ObjectNode>>();
    /** member_id -> the fast-buy cart's one line {goods_id, product_id, quantity} (cerp.order.addGoodsToCart). */
    final Map<String, ObjectNode> fastBuy = new HashMap<String, ObjectNode>();
    /** Orders (cerp.order.erp_create), oldest first; OrderApi.java names their fields. */
    final List<ObjectNode> orders = new ArrayList<ObjectNode>();

    /** Push registration ids (cerp.order.deviceRegistrationId), app suggestions {suggest, phone, member_id}. */
    final List<String> deviceIds = new ArrayList<String>();
    final List<ObjectNode> suggestions = new ArrayList<ObjectNode>();
    /** Chat userId -> the token user/getToken.json last issued. */
    final Map<String, String> chatTokens = new HashMap<String, String>();
    /** Pictures members uploaded and certificates issued: path -> bytes, served at that path. */
    final Map<String, byte[]> pictures = new ConcurrentHashMap<String, byte[]>();

    State(File seedFile) throws IOException {
        seed = Reply.MAPPER.readTree(seedFile);
        for (JsonNode m : seed.path("members")) {
            members.add((ObjectNode) m);
        }
        appVersion = (ObjectNode) seed.get("app_version");
    }

    ObjectNode find(String field, String value) {
        for (ObjectNode m : members) {
            if (value != null && value.equals(Reply.text(m, field))) {
                return m;
            }
        }
        return null;
    }

    /** By login name: the account or the mobile. */
    ObjectNode memberByName(String uname) {
        ObjectNode m = find("account", uname);
        return m != null ? m : find("mobile", uname);
    }

    ObjectNode memberByToken(String memberId, String token) {
        String id = tokens.get(token);
        return id != null && id.equals(memberId) ? find("member_id", id) : null;
    }

    String issueToken(ObjectNode member) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, Reply.text(member, "member_id"));
        return token;
    }

    /** Keeps the picture to serve at the path; returns the path. */
    String keep(String path, byte[] picture) {
        pictures.put(path, picture);
        return path;
    }

    /** A new member from the seed's member_template, with the next member_id. */
    ObjectNode newMember() {
        int id = 0;
        for (ObjectNode m : members) {
            id = Math.max(id, Integer.parseInt(Reply.text(m, "member_id")));
        }
        ObjectNode m = Reply.copy(seed.get("member_template"));
        m.put("member_id", String.valueOf(id + 1));
        m.put("referrals_code", "R" + (id + 1));
        members.add(m);
        return m;
    }
}
