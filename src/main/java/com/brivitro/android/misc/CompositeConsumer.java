/*
 * Lets several RxJava consumers stand where one is expected.
 */
package com.brivitro.android.misc;

import io.reactivex.functions.Consumer;

/**
 * Hands each value to every given consumer in turn.
 */
public class CompositeConsumer<T> implements Consumer<T> {

    private final Consumer<T>[] consumers;

    @SafeVarargs
    public CompositeConsumer(Consumer<T>... consumers) {
        this.consumers = consumers;
    }

    @Override
    public void accept(T t) throws Exception {
        for (Consumer<T> consumer : consumers) {
            // An exception from one consumer propagates at once, so the consumers after it never
            // get the value.
            consumer.accept(t);
        }
    }
}
