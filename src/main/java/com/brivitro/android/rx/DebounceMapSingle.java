package com.brivitro.android.rx;

import io.reactivex.ObservableOperator;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Maps each upstream item to a Single and emits its value, but drops upstream items that arrive
 * while a Single is still running (e.g. repeated clicks on share while the share URL loads). When
 * upstream completes while a Single is running, downstream completes after that Single's value.
 */
public final class DebounceMapSingle {
    private DebounceMapSingle() {
    }

    public static <T, R> ObservableOperator<R, T> debounceMapSingle(Function<? super T, ? extends Single<? extends R>> mapper) {
        return downstream -> new Observer<T>() {
            private final AtomicBoolean running = new AtomicBoolean();
            private final CompositeDisposable disposables = new CompositeDisposable();
            private volatile boolean done;

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
                downstream.onSubscribe(disposables);
            }

            @Override
            public void onNext(T item) {
                if (!running.compareAndSet(false, true)) {
                    return;
                }
                Single<? extends R> single;
                try {
                    single = mapper.apply(item);
                } catch (Throwable t) {
                    disposables.dispose();
                    downstream.onError(t);
                    return;
                }
                single.subscribe(new SingleObserver<R>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(R value) {
                        downstream.onNext(value);
                        running.set(false);
                        // taking the flag again lets only one of this and onComplete complete
                        if (done && running.compareAndSet(false, true)) {
                            downstream.onComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        disposables.dispose();
                        downstream.onError(e);
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                downstream.onError(e);
            }

            @Override
            public void onComplete() {
                done = true;
                if (running.compareAndSet(false, true)) {
                    downstream.onComplete();
                }
            }
        };
    }
}
