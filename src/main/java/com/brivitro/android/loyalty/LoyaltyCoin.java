/*
 * Holds one loyalty coin tied to a brochure page, with its position, expiry and refresh times, and
 * display flags. The short constructor places a new coin at random, with x uniform and y from a
 * clamped normal distribution, and starts it unshown, unclicked and uncached. The long constructor
 * restores a coin with a known position and state. Equality and hash use only coinId.
 */
package com.brivitro.android.loyalty;

import java.util.Date;
import java.util.Random;

public class LoyaltyCoin {

    public final long coinId;
    public final int page;
    public final long brochureId;
    public final Date expiresAt;
    public final Date refreshAt;
    public final int xPosition;
    public final int yPosition;
    /**
     * Shared generator for the y position; x uses Math.random instead.
     */
    private final static Random RANDOM = new Random();
    private static final float SKEWED_STANDARD_DEVIATION = .15f;
    private static final float SKEWED_MEAN = .5f;

    public boolean shown;
    /**
     * Set equal to shown at construction, so it keeps the initial shown state while shown may
     * change later.
     */
    public boolean previouslyShown;
    public boolean clicked;
    public final boolean cached;


    // creates a new coin at a random position
    public LoyaltyCoin(long coinId, int page, long brochureId, Date expiresAt, Date refreshAt) {
        this(coinId, page, brochureId, expiresAt, getRandomPosition(false), getRandomPosition(true), false, false, false, refreshAt);
    }

    // creates a coin with the given position and state
    public LoyaltyCoin(long coinId, int page, long brochureId, Date expiresAt, int x, int y, boolean shown, boolean clicked, boolean cached, Date refreshAt) {
        this.coinId = coinId;
        this.page = page;
        this.brochureId = brochureId;
        this.expiresAt = expiresAt;
        this.xPosition = x;
        this.yPosition = y;
        this.shown = shown;
        this.previouslyShown = shown;
        this.clicked = clicked;
        this.cached = cached;
        this.refreshAt = refreshAt;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LoyaltyCoin that = (LoyaltyCoin) o;

        // Only the id counts, so coins with the same id but different positions or flags are
        // equal.
        return coinId == that.coinId;

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits, consistent with equals.
        return (int) (coinId ^ (coinId >>> 32));
    }

    private static int getRandomPosition(boolean skewed) {
        if (skewed) {
            // y is a Gaussian draw times 0.15 plus 0.5, capped at 1, scaled to percent and floored
            // at 20, giving 20..100 around 50. A draw of -3 gives 0.05, then 5, which is raised to
            // 20.
            return (int) Math.max(Math.min(RANDOM.nextGaussian() * SKEWED_STANDARD_DEVIATION + SKEWED_MEAN, 1) * 100, 20);
        }

        // x is uniform over 0..99, since Math.random is below 1.
        return (int) (Math.random() * 100);
    }
}
