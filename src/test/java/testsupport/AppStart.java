/*
 * Repeats 300 steps: each step builds whatever activity was last started, advances the main looper
 * by 100 ms and sleeps 10 ms of real time so background threads can progress, which adds up to 30
 * s of app time. screen holds the most recently built activity, and collectTexts walks its view
 * tree depth first, skipping any part that is not shown.
 */
package testsupport;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): starts the app at its launcher activity under Robolectric with the
 * replacement backend running, follows the screens it opens for 30 s of app time, and prints the
 * screen it reached and the texts on it. Not a test of its own (no "Test" suffix): run it by name.
 */
public class AppStart extends AppTest {

    @Test
    public void start() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        for (int step = 0; step < 300; step++) {
            // next is null when nothing was started during the step, and an intent without a
            // component is skipped.
            if (next != null && next.getComponent() != null) {
                screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
                System.out.println("screen: " + screen.getClass().getSimpleName());
            }
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
            // Only one started intent is taken per step, so any other start waits for the next
            // round.
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        List<String> texts = new ArrayList<>();
        collectTexts(screen.getWindow().getDecorView(), texts);
        System.out.println("reached: " + screen.getClass().getSimpleName());
        System.out.println("texts: " + texts);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // The target class is loaded by the name in the intent's component.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        // isShown is false when the view or any of its parents is not visible, so the whole hidden
        // branch is skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
