/*
 * Base class for presenters that hold one view between attach and detach, with state passed in and
 * out as a Bundle.
 */
package com.brivitro.android.presenter;

import android.os.Bundle;

import com.brivitro.android.misc.Preconditions;

public abstract class Presenter<T> {
	private T view;

	public void attachView(T view) {
		attachView(view, null);
	}

	public void attachView(T view, Bundle savedInstanceState) {
		this.view = Preconditions.checkNotNull(view);

		// Runs after the view is stored, so parseState may call getView(); the one-argument
		// attachView passes null state.
		parseState(savedInstanceState);
	}

	public abstract Bundle assembleState();

	public abstract void parseState(Bundle savedState);

	public Bundle detachView() {
		// The view is cleared first, so assembleState must not call getView() or it throws.
		view = null;

		return assembleState();
	}

	protected final boolean hasViewAttached() {
		return view != null;
	}

	protected final T getView() {
		if (view == null) {
			throw new NullPointerException("No view attached. Check with hasViewAttached() first.");
		}

		return view;
	}
}
