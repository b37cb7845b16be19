package com.brivitro.android.start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.DraweeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Started by {@link StartLegacyApp}: Robolectric creates the manifest's Application, then the
 * launcher activity that the manifest names (the splash); this prints the visible texts of the
 * splash and of the screen it forwards to, and saves a PNG of the latter. With the system property
 * start.link the splash gets that link as a browser sends it (ACTION_VIEW), the forwards are followed
 * and the PNG waits until the shown screen's images have loaded.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchLegacyScreen {

    @Test
    public void show() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        String link = System.getProperty("start.link", "");
        if (!link.isEmpty()) {
            launch = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setComponent(launch.getComponent());
        }
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("Launcher: " + activity.getClass().getName());
        printTexts(activity.getWindow().getDecorView());
        Activity shown = activity;
        // follows the forwards, then (with a link) waits for the images; 20 s at most
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end
                && (shown == activity || !link.isEmpty() && !imagesLoaded(shown.getWindow().getDecorView())); ) {
            Intent next = Shadows.shadowOf(shown).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                shown = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        View root = shown.getWindow().getDecorView();
        System.out.println("Screen: " + shown.getClass().getName());
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        // Fresco fades images in over 300 ms from the first frame that draws them: the second frame shows them
        for (int frame = 0; frame < 2; frame++) {
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(frame * 400));
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            bitmap.eraseColor(0);
            root.draw(new Canvas(bitmap));
        }
        String file = System.getProperty("start.screenshot", "target/launcher.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file);
    }

    /** True once the view shows drawees and each of them has its image. */
    private static boolean imagesLoaded(View root) {
        List<DraweeView<?>> drawees = new ArrayList<>();
        findDrawees(root, drawees);
        for (DraweeView<?> drawee : drawees) {
            if (drawee.getHierarchy() instanceof GenericDraweeHierarchy
                    && !((GenericDraweeHierarchy) drawee.getHierarchy()).hasImage()) {
                return false;
            }
        }
        return !drawees.isEmpty();
    }

    private static void findDrawees(View view, List<DraweeView<?>> drawees) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof DraweeView) {
            drawees.add((DraweeView<?>) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findDrawees(((ViewGroup) view).getChildAt(i), drawees);
            }
        }
    }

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
