package stub.device;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

/**
 * The start (stands in for a phone with the app installed and its server set up): a plain main() that runs
 * {@link StartAppRun} under Robolectric. Usage: {@code mvn -q test-compile exec:java} and commands on
 * standard input; {@code -Dexec.args="<activity class> [key=value ...]"} starts that activity with those
 * string extras instead of the launcher, as `am start` would. The phone runs in a JVM of its own, started here with
 * the start's system properties, so that its host names ({@code jdk.net.hosts.file}, which the JDK reads once, when
 * the JVM first resolves a name) are in force whatever Maven's JVM resolved before.
 */
public final class StartApp {
    private StartApp() {
    }

    /**
     * The system properties that the start (exec:java's configuration, and the device settings given with -D) hands on
     * to the phone's JVM.
     */
    private static final String[] SETTINGS = {"jdk.net.hosts.file", "robolectric.usePreinstrumentedJars",
        "robolectric.offline", "robolectric.dependency.dir", "baidu.location", "baidu.location.province",
        "baidu.location.city", "baidu.location.district", "baidu.location.address", "baidu.places", "phone.contacts",
        "phone.apps"};

    public static void main(String[] args) throws Exception {
        if (System.getProperty("start.phone") == null) {
            System.exit(startPhone(args));
        }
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

    /** Runs this main again in a new JVM with the start's settings and class path, on this standard input and output. */
    private static int startPhone(String[] args) throws Exception {
        List<String> command = new ArrayList<>();
        command.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
        command.add("-Dstart.phone=true");
        for (String name : SETTINGS) {
            if (System.getProperty(name) != null) {
                command.add("-D" + name + "=" + System.getProperty(name));
            }
        }
        StringBuilder classPath = new StringBuilder();
        for (URL url : ((URLClassLoader) Thread.currentThread().getContextClassLoader()).getURLs()) {
            classPath.append(new File(url.toURI()).getPath()).append(File.pathSeparator);
        }
        command.add("-cp");
        command.add(classPath.toString());
        command.add(StartApp.class.getName());
        for (String arg : args) {
            command.add(arg);
        }
        return new ProcessBuilder(command).inheritIO().start().waitFor();
    }
}
