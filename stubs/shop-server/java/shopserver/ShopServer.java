/* Stand-in shop server for tests and the start: answers /index.php/api on 127.0.0.1 from in-memory state. */
package shopserver;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public final class ShopServer {
    static final File SEED = new File("stubs/shop-server/seed.json");
    /** Static files (pictures and pages the app loads), served under their path below this folder. */
    static final File FILES = new File("stubs/shop-server/files");

    final State state;
    private final HttpServer http;
    private final Map<String, ApiMethod> methods = new HashMap<String, ApiMethod>();

    private ShopServer(State state) throws IOException {
        this.state = state;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
    }

    /** Starts a server seeded from stubs/shop-server/seed.json (relative to the project dir). */
    public static ShopServer start() throws IOException {
        ShopServer server = new ShopServer(new State(SEED));
        MemberApi.register(server);
        CatalogApi.register(server);
        PointsApi.register(server);
        AddressApi.register(server);
        AccountApi.register(server);
        CartApi.register(server);
        SymptomApi.register(server);
        DietitianApi.register(server);
        GoodsApi.register(server);
        MemberExtrasApi.register(server);
        OrderApi.register(server);
        server.http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Points the app here: shop.server for its API calls, the JVM's HTTP proxy for the pictures and pages it
     *  loads from the shop's own hosts (a proxied request keeps its path). */
    public void pointAppHere() {
        System.setProperty("shop.server", url());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(http.getAddress().getPort()));
    }

    public void stop() {
        http.stop(0);
    }

    /** The member record (live) whose account or mobile is uname, or null. */
    public synchronized ObjectNode member(String uname) {
        return state.memberByName(uname);
    }

    public synchronized boolean tokenValid(String memberId, String accesstoken) {
        return state.memberByToken(memberId, accesstoken) != null;
    }

    /** A new valid accesstoken for the member, as b2c.member.signin issues it. */
    public synchronized String tokenFor(String memberId) {
        return state.issueToken(state.find("member_id", memberId));
    }

    /** The SMS code last sent to the mobile, or null. */
    public synchronized String smsCode(String mobile) {
        return state.smsCodes.containsKey(mobile) ? Reply.text(state.smsCodes.get(mobile), "code") : null;
    }

    /** Lets every SMS code sent so far run out. */
    public synchronized void expireSmsCodes() {
        for (ObjectNode sent : state.smsCodes.values()) {
            sent.put("expires", 0L);
        }
    }

    /** The member's cart lines {goods_id, product_id, quantity} (live). */
    public synchronized List<ObjectNode> cart(String memberId) {
        return CartApi.cart(state, memberId);
    }

    /** The member's fast-buy cart line {goods_id, product_id, quantity} (live), or null. */
    public synchronized ObjectNode fastBuy(String memberId) {
        return state.fastBuy.get(memberId);
    }

    /** The orders (live), oldest first; OrderApi.java names their fields. */
    public synchronized List<ObjectNode> orders() {
        return state.orders;
    }

    /** The merchant ships the paid order with this courier, tracking number and courier's phone. */
    public synchronized void ship(String orderId, String logiName, String logiNo, String phone) {
        OrderApi.ship(state, orderId, logiName, logiNo, phone);
    }

    /** The goods' reviews (live), newest first; GoodsApi.java and OrderApi.java name their fields. */
    public synchronized ArrayNode comments(String goodsId) {
        return GoodsApi.entries(state, "goods_comments", goodsId);
    }

    /** Push registration ids the app reported; app suggestions {suggest, phone, member_id} (live). */
    public synchronized List<String> deviceIds() {
        return state.deviceIds;
    }

    public synchronized List<ObjectNode> suggestions() {
        return state.suggestions;
    }

    /** The chat token last issued for the userId, or null. */
    public synchronized String chatToken(String userId) {
        return state.chatTokens.get(userId);
    }

    public synchronized void setAppVersion(String version) {
        state.appVersion.put("version", version);
    }

    void add(String name, ApiMethod method) {
        methods.put(name, method);
    }

    /** A stored path beginning with "/" as an absolute URL on this server; other values unchanged. */
    String abs(String path) {
        return path != null && path.startsWith("/") ? url() + path : path;
    }

    private void serve(HttpExchange ex) throws IOException {
        int code = 200;
        byte[] out = new byte[0];
        String type = "application/json; charset=utf-8";
        try {
            if ("/index.php/api".equals(ex.getRequestURI().getPath())) {
                Request req = Request.read(ex, this);
                ObjectNode reply;
                synchronized (this) {
                    reply = dispatch(req);
                }
                out = Reply.MAPPER.writeValueAsBytes(reply);
            } else if (ex.getRequestURI().getPath().equals(state.appVersion.path("path").getTextValue())) {
                // the update's package: not a signed apk, the app's signature check turns it down
                out = ("LORSANO " + state.appVersion.path("version").getTextValue()).getBytes("UTF-8");
            } else if ("/user/getToken.json".equals(ex.getRequestURI().getPath())) {
                // the chat service's token call (RongChatManager.fetchToken)
                Request req = Request.read(ex, this);
                synchronized (this) {
                    out = Reply.MAPPER.writeValueAsBytes(MemberExtrasApi.chatToken(req));
                }
            } else if ("/user/connect.json".equals(ex.getRequestURI().getPath())) {
                // the chat service's connect with a token (the chat stand-in's RongIM.connect)
                Request req = Request.read(ex, this);
                synchronized (this) {
                    out = Reply.MAPPER.writeValueAsBytes(MemberExtrasApi.chatConnect(req));
                }
            } else if ("/lottery.html".equals(ex.getRequestURI().getPath())) {
                // the lottery page LuckAwardActivity loads, for a token that sindraw.lottery.get_token issued
                String page;
                synchronized (this) {
                    page = PointsApi.lotteryPage(state, ex.getRequestURI().getQuery());
                }
                code = page == null ? 404 : 200;
                out = page == null ? out : page.getBytes("UTF-8");
                type = "text/html; charset=utf-8";
            } else if (ex.getRequestURI().getPath().matches("/notify/(alipay|wxpay)")) {
                // a payment service's paid notice for an order (sent by the billing stand-ins)
                Request req = Request.read(ex, this);
                synchronized (this) {
                    out = OrderApi.notifyPaid(req, ex.getRequestURI().getPath().substring(8)).getBytes("UTF-8");
                }
                type = "text/plain; charset=utf-8";
            } else if (new File(FILES, ex.getRequestURI().getPath()).isFile()) {
                out = file(ex.getRequestURI().getPath());
                type = URLConnection.guessContentTypeFromName(ex.getRequestURI().getPath());
            } else if (state.pictures.containsKey(ex.getRequestURI().getPath())) {
                out = state.pictures.get(ex.getRequestURI().getPath());
                type = URLConnection.guessContentTypeFromName(ex.getRequestURI().getPath());
            } else {
                code = 404;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    /** A file below FILES by its path. */
    static byte[] file(String path) {
        try {
            return Files.readAllBytes(new File(FILES, path).toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private ObjectNode dispatch(Request req) {
        if (!sign(req.params).equals(req.param("sign"))) {
            return Reply.fail("sign error");
        }
        ApiMethod method = methods.get(req.param("method"));
        if (method == null) {
            return Reply.fail("unknown method");
        }
        try {
            return method.call(req);
        } catch (Reply.Fail f) {
            return Reply.fail(f.getMessage());
        }
    }

    /** The app's request sign: every param but sign, keys in the app's order, key+value joined. */
    static String sign(Map<String, String> params) {
        Set<String> keys = new HashSet<String>(params.keySet());
        keys.remove("sign");
        StringBuilder msg = new StringBuilder();
        for (String key : sortStrings(keys.toArray(new String[0]))) {
            msg.append(key).append(params.get(key));
        }
        return md5(md5(msg.toString()).toUpperCase() + "YOUR_PARTNER_KEY").toUpperCase();
    }

    private static String[] sortStrings(String[] names) {
        for (int i = 0; i < names.length; i++) {
            for (int j = i + 1; j < names.length; j++) {
                if (!isOrdered(names[i], names[j])) {
                    String tmp = names[i];
                    names[i] = names[j];
                    names[j] = tmp;
                }
            }
        }
        return names;
    }

    /** Char by char; on a common prefix the shorter first. */
    private static boolean isOrdered(String a, String b) {
        boolean ordered = true;
        for (int i = 0; i < a.length() && i < b.length(); i++) {
            if (a.charAt(i) != b.charAt(i)) {
                return a.charAt(i) < b.charAt(i);
            }
            ordered = a.length() < b.length();
        }
        return ordered;
    }

    /** Lowercase hex md5 of the platform-charset bytes, as the app's Md5Util. */
    static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes())) {
                hex.append(Character.forDigit(b >> 4 & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
