/*
 * Keeps map pins for stores at nearly the same coordinates from landing on top of each other. Each
 * store's latitude and longitude are rounded to five decimals and folded into one long key, which
 * maps to an array of 35 slots holding store ids. addAndGetFreeSpot claims a slot and turns its
 * number into a point on a spiral around the store's own coordinates. remove frees that slot for a
 * later store.
 */
package com.brivitro.android.storemap;

import android.util.LongSparseArray;

import com.google.android.gms.maps.model.LatLng;
import com.brivitro.android.entity.Store;

/**
 * Stores locations in 0.00001 (~1 meter) steps and provides free spots for new entries.
 * Spot 0 is the location itself; further spots spiral outward around it.
 */
public class LocationMap {

    /**
     * Distance in degrees between neighbouring spiral points, four rounding steps; y is added to
     * latitude and x to longitude.
     */
    private final static double LOCATION_OFFSET = 0.00004;
    private final static int COORDINATE_ROUNDING_FACTOR = 100_000;

    private static final int MIDDLE = 0;

    private static final int SPOTS_PER_ROW = 5;
    private static final int SPOTS = 35;

    /**
     * Index is the slot number, value the store id or null when free; arrays stay in the map even
     * after every slot is freed.
     */
    private final LongSparseArray<Long[]> locations = new LongSparseArray<>();

    public LatLng addAndGetFreeSpot(Store store) {
        final long locationHash = locationHash(store);

        Long[] spotMap = locations.get(locationHash);
        // The first store at this rounded location gets slot 0, its exact coordinates.
        if (spotMap == null) {
            spotMap = new Long[SPOTS];
            spotMap[MIDDLE] = store.getId();
            locations.append(locationHash, spotMap);
            return offsetFor(MIDDLE, store);
        } else if (spotMap[MIDDLE] == null && !containsId(spotMap, store.getId())) {
            spotMap[MIDDLE] = store.getId();
            return offsetFor(MIDDLE, store);
        }

        int firstEmptySpot = -1;
        for (int i = 0; i < spotMap.length; i++) {
            Long s = spotMap[i];

            if (s != null && s == store.getId()) {
                // already in the storeIndex -> return the location the store is at
                return offsetFor(i, store);
            }

            if (firstEmptySpot == -1 && s == null) {
                firstEmptySpot = i;
            }
        }

        // All 35 slots are taken, so the store is written over slot 0, replacing the id held
        // there.
        if (firstEmptySpot == -1) {
            firstEmptySpot = MIDDLE;
        }

        spotMap[firstEmptySpot] = store.getId();
        return offsetFor(firstEmptySpot, store);
    }

    public void remove(Store store) {
        long locationHash = locationHash(store);

        Long[] spotIndex = locations.get(locationHash);
        if (spotIndex == null) {
            return;
        } else if (spotIndex[MIDDLE] != null && spotIndex[MIDDLE] == store.getId()) {
            spotIndex[MIDDLE] = null;
            return;
        }

        for (int i = 0; i < SPOTS; i++) {
            Long s = spotIndex[i];

            if (s != null && s == store.getId()) {
                spotIndex[i] = null;
                break;
            }
        }
    }

    private static boolean containsId(Long[] spotMap, long id) {
        for (Long s : spotMap) {
            if (s != null && s == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Walks a square spiral of unit steps until the step count equals spot: spot 1 gives (x=1,
     * y=0), 2 gives (1, 1), 3 gives (0, 1), 4 gives (-1, 1), 5 gives (-1, 0), 6 gives (-1, -1).
     * Each x-then-y pair of legs is one step longer than the last and runs the opposite way.
     */
    private static LatLng offsetFor(int spot, Store store) {
        if (spot == MIDDLE) {
            return new LatLng(store.getLatitude(), store.getLongitude());
        }
        int x = 0;
        int y = 0;
        int deltaX = 1;
        int segmentLength = 1;
        int i=0;
        while (i < SPOTS) {
            while (x * 2 * deltaX < segmentLength && i != spot) {
                x += deltaX;
                i++;
            }
            while (y * 2 * deltaX < segmentLength && i != spot) {
                y += deltaX;
                i++;
            }
            if (i == spot) {
                break;
            }
            deltaX *= -1;
            segmentLength += 1;
        }

        return new LatLng(store.getLatitude() + y*LOCATION_OFFSET, store.getLongitude() + x*LOCATION_OFFSET);
    }

    private static long locationHash(Store store) {
        // Latitude 52.52 becomes 14,252,000 after rounding and offset. Even longitude 180 gives
        // 36,000,000, whose square fits easily in a long.
        return szudzikPair(
                90L * COORDINATE_ROUNDING_FACTOR + Math.round(store.getLatitude() * COORDINATE_ROUNDING_FACTOR),
                180L * COORDINATE_ROUNDING_FACTOR + Math.round(store.getLongitude() * COORDINATE_ROUNDING_FACTOR)
        );
    }

    /**
     * Gives a distinct key to each pair of non-negative inputs, which the offsets in locationHash
     * ensure; for 14,252,000 and 19,340,500, y is larger, so the key is y*y + x.
     */
    private static long szudzikPair(long x, long y) {
        return x >= y ? x * x + x + y : y * y + x;
    }
}
