package stub.server;

/**
 * Stand-in for the app server: one service area (login, contacts, notices, ...). Each class in the package
 * stub.server.area that implements this and has a public no-argument constructor is found and registered
 * when the server starts; there is no list to edit.
 */
public interface Area {

    void register(AppServer server);
}
