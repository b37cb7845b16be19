package com.brivitro.android.widget;

import android.support.design.widget.BaseTransientBottomBar;
import android.support.design.widget.Snackbar;

import java.util.LinkedList;
import java.util.List;

/**
 * A simple queue which enqueues multiple snackbars and executes them sequentially.
 */
public class SnackbarQueue {
    private final List<Snackbar> queue = new LinkedList<>();
    /**
     * One callback instance is attached to and detached from every snackbar in turn.
     */
    private final Callback callback = new Callback();

    /**
     * Null whenever nothing is showing. show() checks it to choose between showing now and
     * queueing.
     */
    private Snackbar current = null;

    private class Callback extends BaseTransientBottomBar.BaseCallback<Snackbar> {
        @Override
        public void onDismissed(Snackbar snackbar, int event) {
            // Detached before the next snackbar starts, because the same callback instance is
            // reused.
            current.removeCallback(this);
            current = null;

            showNext();
        }
    }

    /**
     * Shows the snackbar right away if no other snackbar is currently shown, otherwise adds it to the queue.
     * @param snackbar snackbar to execute
     */
    public void show(Snackbar snackbar) {
        if (current == null) {
            showNow(snackbar);
        } else {
            queue.add(snackbar);
        }
    }

    private void showNext() {
        if (queue.isEmpty())
            return;

        // Oldest first.
        showNow(queue.remove(0));
    }

    private void showNow(Snackbar snackbar) {
        current = snackbar;
        current.addCallback(callback);
        current.show();
    }
}
