/*
 * Runs app screens and services under Robolectric by keeping its own back stack of
 * ActivityControllers and replaying what the app queued on the shadow application. prepare sets up
 * the process, launch or open starts the first screen, and user steps from run, steps or step act
 * on views found by id name. After each step, settle loops: it idles the main looper, starts
 * queued activities and services, and tears down finished activities, handing their results to
 * callers. It stops once nothing changes and no background work remains for quietMillis of real
 * time. printScreen reports only what is new since its last call, using the Seen counters, then
 * the dialog, view tree and players.
 */
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's part of running the app under Robolectric, as Android would: it starts the launcher
 * activity, hands each started activity and service its intent (and results back to callers),
 * grants the runtime permissions, registers the host stand-ins, runs user steps and prints the
 * screen after each. Used by {@link LaunchApp} (the start command) and by the tests.
 */
public final class Host {

    /** An activity started for a result: who asked, and with which request code. */
    private static final class Caller {
        final Activity activity;
        final int requestCode;
        /**
         * The request intent, handed back to ShadowActivity.receiveResult when this activity
         * finishes.
         */
        final Intent intent;

        Caller(Activity activity, int requestCode, Intent intent) {
            this.activity = activity;
            this.requestCode = requestCode;
            this.intent = intent;
        }
    }

    public final Application app;
    public final PrintStream out;
    /**
     * Ordered bottom to top; the last entry is top(). Within Host only startActivity adds entries
     * and only finishActivities removes them.
     */
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * One instance per service class: created on its first start, reused for later starts, dropped
     * when stopped.
     */
    public final Map<Class<?>, Service> services = new HashMap<>();
    /**
     * Every activity intent that mapped to no class of the app, oldest first, such as store pages
     * opened by URL.
     */
    public final List<Intent> outsideIntents = new ArrayList<>();
    /**
     * Keyed by identity so a finished activity finds its own caller; filled only for starts with a
     * caller and a request code of 0 or more.
     */
    private final Map<Activity, Caller> callers = new IdentityHashMap<>();
    private final String pkg;
    /**
     * Counts already printed by printScreen; sounds and ad logs start at their current sizes so
     * entries from before this Host are not reprinted.
     */
    private int toastsSeen;
    private int soundsSeen = HostSoundPool.PLAYED.size();
    private int adsSeen = ShadowLog.getLogsForTag("Ads").size();
    /**
     * The notification block last printed; it is printed again only when it changes.
     */
    private String notificationsSeen = "";
    /**
     * Numbers the saved PNGs; the first is 01.
     */
    private int screen;
    private File screensDir;
    /**
     * Real milliseconds with no change and no background work after which settle stops; read from
     * the system property quiet, 300 when unset.
     */
    private long quietMillis = Long.getLong("quiet", 300L);

    public Host(PrintStream out) {
        this.app = RuntimeEnvironment.getApplication();
        this.out = out;
        this.pkg = app.getPackageName();
        // Screens are saved only when screens.dir names a directory; otherwise screensDir stays
        // null and saveScreen returns at once.
        String dir = System.getProperty("screens.dir");
        if (dir != null && !dir.isEmpty()) {
            screensDir = new File(dir);
            screensDir.mkdirs();
        }
    }

