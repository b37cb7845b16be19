// Helper of the older version (not part of the support library): it sits in the ViewPager's
// package to read the package-private page position of the pager's children, so callers can get
// the view of the current page (OnboardingView, NestedViewPager, BrochurePager). Written from
// those callers.
package android.support.v4.view;

import android.view.View;

public final class ViewPagerUtils {
    private ViewPagerUtils() {
    }

    /**
     * The child view showing the pager's current item; null while the pager has no such child
     * (e.g. before its first layout).
     */
    public static View getCurrentView(ViewPager viewPager) {
        final int currentItem = viewPager.getCurrentItem();
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            final View child = viewPager.getChildAt(i);
            final ViewPager.LayoutParams layoutParams = (ViewPager.LayoutParams) child.getLayoutParams();
            if (!layoutParams.isDecor && currentItem == layoutParams.position) {
                return child;
            }
        }
        return null;
    }
}
