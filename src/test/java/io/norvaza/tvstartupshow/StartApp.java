package io.norvaza.tvstartupshow;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import io.norvaza.stubserver.StubServer;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command: launches the app by its launcher intent against the server stand-in and lets a person drive it.
 * Steps come from the file named by -Dsteps (or standard input with -Dsteps=-), one a line:
 * up, down, left, right, enter, back, key KEYCODE_X, type TEXT, click ID, deeplink URI, shot FILE.png, wait MS.
 * After each step it prints the activity, the focused view and the visible texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void run() throws Exception {
        StubServer server = StubServer.start(Integer.getInteger("stubserver.port", 80));
        try {
            AppDriver app = new AppDriver().launch();
            System.out.println(app.screen());
            String steps = System.getProperty("steps");
            if (steps == null) return;
            try (BufferedReader in = new BufferedReader(steps.equals("-")
                    ? new InputStreamReader(System.in) : new FileReader(steps))) {
                for (String line; (line = in.readLine()) != null; ) {
                    line = line.strip();
                    if (line.isEmpty() || line.startsWith("#")) continue;
                    String[] p = line.split(" ", 2);
                    String arg = p.length > 1 ? p[1] : "";
                    switch (p[0]) {
                        case "up": app.press(KeyEvent.KEYCODE_DPAD_UP); break;
                        case "down": app.press(KeyEvent.KEYCODE_DPAD_DOWN); break;
                        case "left": app.press(KeyEvent.KEYCODE_DPAD_LEFT); break;
                        case "right": app.press(KeyEvent.KEYCODE_DPAD_RIGHT); break;
                        case "enter": app.press(KeyEvent.KEYCODE_DPAD_CENTER); break;
                        case "back": app.press(KeyEvent.KEYCODE_BACK); break;
                        case "key": app.press(KeyEvent.keyCodeFromString(arg)); break;
                        case "type": app.type(arg); break;
                        case "click": app.click(arg); break;
                        case "deeplink": app.start(new Intent(Intent.ACTION_VIEW, Uri.parse(arg))
                                .setClassName("tv.apollogrout.androidtv", "io.norvaza.tvstartupshow.ui.activity.SchemeActivity")); break;
                        case "shot": app.screenshot(new File(arg)); break;
                        case "wait": Thread.sleep(Long.parseLong(arg)); app.settle(); break;
                        default: System.out.println("unknown step: " + line); continue;
                    }
                    System.out.println("> " + line + "\n" + app.screen());
                }
            }
        } finally {
            server.stop();
        }
    }
}
