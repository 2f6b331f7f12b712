/* Stand-in shop server for tests and the start: one API method, answering from the request and the state. */
package shopserver;

import org.codehaus.jackson.node.ObjectNode;

interface ApiMethod {
    /** Returns the whole reply (Reply.succ / Reply.fail), or throws Reply.Fail. */
    ObjectNode call(Request req);
}
