/*
 * Shows a one-off burst of confetti falling from just above the top edge of a container view. The
 * colors are read once in the constructor. show posts the work to the container's UI thread queue,
 * where its measured width sets the length of the emission line. The first run draws twelve
 * bitmaps, a trapezoid, a triangle and a diamond in each of four colors, and caches a generator
 * that picks one at random for each piece; later runs reuse it. One Paint is recolored for every
 * shape drawn.
 */
package com.brivitro.android.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;

import com.github.jinatonic.confetti.ConfettiManager;
import com.github.jinatonic.confetti.ConfettiSource;
import com.github.jinatonic.confetti.ConfettoGenerator;
import com.github.jinatonic.confetti.Utils;
import com.github.jinatonic.confetti.confetto.BitmapConfetto;
import com.brivitro.android.R;

import java.util.ArrayList;
import java.util.List;

public class ConfettiRain {

    private final ViewGroup container;
    private final Paint paint;
    private final int confettiBlue;
    private final int confettiGreen;
    private final int confettiRed;
    private final int confettiYellow;
    /**
     * Built lazily on the first run and reused, so its bitmaps keep the size passed on that first
     * call.
     */
    private ConfettoGenerator confettoGenerator;

    public ConfettiRain(ViewGroup container) {
        this.container = container;
        this.paint = new Paint();
        paint.setStyle(Paint.Style.FILL);

        Context context = container.getContext();
        confettiBlue = ContextCompat.getColor(context, R.color.confetti_blue);
        confettiGreen = ContextCompat.getColor(context, R.color.confetti_green);
        confettiRed = ContextCompat.getColor(context, R.color.confetti_red);
        confettiYellow = ContextCompat.getColor(context, R.color.confetti_yellow);
    }

    public void show() {
        container.post(this::showConfetti);
    }

    private void showConfetti() {
        Context context = container.getContext();
        Resources resources = container.getResources();
        // Each piece is twice the configured dimension; the source line sits one such size above
        // the top, so pieces start out of view.
        int size = resources.getDimensionPixelSize(R.dimen.default_confetti_size) * 2;
        int velocity = resources.getDimensionPixelOffset(R.dimen.default_velocity_normal);

        // Pieces live up to 5000 ms and fade out. 75 start at once, then 100 per second for 500 ms
        // add about 50 more. Horizontal speed centers on zero with a spread of velocity, and
        // vertical speed centers on 1.5 times velocity with a spread of 0.6 times.
        new ConfettiManager(context, createGenerator(size), new ConfettiSource(0, -size, container.getMeasuredWidth(), -size), container)
                .setTTL(5000)
                .enableFadeOut(Utils.getDefaultAlphaInterpolator())
                .setVelocityX(0f, velocity)
                .setVelocityY(velocity * 1.5f, velocity * 0.6f)
                .setInitialRotation(180, 180)
                .setRotationalAcceleration(360f, 180f)
                .setTargetRotationalVelocity(360f)
                .setNumInitialCount(75)
                .setEmissionRate(100f)
                .setEmissionDuration(500)
                .animate();
    }

    private ConfettoGenerator createGenerator(int size) {
        // The size argument matters only on the first call; later calls return the cached
        // generator unchanged.
        if (confettoGenerator == null) {
            List<Bitmap> bitmaps = createBitmaps(size);
            // Each piece picks one of the cached bitmaps uniformly using the Random the library
            // passes in, so pieces share bitmap instances.
            confettoGenerator = random -> new BitmapConfetto(bitmaps.get(random.nextInt(bitmaps.size())));
        }
        return confettoGenerator;
    }

    private List<Bitmap> createBitmaps(int size) {
        // Capacity 16 is more than the twelve added; order is irrelevant since selection is
        // random.
        List<Bitmap> bitmaps = new ArrayList<>(16);
        bitmaps.add(createTrapzoid(size, confettiBlue));
        bitmaps.add(createTrapzoid(size, confettiGreen));
        bitmaps.add(createTrapzoid(size, confettiRed));
        bitmaps.add(createTrapzoid(size, confettiYellow));
        bitmaps.add(createTriangle(size, confettiBlue));
        bitmaps.add(createTriangle(size, confettiGreen));
        bitmaps.add(createTriangle(size, confettiRed));
        bitmaps.add(createTriangle(size, confettiYellow));
        bitmaps.add(createDiamond(size, confettiBlue));
        bitmaps.add(createDiamond(size, confettiGreen));
        bitmaps.add(createDiamond(size, confettiRed));
        bitmaps.add(createDiamond(size, confettiYellow));
        return bitmaps;
    }

    private Bitmap createTriangle(int width, int color) {
        // Height is width plus a sixth in integer math, e.g. width 60 gives height 70, and the
        // first edge ends at y = 70 / 8 = 8.
        int height = width + width / 6;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // The shared paint is recolored right before each draw, so bitmap creation relies on these
        // calls running one at a time.
        paint.setColor(color);
        // A new Path starts at the origin, so the triangle joins the top-left corner, a point near
        // the top right and the bottom middle.
        Path path = new Path();
        path.lineTo(width, height / 8);
        path.lineTo(width / 2, height);
        path.close();
        canvas.drawPath(path, paint);
        return bitmap;
    }

    private Bitmap createTrapzoid(int width, int color) {
        // For width 60, height is 67 and the corners are (0,0), (60,11), (50,67) and (15,51), all
        // in integer math.
        int height = width + width / 8;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        paint.setColor(color);
        Path path = new Path();
        path.lineTo(width, height / 6);
        path.lineTo(width - width / 6, height);
        path.lineTo(width / 4, height - height / 4);
        path.close();
        canvas.drawPath(path, paint);
        return bitmap;
    }

    private Bitmap createDiamond(int width, int color) {
        // For width 60, height is 72 and the side points sit at y 46.8, below the middle, so the
        // lower half of the diamond is shorter than the upper.
        int height = width + width / 5;
        float halfHeight = height * 0.65f;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        paint.setColor(color);
        Path path = new Path();
        path.moveTo(0, halfHeight);
        path.lineTo(width / 2, height);
        path.lineTo(width, halfHeight);
        path.lineTo(width / 2, 0);
        path.close();
        canvas.drawPath(path, paint);
        return bitmap;
    }
}
