// Stand-in for discrete-scrollview's item transformer (the library is not served). position is 0
// for the centred item and -1/+1 one slot before/after it.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
