/* Stand-in shop server for tests and the start: answers /index.php/api on 127.0.0.1 from in-memory state. */
package shopserver;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.codehaus.jackson.node.ObjectNode;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public final class ShopServer {
    static final File SEED = new File("stubs/shop-server/seed.json");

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
        server.http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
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
            } else {
                code = 404;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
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
