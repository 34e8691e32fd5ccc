package io.norvaza.tvstartupshow;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import dalvik.system.CloseGuard;
import io.norvaza.stubserver.StubServer;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command: launches the app by its launcher intent against the server stand-in and lets a person drive it.
 * Steps come from the file named by -Dsteps (or standard input with -Dsteps=-), one a line:
 * up, down, left, right, enter, back, key KEYCODE_X, long KEY (held past the long-press time), type TEXT, ime ACTION
 * (the keyboard's search, done, go, next or send), click ID, deeplink URI, push KEY=VALUE ... (a push message),
 * launch (the launcher icon again), shot FILE.png, wait MS.
 * After each step it prints the activity, the focused view, the visible texts, each dialog or pop-up over them, and
 * the toasts shown and intents started for other apps since the last step.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private static int key(String name) {
        switch (name) {
            case "up": return KeyEvent.KEYCODE_DPAD_UP;
            case "down": return KeyEvent.KEYCODE_DPAD_DOWN;
            case "left": return KeyEvent.KEYCODE_DPAD_LEFT;
            case "right": return KeyEvent.KEYCODE_DPAD_RIGHT;
            case "enter": return KeyEvent.KEYCODE_DPAD_CENTER;
            case "back": return KeyEvent.KEYCODE_BACK;
            default: return KeyEvent.keyCodeFromString(name);
        }
    }

    @Test
    public void run() throws Exception {
        // the screens go to standard output alone: what the libraries print there (Paging's load states) is dropped
        PrintStream screens = System.out;
        System.setOut(new PrintStream(OutputStream.nullOutputStream()));
        // (nor the platform's warnings of cursors left open)
        CloseGuard.setEnabled(false);
        StubServer server = StubServer.start(Integer.getInteger("stubserver.port", 80));
        try {
            AppDriver.decoders();
            AppDriver app = new AppDriver().launch();
            screens.println(app.screen());
            String steps = System.getProperty("steps");
            if (steps == null) return;
            int toasts = 0, outside = 0;
            try (BufferedReader in = new BufferedReader(steps.equals("-")
                    ? new InputStreamReader(System.in) : new FileReader(steps))) {
                for (String line; (line = in.readLine()) != null; ) {
                    line = line.stripLeading();
                    if (line.isBlank() || line.startsWith("#")) continue;
                    String[] p = line.split(" ", 2);
                    // the text to type is kept as written; other steps' arguments are trimmed
                    String arg = p.length < 2 ? "" : p[0].equals("type") ? p[1] : p[1].strip();
                    switch (p[0].strip()) {
                        case "up": case "down": case "left": case "right": case "enter": case "back": app.press(key(p[0].strip())); break;
                        case "key": app.press(key(arg)); break;
                        case "long": app.longPress(key(arg)); break;
                        case "type": app.type(arg); break;
                        case "ime": app.ime(arg.equals("search") ? EditorInfo.IME_ACTION_SEARCH : arg.equals("go") ? EditorInfo.IME_ACTION_GO
                                : arg.equals("next") ? EditorInfo.IME_ACTION_NEXT : arg.equals("send") ? EditorInfo.IME_ACTION_SEND
                                : EditorInfo.IME_ACTION_DONE); break;
                        case "click": app.click(arg); break;
                        case "deeplink": app.start(new Intent(Intent.ACTION_VIEW, Uri.parse(arg))
                                .setClassName("tv.apollogrout.androidtv", "io.norvaza.tvstartupshow.ui.activity.SchemeActivity")); break;
                        case "push":
                            Map<String, String> data = new LinkedHashMap<>();
                            // a value runs to the next " key=" (values may hold spaces)
                            for (String pair : arg.split(" +(?=[\\w.]+=)")) {
                                String[] kv = pair.split("=", 2);
                                data.put(kv[0], kv.length > 1 ? kv[1] : "");
                            }
                            app.push(data);
                            break;
                        case "launch": app.launch(); break;
                        case "shot": app.screenshot(new File(arg)); break;
                        case "wait": app.waitFor(Long.parseLong(arg)); break;
                        default: screens.println("unknown step: " + line); continue;
                    }
                    screens.println("> " + line.strip() + "\n" + app.screen());
                    if (ShadowToast.shownToastCount() > toasts) screens.println("toast: " + ShadowToast.getTextOfLatestToast());
                    toasts = ShadowToast.shownToastCount();
                    for (; outside < app.outside.size(); outside++) screens.println("started for another app: " + app.outside.get(outside));
                }
            }
        } finally {
            server.stop();
            System.setOut(screens);
        }
    }
}
