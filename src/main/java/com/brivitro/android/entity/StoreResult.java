package com.brivitro.android.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Answer of the store endpoints: {@code <result><stores total="n"><store .../>...</stores></result>}.
 */
@Root(name = "result", strict = false)
public class StoreResult {

    @Element(name = "stores", required = false)
    private StoreList stores = new StoreList();

    public StoreList getStores() {
        return stores;
    }
}
