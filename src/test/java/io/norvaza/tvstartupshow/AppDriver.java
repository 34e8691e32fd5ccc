package io.norvaza.tvstartupshow;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the app under Robolectric the way the TV does: launched by its launcher intent, activities started by
 * startActivity are created in turn, and a person's key presses and typing reach the focused window.
 */
public class AppDriver {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private View lastClicked;
    /** Intents the app started for other apps (a link to view, say), in order. */
    public final List<Intent> outside = new ArrayList<>();

    /** Starts the launcher activity and settles the app. */
    public AppDriver launch() {
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Starts an activity from an intent (for example a deep link) and settles the app. */
    public AppDriver start(Intent intent) {
        // a TV is never in touch mode: focus goes to the first focusable view and moves by D-pad
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        push(intent);
        settle();
        return this;
    }

    @SuppressWarnings("unchecked")
    private void push(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                for (ActivityController<? extends Activity> c : stack) c.get().finish();
            }
            stack.add(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper and the app's background work until nothing changes for a while. */
    public AppDriver settle() {
        long quietSince = System.currentTimeMillis();
        long deadline = quietSince + 20_000;
        while (System.currentTimeMillis() < deadline) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle() || working();
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                push(next);
                busy = true;
            } else if (next != null) {
                outside.add(next);
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity a = stack.get(i).get();
                if (a.isFinishing() && !a.isDestroyed()) {
                    stack.get(i).pause().stop().destroy();
                    stack.remove(i);
                    if (i > 0 && i == stack.size()) stack.get(i - 1).resume();
                    busy = true;
                } else if (a.isDestroyed()) {
                    stack.remove(i);
                }
            }
            if (busy) quietSince = System.currentTimeMillis();
            else if (System.currentTimeMillis() - quietSince > 600) break;
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        return this;
    }

    /** Whether the app's network, database or coroutine workers (or the stand-in serving them) are running now. */
    private static boolean working() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            String n = t.getName();
            if (t.getState() == Thread.State.RUNNABLE && (n.startsWith("OkHttp") || n.startsWith("DefaultDispatcher")
                    || n.startsWith("arch_disk_io") || n.startsWith("stub-server"))) return true;
        }
        return false;
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * Presses a key (down and up) on the current window, then settles. A D-pad direction that no view handles
     * moves the focus, as the platform's view root does.
     */
    public AppDriver press(int keyCode) {
        Activity a = current();
        boolean handled = a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        int direction = keyCode == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP
                : keyCode == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN
                : keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT
                : keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT : 0;
        View focused = focused();
        if (!handled && direction != 0 && focused != null) {
            View next = focused.focusSearch(direction);
            if (next != null) next.requestFocus(direction);
        }
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        return settle();
    }

    public View focused() {
        Activity a = current();
        return a == null ? null : a.getWindow().getDecorView().findFocus();
    }

    /** Types text into the focused text field, then settles. */
    public AppDriver type(String text) {
        View focused = focused();
        if (!(focused instanceof EditText)) focused = lastClicked;
        if (!(focused instanceof EditText)) throw new IllegalStateException("no text field has focus: " + describe(focused));
        ((EditText) focused).append(text);
        return settle();
    }

    /** Clicks the view with the given id name in the current activity (a person's Enter on it), then settles. */
    public AppDriver click(String idName) {
        View v = view(idName);
        if (v == null) throw new IllegalStateException("no view " + idName + " in " + current());
        v.requestFocus();
        lastClicked = v;
        v.performClick();
        return settle();
    }

    public View view(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        return id == 0 ? null : current().findViewById(id);
    }

    /** The texts shown now, in layout order. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        collect(current().getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    public String describe(View v) {
        if (v == null) return "nothing";
        String name = v.getId() == View.NO_ID || (v.getId() >>> 24) == 0 ? "" : app.getResources().getResourceEntryName(v.getId()) + " ";
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        return name + v.getClass().getSimpleName() + text;
    }

    /** What the screen shows: the activity, the focused view and the visible texts. */
    public String screen() {
        Activity a = current();
        return "activity: " + (a == null ? "none" : a.getClass().getSimpleName())
                + "\nfocused: " + (a == null ? "nothing" : describe(focused()))
                + "\ntexts: " + (a == null ? "[]" : texts());
    }

    /** Saves a PNG of the current window. */
    public void screenshot(File file) throws Exception {
        View root = current().getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
