/*
 * Wraps the support LoaderManager so callers can start, restart or destroy a loader from lambdas
 * instead of writing a LoaderCallbacks class. The Supplier, Consumer and BiConsumer overloads all
 * funnel into the private Callbacks adapter, which the last start or restart overload hands to
 * LoaderManager.getInstance for the given owner. The owner type must be both a LifecycleOwner and
 * a ViewModelStoreOwner because LoaderManager.getInstance takes such an owner to scope its
 * loaders.
 */
package com.brivitro.android.rest;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.ViewModelStoreOwner;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.util.Consumer;

import com.google.android.gms.common.util.BiConsumer;
import com.brivitro.android.misc.Preconditions;

import hu.akarnokd.rxjava2.functions.Supplier;

public class LoaderUtil {

    public static <O extends LifecycleOwner & ViewModelStoreOwner, D> void startLoader(O lifecycleOwner, int id, Supplier<Loader<D>> create) {
        // The cast picks the Consumer overload. A bare null would match both the Consumer and
        // BiConsumer versions and would not compile.
        startLoader(lifecycleOwner, id, create, (Consumer<D>) null, null);
    }

    public static <O extends LifecycleOwner & ViewModelStoreOwner, D> void startLoader(O lifecycleOwner, int id, Supplier<Loader<D>> create, Consumer<D> finished) {
        startLoader(lifecycleOwner, id, create, finished, null);
    }

    public static <O extends LifecycleOwner & ViewModelStoreOwner, D> void startLoader(O lifecycleOwner, int id, Supplier<Loader<D>> create, BiConsumer<Loader<D>, D> finished) {
        startLoader(lifecycleOwner, id, create, finished, null);
    }

    public static <O extends LifecycleOwner & ViewModelStoreOwner, D> void startLoader(O lifecycleOwner, int id, Supplier<Loader<D>> create, Consumer<D> finished, Runnable reset) {
        startLoader(lifecycleOwner, id, new Callbacks<>(create, finished, reset));
    }

    public static <O extends LifecycleOwner & ViewModelStoreOwner, D> void startLoader(O lifecycleOwner, int id, Supplier<Loader<D>> create, BiConsumer<Loader<D>, D> finished, Runnable reset) {
        startLoader(lifecycleOwner, id, new Callbacks<>(create, finished, reset));
    }

    public static <O extends LifecycleOwner & ViewModelStoreOwner, D> void startLoader(O lifecycleOwner, int id, LoaderManager.LoaderCallbacks<D> callbacks) {
        // initLoader reuses a loader already registered under this id, with its last data, and
        // only swaps in the new callbacks. create runs only when no such loader exists. Args stay
        // null because the supplier captures whatever the loader needs.
        LoaderManager.getInstance(lifecycleOwner).initLoader(id, null, callbacks);
    }

    public static <O extends LifecycleOwner & ViewModelStoreOwner, D> void restartLoader(O lifecycleOwner, int id, Supplier<Loader<D>> create) {
        restartLoader(lifecycleOwner, id, create, (Consumer<D>) null, null);
    }

    public static <O extends LifecycleOwner & ViewModelStoreOwner, D> void restartLoader(O lifecycleOwner, int id, Supplier<Loader<D>> create, Consumer<D> finished) {
        restartLoader(lifecycleOwner, id, create, finished, null);
    }

    public static <O extends LifecycleOwner & ViewModelStoreOwner, D> void restartLoader(O lifecycleOwner, int id, Supplier<Loader<D>> create, BiConsumer<Loader<D>, D> finished) {
        restartLoader(lifecycleOwner, id, create, finished, null);
    }

    public static <O extends LifecycleOwner & ViewModelStoreOwner, D> void restartLoader(O lifecycleOwner, int id, Supplier<Loader<D>> create, Consumer<D> finished, Runnable reset) {
        restartLoader(lifecycleOwner, id, new Callbacks<>(create, finished, reset));
    }

    public static <O extends LifecycleOwner & ViewModelStoreOwner, D> void restartLoader(O lifecycleOwner, int id, Supplier<Loader<D>> create, BiConsumer<Loader<D>, D> finished, Runnable reset) {
        restartLoader(lifecycleOwner, id, new Callbacks<>(create, finished, reset));
    }

    public static <O extends LifecycleOwner & ViewModelStoreOwner, D> void restartLoader(O lifecycleOwner, int id, LoaderManager.LoaderCallbacks<D> callbacks) {
        // Unlike initLoader, this drops any loader under this id and builds a new one through the
        // callbacks, so a fresh load starts even if one was already running.
        LoaderManager.getInstance(lifecycleOwner).restartLoader(id, null, callbacks);
    }

    public static <O extends LifecycleOwner & ViewModelStoreOwner> void destroyLoader(O lifecycleOwner, int id) {
        LoaderManager.getInstance(lifecycleOwner).destroyLoader(id);
    }

    private LoaderUtil() {}

    /**
     * Adapts the lambdas to LoaderCallbacks. Each constructor fills only one of the two finished
     * fields, so at most one result callback fires per load.
     */
    private static class Callbacks<D> implements LoaderManager.LoaderCallbacks<D> {
        private final Supplier<Loader<D>> create;
        private final Consumer<D> finished;
        private final Runnable reset;
        private final BiConsumer<Loader<D>, D> finishedWithLoader;

        Callbacks(Supplier<Loader<D>> create, Consumer<D> finished, Runnable reset) {
            // create is required and goes through Preconditions.checkNotNull. finished and reset
            // may be null, and they are then skipped.
            this.create = Preconditions.checkNotNull(create);
            this.finished = finished;
            this.finishedWithLoader = null;
            this.reset = reset;
        }

        Callbacks(Supplier<Loader<D>> create, BiConsumer<Loader<D>, D> finished, Runnable reset) {
            this.create = Preconditions.checkNotNull(create);
            this.finishedWithLoader = finished;
            this.finished = null;
            this.reset = reset;
        }

        @Override
        public Loader<D> onCreateLoader(int id, Bundle args) {
            // Runs only when LoaderManager needs a new loader for this id, so the supplier is
            // called again after each restart.
            return create.call();
        }

        @Override
        public void onLoadFinished(Loader<D> loader, D data) {
            if (finishedWithLoader != null) {
                finishedWithLoader.accept(loader, data);
            }

            if (finished != null) {
                finished.accept(data);
            }
        }

        @Override
        public void onLoaderReset(Loader<D> loader) {
            // Reset means the loader's data is being dropped, which lets the caller clear any
            // reference it holds to the old result.
            if (reset != null) {
                reset.run();
            }
        }
    }
}
