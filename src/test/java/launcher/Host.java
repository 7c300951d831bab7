package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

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

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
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
        final Intent intent;

        Caller(Activity activity, int requestCode, Intent intent) {
            this.activity = activity;
            this.requestCode = requestCode;
            this.intent = intent;
        }
    }

    public final Application app;
    public final PrintStream out;
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    public final Map<Class<?>, Service> services = new HashMap<>();
    public final List<Intent> outsideIntents = new ArrayList<>();
    private final Map<Activity, Caller> callers = new IdentityHashMap<>();
    private final String pkg;
    private int toastsSeen;
    private int screen;
    private File screensDir;
    private long quietMillis = Long.getLong("quiet", 300L);

    public Host(PrintStream out) {
        this.app = RuntimeEnvironment.getApplication();
        this.out = out;
        this.pkg = app.getPackageName();
        String dir = System.getProperty("screens.dir");
        if (dir != null && !dir.isEmpty()) {
            screensDir = new File(dir);
            screensDir.mkdirs();
        }
    }

    /** Prepares the host: permissions, network, stand-in providers, media info for MediaPlayer. */
    public Host prepare(boolean offline, String songsFile) throws Exception {
        PackageInfo info = app.getPackageManager().getPackageInfo(pkg, PackageManager.GET_PERMISSIONS);
        if (info.requestedPermissions != null) {
            shadowOf(app).grantPermissions(info.requestedPermissions);
        }
        if (offline) {
            ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
            shadowOf(cm).setActiveNetworkInfo(null);
        }
        HostProviders.register(app, songsFile);
        ShadowMediaPlayer.setMediaInfoProvider(HostProviders::mediaInfo);
        return this;
    }

    /** Starts the launcher activity named in the manifest, as the home screen would. */
    public Host launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("no launcher activity in the manifest");
        }
        ActivityInfo a = found.get(0).activityInfo;
        main.setComponent(new ComponentName(pkg, a.name)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(main, null, -1);
        settle();
        return this;
    }

    /** Starts an app screen with this intent, as the app's own startActivity would, and settles. */
    public Host open(Intent intent) {
        startActivity(intent, top(), -1);
        settle();
        return this;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    // ---------------------------------------------------------------- activities and services

    @SuppressWarnings("unchecked")
    private void startActivity(Intent intent, Activity caller, int requestCode) {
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
        if (previous != null) {
            stack.get(stack.size() - 1).pause();
        }
        boolean landscape = ai.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || ai.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        RuntimeEnvironment.setQualifiers(landscape ? "+land" : "+port");
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        stack.add(controller);
        if (caller != null && requestCode >= 0) {
            callers.put(controller.get(), new Caller(caller, requestCode, intent));
        }
        controller.setup();
        if (previous != null && !previous.isFinishing()) {
            stack.get(stack.indexOf(controllerOf(previous))).stop();
        }
    }

    private ActivityController<? extends Activity> controllerOf(Activity activity) {
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get() == activity) {
                return c;
            }
        }
        return null;
    }

    private boolean finishActivities() {
        boolean changed = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            Activity a = c.get();
            if (!a.isFinishing() && !a.isDestroyed()) {
                continue;
            }
            boolean wasTop = i == stack.size() - 1;
            stack.remove(i);
            if (!a.isDestroyed()) {
                c.pause().stop().destroy();
            }
            changed = true;
            Caller caller = callers.remove(a);
            ShadowActivity shadow = shadowOf(a);
            if (caller != null && !caller.activity.isDestroyed()) {
                shadowOf(caller.activity).receiveResult(caller.intent, shadow.getResultCode(), shadow.getResultIntent());
            }
            if (wasTop && !stack.isEmpty()) {
                Activity now = top();
                ActivityInfo ai = now.getPackageManager() == null ? null : infoOf(now);
                boolean landscape = ai != null && (ai.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        || ai.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                RuntimeEnvironment.setQualifiers(landscape ? "+land" : "+port");
                stack.get(stack.size() - 1).restart().resume();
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

    /** Runs what is due now, hands on started activities/services and finished ones, until quiet. */
    public void settle() {
        long quietSince = SystemClock.uptimeMillis();
        long realQuiet = System.currentTimeMillis();
        for (int round = 0; round < 10000; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = startedActivities();
            changed |= startedServices();
            changed |= finishActivities();
            if (changed || !shadowOf(Looper.getMainLooper()).isIdle()) {
                realQuiet = System.currentTimeMillis();
                continue;
            }
            if (System.currentTimeMillis() - realQuiet >= quietMillis) {
                break;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
    }

    // ---------------------------------------------------------------- steps

    /** Runs steps separated by ';' and prints the screen after each. */
    public void run(String steps) {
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

    public void step(String step) {
        int colon = step.indexOf(':');
        String verb = colon < 0 ? step : step.substring(0, colon);
        String arg = colon < 0 ? "" : step.substring(colon + 1);
        switch (verb) {
            case "click":
                find(arg).performClick();
                break;
            case "touch": {
                View v = find(arg);
                long t = SystemClock.uptimeMillis();
                float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
                MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
                v.dispatchTouchEvent(down);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
                v.dispatchTouchEvent(up);
                break;
            }
            case "text": {
                int eq = arg.indexOf('=');
                ((EditText) find(arg.substring(0, eq))).setText(arg.substring(eq + 1));
                break;
            }
            case "menu":
                menu(arg);
                break;
            case "back":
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

    /** Advances the clock by ms, running what falls due. */
    public void waitFor(long ms) {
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

    private void menu(String name) {
        int id = idOf(name);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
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
        int id = app.getResources().getIdentifier(name, "id", pkg);
        if (id == 0) {
            throw new IllegalArgumentException("no id " + name);
        }
        return id;
    }

    /** The first visible view with that id name ("name#N": the N-th, from 1), dialog first. */
    public View find(String spec) {
        int hash = spec.indexOf('#');
        String name = hash < 0 ? spec : spec.substring(0, hash);
        int nth = hash < 0 ? 1 : Integer.parseInt(spec.substring(hash + 1));
        int id = idOf(name);
        List<View> found = new ArrayList<>();
        Dialog dialog = dialog();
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

    public Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    // ---------------------------------------------------------------- the screen

    public void printScreen(String label) {
        Activity a = top();
        out.println("== screen: " + (a == null ? "(none: the app has closed)" : a.getClass().getName()));
        for (int i = toastsSeen; i < ShadowToast.shownToastCount(); i++) {
            out.println("  toast: \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
        toastsSeen = ShadowToast.shownToastCount();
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
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = v.getId() == View.NO_ID ? null : name(v.getId());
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
                }
            }
            out.println(line);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                print(g.getChildAt(i), indent);
            }
        }
    }

    /** The MediaPlayers that the screen holds (its fields and its class's static fields). */
    private void printPlayers(Activity a) {
        for (Class<?> c = a.getClass(); c != null && c != Activity.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() != MediaPlayer.class) {
                    continue;
                }
                try {
                    f.setAccessible(true);
                    MediaPlayer p = (MediaPlayer) f.get(Modifier.isStatic(f.getModifiers()) ? null : a);
                    if (p == null) {
                        continue;
                    }
                    ShadowMediaPlayer s = shadowOf(p);
                    StringBuilder line = new StringBuilder("  player ").append(f.getName()).append(": ").append(s.getState());
                    DataSource source = s.getDataSource();
                    if (source != null) {
                        line.append(" source=").append(source);
                    }
                    try {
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
            if (root.getWidth() <= 0 || root.getHeight() <= 0) {
                return;
            }
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            root.draw(canvas);
            if (dialog != null) {
                View d = dialog.getWindow().getDecorView();
                canvas.save();
                canvas.translate(Math.max(0, (root.getWidth() - d.getWidth()) / 2f), Math.max(0, (root.getHeight() - d.getHeight()) / 2f));
                d.draw(canvas);
                canvas.restore();
            }
            String safe = label.replaceAll("[^A-Za-z0-9_]+", "_");
            File file = new File(screensDir, String.format("%02d-%s.png", ++screen, safe.length() > 40 ? safe.substring(0, 40) : safe));
            try (FileOutputStream fos = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
        } catch (Exception e) {
            out.println("  (screen not saved: " + e + ")");
        }
    }

    private String name(int id) {
        try {
            return app.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return Integer.toHexString(id);
        }
    }

    /** Text of the newest toast, or null. */
    public static String lastToast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ShadowToast.getTextOfLatestToast();
    }
}
