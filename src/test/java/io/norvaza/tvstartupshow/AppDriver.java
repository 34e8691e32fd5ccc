package io.norvaza.tvstartupshow;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.firebase.messaging.RemoteMessage;
import io.norvaza.tvstartupshow.background.notifications.PushService;
import io.norvaza.tvstartupshow.ui.widget.sidebar.ISidebarElement;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import static org.robolectric.util.reflector.Reflector.reflector;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Runs the app under Robolectric the way the TV does: launched by its launcher intent, activities started by
 * startActivity are created (or brought back, as their launch flags say) in turn and the ones under them paused and
 * stopped, and a person's key presses and typing reach the topmost window (a showing dialog or pop-up, else the activity).
 */
public class AppDriver {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private View lastClicked;
    /** Intents the app started for other apps (a link to view, say), in order. */
    public final List<Intent> outside = new ArrayList<>();
    /** The texts that showed while the app settled, also ones gone since (a snack bar's message hides itself after a moment). */
    public final Set<String> seen = new HashSet<>();

    /** The drivers of the test running now, whose activities are stopped at its end (see endAll). */
    private static final List<AppDriver> drivers = new ArrayList<>();

    {
        drivers.add(this);
    }

    /** Starts the launcher activity and settles the app; a second launch first ends the activities of the last. */
    public AppDriver launch() {
        if (!stack.isEmpty()) {
            for (ActivityController<? extends Activity> c : stack) c.get().finish();
            settle();
        }
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** At a test's end: stops its drivers' activities, as the Home key does, so that none goes on working (a timer, a player) in later tests. */
    public static void endAll() {
        for (AppDriver d : drivers) {
            for (ActivityController<? extends Activity> c : d.stack) {
                if (state(c.get()).isAtLeast(Lifecycle.State.RESUMED)) c.pause();
                if (state(c.get()).isAtLeast(Lifecycle.State.STARTED)) c.stop();
            }
            d.settle();
        }
        drivers.clear();
    }

    /** Starts an activity from an intent (for example a deep link) and settles the app. */
    public AppDriver start(Intent intent) {
        // a TV is never in touch mode: focus goes to the first focusable view and moves by D-pad
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        push(intent);
        settle();
        return this;
    }

    /** A TV's decoders: ones that hand their input on as output, so the player gets ready and its clock runs. */
    public static void decoders() {
        String[][] codecs = {{"tv.avc", "video/avc"}, {"tv.aac", "audio/mp4a-latm"}};
        for (String[] codec : codecs) {
            MediaFormat format = new MediaFormat();
            format.setString(MediaFormat.KEY_MIME, codec[1]);
            MediaCodecInfoBuilder.CodecCapabilitiesBuilder caps = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                    .setMediaFormat(format).setIsEncoder(false).setProfileLevels(new android.media.MediaCodecInfo.CodecProfileLevel[0]);
            if (codec[1].startsWith("video")) caps.setColorFormats(new int[] {0x7f420888});
            ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(codec[0]).setCapabilities(caps.build()).build());
            ShadowMediaCodec.addDecoder(codec[0], new ShadowMediaCodec.CodecConfig(100_000, 100_000, (in, out) -> out.put(in)));
        }
        // (the player keeps the decoders it looked up, in the same run)
        MediaCodecUtil.clearDecoderInfoCache();
    }

    /**
     * A TV's resources (robolectric.properties makes them every test's): the platform's, but a TV starts out of touch
     * mode (its config_defaultInTouchMode), so a view of a window not laid out yet (a dialog's button right after
     * show()) takes the focus it is asked for, as it does before the window's first layout on a TV.
     */
    @Implements(Resources.class)
    public static class TvResources extends ShadowResources {
        private static final int DEFAULT_IN_TOUCH_MODE = Resources.getSystem().getIdentifier("config_defaultInTouchMode", "bool", "android");
        @RealObject private Resources real;

        @Implementation
        protected boolean getBoolean(int id) {
            return id != DEFAULT_IN_TOUCH_MODE && reflector(Real.class, real).getBoolean(id);
        }

        @ForType(Resources.class)
        interface Real {
            @Direct
            boolean getBoolean(int id);
        }
    }

