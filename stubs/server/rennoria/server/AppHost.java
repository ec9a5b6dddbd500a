// Host tooling, not a test: starts the backend replacement (ApiServer), then the app from its launcher
// activity under Robolectric, shows each screen and takes a person's commands from standard input.
package rennoria.server;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.BindException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowService;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;
import org.robolectric.shadows.ShadowVpnService;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp") // a tall screen, so that no view is below the fold
public class AppHost {

    private static final String HELP = "commands: click <id or text>, type <id> <text>, back, open <url>,"
            + " swipe <id> <left|right|up|down>, start <activity class>, restart, allow, deny, wait <seconds>, screen,"
            + " screens, log, quit";

    /** An activity on the back stack, the activity that started it and the start it answers. */
    private record Screen(ActivityController<? extends Activity> controller, Activity caller,
            IntentForResult started) {}

    private final List<Screen> stack = new ArrayList<>();
    private final Map<String, Service> services = new HashMap<>();
    private final BlockingQueue<String> input = new LinkedBlockingQueue<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private long caughtUp = System.currentTimeMillis();
    private int toasts;
    private int startId;
    private int downloads;
    private Activity asker; // the activity whose permission question waits for the person's allow or deny
    private Intent asked;
    private String shown = "";

    public static void main(String[] args) throws Exception {
        try {
            ApiServer.main(new String[0]); // on port 8443, which the app's host string names
        } catch (BindException e) {
            System.out.println("Port 8443 is taken: stop the other backend (or test run) first. " + e.getMessage());
            System.exit(1);
        }
        System.setProperty("javax.net.ssl.trustStore", ApiServer.trustStorePath());
        System.setProperty("javax.net.ssl.trustStorePassword", LocalCertificate.PASSWORD);
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("robolectric.bindRealServices", "true"); // bindService creates the service, calls onBind
        Result result = new JUnitCore().run(AppHost.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        app.getApplicationInfo().nativeLibraryDir = new File("target/native").getAbsolutePath();
        ShadowVpnService.setPrepareResult(null); // the person has allowed the app's VPN before
        ShadowView.setUseRealViewAnimations(true); // run as pump draws frames, ending through View.onAnimationEnd
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                in.lines().forEach(input::add);
            } catch (IOException | RuntimeException e) {
                System.out.println("! " + e);
            }
            input.add("quit");
        }, "stdin");
        reader.setDaemon(true);
        reader.start();
        System.out.println(HELP);
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), null);
        for (String line = ""; !stack.isEmpty(); line = input.poll(100, TimeUnit.MILLISECONDS)) {
            if (line == null) { // nothing typed: the app runs on, and a changed screen is shown
                pump();
                if (!stack.isEmpty() && !busy() && !render().equals(shown)) {
                    show();
                }
                continue;
            }
            String[] word = line.trim().split("\\s+", 3);
            String arg = line.trim().substring(word[0].length()).trim();
            if (System.console() == null && !line.isEmpty()) {
                System.out.println("> " + line.trim());
            }
            try {
                switch (word[0]) {
                    case "quit" -> {
                        return;
                    }
                    case "click" -> click(find(arg));
                    case "type" -> {
                        ((TextView) find(word[1])).setText(word.length > 2 ? word[2] : "");
                        continue;
                    }
                    case "back" -> back();
                    case "open" -> top().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(arg)));
                    case "swipe" -> swipe(find(word[1]), word.length > 2 ? word[2] : "");
                    case "start" -> start(arg);
                    case "allow", "deny" -> answer(word[0].equals("allow"));
                    // Unlike a real process death, this restart keeps the same JVM running, so
                    // static fields, services kept in the services map and the in-memory backend
                    // all carry their state into the newly launched screens.
                    case "restart" -> { // the system ends the app's screens, then the person opens it again
                        stack.forEach(screen -> screen.controller.get().finish());
                        pump();
                        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), null);
                    }
                    case "screens" -> {
                        stack.forEach(s -> System.out.println("  " + s.controller.get().getClass().getName()));
                        continue;
                    }
                    case "log" -> {
                        ShadowLog.stream = ShadowLog.stream == null ? System.out : null;
                        continue;
                    }
                    case "", "screen", "wait" -> { }
                    default -> System.out.println(HELP);
                }
                settle(word[0].equals("wait") ? Long.parseLong(arg) * 1000 : 0);
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            show();
        }
    }

    private Activity top() {
        return stack.get(stack.size() - 1).controller.get();
    }

    private static void click(View view) {
        if (view.getParent() instanceof AdapterView<?> list) {
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
    }

    /** The back key goes to the topmost window: a dialog or pop-up, else the activity. */
    private void back() {
        List<View> roots = roots(top());
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            roots.get(roots.size() - 1).dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
        }
    }

    /** A finger's drag across the middle of the view, over three quarters of its width or height. */
    private void swipe(View view, String direction) throws InterruptedException {
        int[] to = switch (direction) {
            case "left" -> new int[] {-1, 0};
            case "right" -> new int[] {1, 0};
            case "up" -> new int[] {0, -1};
            case "down" -> new int[] {0, 1};
            default -> throw new IllegalArgumentException("swipe <id> <left|right|up|down>");
        };
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        long down = SystemClock.uptimeMillis();
        for (int step = 0; step <= 10; step++) {
            float part = step / 10f - 0.5f;
            float x = at[0] + view.getWidth() * (0.5f + to[0] * part * 0.75f);
            float y = at[1] + view.getHeight() * (0.5f + to[1] * part * 0.75f);
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), step == 0 ? MotionEvent.ACTION_DOWN
                    : step == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, x, y, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
            Thread.sleep(16);
            pump();
        }
    }

    /** Opens the activity as `am start -n` does from outside the app: only if the manifest exports it. */
    private void start(String name) throws ClassNotFoundException {
        Intent intent = new Intent().setClassName(app, name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ResolveInfo resolved = app.getPackageManager().resolveActivity(intent, 0);
        if (resolved == null) {
            throw new IllegalArgumentException("Activity class " + intent.getComponent().toShortString()
                    + " does not exist.");
        }
        if (!resolved.activityInfo.exported) {
            throw new SecurityException("Permission Denial: starting " + intent + " from null (pid="
                    + ProcessHandle.current().pid() + ", uid=" + Process.SHELL_UID + ") not exported from uid "
                    + resolved.activityInfo.applicationInfo.uid);
        }
        launch(intent, null);
    }

    /** Answers the app's permission question as the system's dialog does; only allow grants the permissions. */
    private void answer(boolean allow) {
        if (asked == null) {
            throw new IllegalStateException("the app asks no question");
        }
        String[] names = asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) {
            shadowOf(app).grantPermissions(names);
        }
        Intent question = asked;
        asked = null;
        shadowOf(asker).receiveResult(question, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    /** Lets the app run until the main looper and its worker threads have been quiet a moment, and atLeast ms. */
    private void settle(long atLeast) throws InterruptedException {
        long start = System.currentTimeMillis();
        long quietSince = start;
        for (long now = start; now - start < Math.max(atLeast, 15_000); now = System.currentTimeMillis()) {
            pump();
            if (busy()) {
                quietSince = now;
            } else if (now - quietSince > 300 && now - start >= atLeast) {
                return;
            }
            Thread.sleep(20);
        }
    }

    private static boolean busy() {
        return !shadowOf(Looper.getMainLooper()).isIdle() || Thread.getAllStackTraces().keySet().stream().anyMatch(
                t -> t.getState() == Thread.State.RUNNABLE && t.getName().matches("(Rx|OkHttp|AsyncTask).*"));
    }

    /** Runs the main looper up to now (its clock follows the real one) and follows what the app started and ended. */
    private void pump() {
        try {
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - caughtUp));
            caughtUp = now;
            followActivities();
            followServices();
            followDownloads();
            if (!stack.isEmpty()) { // drawing runs what a frame runs: scrolls, slides such as a drawer's, animations
                for (View root : roots(top())) {
                    Object attachInfo = field(View.class, "mAttachInfo").get(root);
                    field(attachInfo.getClass(), "mDrawingTime").setLong(attachInfo, SystemClock.uptimeMillis());
                    root.draw(new Canvas());
                }
            }
        } catch (RuntimeException | ReflectiveOperationException e) {
            System.out.println("! the app threw " + e);
            e.printStackTrace(System.out);
        }
    }

    private void followActivities() throws ClassNotFoundException {
        for (IntentForResult started; !stack.isEmpty()
                && (started = shadowOf(top()).getNextStartedActivityForResult()) != null; ) {
            Intent intent = started.intent;
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) { // the system asks the person
                asker = top();
                asked = intent;
                continue;
            }
            // Unlike Android, no other app is ever opened here: an intent that resolves to nothing
            // or to another package is only printed, and a caller that asked for a result gets
            // RESULT_CANCELED with no data at once.
            ResolveInfo resolved = app.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (resolved == null || !resolved.activityInfo.packageName.equals(app.getPackageName())) {
                System.out.println("  (opens outside the app: " + intent.getAction()
                        + (intent.getData() == null ? "" : " " + intent.getDataString()) + ")");
                if (started.requestCode >= 0) {
                    shadowOf(top()).receiveResult(intent, Activity.RESULT_CANCELED, null);
                }
                continue;
            }
            // Of the task flags, only NEW_TASK together with CLEAR_TASK is honored, and it
            // finishes every screen on the one stack; a lone NEW_TASK, CLEAR_TOP and launch modes
            // such as singleTop or singleTask are ignored here, unlike Android, which opens new
            // tasks or reuses activities for them.
            int clearTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
            if ((intent.getFlags() & clearTask) == clearTask) {
                stack.forEach(screen -> screen.controller.get().finish());
            }
            launch(new Intent(intent).setClassName(app, resolved.activityInfo.name), started);
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen screen = stack.get(i);
            Activity activity = screen.controller.get();
            if (activity.isFinishing()) {
                (activity.isResumed() ? screen.controller.pause() : screen.controller).stop().destroy();
                stack.remove(i);
                Screen next = i == stack.size() && i > 0 ? stack.get(i - 1) : null;
                if (next != null) {
                    next.controller.restart();
                }
                if (screen.started != null && screen.started.requestCode >= 0 && !screen.caller.isDestroyed()) {
                    shadowOf(screen.caller).receiveResult(screen.started.intent, shadowOf(activity).getResultCode(),
                            shadowOf(activity).getResultIntent());
                }
                if (next != null) {
                    next.controller.resume();
                }
            }
        }
    }

    /** Builds the activity that the intent names on top of the stack; the one below pauses and stops. */
    private void launch(Intent intent, IntentForResult started) throws ClassNotFoundException {
        // Each launch pushes a fresh activity onto the single stack, so a second start of an
        // activity that is already shown yields two instances here, where Android's launch modes
        // and flags could bring back the existing one.
        Activity below = stack.isEmpty() ? null : top();
        if (below != null && below.isResumed()) {
            stack.get(stack.size() - 1).controller.pause();
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        stack.add(new Screen(Robolectric.buildActivity(type, intent), below, started));
        stack.get(stack.size() - 1).controller.setup();
        if (below != null) {
            stack.get(stack.size() - 2).controller.stop();
        }
    }

    /** Runs the services that the app starts (on the instance that a bind made, if any) and ends those it stops. */
    private void followServices() throws ReflectiveOperationException {
        Object bound = field(ShadowInstrumentation.class, "realBoundServices")
                .get(Shadow.extract(ShadowInstrumentation.getInstrumentation()));
        Map<?, ?> records = (Map<?, ?>) field(bound.getClass(), "records").get(bound);
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            ResolveInfo resolved = app.getPackageManager().resolveService(intent, 0);
            Object record = resolved == null ? null : records.get(new ComponentName(app, resolved.serviceInfo.name));
            if (resolved == null || record != null && ((Map<?, ?>) field(record.getClass(), "binders").get(record))
                    .containsKey(new Intent.FilterComparison(intent))) {
                continue; // not the app's, or logged by bindService
            }
            Service service = services.get(resolved.serviceInfo.name);
            if (service == null && record != null) {
                service = (Service) field(record.getClass(), "service").get(record);
            }
            service = service != null ? service : Robolectric.buildService(
                    Class.forName(resolved.serviceInfo.name).asSubclass(Service.class), intent).create().get();
            services.put(resolved.serviceInfo.name, service);
            // The startId counter is shared across all services, so one service may see ids that
            // skip numbers, unlike Android, which counts start ids per service.
            service.onStartCommand(intent, 0, ++startId);
        }
        Field selfStopped = field(ShadowService.class, "selfStopped");
        for (Intent intent; (intent = shadowOf(app).getNextStoppedService()) != null; ) {
            if (intent.getComponent() != null && services.containsKey(intent.getComponent().getClassName())) {
                selfStopped.setBoolean(shadowOf(services.get(intent.getComponent().getClassName())), true);
            }
        }
        for (Service service : new ArrayList<>(services.values())) {
            // As on Android, a stop ends the service only when nothing is bound to it; a service
            // that is still bound is dropped from the services map, so its next start reaches the
            // bound instance again through the record lookup above.
            if (shadowOf(service).isStoppedBySelf()) { // a stopped service ends unless the app is bound to it
                selfStopped.setBoolean(shadowOf(service), false);
                services.values().remove(service);
                if (!records.containsKey(new ComponentName(app, service.getClass()))) {
                    service.onDestroy();
                }
            }
        }
    }

    /** Shows each request that the app hands to the system's DownloadManager, which downloads it outside the app. */
    private void followDownloads() {
        ShadowDownloadManager manager = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        // Unlike the real DownloadManager, nothing is fetched or written: each request is only
        // printed once, and the downloads counter remembers how many requests have already been
        // shown.
        for (; downloads < manager.getRequestCount(); downloads++) {
            ShadowDownloadManager.ShadowRequest request = shadowOf(manager.getRequest(downloads));
            Path file = Environment.getExternalStoragePublicDirectory("").toPath() // the shared storage
                    .relativize(Path.of(request.getDestination().getPath()));
            List<String> headers = request.getRequestHeaders().stream().map(header -> header.first).toList();
            System.out.println("  (downloads outside the app: " + request.getUri() + " as " + file + ", headers "
                    + String.join(", ", headers) + ")");
        }
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** The windows of the activity: its own, then its dialogs and pop-ups, topmost last. */
    private static List<View> roots(Activity activity) {
        List<View> roots = new ArrayList<>(List.of(activity.getWindow().getDecorView()));
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            Context context = root.getContext();
            while (context instanceof ContextWrapper wrapper && !(context instanceof Activity)) {
                context = wrapper.getBaseContext();
            }
            if (context == activity && root != roots.get(0)) {
                roots.add(root);
            }
        }
        return roots;
    }

    /** The shown views under root, in order; views scrolled or paged out of sight are left out. */
    private static List<View> views(View root, List<View> into) {
        if (root.isShown() && (root.getWidth() == 0 || root.getGlobalVisibleRect(new Rect()))) {
            into.add(root);
            for (int i = 0; root instanceof ViewGroup group && i < group.getChildCount(); i++) {
                views(group.getChildAt(i), into);
            }
        }
        return into;
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID || view.getId() >>> 24 == 0) { // none, or one made at run time
            return null;
        }
        try {
            String pkg = view.getResources().getResourcePackageName(view.getId());
            String name = view.getResources().getResourceEntryName(view.getId());
            return pkg.equals(view.getContext().getPackageName()) ? name : pkg + ":" + name;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The activity's name, then a line per shown text, edit field, check box or clickable view with an id. */
    private String render() {
        StringBuilder out = new StringBuilder("== " + top().getClass().getSimpleName() + " ==\n");
        for (View root : roots(top())) {
            out.append(root == top().getWindow().getDecorView() ? "" : "  --\n");
            for (View view : views(root, new ArrayList<>())) {
                String id = idName(view);
                String text = view instanceof TextView t ? t.getText().toString() : "";
                if (view instanceof TextView t && t.getTransformationMethod() instanceof PasswordTransformationMethod) {
                    text = text.replaceAll(".", "*");
                }
                String kind = view instanceof EditText ? "edit" : view instanceof Checkable c
                        ? (c.isChecked() ? "on" : "off") : view.isClickable() ? "click" : "";
                CharSequence hint = view instanceof EditText e && text.isEmpty() ? e.getHint() : null;
                CharSequence error = view instanceof TextView t ? t.getError() : null;
                if (!text.isEmpty() || id != null && !kind.isEmpty()) {
                    out.append(" ").append(id == null ? "" : " [" + id + "]").append(kind.isEmpty() ? "" : " " + kind)
                            .append(view.isSelected() ? " selected" : "")
                            .append(text.isEmpty() ? "" : " \"" + text.replace("\n", "\\n") + "\"")
                            .append(hint == null ? "" : " (hint \"" + hint + "\")")
                            .append(error == null ? "" : " (error \"" + error + "\")").append('\n');
                }
            }
        }
        if (asked != null && asker == top()) {
            out.append("  (asks: ").append(String.join(", ", asked.getStringArrayExtra(
                    PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES))).append(" - allow or deny)\n");
        }
        boolean toast = ShadowToast.shownToastCount() > toasts;
        return out + (toast ? "  toast: " + ShadowToast.getTextOfLatestToast() + "\n" : "");
    }

    private void show() {
        if (!stack.isEmpty()) {
            shown = render();
            toasts = ShadowToast.shownToastCount();
            System.out.print(shown);
        } else {
            System.out.println("(the app has no screen open)");
        }
    }

    /** The shown view with this id name, else with this text (or the clickable view around it), topmost first. */
    private View find(String name) {
        List<View> roots = roots(top());
        for (boolean byText : new boolean[] {false, true}) {
            for (int i = roots.size() - 1; i >= 0; i--) {
                for (View view : views(roots.get(i), new ArrayList<>())) {
                    if (!byText && name.equals(idName(view))) {
                        return view;
                    }
                    if (byText && view instanceof TextView t && t.getText().toString().trim().equalsIgnoreCase(name)) {
                        while (!view.isClickable() && view.getParent() instanceof View parent
                                && !(parent instanceof AdapterView)) {
                            view = parent;
                        }
                        return view;
                    }
                }
            }
        }
        throw new IllegalArgumentException("no view with the id or text \"" + name + "\" on this screen");
    }
}
