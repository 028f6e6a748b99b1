/*
 * Runnable Robolectric driver that starts AppActivity, replays a list of static calls and prints
 * the game frame after each one for inspection. The optional locale property sets the qualifiers.
 * The calls property holds whitespace-separated tokens of the form name or name:arg:arg, such as
 * showInlineAd share:shot.png:42. After each token the main looper is drained, and print writes
 * each child view's text and visibility, the latest toast and any showing dialog with its items.
 * Stub log lines go to standard output, and the activity is paused, stopped and destroyed at the
 * end.
 */
package lemo.games.tower;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.lang.reflect.Method;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The start: plays the host, launching AppActivity and making the game's JNI calls named in -Dcalls. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        String locale = System.getProperty("locale", "");
        if (!locale.isEmpty()) {
            RuntimeEnvironment.setQualifiers(locale);
        }
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        print((ViewGroup) content.getChildAt(0));
        // An empty property splits into one empty token, which the next check skips.
        for (String call : System.getProperty("calls", "").trim().split("\\s+")) {
            if (call.isEmpty()) {
                continue;
            }
            String[] parts = call.split(":");
            for (Method method : AppActivity.class.getDeclaredMethods()) {
                Class<?>[] types = method.getParameterTypes();
                // Matches by name and parameter count, so share:shot.png:42 picks a two-parameter
                // share.
                if (method.getName().equals(parts[0]) && types.length == parts.length - 1) {
                    Object[] args = new Object[types.length];
                    for (int i = 0; i < args.length; i++) {
                        // int parameters go through Integer.valueOf, which throws on text that is
                        // not a number; every other parameter gets the raw String.
                        args[i] = types[i] == int.class ? Integer.valueOf(parts[i + 1]) : parts[i + 1];
                    }
                    method.setAccessible(true);
                    method.invoke(null, args);
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== " + call);
            print((ViewGroup) content.getChildAt(0));
        }
        controller.pause().stop().destroy();
    }

    private static void print(ViewGroup frame) {
        for (int i = 0; i < frame.getChildCount(); i++) {
            View child = frame.getChildAt(i);
            String visibility = child.getVisibility() == View.VISIBLE ? "visible"
                    : child.getVisibility() == View.INVISIBLE ? "invisible" : "gone";
            // Every child is cast to TextView, which holds for both banner views.
            System.out.println("view: " + ((TextView) child).getText() + ", " + visibility);
        }
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog: " + shadowOf(dialog).getTitle());
            for (int i = 0; dialog.getListView() != null && i < dialog.getListView().getCount(); i++) {
                System.out.println("  " + dialog.getListView().getItemAtPosition(i));
            }
        }
    }
}