    /** An activity's finishAffinity() (robolectric.properties makes this every test's), which the driver makes end the task under it. */
    @Implements(Activity.class)
    public static class TvActivity extends ShadowActivity {
        private boolean endsAffinity;

        @Implementation
        @Override
        protected void finishAffinity() {
            endsAffinity = true;
            super.finishAffinity();
        }
    }

    /** As the platform does, an activity that called finishAffinity() ends the app's activities under it in the task too. */
    private void endAffinities() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (((TvActivity) Shadow.extract(stack.get(i).get())).endsAffinity) {
                for (int j = 0; j < i; j++) stack.get(j).get().finish();
                return;
            }
        }
    }

    private static Lifecycle.State state(Activity a) {
        return ((LifecycleOwner) a).getLifecycle().getCurrentState();
    }

    @SuppressWarnings("unchecked")
    private void push(Intent intent) {
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        endAffinities();
        int flags = intent.getFlags();
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (ActivityController<? extends Activity> c : stack) c.get().finish();
        } else if ((flags & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)) != 0) {
            // CLEAR_TOP: an instance in the task is brought to the top, the ones above it finish; SINGLE_TOP: it is
            // handed the intent (onNewIntent) if it ends up on top, else (standard launch mode) it is made anew
            int i = stack.size() - 1;
            while (i >= 0 && stack.get(i).get().isFinishing()) i--;
            if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) while (i >= 0 && stack.get(i).get().getClass() != type) i--;
            if (i >= 0 && stack.get(i).get().getClass() == type) {
                for (int j = i + 1; j < stack.size(); j++) stack.get(j).get().finish();
                if ((flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                    retire();
                    stack.get(i).newIntent(intent);
                    front();
                    return;
                }
                stack.get(i).get().finish();
            }
        }
        ActivityController<? extends Activity> under = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (under != null && state(under.get()).isAtLeast(Lifecycle.State.RESUMED)) under.pause();
        stack.add(Robolectric.buildActivity(type, intent).setup());
        if (under != null && state(under.get()).isAtLeast(Lifecycle.State.STARTED)) under.stop();
    }

    /** Ends the finishing activities (pause, stop, destroy, as the platform does) and resumes the one then on top. */
    private boolean retire() {
        endAffinities();
        boolean changed = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            Activity a = c.get();
            if (a.isFinishing() && !a.isDestroyed()) {
                if (state(a).isAtLeast(Lifecycle.State.RESUMED)) c.pause();
                stack.remove(i);
                if (i == stack.size()) front();
                if (state(a).isAtLeast(Lifecycle.State.STARTED)) c.stop();
                c.destroy();
                changed = true;
            } else if (a.isDestroyed()) {
                stack.remove(i);
            }
        }
        return changed;
    }

    /** Brings the top activity (back) to the resumed state. */
    private void front() {
        if (stack.isEmpty()) return;
        ActivityController<? extends Activity> c = stack.get(stack.size() - 1);
        if (c.get().isFinishing()) return;
        if (state(c.get()) == Lifecycle.State.CREATED) c.restart();
        if (!state(c.get()).isAtLeast(Lifecycle.State.RESUMED)) c.resume();
    }

    /** Runs the main looper and the app's background work until nothing changes for a while. */
    public AppDriver settle() {
        long quietSince = System.currentTimeMillis();
        long deadline = quietSince + 20_000;
        while (System.currentTimeMillis() < deadline) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle() || working();
            shadowOf(Looper.getMainLooper()).idle();
            if (current() != null) seen.addAll(texts());
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                push(next);
                busy = true;
            } else if (next != null) {
                outside.add(next);
            }
            if (retire()) busy = true;
            if (busy) quietSince = System.currentTimeMillis();
            else if (System.currentTimeMillis() - quietSince > 600) break;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            pause(20);
        }
        return this;
    }

    private static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Lets [ms] of time pass, on the app's clock as on the wall's (a playing clip moves on, timers fire), then settles. */
    public AppDriver waitFor(long ms) {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, ms - t)));
            pause(50);
        }
        return settle();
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

    /** The activity (or, for a dialog or pop-up, the activity) a window's context belongs to. */
    private static Activity owner(View root) {
        Context c = root.getContext();
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    /** The current activity's showing windows, bottom first: its own, then its dialogs and pop-ups in the order shown. */
    public List<View> windows() {
        List<View> out = new ArrayList<>();
        Activity a = current();
        if (a == null) return out;
        View decor = a.getWindow().getDecorView();
        out.add(decor);
        for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (v != decor && v.isShown() && owner(v) == a) out.add(v);
        }
        return out;
    }

    /** The window that takes keys: the topmost showing dialog or pop-up, else the activity's. */
    public View top() {
        List<View> w = windows();
        return w.isEmpty() ? null : w.get(w.size() - 1);
    }

    /**
     * Presses a key on the topmost window: down, the app runs (as during a person's press), up, then settles. A D-pad
     * direction that no view handles moves the focus, as the platform's view root does.
     */
    public AppDriver press(int keyCode) {
        View root = top();
        if (root == null) return this;
        long now = SystemClock.uptimeMillis();
        boolean handled = root.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0));
        moveFocus(root, keyCode, handled);
        shadowOf(Looper.getMainLooper()).idle();
        pause(50);
        shadowOf(Looper.getMainLooper()).idle();
        root.dispatchKeyEvent(new KeyEvent(now, SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, keyCode, 0));
        return settle();
    }

    /**
     * Holds a key past the long-press time: down, then the repeated downs the platform sends while a key is held (the
     * first after the repeat timeout, flagged as a long press, then one each repeat delay), then up; then settles.
     */
    public AppDriver longPress(int keyCode) {
        View root = top();
        if (root == null) return this;
        long down = SystemClock.uptimeMillis();
        moveFocus(root, keyCode, root.dispatchKeyEvent(new KeyEvent(down, down, KeyEvent.ACTION_DOWN, keyCode, 0)));
        int step = ViewConfiguration.getKeyRepeatDelay();
        for (int t = 0, repeat = 0; t < 2 * ViewConfiguration.getKeyRepeatTimeout(); t += step) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            pause(10);
            if (t + step < ViewConfiguration.getKeyRepeatTimeout()) continue;
            repeat++;
            root.dispatchKeyEvent(new KeyEvent(down, SystemClock.uptimeMillis(), KeyEvent.ACTION_DOWN, keyCode, repeat, 0,
                    KeyEvent.KEYCODE_UNKNOWN, 0, repeat == 1 ? KeyEvent.FLAG_LONG_PRESS : 0));
        }
        root.dispatchKeyEvent(new KeyEvent(down, SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, keyCode, 0));
        return settle();
    }

    private void moveFocus(View root, int keyCode, boolean handled) {
        int direction = keyCode == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP
                : keyCode == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN
                : keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT
                : keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT : 0;
        View focused = root.findFocus();
        if (!handled && direction != 0 && focused != null) {
            View next = focused.focusSearch(direction);
            if (next != null) next.requestFocus(direction);
        }
    }

    /** The focused view of the topmost window. */
    public View focused() {
        View root = top();
        return root == null ? null : root.findFocus();
    }

    /** Types text into the focused text field, then settles. */
    public AppDriver type(String text) {
        View focused = focused();
        if (!(focused instanceof EditText)) focused = lastClicked;
        if (!(focused instanceof EditText)) throw new IllegalStateException("no text field has focus: " + describe(focused) + "\n" + screen());
        ((EditText) focused).append(text);
        return settle();
    }

    /** The keyboard's action key (Search, Done, ...: an EditorInfo.IME_ACTION_*) on the focused text field, then settles. */
    public AppDriver ime(int action) {
        View focused = focused();
        if (!(focused instanceof TextView)) throw new IllegalStateException("no text field has focus: " + describe(focused) + "\n" + screen());
        ((TextView) focused).onEditorAction(action);
        return settle();
    }

    /**
     * Delivers a push message as the messaging service does: PushService gets it and broadcasts it to the receivers
     * registered then, each called with the context that registered it (Robolectric would hand an activity's receivers
     * the activity's base context).
     */
    public AppDriver push(Map<String, String> data) {
        Bundle bundle = new Bundle();
        data.forEach(bundle::putString);
        PushService service = new PushService();
        ReflectionHelpers.callInstanceMethod(ContextWrapper.class, service, "attachBaseContext", ClassParameter.from(Context.class,
                new ContextWrapper(app) {
                    @Override
                    public void sendBroadcast(Intent intent) {
                        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
                            if (!w.getIntentFilter().matchAction(intent.getAction())) continue;
                            Context c = w.getContext();
                            for (ActivityController<? extends Activity> a : stack) if (a.get().getBaseContext() == c) c = a.get();
                            w.getBroadcastReceiver().onReceive(c, intent);
                        }
                    }
                }));
        service.onMessageReceived(new RemoteMessage(bundle));
        return settle();
    }

    /** Clicks the view with the given id name in the topmost window that has it (a person's Enter on it), then settles. */
    public AppDriver click(String idName) {
        View v = view(idName);
        if (v == null) throw new IllegalStateException("no view " + idName + " in " + current());
        v.requestFocus();
        lastClicked = v;
        v.performClick();
        return settle();
    }

    /** The view with the given id name in the topmost window that has it. */
    public View view(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        List<View> w = windows();
        for (int i = w.size() - 1; id != 0 && i >= 0; i--) {
            View v = w.get(i).findViewById(id);
            if (v != null) return v;
        }
        return null;
    }

    /** The texts the activity shows now, in layout order. */
    public List<String> texts() {
        return texts(current().getWindow().getDecorView());
    }

    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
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
        View highlighted = highlighted(v);
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\""
                // a list that keeps its own selection (a pop-up's): the selected item
                : v instanceof AdapterView && ((AdapterView<?>) v).getSelectedView() != null ? " at " + texts(((AdapterView<?>) v).getSelectedView())
                // the sidebar, whose root keeps the focus and highlights an entry: the entry's label
                : highlighted != null ? " at " + labels(highlighted) : "";
        return name + v.getClass().getSimpleName() + text;
    }

    /** The highlighted entry of a view that keeps the focus itself and highlights one of its entries (the sidebar's). */
    private static View highlighted(View v) {
        if (v instanceof ISidebarElement && ((ISidebarElement) v).getFocused()) return v;
        if (!(v instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View h = highlighted(((ViewGroup) v).getChildAt(i));
            if (h != null) return h;
        }
        return null;
    }

    /** The texts a view holds, shown or not (a compact sidebar's entry hides its label). */
    private static List<String> labels(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && ((TextView) v).length() > 0) out.add(((TextView) v).getText().toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) out.addAll(labels(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** What the screen shows: the activity, the focused view, the visible texts, and each dialog or pop-up over them. */
    public String screen() {
        Activity a = current();
        StringBuilder out = new StringBuilder("activity: " + (a == null ? "none" : a.getClass().getSimpleName())
                + "\nfocused: " + describe(focused())
                + "\ntexts: " + (a == null ? "[]" : texts()));
        List<View> w = windows();
        for (int i = 1; i < w.size(); i++) {
            out.append(w.get(i).getClass().getSimpleName().contains("Popup") ? "\npop-up: " : "\ndialog: ").append(texts(w.get(i)));
        }
        return out.toString();
    }

    /** Saves a PNG of the screen: the activity's window, then each dialog or pop-up over it where it shows, dimming what is under as it asks. */
    public void screenshot(File file) throws Exception {
        List<View> w = windows();
        View root = w.get(0);
        Bitmap bmp = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        for (View v : w) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) v.getLayoutParams();
            if (v != root && (lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawColor(Color.argb(lp.dimAmount, 0, 0, 0));
            // where the window manager places it on the screen
            Rect at = new Rect();
            Gravity.apply(lp.gravity, v.getWidth(), v.getHeight(), new Rect(0, 0, root.getWidth(), root.getHeight()), lp.x, lp.y, at);
            // drawn at the app's time now, as the view root draws a frame (a view's animation runs by it: a fade-in ends)
            ReflectionHelpers.setField(ReflectionHelpers.getField(v, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
            canvas.save();
            canvas.translate(at.left, at.top);
            v.draw(canvas);
            canvas.restore();
        }
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
