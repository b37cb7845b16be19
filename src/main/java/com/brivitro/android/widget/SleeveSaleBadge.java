/*
 * Draws a diagonal band near one corner of the view, with optional text along it. The constructor
 * reads the text, the colors, the corner and the band thickness from the SaleBadge attributes
 * once, and the corner and thickness never change after that. Each size change rebuilds two paths:
 * the filled band outline and a centre line for the text. onDraw uses both, so drawing depends on
 * onSizeChanged having run first. setText replaces the label and requests a redraw.
 */
package com.brivitro.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.brivitro.android.R;

public class SleeveSaleBadge extends View implements SaleBadge {
    /**
     * These match the sb_corner integers. Any other value leaves both paths empty, so nothing
     * visible is drawn.
     */
    public static final int CORNER_TOP_LEFT = 0;
    public static final int CORNER_TOP_RIGHT = 1;
    public static final int CORNER_BOTTOM_LEFT = 2;
    public static final int CORNER_BOTTOM_RIGHT = 3;

    private static final int DEFAULT_CORNER = CORNER_TOP_LEFT;
    /**
     * These are resource ids, not colors. The constructor resolves them with ContextCompat as
     * fallbacks for missing attributes.
     */
    private static final int DEFAULT_BACKGROUND_COLOR = R.color.background_sale_badge;
    private static final int DEFAULT_TEXT_COLOR = R.color.white;
    private static final int DEFAULT_THICKNESS_DP = 20;

    private final Paint backgroundPaint = new Paint();
    private final TextPaint textPaint = new TextPaint();
    private final int corner;
    /**
     * The band width measured along a view edge rather than across the band, since the path points
     * are offset along the edges.
     */
    private final float rotatedThickness;

    private String text;
    private Path backgroundPath;
    private Path textPath;

    public SleeveSaleBadge(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.SaleBadge);
        this.text = styledAttributes.getString(R.styleable.SaleBadge_sb_text);

        final int textColor = styledAttributes.getColor(
                R.styleable.SaleBadge_sb_textColor,
                ContextCompat.getColor(context, DEFAULT_TEXT_COLOR)
        );

        final int backgroundColor = styledAttributes.getColor(
                R.styleable.SaleBadge_sb_backgroundColor,
                ContextCompat.getColor(context, DEFAULT_BACKGROUND_COLOR)
        );

        this.corner = styledAttributes.getInt(
                R.styleable.SaleBadge_sb_corner,
                DEFAULT_CORNER
        );

        // The band thickness in pixels. When the attribute is absent, getPixelForDIP converts the
        // 20 dp default.
        final int thickness = styledAttributes.getDimensionPixelSize(
                R.styleable.SaleBadge_sb_thickness,
                getPixelForDIP(DEFAULT_THICKNESS_DP)
        );

        // This equals the thickness times root two, e.g. 40 px gives sqrt(3200), about 56.6. It
        // is the distance along each edge between the band's two sides.
        this.rotatedThickness = (float) Math.sqrt(2.0 * thickness * thickness);
        styledAttributes.recycle();

        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.FILL);

        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(context.getResources().getDimension(R.dimen.text_size_nano));
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
    }

    @Override
    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    @Override
    public CharSequence getText() {
        return text;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldw, int oldh) {
        // Every path point depends on the width and height, so both paths are rebuilt for the new
        // size.
        recomputeBackgroundPath(width, height);
        recomputeTextPath(width, height);
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawPath(backgroundPath, backgroundPaint);

        if (text != null) {
            // Offset for middle-aligned text.
            final float offset = -((textPaint.ascent() + textPaint.descent()) / 2.0f);
            canvas.drawTextOnPath(text, textPath, 0.0f, offset, textPaint);
        }
    }

    private int getPixelForDIP(int dip) {
        // Multiplies dip by the display density and truncates, so 20 dp at density 2.625 gives
        // 52.5, kept as 52.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dip,
                getResources().getDisplayMetrics());
    }

    private void recomputeBackgroundPath(int width, int height) {
        backgroundPath = new Path();

        // The outer edge is a view diagonal, and the inner edge is shifted toward the chosen
        // corner. For a 100 px square with 56.6 as rotatedThickness, this gives (100,0), (0,100),
        // (0,43.4) and (43.4,0). The lines x+y=100 and x+y=43.4 are 40 px apart. They are parallel
        // only when the width equals the height.
        if (corner == CORNER_TOP_LEFT) {
            backgroundPath.moveTo(width, 0); // top right
            backgroundPath.lineTo(0, height); // bottom left
            backgroundPath.lineTo(0, height - rotatedThickness);
            backgroundPath.lineTo(width - rotatedThickness, 0);
        } else if(corner == CORNER_BOTTOM_RIGHT) {
            backgroundPath.moveTo(width, 0); // top right
            backgroundPath.lineTo(0, height); // bottom left
            backgroundPath.lineTo(rotatedThickness, height);
            backgroundPath.lineTo(width, rotatedThickness);
        } else if(corner == CORNER_TOP_RIGHT) {
            backgroundPath.moveTo(0, 0);
            backgroundPath.lineTo(width, height);
            backgroundPath.lineTo(width, height - rotatedThickness);
            backgroundPath.lineTo(rotatedThickness, 0);
        } else if(corner == CORNER_BOTTOM_LEFT) {
            backgroundPath.moveTo(0, 0);
            backgroundPath.lineTo(width, height);
            backgroundPath.lineTo(width - rotatedThickness, height);
            backgroundPath.lineTo(0, rotatedThickness);
        }

        backgroundPath.close();
    }

    private void recomputeTextPath(int width, int height) {
        textPath = new Path();
        // Half the edge offset places the text line midway between the band's two edges.
        float halfThickness = rotatedThickness / 2.0f;

        if (corner == CORNER_TOP_LEFT) {
            // Each line starts at its left end, so the text reads upward for the top-left and
            // bottom-right bands and downward for the other two.
            textPath.moveTo(0, height - halfThickness);
            textPath.lineTo(width - halfThickness, 0);
        } else if (corner == CORNER_BOTTOM_RIGHT) {
            textPath.moveTo(halfThickness, height);
            textPath.lineTo(width, halfThickness);
        } else if (corner == CORNER_TOP_RIGHT) {
            textPath.moveTo(halfThickness, 0);
            textPath.lineTo(width, height - halfThickness);
        }  else if (corner == CORNER_BOTTOM_LEFT) {
            textPath.moveTo(0, halfThickness);
            textPath.lineTo(width - halfThickness, height);
        }
    }
}
