/* Stand-in shop server for tests and the start: JSON building and the reply envelope. */
package shopserver;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

final class Reply {
    static final ObjectMapper MAPPER = new ObjectMapper();

    /** Thrown by a method to answer the fail envelope with this message. */
    static final class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    private Reply() {
    }

    static ObjectNode obj() {
        return MAPPER.createObjectNode();
    }

    /** A shallow copy of an object node (Jackson 1.x has no deepCopy). */
    static ObjectNode copy(JsonNode node) {
        ObjectNode c = obj();
        c.putAll((ObjectNode) node);
        return c;
    }

    static ObjectNode succ(JsonNode data) {
        ObjectNode r = obj();
        r.put("rsp", "succ");
        r.put("data", data);
        return r;
    }

    /** {"rsp":"fail","res":msg,"data":msg}: callbacks read the message from data or from res. */
    static ObjectNode fail(String message) {
        ObjectNode r = obj();
        r.put("rsp", "fail");
        r.put("res", message);
        r.put("data", message);
        return r;
    }

    /** The data of a b2c.member business result: status "true"/"false" (strings) and message. */
    static ObjectNode status(boolean ok, String message) {
        ObjectNode d = obj();
        d.put("status", String.valueOf(ok));
        d.put("message", message);
        return d;
    }

    /** Text of a string field, null for a missing, null or non-string one. */
    static String text(JsonNode node, String field) {
        return node.path(field).getTextValue();
    }
}
