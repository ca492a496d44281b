package stub.device;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start (stands in for a phone with the app installed and its server set up): a plain main() that runs
 * {@link StartAppRun} under Robolectric. Usage: {@code mvn -q test-compile exec:java} and commands on
 * standard input; {@code -Dexec.args="<activity class> [key=value ...]"} starts that activity with those
 * string extras instead of the launcher, as `am start` would.
 */
public final class StartApp {
    private StartApp() {
    }

    public static void main(String[] args) {
        if (args.length > 0) {
            System.setProperty("app.activity", args[0]);
            StringBuilder extras = new StringBuilder();
            for (int i = 1; i < args.length; i++) {
                extras.append(args[i]).append('\n');
            }
            System.setProperty("app.extras", extras.toString());
        }
        Result result = new JUnitCore().run(StartAppRun.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Robolectric keeps a non-daemon main thread alive: exec:java would wait for it forever.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
