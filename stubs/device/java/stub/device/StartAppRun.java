package stub.device;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Not a test (no *Test name, so Surefire skips it): run by {@link StartApp}. Starts the device (a phone-sized
 * screen) and the app,
 * then reads commands, one a line, and prints the screen after each:
 * tap &lt;id or text&gt;, type &lt;id&gt; &lt;text&gt;, drag &lt;id or text&gt; &lt;dx&gt; &lt;dy&gt;, hold &lt;id or text&gt;, back,
 * wait, screen, open &lt;activity class&gt; [key=value ...];
 * from outside the app: broadcast &lt;action&gt; [key=value ...], steps &lt;count&gt;, turn &lt;degrees&gt;. End of input ends it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class StartAppRun {

    @Test
    public void start() throws Exception {
        Device device = Device.start();
        // the company's mail servers (GreenMail) and the phone's old "Crypto" provider the mail login needs
        stub.server.mail.MailServer.start();
        // the message server (Vysper), at the message-server setting the device-management server hands out
        stub.server.xmpp.MessageServer.start(device.server());
        CryptoProvider.install();
        try {
            String name = System.getProperty("app.activity");
            device.launch(name == null || name.isEmpty() ? null : name, withExtras(new Intent(), System.getProperty("app.extras", "")));
            System.out.print(device.screen());
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            for (String line; (line = in.readLine()) != null; ) {
                line = line.trim();
                if (line.isEmpty()) {
                    continue;
                }
                System.out.println("> " + line);
                try {
                    run(device, line);
                } catch (Throwable crash) {
                    System.out.println("Crash: " + crash);
                    crash.printStackTrace();
                }
                System.out.print(device.screen());
                System.out.flush();
            }
        } finally {
            device.stop();
        }
    }

    private static void run(Device device, String line) {
        String[] words = line.split("\\s+", 3);
        switch (words[0]) {
            case "tap":
                device.tap(line.substring(4).trim());
                break;
            case "type":
                device.type(words[1], words.length > 2 ? words[2] : "");
                break;
            case "drag":
                String[] drag = line.split("\\s+");
                device.drag(String.join(" ", java.util.Arrays.copyOfRange(drag, 1, Math.max(1, drag.length - 2))),
                        Float.parseFloat(drag[drag.length - 2]), Float.parseFloat(drag[drag.length - 1]));
                break;
            case "hold":
                device.hold(line.substring(4).trim());
                break;
            case "back":
                device.back();
                break;
            case "wait":
                device.settle(100);
                break;
            case "screen":
                break;
            case "open":
                device.launch(words[1], withExtras(new Intent(), words.length > 2 ? words[2] : ""));
                break;
            case "broadcast":
                device.broadcast(withExtras(new Intent(words[1]), words.length > 2 ? words[2] : ""));
                break;
            case "steps":
                device.steps(Integer.parseInt(words[1]));
                break;
            case "turn":
                device.turn(Integer.parseInt(words[1]));
                break;
            default:
                System.out.println("Commands: tap <id or text>, type <id> <text>, drag <id or text> <dx> <dy>, hold <id or text>, back, wait, screen"
                        + " (<id>#N: the Nth shown view with that id), open <activity class> [key=value ...],"
                        + " broadcast <action> [key=value ...], steps <count>, turn <degrees>");
        }
    }

    /** The intent with these string extras, given as key=value separated by spaces or lines. */
    private static Intent withExtras(Intent intent, String extras) {
        for (String extra : extras.split("\\s+")) {
            if (extra.contains("=")) {
                intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
            }
        }
        return intent;
    }
}
