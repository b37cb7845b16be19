/*
 * Fresco postprocessor that blurs chosen strips along a decoded bitmap's edges in place with
 * RenderScript, leaving the centre sharp. process hands the bitmap to run, which sets up a blur
 * from the original pixels into a copy, launches the blur once per selected edge over that strip
 * only, then writes the copy back into the bitmap. The cache key encodes radius, edge flags and
 * pixel margin so differently configured instances don't share cached results.
 */
package com.brivitro.android.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.Script;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.TypedValue;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.imagepipeline.request.BasePostprocessor;

import javax.annotation.Nullable;

/**
 * Blur edges of image for fading out effect
 */
public class EdgeBlurPostprocessor extends BasePostprocessor {
    private final Context context;
    private final int margin;
    private final int radius;
    private final int edge;

    /**
     * Bit flags combined with OR; for example EDGE_TOP | EDGE_LEFT = 0x9 blurs the top and left
     * strips.
     */
    public static final int EDGE_TOP = 0x1;
    public static final int EDGE_RIGHT = 0x2;
    public static final int EDGE_BOTTOM = 0x4;
    public static final int EDGE_LEFT = 0x8;

    /**
     * @param context     context
     * @param radius      blur radius of renderscript
     * @param edge        edges to blur, OR together EDGE_* flags
     * @param marginDp    margin to blur, density independent pixels
     */
    public EdgeBlurPostprocessor(Context context, int radius, int edge, int marginDp) {
        this.context = context;
        this.radius = radius;
        this.edge = edge;

        // Converted to pixels once here; at density 2 a marginDp of 16 gives 32 px strips.
        this.margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginDp, context.getResources().getDisplayMetrics());
    }

    @Override
    public void process(Bitmap bitmap) {
        run(bitmap);
    }

    @Nullable
    @Override
    public CacheKey getPostprocessorCacheKey() {
        return new SimpleCacheKey("radius=" + radius + ",edge=" + edge + ",margin=" + margin);
    }

    private void run(Bitmap src) {
        RenderScript rs = null;
        Allocation input = null;
        Allocation output = null;
        ScriptIntrinsicBlur blur = null;

        try {
            rs = RenderScript.create(context);

            input = Allocation.createFromBitmap(rs, src,
                    Allocation.MipmapControl.MIPMAP_NONE,
                    Allocation.USAGE_SCRIPT);

            output = Allocation.createTyped(rs, input.getType());
            // output starts as an exact copy so pixels outside the launched strips keep their
            // original values.
            output.copyFrom(input);

            blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            // RenderScript's blur intrinsic accepts radii greater than 0 and at most 25.
            blur.setRadius(radius);
            // Every launch reads from the untouched input, so corners covered by two strips are
            // blurred once from the original rather than twice.
            blur.setInput(input);

            int w = src.getWidth();
            int h = src.getHeight();

            if ((edge & EDGE_TOP) != 0) {
                blur.forEach(output, new Script.LaunchOptions()
                        .setX(0, w)
                        .setY(0, margin));
            }

            if ((edge & EDGE_RIGHT) != 0) {
                blur.forEach(output, new Script.LaunchOptions()
                        .setX(w - margin, w)
                        .setY(0, h));
            }

            if ((edge & EDGE_BOTTOM) != 0) {
                blur.forEach(output, new Script.LaunchOptions()
                        .setX(0, w)
                        .setY(h - margin, h));
            }

            if ((edge & EDGE_LEFT) != 0) {
                blur.forEach(output, new Script.LaunchOptions()
                        .setX(0, margin)
                        .setY(0, h));
            }

            // Results reach the caller only through this copy back into src.
            output.copyTo(src);
        } finally {
            // Destroyed even when a step throws; the null checks skip objects whose creation was
            // never reached.
            if (output != null) {
                output.destroy();
            }
            if (input != null) {
                input.destroy();
            }
            if (blur != null) {
                blur.destroy();
            }
            if (rs != null) {
                rs.destroy();
            }
        }
    }

    @Override
    public String getName() {
        return "EdgeBlurPostprocessor";
    }
}
