/*
 * A scrolling privacy notice whose paragraphs change with the audience. The constructor inflates
 * the notice layout into this NestedScrollView and binds the six text views with ButterKnife, so
 * the show methods can only be called after construction. showNewUsersText or
 * showExistingUsersText fills paragraphs 1.1, 1.2, 1.3 and 3.1, with extra loyalty wording when
 * isLoyalty is true. showAdvertisingIdText reveals section 4. accept records the acceptance in
 * settings and reports it to both tracking clients.
 */
package com.brivitro.android.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.brivitro.android.R;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.tracking.Mixpanel;

public class GDPRNoticeView extends NestedScrollView {

    @BindView(R.id.gdpr_paragraph_1_1)
    TextView paragraph1_1;

    @BindView(R.id.gdpr_paragraph_1_2)
    TextView paragraph1_2;

    @BindView(R.id.gdpr_paragraph_1_3)
    TextView paragraph1_3;

    @BindView(R.id.gdpr_paragraph_3_1)
    TextView paragraph3_1;

    @BindView(R.id.gdpr_notice_header_4)
    TextView header4;

    @BindView(R.id.gdpr_notice_paragraph_4_1)
    TextView paragraph4_1;

    public GDPRNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.gdpr_notice_view, this);
        ButterKnife.bind(this);
        // Paragraph 1.3 is set from HTML in setParagraphs1_2And1_3; the link movement method makes
        // its links respond to taps.
        paragraph1_3.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void showNewUsersText(boolean isLoyalty) {
        // New users get the base paragraph 1.1 followed by a space and an extra sentence.
        paragraph1_1.setText(getContext().getString(R.string.gdpr_notice_paragraph_1_1) + " " +
                getContext().getString(R.string.gdpr_notice_paragraph_1_1_new_users_addition));
        setParagraphs1_2And1_3(isLoyalty);
        paragraph3_1.setText(R.string.gdpr_notice_paragraph_3_1_new_users);
    }

    public void showExistingUsersText(boolean isLoyalty) {
        paragraph1_1.setText(R.string.gdpr_notice_paragraph_1_1);
        setParagraphs1_2And1_3(isLoyalty);
        paragraph3_1.setText(R.string.gdpr_notice_paragraph_3_1_existing_users);
    }

    public void showAdvertisingIdText() {
        // Section 4 header and paragraph appear only after this call.
        header4.setVisibility(VISIBLE);
        paragraph4_1.setVisibility(VISIBLE);
    }

    private void setParagraphs1_2And1_3(boolean isLoyalty) {
        String paragraph1_2Text = getContext().getString(R.string.gdpr_notice_paragraph_1_2);
        if (isLoyalty) {
            paragraph1_2Text += " " + getContext().getString(R.string.gdpr_notice_paragraph_1_2_loyalty_addition);
        }
        paragraph1_2.setText(paragraph1_2Text);

        // The loyalty pretext replaces the normal pretext rather than being added to it, while
        // paragraph 1.2 gets the loyalty text appended.
        String paragraph1_3PreText = isLoyalty
                ? getContext().getString(R.string.gdpr_notice_paragraph_1_3_loyalty_pretext)
                : getContext().getString(R.string.gdpr_notice_paragraph_1_3_pretext);
        paragraph1_3.setText(Html.fromHtml(paragraph1_3PreText + " " + getContext().getString(R.string.gdpr_notice_paragraph_1_3)));
    }

    public void accept(Settings settings, Mixpanel mixpanel, CimTrackerEventClient cimTrackerEventClient) {
        // The flag is written before either tracking call, so it is stored even if tracking fails.
        settings.setBoolean("GDPR_NOTICE_ACCEPTED", true);
        mixpanel.trackUserEvent("user.gdproverlay.click", "uuid", settings.getUserUuid());
        cimTrackerEventClient.trackUserEvent("GDPR_ACCEPTED", "CLICK", null);
    }
}
