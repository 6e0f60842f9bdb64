/*
 * Runs the app under Robolectric as an interactive walk-through. It opens the launch activity,
 * then for each tap in the tap property presses back, waits, or finds and clicks a matching view,
 * and prints the visible screen after every step. screens and requestCodes form a back stack: open
 * pushes an activity along with the code it was started with. follow pops a finished activity,
 * hands its result to the one below when that one asked for it, and resumes it. The tall screen
 * qualifier gives long lists room to lay out their rows.
 */
package net.brirerel.quizsepakbola;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as Android does: the launcher activity that the manifest names, under Robolectric,
 * and prints its screen. -Dtap="Main,Level 1,..." then taps, in turn, the view whose text or id name
 * is given (BACK presses back on the dialog or screen on top, WAIT lets a minute pass), and prints
 * the screen after each.
 * Run: mvn test -Dtest=StartApp -Dtap="..."
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class StartApp {

    /**
     * The head of the deque is the screen on top; requestCodes keeps one code per screen, in step
     * with it.
     */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    private final Deque<Integer> requestCodes = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        // AsyncTask work runs on the calling thread, so loading finishes before the screen is
        // printed.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Context app = RuntimeEnvironment.getApplication();
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
        print();
        String taps = System.getProperty("tap", "");
        // An empty property gives no taps rather than one empty tap.
        for (String tap : taps.isEmpty() ? new String[0] : taps.split(",")) {
            System.out.println("\n>>> " + tap);
            Activity activity = screens.peek().get();
            // BACK goes to a showing dialog first and reaches the activity only when no dialog is
            // up.
            if (tap.equals("BACK") && shownDialog() != null) shownDialog().onBackPressed();
            else if (tap.equals("BACK")) activity.onBackPressed();
            else if (tap.equals("WAIT")) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            else if (!tap(root(), tap.trim())) System.out.println("(nothing shows \"" + tap + "\")");
            follow();
            print();
        }
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent, int requestCode) throws ClassNotFoundException {
        // Only explicit intents reach here; the class is loaded from the component name they
        // carry.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        screens.push(Robolectric.buildActivity(cls, intent).setup());
        // -1 for the launch screen, so no result is ever delivered below it.
        requestCodes.push(requestCode);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens what the screen started, and goes back to the screen below when it finished. */
    private void follow() throws ClassNotFoundException {
        shadowOf(Looper.getMainLooper()).idle();
        Activity activity = screens.peek().get();
        ShadowActivity shadow = shadowOf(activity);
        // A plain startActivity arrives here with request code -1, so both kinds of start are
        // followed.
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        if (started != null && started.intent.getComponent() != null) {
            open(started.intent, started.requestCode);
        } else if (started != null) {
            // An intent with no component, such as a share, is printed instead of opened.
            System.out.println("[sent out of the app: " + started.intent + " " + started.intent.getExtras() + "]");
        }
        if (activity.isFinishing()) {
            // The finished screen goes through pause, stop and destroy before the one below is
            // resumed.
            screens.pop().pause().stop().destroy();
            int requestCode = requestCodes.pop();
            if (screens.isEmpty()) {
                System.out.println("[the app closed]");
                // Ends the JVM, so the test never returns once the last screen finishes.
                System.exit(0);
            }
            // Only screens started for a result, with a code of 0 or more, get one; the shadow was
            // taken before popping, so it still holds the result.
            if (requestCode >= 0) {
                shadowOf(screens.peek().get()).receiveResult(new Intent(activity, activity.getClass()),
                        shadow.getResultCode(), shadow.getResultIntent());
            }
            screens.peek().resume();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The topmost dialog still showing, or null. */
    private Dialog shownDialog() {
        Dialog shown = null;
        // The last showing dialog in creation order counts as the topmost.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog.isShowing()) shown = dialog;
        return shown;
    }

    private View root() {
        Dialog dialog = shownDialog();
        return dialog != null ? dialog.getWindow().getDecorView() : screens.peek().get().getWindow().getDecorView();
    }

    private boolean tap(View view, String tap) {
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        // A view matches by id entry name or exact text, and only while it is shown; the search is
        // depth first and stops at the first match.
        if (view.isShown() && (id.equals(tap) || view instanceof TextView && ((TextView) view).getText().toString().equals(tap))) {
            for (View row = view; row.getParent() instanceof View; row = (View) row.getParent()) {
                // A list row is not clicked directly: the nearest AdapterView above it gets an
                // item click for the row's position, as a real tap on the row would give.
                if (row.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) row.getParent();
                    int position = list.getPositionForView(row);
                    return list.performItemClick(row, position, list.getItemIdAtPosition(position));
                }
            }
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), tap)) return true;
            }
        }
        return false;
    }

    private void print() {
        System.out.println("== " + screens.peek().get().getClass().getSimpleName());
        print(screens.peek().get().getWindow().getDecorView(), "  ");
        Dialog dialog = shownDialog();
        if (dialog != null) {
            System.out.println("  -- dialog");
            print(dialog.getWindow().getDecorView(), "    ");
        }
        // A toast with a custom view prints that view; a plain text toast prints its text.
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null) {
            System.out.println("  -- toast");
            print(ShadowToast.getLatestToast().getView(), "    ");
        } else if (ShadowToast.getLatestToast() != null) {
            System.out.println("  [toast: " + ShadowToast.getTextOfLatestToast() + "]");
        }
        // Cleared so the same toast is not printed again after the next tap.
        ShadowToast.reset();
    }

    private void print(View view, String indent) {
        // Views that are invisible or gone are skipped along with all their children.
        if (view.getVisibility() != View.VISIBLE) return;
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + (id.isEmpty() ? "" : id + ": ") + ((TextView) view).getText().toString().replace("\n", "\n" + indent + "  "));
        } else if (view instanceof ImageView) {
            // Falls back to the background when no drawable is set; an image with no resource id,
            // res 0, is not printed.
            android.graphics.drawable.Drawable image = ((ImageView) view).getDrawable() != null ? ((ImageView) view).getDrawable() : view.getBackground();
            int res = image == null ? 0 : shadowOf(image).getCreatedFromResId();
            if (res > 0) System.out.println(indent + id + ": [" + view.getResources().getResourceEntryName(res) + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent);
        }
    }
}
