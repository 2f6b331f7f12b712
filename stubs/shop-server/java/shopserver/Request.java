/* Stand-in shop server for tests and the start: the params of one request (query, form or multipart). */
package shopserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.codehaus.jackson.node.ObjectNode;

import com.sun.net.httpserver.HttpExchange;

final class Request {
    private static final Charset LATIN1 = Charset.forName("ISO-8859-1");
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)");
    private static final Pattern PART_NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");

    final ShopServer server;
    final State state;
    /** Text params; a query key without '=' has a null value (signed as "null", like the app). */
    final Map<String, String> params = new LinkedHashMap<String, String>();
    /** Multipart file parts in the order sent: part name to the file's bytes. */
    final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();

    private Request(ShopServer server) {
        this.server = server;
        this.state = server.state;
    }

    String param(String name) {
        return params.get(name);
    }

    /** The member that member_id + accesstoken name, else the "accesstoken fail" answer. */
    ObjectNode member() {
        ObjectNode m = state.memberByToken(param("member_id"), param("accesstoken"));
        if (m == null) {
            throw new Reply.Fail("accesstoken fail");
        }
        return m;
    }

    static Request read(HttpExchange ex, ShopServer server) throws IOException {
        Request r = new Request(server);
        r.parseUrlEncoded(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher b = BOUNDARY.matcher(type == null ? "" : type);
        if (type != null && type.startsWith("multipart/") && b.find()) {
            r.parseMultipart(new String(body, LATIN1), b.group(1));
        } else if (body.length > 0) {
            r.parseUrlEncoded(new String(body, UTF8));
        }
        return r;
    }

    private void parseUrlEncoded(String s) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? null : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** body is the raw bytes as Latin-1 (one char per byte); text values are decoded as UTF-8. */
    private void parseMultipart(String body, String boundary) {
        for (String part : body.split(Pattern.quote("--" + boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = PART_NAME.matcher(split < 0 ? "" : part.substring(0, split));
            if (!name.find()) {
                continue;
            }
            String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            if (part.substring(0, split).contains("filename=")) {
                files.put(name.group(1), value.getBytes(LATIN1));
            } else {
                params.put(name.group(1), new String(value.getBytes(LATIN1), UTF8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
