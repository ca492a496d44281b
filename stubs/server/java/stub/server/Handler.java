package stub.server;

/**
 * Stand-in for the app server: one path's handler. It returns what the app gets: a String is sent as it
 * is, byte[] as a file, a {@link Request.Reply} with its status, anything else as JSON (fastjson).
 */
public interface Handler {

    Object handle(Request request) throws Exception;
}
