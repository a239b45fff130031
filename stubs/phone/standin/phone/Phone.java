package standin.phone;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.facebook.drawee.drawable.FadeDrawable;
import com.facebook.drawee.view.DraweeView;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import standin.server.State;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stands in for the phone: starts the backend stand-in, launches the manifest's launcher activity under
 * Robolectric and runs typed commands (stdin, or the file named by -Dphone.script). README "Start".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Phone {

    static final PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result r = new JUnitCore().run(Phone.class);
        for (Failure f : r.getFailures()) {
            out.println(f.getTrace());
        }
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    static class Screen {
        ActivityController<? extends Activity> c;
        Intent intent;
        int requestCode;
        boolean stopped;
    }

    /** A mistake in a command, not in the app. */
    static class Miss extends RuntimeException {
        Miss(String message) {
            super(message);
        }
    }

    final List<Screen> stack = new ArrayList<>();
    final List<Intent> outside = new ArrayList<>();
    final java.util.Map<String, ServiceController<? extends Service>> services = new java.util.HashMap<>();
    int serviceStarts;
    /** The camera, gallery or cropper the app opened, until it answers. */
    final List<Intent> photoApps = new ArrayList<>();
    Application app;
    Activity last;
    /** The picture in front of the camera, until a scanner on screen takes it as its next frame. */
    Bitmap frame;

    @Test
    public void run() throws Exception {
        boot();
        standin.server.BackendServer.setUpdate(State.UpdateMode.valueOf(System.getProperty("update", "none").toUpperCase()));
        launch();
        String script = System.getProperty("phone.script");
        BufferedReader in = new BufferedReader(new InputStreamReader(
                script == null ? System.in : new FileInputStream(script), StandardCharsets.UTF_8));
        out.println("ready: screen, tap <id|text>[#n], type <id> <text>, enter <id>, back, wait <ms>, camera <image>, shot <png>, push <json>, quit");
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            if (script != null) {
                out.println("> " + line);
            }
            String[] w = line.split("\\s+", 2);
            String arg = w.length > 1 ? w[1] : "";
            if (w[0].equals("quit")) {
                break;
            }
            try {
                command(w[0], arg);
                settle();
            } catch (Miss | NumberFormatException e) {
                out.println("! " + e.getMessage());
            } catch (Throwable e) {
                out.println("! app: " + e);
                e.printStackTrace(out);
            }
        }
    }

    /** A fresh backend, the permissions the user allows and a connected network; tests start here too. */
    public void boot() throws Exception {
        standin.server.BackendServer.start();
        standin.server.BackendServer.reset();
        // a new app process: no session, no update reply, no preferences of an earlier test's application
        com.belrotia.androidshenzan.util.http.HttpUtil.sessionId = null;
        com.belrotia.androidshenzan.manage.SystemManager.manager = null;
        com.belrotia.androidshenzan.manage.SaveDataManage.manager = null;
        com.belrotia.androidshenzan.util.WXUtil.api = null;
        app = RuntimeEnvironment.getApplication();
        // the user allows what the app asks for
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // a connected phone holds this sticky broadcast
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // it has a back camera
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        // a freshly started app: its managers hold nothing from an earlier run in this JVM
        com.belrotia.androidshenzan.manage.BaseManager.RemoveALLData(0);
        httpPool();
        // nor its guide state
        com.belrotia.androidshenzan.guideveiw.GuideDataManage.manager = null;
        // nor in its goods, list and brand caches; the login screen's one-second guard is open (the clock restarts with every test)
        com.belrotia.androidshenzan.manage.ClassificationManager.manager = null;
        ((com.belrotia.androidshenzan.util.TimeUtil.TimeGap) staticField(com.belrotia.androidshenzan.manage.LoginManager.class, "toLoginGap")).setOut();
        for (Object cache : new Object[]{staticField(com.belrotia.androidshenzan.manage.GoodsManager.class, "GoodList"),
                staticField(com.belrotia.androidshenzan.manage.GoodsManager.class, "GoodMinList"),
                staticField(com.belrotia.androidshenzan.manage.MallManager.class, "GoodList"),
                staticField(com.belrotia.androidshenzan.manage.BrandDetailManager.class, "BrandList")}) {
            ((android.support.v4.util.LruCache<?, ?>) cache).evictAll();
        }
    }

    static Object staticField(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    /** Opens the manifest's launcher activity, as the home screen does. */
    public void launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        main.setClassName(app, launcher.activityInfo.name);
        open(main, -1);
        settle();
    }

    /** Logs in on the app's login screen, as a user would (seeded accounts: README "Stand-ins"). */
    public void logIn(String name, String password) throws Exception {
        open(new Intent().setClassName(app, "com.belrotia.androidshenzan.ui.main.login.LoginActivity"));
        type("login_username", name);
        type("login_password", password);
        tap("login_submit_btn");
        pass(1000);
    }

    public void command(String cmd, String arg) throws Exception {
        switch (cmd) {
            case "screen":
                screen();
                break;
            case "tap":
                tap(arg);
                break;
            case "type": {
                String[] a = arg.split("\\s+", 2);
                type(a[0], a.length > 1 ? a[1] : "");
                break;
            }
            case "enter":
                enter(arg);
                break;
            case "back":
                back();
                break;
            case "wait":
                pass(Long.parseLong(arg));
                break;
            case "camera":
                if (!Files.isRegularFile(Paths.get(arg))) {
                    throw new Miss("no file " + arg);
                }
                camera(Files.readAllBytes(Paths.get(arg)));
                break;
            case "shot":
                shot(arg);
                break;
            case "push":
                push(arg);
                break;
            default:
                out.println("? commands: screen, tap, type, enter, back, wait, camera, shot, push, quit");
        }
    }

    /** A picture held in front of the camera: for the camera app the app opened, else the scanner's next frame. */
    public void camera(byte[] picture) throws Exception {
        if (photo(picture)) {
            return;
        }
        frame = BitmapFactory.decodeByteArray(picture, 0, picture.length);
        if (frame == null) {
            throw new Miss("no picture");
        }
        settle();
    }

    /**
     * The picture goes to the camera or gallery the app opened and through the cropper it opens next (the
     * cropper writes the picture to its output as it is, or returns it). False when no such app is open.
     */
    public boolean photo(byte[] picture) throws Exception {
        boolean answered = false;
        while (!photoApps.isEmpty()) {
            Intent i = photoApps.remove(0);
            outside.remove(i);
            android.net.Uri output = i.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
            Intent data = new Intent();
            if (Intent.ACTION_PICK.equals(i.getAction())) {
                java.io.File f = new java.io.File(app.getCacheDir(), "gallery_" + System.nanoTime() + ".png");
                Files.write(f.toPath(), picture);
                data.setData(android.net.Uri.fromFile(f));
            } else if (output != null) {
                try (java.io.OutputStream o = "file".equals(output.getScheme()) ? new FileOutputStream(output.getPath())
                        : app.getContentResolver().openOutputStream(output)) {
                    o.write(picture);
                }
                data.setData(output);
            } else if (i.getBooleanExtra("return-data", false)) {
                Bitmap b = BitmapFactory.decodeByteArray(picture, 0, picture.length);
                data.putExtra("data", Bitmap.createScaledBitmap(b, i.getIntExtra("outputX", b.getWidth()), i.getIntExtra("outputY", b.getHeight()), true));
            }
            shadowOf(top()).receiveResult(i, Activity.RESULT_OK, data);
            settle();
            answered = true;
        }
        return answered;
    }

    static boolean photoRequest(Intent i) {
        String a = String.valueOf(i.getAction());
        return a.equals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE) || a.equals(Intent.ACTION_PICK) || a.equals("com.android.camera.action.CROP");
    }

    // ---- services and push: run what the app (or the push stand-in) starts, like a device

    /** Runs the next service started: created once, then each start goes to the same instance. False when none. */
    boolean runService() {
        Intent i = shadowOf(app).getNextStartedService();
        if (i == null) {
            return false;
        }
        ServiceController<? extends Service> s = services.get(i.getComponent().getClassName());
        if (s == null) {
            try {
                s = Robolectric.buildService(Class.forName(i.getComponent().getClassName(), false, getClass().getClassLoader()).asSubclass(Service.class), i).create();
            } catch (ClassNotFoundException e) {
                out.println("! not in the build: " + i.getComponent().getClassName());
                return true;
            }
            services.put(i.getComponent().getClassName(), s);
        }
        s.withIntent(i).startCommand(0, ++serviceStarts);
        return true;
    }

    /**
     * Push messages as the push service hands them to the intent service the app registered: each notification
     * arrives, then each payload, then the user taps each notification (its title: the payload's "title", if any).
     */
    public void push(String... payloads) {
        Class<? extends GTIntentService> service = PushManager.getInstance().getIntentService();
        if (service == null) {
            throw new Miss("no push service registered");
        }
        List<Intent> arrived = new ArrayList<>(), data = new ArrayList<>(), clicked = new ArrayList<>();
        for (String payload : payloads) {
            java.util.regex.Matcher title = java.util.regex.Pattern.compile("\"title\"\\s*:\\s*\"([^\"]*)\"").matcher(payload);
            GTNotificationMessage note = new GTNotificationMessage(Long.toHexString(System.nanoTime()), title.find() ? title.group(1) : "");
            arrived.add(new Intent(app, service).putExtra(GTIntentService.EXTRA_MESSAGE, note));
            data.add(new Intent(app, service).putExtra(GTIntentService.EXTRA_MESSAGE,
                    new GTTransmitMessage(note.getMessageId(), payload.getBytes(StandardCharsets.UTF_8))));
            clicked.add(new Intent(app, service).putExtra(GTIntentService.EXTRA_MESSAGE, note).putExtra(GTIntentService.EXTRA_CLICKED, true));
        }
        List<Intent> steps = new ArrayList<>(arrived);
        steps.addAll(data);
        steps.addAll(clicked);
        for (Intent i : steps) {
            app.startService(i);
            settle();
        }
    }

    // ---- activities: start what the app starts, finish what it finishes, like a device

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).c.get();
    }

    /** Opens a screen with its caller's intent, as the caller would. */
    public void open(Intent intent) {
        open(intent, -1);
        settle();
    }

    void open(Intent intent, int requestCode) {
        ComponentName cn = intent.getComponent();
        if (cn == null) {
            ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
            if (ri != null && ri.activityInfo.packageName.equals(app.getPackageName())) {
                cn = new ComponentName(app, ri.activityInfo.name);
            }
        }
        Class<? extends Activity> cls = null;
        try {
            cls = cn == null ? null : Class.forName(cn.getClassName(), false, getClass().getClassLoader()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            if (cn.getPackageName().equals(app.getPackageName())) {
                out.println("! not in the build: " + cn.getClassName());
                return;
            }
        }
        if (cls == null) {
            outside.add(intent);
            if (photoRequest(intent)) {
                photoApps.add(intent);
            }
            return;
        }
        Screen below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null && !below.stopped) {
            below.c.pause();
        }
        Screen s = new Screen();
        s.intent = intent;
        s.requestCode = requestCode;
        s.c = Robolectric.buildActivity(cls, intent);
        stack.add(s);
        last = s.c.get();
        s.c.setup();
        if (below != null && !below.stopped) {
            below.c.stop();
            below.stopped = true;
        }
    }

    void close(Screen s) {
        int at = stack.indexOf(s);
        boolean wasTop = at == stack.size() - 1;
        if (!s.stopped) {
            s.c.pause().stop();
        }
        s.c.destroy();
        stack.remove(s);
        // the result goes to the screen below (its caller), also when a screen above it is still open
        if (at > 0 && s.requestCode >= 0) {
            ShadowActivity done = shadowOf(s.c.get());
            shadowOf(stack.get(at - 1).c.get()).receiveResult(s.intent, done.getResultCode(), done.getResultIntent());
        }
        if (wasTop && !stack.isEmpty()) {
            Screen t = stack.get(stack.size() - 1);
            t.c.restart().resume().topActivityResumed(true);
            t.stopped = false;
        }
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activities the app started and the device has not opened yet, oldest first. */
    final List<ShadowActivity.IntentForResult> started = new ArrayList<>();

    /** The oldest activity started and not yet opened, as a device opens them in the order started (Robolectric hands out the newest first). */
    ShadowActivity.IntentForResult nextStarted() {
        int at = started.size();
        for (ShadowActivity.IntentForResult i; last != null && (i = shadowOf(last).getNextStartedActivityForResult()) != null; ) {
            started.add(at, i);
        }
        return started.isEmpty() ? null : started.remove(0);
    }

    void settle() {
        for (boolean more = true; more; ) {
            idle();
            more = runService();
            if (more) {
                continue;
            }
            ShadowActivity.IntentForResult next = nextStarted();
            if (next != null) {
                open(next.intent, next.requestCode);
                more = true;
                continue;
            }
            for (Screen s : stack) {
                if (s.c.get().isFinishing()) {
                    close(s);
                    more = true;
                    break;
                }
            }
        }
        if (frame != null) {
            for (View root : windows()) {
                List<View> views = new ArrayList<>();
                collect(root, views);
                for (View v : views) {
                    if (v instanceof QRCodeView && frame != null) {
                        Bitmap f = frame;
                        frame = null;
                        ((QRCodeView) v).onPreviewFrame(f);
                        settle();
                    }
                }
            }
        }
    }

    /** Runs the main looper and the clock forward; pending HTTP is answered before the clock moves on. */
    public void pass(long ms) throws Exception {
        for (long left = ms; left > 0; left -= 50) {
            awaitHttp();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(50, left)));
            frame();
            settle();
        }
        awaitHttp();
        settle();
    }

    void awaitHttp() throws Exception {
        Thread.sleep(2);
        HttpPool pool = httpPool();
        long end = System.currentTimeMillis() + 20000;
        while (pool != null && pool.pending.get() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(5);
            idle();
        }
        idle();
    }

    /** The app's HTTP pool (HttpWorkHelper's three threads), counting each request from its submission to its end. */
    static class HttpPool extends ThreadPoolExecutor {
        final java.util.concurrent.atomic.AtomicInteger pending = new java.util.concurrent.atomic.AtomicInteger();

        HttpPool() {
            super(3, 3, 0L, java.util.concurrent.TimeUnit.MILLISECONDS, new java.util.concurrent.LinkedBlockingQueue<>());
        }

        @Override
        public void execute(Runnable r) {
            pending.incrementAndGet();
            super.execute(r);
        }

        @Override
        protected void afterExecute(Runnable r, Throwable t) {
            pending.decrementAndGet();
        }
    }

    /** The app's HTTP pool, made a counting one the first time. */
    HttpPool httpPool() throws Exception {
        Field pool = com.belrotia.androidshenzan.util.http.HttpWorkHelper.class.getDeclaredField("pool");
        pool.setAccessible(true);
        com.belrotia.androidshenzan.util.http.HttpWorkHelper helper = com.belrotia.androidshenzan.util.http.HttpWorkHelper.getInstance();
        if (!(pool.get(helper) instanceof HttpPool)) {
            pool.set(helper, new HttpPool());
        }
        return (HttpPool) pool.get(helper);
    }

    // ---- windows of the foreground activity: its own, then dialogs and pop-ups over it

    static Activity owner(Context c) {
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    List<View> windows() {
        List<View> list = new ArrayList<>();
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (top() != null && (root == top().getWindow().peekDecorView() || owner(root.getContext()) == top()) && root.isShown()) {
                list.add(root);
            }
        }
        return list;
    }

    static String kind(View root) {
        ViewGroup.LayoutParams lp = root.getLayoutParams();
        int type = lp instanceof WindowManager.LayoutParams ? ((WindowManager.LayoutParams) lp).type : 0;
        return type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION ? "screen"
                : type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW && type <= WindowManager.LayoutParams.LAST_SUB_WINDOW ? "popup" : "dialog";
    }

    String idName(View v) {
        if (v.getId() == View.NO_ID) {
            return "";
        }
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "#" + v.getId();
        }
    }

    static boolean visible(View v) {
        // Robolectric's WebView measures 0×0: it counts as on screen where its parent is
        return v.isShown() && (v instanceof WebView ? ((View) v.getParent()).getGlobalVisibleRect(new Rect()) : v.getGlobalVisibleRect(new Rect()));
    }

    /** What drawing a frame does for views that scroll by themselves (a pager turning, a fling). */
    void frame() {
        for (View root : windows()) {
            List<View> views = new ArrayList<>();
            collect(root, views);
            for (View v : views) {
                v.computeScroll();
            }
        }
    }

    void collect(View v, List<View> found) {
        collect(v, found, false);
    }

    /** The visible views, or with `hidden` also those scrolled out of sight. */
    void collect(View v, List<View> found, boolean hidden) {
        if (hidden ? !v.isShown() : !visible(v)) {
            return;
        }
        found.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), found, hidden);
            }
        }
    }

    void screen() {
        out.print(screenText());
    }

    /** What `screen` prints: the foreground activity, the visible texts with their ids, dialogs, the last toast. */
    public String screenText() {
        StringBuilder out = new StringBuilder();
        Activity a = top();
        out.append("== " + (a == null ? "(no activity)" : a.getClass().getName())).append('\n');
        for (View root : windows()) {
            if (!kind(root).equals("screen")) {
                out.append("-- " + kind(root)).append('\n');
            }
            List<View> views = new ArrayList<>();
            collect(root, views);
            for (View v : views) {
                String id = idName(v);
                if (v instanceof TextView) {
                    TextView t = (TextView) v;
                    String text = t.getText().toString();
                    if (text.isEmpty() && id.isEmpty()) {
                        continue;
                    }
                    String mark = v instanceof CompoundButton ? (((CompoundButton) v).isChecked() ? "[x] " : "[ ] ") : "";
                    String hint = text.isEmpty() && t.getHint() != null ? " (" + t.getHint() + ")" : "";
                    out.append("  " + id + ": " + mark + "\"" + text.replace("\n", "\\n") + "\"" + hint).append('\n');
                } else if (v instanceof WebView) {
                    out.append(webText((WebView) v));
                } else if (!id.isEmpty() && (v.isClickable() || v instanceof ImageView)) {
                    out.append("  " + id + " [" + v.getClass().getSimpleName() + "]").append('\n');
                }
            }
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            out.append("toast: " + toast).append('\n');
        }
        for (Intent i : outside) {
            out.append("to other app: " + i).append('\n');
        }
        outside.clear();
        return out.toString();
    }

    /** Finds a view by id name, text or description in the topmost window; "name#n" picks the n-th match. */
    View find(String what) {
        int n = 1;
        int hash = what.lastIndexOf('#');
        if (hash > 0 && what.substring(hash + 1).matches("\\d+")) {
            n = Integer.parseInt(what.substring(hash + 1));
            what = what.substring(0, hash);
        }
        List<View> windows = windows();
        if (windows.isEmpty()) {
            throw new Miss("nothing on screen");
        }
        View root = windows.get(windows.size() - 1);
        List<View> views = new ArrayList<>();
        collect(root, views);
        View found = match(views, what, n);
        // else a swipe brings it into sight: a view scrolled out of it, or a list row not made yet
        for (int dir = 1, k = 0; found == null && k < 60; k++) {
            views.clear();
            collect(root, views, true);
            found = match(views, what, n);
            if (found != null) {
                found.requestRectangleOnScreen(new Rect(0, 0, found.getWidth(), found.getHeight()), true);
                idle();
                if (!visible(found)) {
                    found = null;
                }
            }
            if (found == null && !swipe(root, dir) && (dir = -dir) > 0) {
                break;
            }
        }
        if (found == null) {
            throw new Miss("not on screen: " + what);
        }
        return found;
    }

    View match(List<View> views, String what, int n) {
        for (int pass = 0; pass < 3; pass++) {
            int seen = 0;
            for (View v : views) {
                CharSequence text = v instanceof TextView ? ((TextView) v).getText() : v.getContentDescription();
                boolean hit = pass == 0 ? idName(v).equals(what)
                        : text != null && (pass == 1 ? text.toString().equals(what) : text.toString().contains(what));
                if (hit && ++seen == n) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Swipes the innermost list or scroll view that can still move that way (1 down, -1 up) by most of its height. */
    boolean swipe(View root, int dir) {
        List<View> views = new ArrayList<>();
        collect(root, views);
        for (int i = views.size() - 1; i >= 0; i--) {
            View v = views.get(i);
            if (v.canScrollVertically(dir)) {
                int dy = dir * v.getHeight() * 3 / 4;
                if (v instanceof android.widget.AbsListView) {
                    ((android.widget.AbsListView) v).scrollListBy(dy);
                } else {
                    v.scrollBy(0, dy);
                }
                idle();
                return true;
            }
        }
        return false;
    }

    /** The keyboard's action key on that field: its editor action (imeOptions), or a new line in a multi-line field. */
    public void enter(String id) {
        View v = find(id);
        if (!(v instanceof EditText)) {
            throw new Miss("not a text field: " + id);
        }
        v.requestFocus();
        EditorInfo ei = new EditorInfo();
        InputConnection ic = v.onCreateInputConnection(ei);
        if ((ei.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
            ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        } else {
            ic.performEditorAction(ei.imeOptions & EditorInfo.IME_MASK_ACTION);
        }
        settle();
    }

    public void type(String id, String text) {
        View v = find(id);
        if (!(v instanceof EditText)) {
            throw new Miss("not a text field: " + id);
        }
        v.requestFocus();
        ((EditText) v).setText(text);
        settle();
    }

    public void tap(String what) throws Exception {
        // a person's tap comes more than a second after what the app did before: LoginManager's guard against
        // opening the login screen twice within a second (on the real clock) is open again
        ((com.belrotia.androidshenzan.util.TimeUtil.TimeGap) staticField(com.belrotia.androidshenzan.manage.LoginManager.class, "toLoginGap")).setOut();
        if (!link(what)) {
            click(find(what));
        }
        settle();
    }

    void click(View v) {
        for (View p = v; ; ) {
            ViewParent parent = p.getParent();
            if (parent instanceof AdapterView && !p.hasOnClickListeners()) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int pos = list.getPositionForView(p);
                if (list.performItemClick(p, pos, list.getItemIdAtPosition(pos))) {
                    return;
                }
                break;
            }
            if (p.isClickable() || p.hasOnClickListeners()) {
                p.performClick();
                return;
            }
            if (!(parent instanceof View)) {
                break;
            }
            p = (View) parent;
        }
        // nothing takes a click: a finger's touch down and up at the view's centre, for views that handle touch;
        // a view partly out of sight (the home list's banner under the list's edge) is first brought wholly into it
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        idle();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t, action, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, 0);
            v.getRootView().dispatchTouchEvent(e);
            e.recycle();
        }
    }

    // ---- web views: Robolectric's WebView fetches nothing, so the device fetches the page it was told to load

    /** The links ({text, absolute href}) of the page a web view shows: its URL fetched with its cookies. */
    List<String[]> links(WebView w) {
        List<String[]> links = new ArrayList<>();
        String url = w.getUrl();
        if (url == null || !url.startsWith("http")) {
            return links;
        }
        try {
            java.net.URLConnection c = new java.net.URL(url).openConnection();
            String cookie = android.webkit.CookieManager.getInstance().getCookie(url);
            if (cookie != null) {
                c.setRequestProperty("Cookie", cookie);
            }
            String html;
            try (java.io.InputStream in = c.getInputStream()) {
                html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?is)<a\\s[^>]*href=\"([^\"]*)\"[^>]*>(.*?)</a>").matcher(html);
            while (m.find()) {
                links.add(new String[]{m.group(2).replaceAll("<[^>]*>", "").trim(), new java.net.URL(new java.net.URL(url), m.group(1)).toString()});
            }
        } catch (java.io.IOException e) {
            // a page that does not load shows no links
        }
        return links;
    }

    String webText(WebView w) {
        StringBuilder out = new StringBuilder("  " + idName(w) + " [WebView] " + w.getUrl() + "\n");
        for (String[] link : links(w)) {
            out.append("    link \"" + link[0] + "\"\n");
        }
        return out.toString();
    }

    /**
     * A tap on the link with this text (else containing it) in a web view on screen: the link goes to the web view's
     * client as a tapped link does, and loads when the client does not take it. False when no link matches.
     */
    boolean link(String what) {
        List<View> views = new ArrayList<>();
        for (View root : windows()) {
            collect(root, views);
        }
        for (int pass = 0; pass < 2; pass++) {
            for (View v : views) {
                for (String[] link : v instanceof WebView ? links((WebView) v) : new ArrayList<String[]>()) {
                    if (pass == 0 ? link[0].equals(what) : link[0].contains(what)) {
                        WebView w = (WebView) v;
                        android.webkit.WebViewClient client = shadowOf(w).getWebViewClient();
                        if (client == null || !client.shouldOverrideUrlLoading(w, link[1])) {
                            w.loadUrl(link[1]);
                        }
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public void back() {
        List<View> windows = windows();
        View topWindow = windows.isEmpty() ? null : windows.get(windows.size() - 1);
        if (topWindow != null && !kind(topWindow).equals("screen")) {
            topWindow.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
            topWindow.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        } else if (top() != null) {
            top().onBackPressed();
        }
        settle();
    }

    void shot(String file) throws Exception {
        List<View> windows = windows();
        if (windows.isEmpty()) {
            throw new Miss("nothing on screen");
        }
        View base = windows.get(0);
        Bitmap bitmap = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : windows) {
            List<View> views = new ArrayList<>();
            collect(root, views);
            for (View v : views) {
                Drawable d = v instanceof DraweeView ? ((DraweeView<?>) v).getTopLevelDrawable() : v instanceof ImageView ? ((ImageView) v).getDrawable() : null;
                if (d != null && d.getCurrent() instanceof FadeDrawable) {
                    ((FadeDrawable) d.getCurrent()).finishTransitionImmediately();
                }
            }
            canvas.save();
            if (!kind(root).equals("screen")) {
                canvas.drawColor(0x99000000);
                int[] at = new int[2];
                root.getLocationOnScreen(at);
                canvas.translate(at[0] != 0 || at[1] != 0 ? at[0] : (base.getWidth() - root.getWidth()) / 2f,
                        at[0] != 0 || at[1] != 0 ? at[1] : (base.getHeight() - root.getHeight()) / 2f);
            }
            root.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream f = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, f);
        }
        out.println("saved " + file + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }
}
