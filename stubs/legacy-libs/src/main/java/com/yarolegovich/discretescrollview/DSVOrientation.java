// Stand-in for discrete-scrollview's DSVOrientation (the library is not served): the two
// orientations the older version's StorefilterContentView sets. Written from its callers.
package com.yarolegovich.discretescrollview;

public enum DSVOrientation {
    HORIZONTAL, VERTICAL
}
