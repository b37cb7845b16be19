/*
 * Boots the app the way a device would and records what its first screen shows. It starts the
 * androidx.startup provider, then the activity the manifest marks as launcher. If that activity
 * starts another one right away, the test follows that one step. It then prints the visible texts
 * of the shown window in tree order. It draws the window into a 1080×1920 bitmap and saves it as a
 * PNG at the path StartApp passes in.
 */
package ch.belbelio.android.start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Started by {@link StartApp}: Robolectric creates the manifest's Application, then the launcher
 * activity that the manifest names; this prints the visible texts and saves a PNG of the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchScreen {

    @Test
    public void show() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // As on a device: the manifest's androidx.startup provider starts the process lifecycle.
        Robolectric.setupContentProvider(InitializationProvider.class);
        // The launcher class comes from the manifest's launch intent rather than a hard-coded
        // name, so renaming the entry activity needs no change here.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Idling the main looper runs work the activity posted during setup, so a forward to
        // another activity has happened before the started-activity check.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        Activity shown = activity;
        // Only one hop is followed: if the second activity starts a third, the second is still the
        // one printed and drawn.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            shown = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        View root = shown.getWindow().getDecorView();
        System.out.println("Screen: " + shown.getClass().getName());
        printTexts(root);
        // The decor view is measured and laid out explicitly at a fixed 1080×1920 pixels so the
        // views have the bitmap's size when drawn; unlaid-out views would draw at zero size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // StartApp sets this property from its argument; the relative default resolves against the
        // working directory, whose target folder must already exist.
        String file = System.getProperty("start.screenshot", "target/launcher.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file);
    }

    /**
     * Walks the tree depth-first, parents before children; a view that is not VISIBLE cuts off its
     * whole subtree, so texts inside a hidden container are skipped even when they are visible
     * themselves.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println("  " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