    /** Prepares the host: permissions, network, stand-in providers, media info for MediaPlayer. */
    public Host prepare(boolean offline, String songsFile) throws Exception {
        PackageInfo info = app.getPackageManager().getPackageInfo(pkg, PackageManager.GET_PERMISSIONS);
        // requestedPermissions is null when the manifest asks for none.
        if (info.requestedPermissions != null) {
            shadowOf(app).grantPermissions(info.requestedPermissions);
        }
        if (offline) {
            ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
            // No active network, which the app sees as offline.
            shadowOf(cm).setActiveNetworkInfo(null);
        }
        // The native graphics runtime looks up its java.nio classes on first use; done here, on the
        // main thread, not first on an image-loading thread of the app (which can abort the JVM).
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4));
        // songsFile may be null, as the tests without a song library pass.
        HostProviders.register(app, songsFile);
        ShadowMediaPlayer.setMediaInfoProvider(HostProviders::mediaInfo);
        return this;
    }

    /** Starts the launcher activity named in the manifest, as the home screen would. */
    public Host launch() {
        // setPackage keeps the query to this app's own launcher activities; the first match is
        // used.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("no launcher activity in the manifest");
        }
        ActivityInfo a = found.get(0).activityInfo;
        main.setComponent(new ComponentName(pkg, a.name)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // No caller and request code -1, so no result goes anywhere when it finishes.
        startActivity(main, null, -1);
        settle();
        return this;
    }

    /** Starts an app screen with this intent, as the app's own startActivity would, and settles. */
    public Host open(Intent intent) {
        // The current top counts as the starter, but with request code -1 no result is delivered
        // to it.
        startActivity(intent, top(), -1);
        settle();
        return this;
    }

    public Activity top() {
        // Null once every screen has finished.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    // ---------------------------------------------------------------- activities and services

    @SuppressWarnings("unchecked")
    private void startActivity(Intent intent, Activity caller, int requestCode) {
        // An implicit intent is resolved to a component only when it resolves inside this package;
        // anything else, such as a store link, goes to outsideIntents.
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo r = app.getPackageManager().resolveActivity(intent, 0);
            if (r != null && r.activityInfo != null && pkg.equals(r.activityInfo.packageName)) {
                component = new ComponentName(pkg, r.activityInfo.name);
            }
        }
        Class<? extends Activity> cls = null;
        ActivityInfo ai = null;
        if (component != null) {
            try {
                // A class missing from the manifest or the classpath makes the lookup throw, and
                // the intent is then treated as outside the app.
                ai = app.getPackageManager().getActivityInfo(component, 0);
                cls = (Class<? extends Activity>) Class.forName(component.getClassName());
            } catch (Exception e) {
                cls = null;
            }
        }
        if (cls == null) {
            outsideIntents.add(intent);
            out.println("  -> intent sent outside the app: " + intent.toUri(0));
            return;
        }
        Activity previous = top();
        // As on a device, the screen below is paused before the new one is created, and stopped
        // only after the new one is set up.
        if (previous != null) {
            stack.get(stack.size() - 1).pause();
        }
        // The orientation declared in the manifest sets the resource qualifiers before the
        // activity is built, so it inflates the matching layouts; anything other than the two
        // landscape values counts as portrait.
        boolean landscape = ai.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || ai.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        RuntimeEnvironment.setQualifiers(landscape ? "+land" : "+port");
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        stack.add(controller);
        // Plain startActivity calls come through with -1 and get no caller entry.
        if (caller != null && requestCode >= 0) {
            callers.put(controller.get(), new Caller(caller, requestCode, intent));
        }
        controller.setup();
        // Android gives the resumed screen's window the focus (onWindowFocusChanged).
        controller.windowFocusChanged(true);
        // A screen that finished while the new one started is left for finishActivities to tear
        // down instead.
        if (previous != null && !previous.isFinishing()) {
            stack.get(stack.indexOf(controllerOf(previous))).stop();
        }
    }

    private ActivityController<? extends Activity> controllerOf(Activity activity) {
        // Linear search by identity; null when the activity is not on the stack.
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get() == activity) {
                return c;
            }
        }
        return null;
    }

    private boolean finishActivities() {
        boolean changed = false;
        // Walks from the top down, so removing an entry never shifts one not yet visited. For a
        // stack A, B, C where C finishes, C is destroyed, its result goes to its caller, and B is
        // restarted and resumed.
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            Activity a = c.get();
            if (!a.isFinishing() && !a.isDestroyed()) {
                continue;
            }
            // Taken before the removal, which changes what top() returns.
            boolean wasTop = i == stack.size() - 1;
            stack.remove(i);
            if (!a.isDestroyed()) {
                // Android pauses and stops a screen once: one already paused or stopped is not again.
                Lifecycle.State state = a instanceof LifecycleOwner ? ((LifecycleOwner) a).getLifecycle().getCurrentState() : Lifecycle.State.RESUMED;
                if (state.isAtLeast(Lifecycle.State.RESUMED)) {
                    c.pause();
                }
                if (state.isAtLeast(Lifecycle.State.STARTED)) {
                    c.stop();
                }
                c.destroy();
            }
            changed = true;
            // The result goes back only after teardown and only to a caller that still exists;
            // without a caller entry it is dropped.
            Caller caller = callers.remove(a);
            ShadowActivity shadow = shadowOf(a);
            if (caller != null && !caller.activity.isDestroyed()) {
                shadowOf(caller.activity).receiveResult(caller.intent, shadow.getResultCode(), shadow.getResultIntent());
            }
            // Removing a screen below the top resumes nothing.
            if (wasTop && !stack.isEmpty()) {
                Activity now = top();
                // Without activity info the revealed screen is laid out as portrait.
                ActivityInfo ai = now.getPackageManager() == null ? null : infoOf(now);
                boolean landscape = ai != null && (ai.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        || ai.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                RuntimeEnvironment.setQualifiers(landscape ? "+land" : "+port");
                stack.get(stack.size() - 1).restart().resume().windowFocusChanged(true);
                // Its window takes the screen's size again (it may have been laid out meanwhile
                // in the orientation of the screen above it).
                ((ShadowViewRootImpl) Shadow.extract(now.getWindow().getDecorView().getViewRootImpl())).callDispatchResized();
            }
        }
        return changed;
    }

    private ActivityInfo infoOf(Activity activity) {
        try {
            return app.getPackageManager().getActivityInfo(activity.getComponentName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Drains every activity the app started since the last call, oldest first, with the current
     * top as caller; each start can itself change top() for the next.
     */
    private boolean startedActivities() {
        boolean changed = false;
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivityForResult()) != null) {
            changed = true;
            startActivity(next.intent, top(), next.requestCode);
        }
        return changed;
    }

    @SuppressWarnings("unchecked")
    private boolean startedServices() {
        boolean changed = false;
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            changed = true;
            try {
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                Service service = services.get(cls);
                if (service == null) {
                    ServiceController<? extends Service> c = Robolectric.buildService(cls, intent).create();
                    service = c.get();
                    services.put(cls, service);
                }
                service.onStartCommand(intent, 0, 1);
            } catch (ClassNotFoundException | NullPointerException e) {
                out.println("  -> service intent outside the app: " + intent);
            }
        }
        while ((intent = shadowOf(app).getNextStoppedService()) != null) {
            changed = true;
            try {
                Service service = services.remove(Class.forName(intent.getComponent().getClassName()));
                if (service != null) {
                    service.onDestroy();
                }
            } catch (Exception e) {
                // a service that never ran
            }
        }
        return changed;
    }

    /** Runs what is due now, hands on started activities/services and finished ones, until quiet (background work done). */
    public void settle() {
        long quietSince = SystemClock.uptimeMillis();
        long realQuiet = System.currentTimeMillis();
        // Each round idles the main looper, then handles the queues; any change or newly posted
        // message restarts the quiet timer at once. Only a quiet round checks background threads
        // and, when there are none, real time: with quietMillis 300 and 20 ms sleeps, about 15
        // quiet rounds end it. The round cap bounds a screen that never goes quiet.
        for (int round = 0; round < 10000; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = startedActivities();
            changed |= startedServices();
            changed |= finishActivities();
            if (changed || !shadowOf(Looper.getMainLooper()).isIdle()) {
                realQuiet = System.currentTimeMillis();
                continue;
            }
            if (backgroundWork()) {
                realQuiet = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - realQuiet >= quietMillis) {
                break;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
    }

    /**
     * Whether work on other threads will still post to the main looper: the app's AsyncTasks, or
     * a sound sample being decoded. Settling waits for it however long a slow machine takes.
     */
    private static boolean backgroundWork() {
        // An AsyncTask counts while it runs or waits in the shared pool's queue.
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        return tasks.getActiveCount() > 0 || !tasks.getQueue().isEmpty() || HostSoundPool.DECODING.get() > 0;
    }

    // ---------------------------------------------------------------- steps

    /** Runs steps separated by ';' and prints the screen after each. */
    public void run(String steps) {
        // The start screen is printed even when steps is null. A failing step is printed and the
        // rest still run, each followed by a settle and a screen print.
        printScreen("start");
        if (steps == null) {
            return;
        }
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            out.println("> " + step);
            try {
                step(step);
            } catch (RuntimeException e) {
                out.println("  !! " + e);
            }
            settle();
            printScreen(step);
        }
    }

    /** Runs steps separated by ';', each followed by settle(), printing nothing; a failing step throws. */
    public void steps(String steps) {
        // Steps are used as given, untrimmed, and a failing step throws past the rest.
        for (String step : steps.split(";")) {
            step(step);
            settle();
        }
    }

    public void step(String step) {
        // The verb is what precedes the first colon; later colons stay in the argument, so
        // text:et_search_music=a:b types a:b.
        int colon = step.indexOf(':');
        String verb = colon < 0 ? step : step.substring(0, colon);
        String arg = colon < 0 ? "" : step.substring(colon + 1);
        switch (verb) {
            case "click":
                click(find(arg));
                break;
            case "touch": {
                // touch:ID[@FX,FY][+MS]: at that fraction of the view's width and height (default
                // its centre), held MS ms (default 50).
                long hold = 50;
                float fx = 0.5f, fy = 0.5f;
                int plus = arg.indexOf('+');
                if (plus >= 0) {
                    hold = Long.parseLong(arg.substring(plus + 1));
                    arg = arg.substring(0, plus);
                }
                int at = arg.indexOf('@');
                if (at >= 0) {
                    String[] xy = arg.substring(at + 1).split(",");
                    fx = Float.parseFloat(xy[0]);
                    fy = Float.parseFloat(xy[1]);
                    arg = arg.substring(0, at);
                }
                View v = find(arg);
                long t = SystemClock.uptimeMillis();
                float x = v.getWidth() * fx, y = v.getHeight() * fy;
                // Both events share the down time t; the up event's time is t plus the hold.
                MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
                v.dispatchTouchEvent(down);
                // The hold goes in 10 ms slices of both looper time and real time; a 25 ms hold
                // runs slices of 10, 10 and 5.
                for (long held = 0; held < hold; held += 10) {
                    // Held in step with real time too, for the app's threads that sleep.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(10, hold - held)));
                    try {
                        Thread.sleep(Math.min(10, hold - held));
                    } catch (InterruptedException e) {
                        break;
                    }
                }
                MotionEvent up = MotionEvent.obtain(t, t + hold, MotionEvent.ACTION_UP, x, y, 0);
                v.dispatchTouchEvent(up);
                break;
            }
            case "swipe": {
                // swipe:ID=left|right: a finger dragged across the view, towards that side.
                int eq = arg.indexOf('=');
                View v = find(arg.substring(0, eq));
                boolean left = arg.endsWith("=left");
                // Any direction other than =left drags right. On a view 400 px wide, a left swipe
                // starts at 300, moves 20 px per MOVE event over 10 events 10 ms apart, and lifts
                // at 100 after 100 ms.
                float y = v.getHeight() / 2f, from = v.getWidth() * (left ? 0.75f : 0.25f), to = v.getWidth() * (left ? 0.25f : 0.75f);
                long t = SystemClock.uptimeMillis();
                v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
                for (int i = 1; i <= 10; i++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                    v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, y, 0));
                }
                v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, to, y, 0));
                break;
            }
            case "text": {
                // The text after the first '=' is set in one go, so it may itself contain '=';
                // setText runs the field's TextWatchers once for the whole value.
                int eq = arg.indexOf('=');
                ((EditText) find(arg.substring(0, eq))).setText(arg.substring(eq + 1));
                break;
            }
            case "menu":
                menu(arg);
                break;
            case "notify":
                click(notificationView(arg));
                break;
            case "back":
                // A showing dialog takes the back press before the screen does.
                Dialog dialog = dialog();
                if (dialog != null) {
                    dialog.onBackPressed();
                } else {
                    top().onBackPressed();
                }
                break;
            case "wait":
                waitFor(Long.parseLong(arg));
                break;
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
    }

    /**
     * A tap on a view that takes no clicks itself reaches the nearest clickable view around it (a
     * RecyclerView row), or its AdapterView as an item click.
     */
    private static void click(View v) {
        // Starting at the view itself, the walk goes up its parents to the first clickable one. A
        // row inside an AdapterView becomes an item click at its position. If no ancestor
        // qualifies, the view is clicked as it is.
        if (!v.isClickable()) {
            for (View row = v; row.getParent() instanceof View; row = (View) row.getParent()) {
                if (row.isClickable()) {
                    row.performClick();
                    return;
                }
                if (row.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) row.getParent();
                    int position = list.getPositionForView(row);
                    list.performItemClick(row, position, list.getItemIdAtPosition(position));
                    return;
                }
            }
        }
        v.performClick();
    }

    /** Advances the clock by ms, running what falls due. */
    public void waitFor(long ms) {
        // Advances in slices of at most 100 ms, handling queued screens, services and
        // HostProviders.dueWork after each; 250 ms runs slices of 100, 100 and 50. Unlike settle,
        // it does not wait on background threads or real time.
        long end = SystemClock.uptimeMillis() + ms;
        while (SystemClock.uptimeMillis() < end) {
            long slice = Math.min(100, end - SystemClock.uptimeMillis());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(slice));
            startedActivities();
            startedServices();
            finishActivities();
            HostProviders.dueWork(this);
        }
    }

    /** The app's notifications that carry a custom view, laid out as the notification shade shows them. */
    public List<View> notifications() {
        List<View> views = new ArrayList<>();
        NotificationManager nm = (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
        // Only notifications with a custom content view; printScreen lists the others by their
        // title and text.
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            RemoteViews remote = n.contentView;
            if (remote != null) {
                // apply inflates the RemoteViews with a FrameLayout as its parent, giving real
                // views to find and click.
                views.add(remote.apply(app, new FrameLayout(app)));
            }
        }
        return views;
    }

    /** The view with that id name in a notification's custom view, for a tap in the shade. */
    public View notificationView(String name) {
        // Searches each notification in turn and returns the first match.
        int id = idOf(name);
        for (View v : notifications()) {
            View found = v.findViewById(id);
            if (found != null) {
                return found;
            }
        }
        throw new IllegalArgumentException("no notification view " + name);
    }

    private void menu(String name) {
        int id = idOf(name);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // A showing popup menu takes the item over the screen's options menu; it is dismissed
        // before its listener runs, as a tap would.
        if (popup != null && shadowOf(popup).isShowing()) {
            MenuItem item = popup.getMenu().findItem(id);
            if (item == null) {
                throw new IllegalArgumentException("no menu item " + name);
            }
            popup.dismiss();
            PopupMenu.OnMenuItemClickListener listener = shadowOf(popup).getOnMenuItemClickListener();
            if (listener != null) {
                listener.onMenuItemClick(item);
            }
            return;
        }
        shadowOf(top()).clickMenuItem(id);
    }

    private int idOf(String name) {
        // The app's ids come first, then the platform's; 0 from both means the name is unknown and
        // the step fails.
        int id = app.getResources().getIdentifier(name, "id", pkg);
        if (id == 0) {
            // The platform's own ids, such as text1 on the rows of a dialog's item list.
            id = app.getResources().getIdentifier(name, "id", "android");
        }
        if (id == 0) {
            throw new IllegalArgumentException("no id " + name);
        }
        return id;
    }

    /** The first visible view with that id name ("name#N": the N-th, from 1), dialog first. */
    public View find(String spec) {
        int hash = spec.indexOf('#');
        String name = hash < 0 ? spec : spec.substring(0, hash);
        // N counts from 1, so tv_title#2 is the second match; without #N the first match is used.
        int nth = hash < 0 ? 1 : Integer.parseInt(spec.substring(hash + 1));
        int id = idOf(name);
        List<View> found = new ArrayList<>();
        Dialog dialog = dialog();
        // The activity's views are searched only when a showing dialog holds no view with that id.
        if (dialog != null) {
            collect(dialog.getWindow().getDecorView(), id, found);
        }
        if (found.isEmpty() && top() != null) {
            collect(top().getWindow().getDecorView(), id, found);
        }
        if (found.size() < nth) {
            throw new IllegalArgumentException("no visible view " + spec + " on " + (top() == null ? "no screen" : top().getClass().getSimpleName()));
        }
        return found.get(nth - 1);
    }

    private static void collect(View v, int id, List<View> found) {
        // A hidden view ends the walk for its whole subtree, so only views whose ancestors are all
        // visible count; matches come in depth-first order, parents before children.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v.getId() == id) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), id, found);
            }
        }
    }

    /** The text of the view that find(spec) finds. */
    public String text(String spec) {
        return ((TextView) find(spec)).getText().toString();
    }

    /** The drawable resource that the image view find(spec) finds shows. */
    public int image(String spec) {
        return shadowOf(((ImageView) find(spec)).getDrawable()).getCreatedFromResId();
    }

    public Dialog dialog() {
        // Only the newest dialog counts, and only while it shows; an older one left showing under
        // it is not returned.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    // ---------------------------------------------------------------- the screen

    public void printScreen(String label) {
        // Prints the screen's name, then everything new since the last print: toasts, sounds, ad
        // logs and a changed notification shade. With no screen it stops there. Otherwise it
        // prints any showing popup menu and dialog, the view tree, and the screen's players and
        // recorders, and may save a PNG.
        Activity a = top();
        out.println("== screen: " + (a == null ? "(none: the app has closed)" : a.getClass().getName()));
        for (int i = toastsSeen; i < ShadowToast.shownToastCount(); i++) {
            out.println("  toast: \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
        toastsSeen = ShadowToast.shownToastCount();
        for (int i = soundsSeen; i < HostSoundPool.PLAYED.size(); i++) {
            out.println("  sound: " + name(HostSoundPool.PLAYED.get(i)));
        }
        soundsSeen = HostSoundPool.PLAYED.size();
        List<ShadowLog.LogItem> ads = ShadowLog.getLogsForTag("Ads");
        for (int i = adsSeen; i < ads.size(); i++) {
            out.println("  ad: " + ads.get(i).msg);
        }
        adsSeen = ads.size();
        // The shade is printed into a buffer first so the whole block can be compared with the one
        // printed last time.
        ByteArrayOutputStream shade = new ByteArrayOutputStream();
        PrintStream shadeOut = new PrintStream(shade);
        for (View v : notifications()) {
            shadeOut.println("  notification:");
            print(v, "    ", shadeOut);
        }
        NotificationManager nm = (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            if (n.contentView == null) {
                shadeOut.println("  notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " | "
                        + n.extras.getCharSequence(Notification.EXTRA_TEXT));
            }
        }
        shadeOut.flush();
        if (!shade.toString().equals(notificationsSeen)) {
            notificationsSeen = shade.toString();
            out.print(notificationsSeen);
        }
        if (a == null) {
            return;
        }
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        if (popup != null && shadowOf(popup).isShowing()) {
            out.println("  popup menu:");
            Menu m = popup.getMenu();
            for (int i = 0; i < m.size(); i++) {
                MenuItem item = m.getItem(i);
                out.println("    " + name(item.getItemId()) + " \"" + item.getTitle() + "\"");
            }
        }
        Dialog dialog = dialog();
        if (dialog != null) {
            out.println("  dialog " + dialog.getClass().getSimpleName() + ":");
            print(dialog.getWindow().getDecorView(), "    ");
        }
        print(a.getWindow().getDecorView(), "  ");
        printPlayers(a);
        saveScreen(a, dialog, label);
    }

    private void print(View v, String indent) {
        print(v, indent, out);
    }

    private void print(View v, String indent, PrintStream to) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Ids outside the app's package are treated as absent. A view with neither an app id nor
        // text gets no line, though its children are still printed at the same indent.
        String id = v.getId() == View.NO_ID || !pkg.equals(packageOf(v.getId())) ? null : name(v.getId());
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
        if (id != null || (text != null && text.length() > 0)) {
            StringBuilder line = new StringBuilder(indent);
            line.append(id == null ? "-" : id).append(' ').append(v.getClass().getSimpleName());
            if (text != null && text.length() > 0) {
                line.append(" \"").append(text.toString().replace('\n', ' ')).append('"');
            }
            if (v instanceof Checkable && ((Checkable) v).isChecked()) {
                line.append(" [checked]");
            }
            if (v.isSelected()) {
                line.append(" [selected]");
            }
            if (!v.isEnabled()) {
                line.append(" [disabled]");
            }
            if (v instanceof ProgressBar) {
                ProgressBar p = (ProgressBar) v;
                line.append(" [").append(p.getProgress()).append('/').append(p.getMax()).append(']');
            }
            if (v instanceof ImageView && ((ImageView) v).getDrawable() != null) {
                int res = shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
                if (res > 0) {
                    line.append(" img=").append(name(res));
                }
            }
            if (v.getBackground() != null) {
                int res = shadowOf(v.getBackground()).getCreatedFromResId();
                if (res > 0) {
                    line.append(" bg=").append(name(res));
                } else if (v.getBackground() instanceof ColorDrawable && ((ColorDrawable) v.getBackground()).getAlpha() > 0) {
                    line.append(" bg=#").append(Integer.toHexString(((ColorDrawable) v.getBackground()).getColor()));
                }
            }
            to.println(line);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                print(g.getChildAt(i), indent, to);
            }
        }
    }

    /** A MediaRecorder that the screen holds: its state and the file it records to. */
    private void printRecorder(Field f, Activity a) {
        try {
            // A static field is read without an instance.
            f.setAccessible(true);
            MediaRecorder r = (MediaRecorder) f.get(Modifier.isStatic(f.getModifiers()) ? null : a);
            if (r != null) {
                ShadowMediaRecorder s = shadowOf(r);
                File file = s.getOutputPath() == null ? null : new File(s.getOutputPath());
                out.println("  recorder " + f.getName() + ": " + (s.getState() == ShadowMediaRecorder.STATE_RECORDING ? "RECORDING"
                        : s.getState() == ShadowMediaRecorder.STATE_RELEASED ? "RELEASED" : "state " + s.getState())
                        + (file == null ? "" : " file=" + file.getName() + (file.exists() ? " (exists)" : " (missing)")));
            }
        } catch (IllegalAccessException e) {
            // skip
        }
    }

    /** The MediaPlayers that the screen holds (its fields and its class's static fields). */
    private void printPlayers(Activity a) {
        // Fields of app base classes count too; the walk stops at Activity. A MediaPlayer[] field
        // prints each non-null element with its index.
        for (Class<?> c = a.getClass(); c != null && c != Activity.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() == MediaRecorder.class) {
                    printRecorder(f, a);
                    continue;
                }
                boolean array = f.getType() == MediaPlayer[].class;
                if (f.getType() != MediaPlayer.class && !array) {
                    continue;
                }
                try {
                    f.setAccessible(true);
                    Object value = f.get(Modifier.isStatic(f.getModifiers()) ? null : a);
                    MediaPlayer[] all = array ? (MediaPlayer[]) value : new MediaPlayer[] {(MediaPlayer) value};
                    for (int i = 0; all != null && i < all.length; i++) {
                        MediaPlayer p = all[i];
                        if (p == null) {
                            continue;
                        }
                        ShadowMediaPlayer s = shadowOf(p);
                        StringBuilder line = new StringBuilder("  player ").append(f.getName()).append(array ? "[" + i + "]" : "").append(": ").append(s.getState());
                        DataSource source = s.getDataSource();
                        if (source != null) {
                            String text = HostProviders.text(source);
                            String raw = "android.resource://" + pkg + "/";
                            line.append(" source=").append(text.matches(java.util.regex.Pattern.quote(raw) + "\\d+") ? "raw:" + name(Integer.parseInt(text.substring(raw.length()))) : text);
                        }
                        try {
                            // Position and duration throw for a player that is not prepared; the
                            // line then goes without them.
                            line.append(" position=").append(p.getCurrentPosition()).append('/').append(p.getDuration());
                        } catch (RuntimeException e) {
                            // not prepared
                        }
                        line.append(" volume=").append(s.getLeftVolume()).append('/').append(s.getRightVolume());
                        try {
                            line.append(" speed=").append(p.getPlaybackParams().getSpeed());
                        } catch (RuntimeException e) {
                            // no playback params
                        }
                        out.println(line);
                    }
                } catch (IllegalAccessException e) {
                    // skip
                }
            }
        }
    }

    private void saveScreen(Activity a, Dialog dialog, String label) {
        if (screensDir == null) {
            return;
        }
        try {
            View root = a.getWindow().getDecorView();
            // A screen not yet laid out has no size and is not saved.
            if (root.getWidth() <= 0 || root.getHeight() <= 0) {
                return;
            }
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            root.draw(canvas);
            if (dialog != null) {
                View d = dialog.getWindow().getDecorView();
                canvas.save();
                // The dialog's window is drawn centred over the screen, or from the edge when it
                // is larger than the screen.
                canvas.translate(Math.max(0, (root.getWidth() - d.getWidth()) / 2f), Math.max(0, (root.getHeight() - d.getHeight()) / 2f));
                d.draw(canvas);
                canvas.restore();
            }
            // Runs of other characters become one underscore and the label is cut to 40
            // characters; for example, click:tv_song_name#2 as the third save is written as
            // 03-click_tv_song_name_2.png.
            String safe = label.replaceAll("[^A-Za-z0-9_]+", "_");
            File file = new File(screensDir, String.format("%02d-%s.png", ++screen, safe.length() > 40 ? safe.substring(0, 40) : safe));
            try (FileOutputStream fos = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
        } catch (Exception e) {
            out.println("  (screen not saved: " + e + ")");
        }
    }

    private String packageOf(int id) {
        // Null for an id the resources do not know.
        try {
            return app.getResources().getResourcePackageName(id);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private String name(int id) {
        // Falls back to the id in hex when it names no resource.
        try {
            return app.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return Integer.toHexString(id);
        }
    }

    /** What the player plays: its path or URI, or "asset:NAME" for a sound from the app's assets. */
    public static String source(MediaPlayer player) {
        // Null when no data source has been set.
        DataSource source = shadowOf(player).getDataSource();
        return source == null ? null : HostProviders.text(source);
    }

    /** Text of the newest toast, or null. */
    public static String lastToast() {
        Toast t = ShadowToast.getLatestToast();
        // Null when no toast has been shown.
        return t == null ? null : ShadowToast.getTextOfLatestToast();
    }
}
