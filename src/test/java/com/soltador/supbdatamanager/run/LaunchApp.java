/*
 * Drives the app under Robolectric like a scripted user. launch() starts the first screen, then
 * passes each step from the run.steps property to run(). After each step, follow() keeps a
 * hand-made back stack in line with the activities the app started or finished, and print() dumps
 * the screen. The stack deque, the stopped set and startedWith hold the lifecycle state that
 * open() and follow() move screens through: the top screen pauses before the one below resumes,
 * and stops after it. print() also records the dialog that the next click or tap acts on, so it
 * must follow every step.
 */
package com.soltador.supbdatamanager.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.activity.ComponentActivity;
import com.budiyev.android.codescanner.CodeScanner;
import com.soltador.stubs.StubServices;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowWebView;

/**
 * The start command (not a test: surefire's default includes skip it). Starts the manifest's
 * launcher activity, or the one named by -Drun.activity, then runs the steps of -Drun.steps,
 * separated by ';':
 *   click:ID        clicks the view with that id name
 *   tap:TEXT        clicks the view that shows TEXT (or its nearest clickable parent), e.g. a list row
 *   menu:ID         selects the action bar's menu item with that id name; menu:home is the Up arrow
 *   type:ID=TEXT    types TEXT into that view (which gets the focus first, as a user's tap gives it)
 *   (an ID may end in #N for the N-th view with that id on the screen, e.g. edit_value#2)
 *   back            presses back
 *   wait[:MS]       lets background work finish (default 3000 ms)
 *   grant           allows the permissions that the screen asked for, in the system's dialog
 *   scan:CODE       holds CODE up to the open scanner's camera (the code-scanner stand-in), which
 *                   reads it and returns it to the screen that asked
 *   stop            stops the stand-in services, as if their servers were down
 *   browser         the browser loads the page that the app last sent it to and hands its
 *                   redirect to the app's own scheme back to the app (e.g. a login's code)
 * After each step it prints the visible screen, an open dialog and the intents started for other
 * apps; the stand-in services of stubs/ run on this machine. It writes a PNG of the last screen (target/run/last.png, or -Drun.screenshot=FILE).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    /**
     * Controllers of the open screens, with the top screen at the head: push adds there, peek
     * reads there, and a for-each walks from top to bottom.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * The latest dialog as of the last print(); click and tap look in it first, but only while it
     * is still showing.
     */
    private Dialog shownDialog;
    /**
     * Whether the top screen was already finishing at the end of the last follow(), so the closing
     * message is printed once per close rather than after every step.
     */
    private boolean closed;
    /** The screens below the top one, stopped while another covers them. */
    private final Set<Activity> stopped = new HashSet<>();
    /** The intent each screen was started with (onNewIntent replaces its getIntent()). */
    private final Map<Activity, Intent> startedWith = new HashMap<>();
    /** The page that the app last sent the browser to. */
    private Intent browsed;
    /**
     * Package of the browser that installOtherApps() registers; open() keeps only intents
     * resolving to it, for browse() to load.
     */
    private static final String BROWSER = "org.example.browser";

    @Test
    public void launch() throws Exception {
        // The services start and the other apps are installed before the first screen, so that its
        // lookups and ACTION_VIEW intents already have something to reach.
        System.out.println("stand-in services at " + StubServices.start());
        Context context = RuntimeEnvironment.getApplication();
        installOtherApps(context);
        String named = System.getProperty("run.activity", "");
        // With run.activity unset or blank, the launcher intent of the app's own package is used;
        // getLaunchIntentForPackage returns null when the manifest has none, which the next line
        // turns into an error.
        Intent intent = named.isBlank()
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent().setClassName(context, named);
        if (intent == null) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
        start(intent);
        // follow() runs before the first print, so screens that the first one starts in onCreate
        // are already on top when the start is printed.
        follow();
        print("start " + intent.getComponent().getClassName());

        // Steps are split on ';' and trimmed, so "click:ok; back;" runs two steps and skips the
        // empty piece after the last separator.
        for (String step : System.getProperty("run.steps", "").split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            run(step);
            print(step);
        }
        screenshot();
    }

    /**
     * Throws on an empty stack; launch() pushes a screen before anything else calls this, and
     * follow() never pops the bottom screen.
     */
    private Activity current() {
        return stack.peek().get();
    }

    /**
     * The controller is pushed before startedWith is filled, because current() reads the top of
     * the stack. setup() then creates, starts and resumes the screen, and idle() runs what its
     * callbacks posted. Throws if the component's class is missing or is not an Activity.
     */
    private void start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        stack.push(Robolectric.buildActivity(cls, intent));
        startedWith.put(current(), intent);
        stack.peek().setup();
        idle();
    }

    private void run(String step) throws Exception {
        // Splits at the first colon only, so "type:edit_value#2=a:b" gives verb "type" and arg
        // "edit_value#2=a:b"; a step without a colon is all verb, with an empty arg.
        String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        switch (verb) {
            case "click":
                // The dialog's view wins only while the dialog shows and holds a view with that
                // id; id(arg) throws for an unknown name before the screen is searched at all.
                touch(shownDialog != null && shownDialog.isShowing() && shownDialog.findViewById(id(arg)) != null
                        ? shownDialog.findViewById(id(arg)) : view(arg), arg);
                break;
            case "tap":
                // Text is looked up only in the showing dialog when there is one, otherwise in the
                // top screen's window.
                View root = shownDialog != null && shownDialog.isShowing()
                        ? shownDialog.getWindow().getDecorView() : current().getWindow().getDecorView();
                View shown = withText(root, arg);
                if (shown == null) throw new IllegalArgumentException("no view shows \"" + arg + "\"");
                while (!shown.isClickable() && shown.getParent() instanceof View) shown = (View) shown.getParent();
                touch(shown, arg);
                break;
            case "menu":
                // an item of the action bar's menu; menu:home is the Up arrow
                int item = arg.equals("home") ? android.R.id.home : id(arg);
                shadowOf(current()).clickMenuItem(item);
                break;
            case "type":
                // Everything before the first '=' names the view and everything after it is typed,
                // so "type:edit_value#2=a=b" types "a=b" into the second edit_value.
                EditText field = (EditText) view(arg.substring(0, arg.indexOf('=')));
                field.requestFocus();
                field.setText(arg.substring(arg.indexOf('=') + 1));
                break;
            case "back":
                // what a back key press reaches: an activity's own onBackPressed, whose
                // ComponentActivity form goes on to the OnBackPressedDispatcher
                current().onBackPressed();
                break;
            case "wait":
                // "wait" alone waits 3000 ms and "wait:500" waits 500 ms. Meanwhile the main
                // looper is drained every 50 ms, so results posted by background threads are
                // handled.
                long until = System.currentTimeMillis() + (arg.isEmpty() ? 3000 : Long.parseLong(arg));
                while (System.currentTimeMillis() < until) {
                    idle();
                    Thread.sleep(50);
                }
                break;
            case "grant":
                // the system's permission dialog covers the screen while the user allows
                ShadowActivity.PermissionsRequest asked = shadowOf(current()).getLastRequestedPermission();
                if (asked == null) throw new IllegalStateException("the screen asked for no permission");
                // Pausing before and resuming after the grant matches the system dialog covering
                // the screen while the result is delivered.
                stack.peek().pause();
                shadowOf(current().getApplication()).grantPermissions(asked.requestedPermissions);
                // A new int array is all zeros, which is PackageManager.PERMISSION_GRANTED, one
                // entry per requested permission.
                int[] granted = new int[asked.requestedPermissions.length];
                current().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
                stack.peek().resume();
                break;
            case "scan":
                Activity scanner = current();
                // The code is handed over through a system property. The loop then drains the
                // looper until the scanner screen finishes itself, giving up after 5000 ms.
                System.setProperty(CodeScanner.SCENE_PROPERTY, arg);
                for (long end = System.currentTimeMillis() + 5000; !scanner.isFinishing() && System.currentTimeMillis() < end; ) {
                    idle();
                    Thread.sleep(50);
                }
                // Cleared right after, so that a scanner opened later does not read the same code
                // again.
                System.clearProperty(CodeScanner.SCENE_PROPERTY);
                if (!scanner.isFinishing()) throw new IllegalStateException("no scanner read the code");
                break;
            case "stop":
                StubServices.stop();
                break;
            case "browser":
                browse();
                break;
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
        // Every step ends by draining the looper and following started or finished screens, so
        // print() shows the screen the step led to.
        idle();
        follow();
    }

    /** A touch, as on a device: a disabled view takes none. */
    private static void touch(View view, String name) {
        if (view.isEnabled()) {
            view.performClick();
        } else {
            System.out.println(name + " is disabled: the touch does nothing");
        }
    }

    /**
     * Opens the screens that the app started and closes the finished ones. A screen below comes
     * back (onResume) only while it has not finished itself, e.g. in onActivityResult.
     */
    private void follow() throws Exception {
        // Each pass handles one event and then starts over. A queued intent comes first, so
        // screens that a screen started open before that screen is closed. Next comes a finished
        // top screen with another below it. The loop returns when neither applies.
        while (true) {
            Activity activity = current();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                open(activity, next);
                continue;
            }
            if (activity.isFinishing() && stack.size() > 1) {
                ActivityController<? extends Activity> done = stack.pop();
                // A screen in stopped was covered and has already been paused and stopped, so only
                // a shown one is paused here and stopped after the screen below resumes.
                boolean shown = !stopped.remove(activity);
                if (shown) done.pause();
                try {
                    // Delivers the finished screen's result code and data to the screen below,
                    // matched by the intent that started it. A NullPointerException is taken to
                    // mean there is no pending request to answer.
                    shadowOf(current()).receiveResult(startedWith.remove(activity),
                            shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                } catch (NullPointerException notStartedForResult) {
                    // no result to return
                }
                // The screen below resumes only if it was stopped and did not finish itself while
                // receiving the result; a finished one is popped on the next pass.
                if (!current().isFinishing() && stopped.remove(current())) stack.peek().resume();
                if (shown) done.stop();
                done.destroy();
                idle();
                continue;
            }
            // A finishing top screen with nothing below it means the app closed. The message
            // prints once, until a later follow() finds the top screen not finishing.
            if (activity.isFinishing() && !closed) System.out.println("the app has closed: its last screen has finished");
            closed = activity.isFinishing();
            return;
        }
    }

    /**
     * Routes an intent as the system does: a screen of the app opens on top, or, for a
     * CLEAR_TOP intent or a singleTask screen that runs already, the screens above it close and it
     * gets the intent (onNewIntent). Another app's intent is printed; the browser keeps its page.
     */
    private void open(Activity from, Intent next) throws Exception {
        // Resolution goes through the package manager, so the apps from installOtherApps() decide
        // where outside intents land.
        ComponentName target = next.resolveActivity(from.getPackageManager());
        if (target == null || !target.getPackageName().equals(from.getPackageName())) {
            System.out.println("intent started for another app: " + next
                    + (target == null ? " (nothing resolves it)" : " -> " + target.flattenToShortString()));
            // Only the browser's latest page is kept; intents resolving to the store or the PDF
            // viewer are just printed.
            if (target != null && target.getPackageName().equals(BROWSER)) browsed = next;
            return;
        }
        ActivityController<? extends Activity> running = null;
        // Either rule makes an existing instance of the target class the one to reuse. The stack
        // is walked from the top, so the topmost instance is chosen.
        if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                || from.getPackageManager().getActivityInfo(target, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            for (ActivityController<? extends Activity> c : stack) {
                if (c.get().getClass().getName().equals(target.getClassName())) {
                    running = c;
                    break;
                }
            }
        }
        if (running == null) {
            // The covered screen pauses and stops before the new one starts, unless it is already
            // in stopped; it is recorded there so follow() will resume it later.
            if (!stopped.contains(from)) stack.peek().pause().stop();
            stopped.add(from);
            // The resolved component is set on the intent, so start() can load the class even when
            // the app sent an implicit intent.
            start(next.setComponent(target));
            return;
        }
        // Screens above the reused one are finished, paused and stopped if still shown, and
        // destroyed, from the top down. They are dropped from startedWith so that no result is
        // delivered for them.
        while (stack.peek() != running) {
            ActivityController<? extends Activity> above = stack.pop();
            above.get().finish();
            if (!stopped.remove(above.get())) above.pause().stop();
            startedWith.remove(above.get());
            above.destroy();
        }
        // The reused screen is paused only if it was shown; it then gets onNewIntent with the
        // routed intent and resumes.
        if (!stopped.remove(running.get())) running.pause();
        running.newIntent(next).resume();
        idle();
    }

    /**
     * The browser loads the page that the app last sent it to, following http redirects but not
     * one to another scheme, and hands that redirect to the app as the system routes it.
     */
    private void browse() throws Exception {
        if (browsed == null) throw new IllegalStateException("the app sent the browser no page");
        URL page = new URL(browsed.getDataString());
        // Cleared before loading, so each browser step uses the page once, even when the load
        // throws.
        browsed = null;
        HttpURLConnection load = (HttpURLConnection) page.openConnection();
        // getResponseCode sends the request. HttpURLConnection follows redirects within the same
        // protocol by default, so the Location read is from the last response, such as a redirect
        // to the app's own scheme.
        int status = load.getResponseCode();
        String location = load.getHeaderField("Location");
        load.disconnect();
        System.out.println("browser: " + page.getHost() + page.getPath() + " (" + status + ")");
        if (location == null) return;
        // The redirect is offered as a BROWSABLE VIEW intent, as a browser hands a link to other
        // apps; open() then routes it like any intent the app started.
        Intent redirect = new Intent(Intent.ACTION_VIEW, Uri.parse(location)).addCategory(Intent.CATEGORY_BROWSABLE);
        ComponentName receiver = redirect.resolveActivity(current().getPackageManager());
        System.out.println("browser: redirect to " + redirect.getData().getScheme() + ":" + redirect.getData().getPath()
                + (receiver == null ? " (nothing resolves it)" : " -> " + receiver.flattenToShortString()));
        if (receiver != null) open(current(), redirect);
    }

    private int id(String name) {
        // Strips the "#N" index, so "edit_value#2" looks up "edit_value"; getIdentifier returns 0
        // for an unknown name.
        if (name.contains("#")) name = name.substring(0, name.lastIndexOf('#'));
        Context context = current();
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        if (id == 0) throw new IllegalArgumentException("no id " + name);
        return id;
    }

    private View view(String name) {
        int hash = name.lastIndexOf('#');
        // Without '#' the first match is taken; "edit_value#2" returns the second view with that
        // id, in depth-first order from the decor view.
        int nth = hash < 0 ? 1 : Integer.parseInt(name.substring(hash + 1));
        List<View> found = new ArrayList<>();
        collect(current().getWindow().getDecorView(), id(name), found);
        if (found.size() < nth) throw new IllegalArgumentException("no view @id/" + name + " on this screen");
        return found.get(nth - 1);
    }

    /** The views with this id, in screen order. */
    private static void collect(View v, int id, List<View> found) {
        // Pre-order traversal: a view is added before its children, so a container comes before
        // the views inside it.
        if (v.getId() == id) found.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), id, found);
        }
    }

    /**
     * Depth-first search that returns the first match in child order. A view that is not VISIBLE
     * hides its whole subtree, and contentEquals requires the entire text to match.
     */
    private static View withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = withText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Runs every task queued on the main looper that is due now, including tasks that these tasks
     * post.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void print(String step) {
        System.out.println("== after " + step + ": " + current().getClass().getName()
                + " \"" + current().getTitle() + "\"" + (current().isFinishing() ? " (finishing)" : ""));
        dump(current().getWindow().getDecorView(), 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Recorded here so that the next click or tap can search the dialog; a dismissed dialog
        // stays recorded, but the isShowing checks ignore it.
        shownDialog = dialog;
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  dialog:");
            dump(dialog.getWindow().getDecorView(), 2);
        }
    }

    private void screenshot() throws Exception {
        View root = current().getWindow().getDecorView();
        String shot = System.getProperty("run.screenshot", "");
        File png = new File(shot.isBlank() ? "target/run/last.png" : shot);
        png.getAbsoluteFile().getParentFile().mkdirs();
        // The bitmap takes the decor view's laid-out size, which follows the qualifiers: 360 dp at
        // xhdpi is 720 px wide. NATIVE graphics mode lets root.draw paint real pixels into it.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    /** A browser, a store app and a PDF viewer, so that the app's ACTION_VIEW intents resolve. */
    public static void installOtherApps(Context context) {
        ShadowPackageManager pm = shadowOf(context.getPackageManager());
        // The browser handles http and https, the store handles market, and the viewer handles
        // content and file URIs that also carry the PDF type.
        install(pm, BROWSER, "Browser", new String[] {"http", "https"}, null);
        install(pm, "org.example.store", "Store", new String[] {"market"}, null);
        install(pm, "org.example.pdfviewer", "PdfViewer", new String[] {"content", "file"}, "application/pdf");
    }

    private static void install(ShadowPackageManager pm, String pkg, String cls, String[] schemes, String type) {
        ComponentName component = new ComponentName(pkg, pkg + "." + cls);
        ActivityInfo info = pm.addActivityIfNotPresent(component);
        // Exported, so that intents sent by the app may reach another package's activity.
        info.exported = true;
        // an installed app is signed (AppAuth reads a browser's signature)
        pm.getInternalMutablePackageInfo(pkg).signatures = new Signature[] {new Signature(pkg.getBytes(StandardCharsets.UTF_8))};
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Only the browser's filter has the BROWSABLE category, so a BROWSABLE intent for http or
        // https resolves to it.
        if (pkg.equals(BROWSER)) filter.addCategory(Intent.CATEGORY_BROWSABLE);
        for (String scheme : schemes) filter.addDataScheme(scheme);
        // With a type, the filter matches only intents that carry that MIME type as well as one of
        // the schemes.
        if (type != null) {
            try {
                filter.addDataType(type);
            } catch (IntentFilter.MalformedMimeTypeException e) {
                throw new IllegalArgumentException(e);
            }
        }
        pm.addIntentFilterForActivity(component, filter);
    }

    private static void dump(View v, int depth) {
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder("  ".repeat(depth)).append(v.getClass().getSimpleName());
        // Ids whose top byte is zero are not resource ids, for example values from
        // View.generateViewId, so no entry name is looked up for them.
        if (v.getId() != View.NO_ID && (v.getId() >>> 24) != 0) {
            try {
                line.append(" @id/").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException ignored) {
                // a generated id
            }
        }
        // A text view's text is printed only when it is non-empty.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            line.append(" \"").append(((TextView) v).getText()).append('"');
        }
        if (v instanceof WebView) {
            ShadowWebView web = shadowOf((WebView) v);
            ShadowWebView.LoadDataWithBaseURL data = web.getLastLoadDataWithBaseURL();
            if (data != null) {
                // Loaded HTML is printed as text: tags become spaces and runs of whitespace
                // collapse, so "<p>Hi</p>\n<b>there</b>" prints "Hi there".
                line.append(" page: ").append(data.data.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim());
            } else if (web.getLastLoadedUrl() != null) {
                line.append(" url: ").append(web.getLastLoadedUrl());
            }
        }
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Children print one level deeper, with two spaces of indentation per level.
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
        }
    }
}
