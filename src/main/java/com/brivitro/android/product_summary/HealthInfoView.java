/*
 * A card of fixed height that shows an image, a header and a source text, and keeps a source URL
 * that it hands to a listener when the card is clicked. The two shorter constructors chain to the
 * three-argument one. That constructor inflates the layout, binds the child views, then fills them
 * from styled attributes, using healthInfoViewStyle and the HealthInfoView style as defaults. The
 * public setters can replace that content later.
 */
package com.brivitro.android.product_summary;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitro.android.R;

/**
 * Generic view to display different health related information.
 */
public class HealthInfoView extends CardView {
    private static final int HEIGHT_DP = 72;

    /**
     * Null until ButterKnife.bind runs in the constructor; the setters dereference them.
     */
    @BindView(R.id.image) ImageView image;
    @BindView(R.id.header) TextView header;
    @BindView(R.id.source) TextView source;

    private final int height;

    private OnClickListener clickListener;
    private String sourceUrl;

    public HealthInfoView(Context context) {
        this(context, null);
    }


    public HealthInfoView(final Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.healthInfoViewStyle);
    }


    public HealthInfoView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.health_info_view, this);
        // Must precede the setters below, which write into the bound views.
        ButterKnife.bind(this);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.HealthInfoView,
                defStyleAttr, R.style.HealthInfoView);

        // getResourceId returns 0 when neither the XML attributes nor the default style set the
        // attribute.
        setImage(attributes.getResourceId(R.styleable.HealthInfoView_hiv_image, 0));
        setHeader(attributes.getResourceId(R.styleable.HealthInfoView_hiv_header, 0));
        setSource(attributes.getResourceId(R.styleable.HealthInfoView_hiv_source, 0));
        setSourceUrl(attributes.getString(R.styleable.HealthInfoView_hiv_sourceUrl));

        // The TypedArray is returned to the system here and must not be read afterwards.
        attributes.recycle();

        // Height is fixed
        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, HEIGHT_DP,
                getResources().getDisplayMetrics());

        // sourceUrl and clickListener are read at click time, so later setSourceUrl or
        // setClickListener calls take effect; with no listener the click does nothing, and the URL
        // passed may be null.
        setOnClickListener(v -> {
            if (clickListener != null) clickListener.onClick(sourceUrl);
        });
    }


    public void setClickListener(OnClickListener listener) {
        this.clickListener = listener;
    }


    public void setImage(int drawable) {
        image.setImageResource(drawable);
    }


    public void setHeader(int header) {
        this.header.setText(header);
    }


    public void setSource(int source) {
        this.source.setText(source);
    }


    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Set a constant height
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }


    /**
     * Receives the card's current source URL rather than the clicked view.
     */
    interface OnClickListener {
        void onClick(String url);
    }
}
