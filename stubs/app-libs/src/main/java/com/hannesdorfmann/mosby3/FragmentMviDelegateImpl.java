/*
 * Stand-in for Mosby 3's com.hannesdorfmann.mosby3.FragmentMviDelegateImpl for androidx fragments
 * (see FragmentMviDelegate). The presenter is taken from the callback once, when the fragment
 * first starts; the fragment is attached to it as its view while started, and the presenter is
 * destroyed with the fragment unless the fragment is only being recreated for a configuration
 * change.
 */
package com.hannesdorfmann.mosby3;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.hannesdorfmann.mosby3.mvi.MviPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

public class FragmentMviDelegateImpl<V extends MvpView, P extends MviPresenter<V, ?>>
    implements FragmentMviDelegate<V, P> {

  /** Logs each step of the delegate when true. */
  public static boolean DEBUG = false;

  private static final String TAG = "FragmentMviDelegateImpl";

  private final MviDelegateCallback<V, P> delegateCallback;
  private final Fragment fragment;
  private P presenter;
  private boolean viewAttached;

  public FragmentMviDelegateImpl(@NonNull MviDelegateCallback<V, P> delegateCallback,
      @NonNull Fragment fragment) {
    this.delegateCallback = delegateCallback;
    this.fragment = fragment;
  }

  @Override
  public void onStart() {
    if (presenter == null) {
      presenter = delegateCallback.createPresenter();
      if (presenter == null) {
        throw new NullPointerException("Presenter returned from createPresenter() is null in " + fragment);
      }
      delegateCallback.setRestoringViewState(false);
    }
    V view = delegateCallback.getMvpView();
    if (view == null) {
      throw new NullPointerException("MvpView returned from getMvpView() is null in " + fragment);
    }
    presenter.attachView(view);
    viewAttached = true;
    log("view attached to presenter " + presenter);
  }

  @Override
  public void onStop() {
    if (presenter != null && viewAttached) {
      presenter.detachView();
      viewAttached = false;
      log("view detached from presenter " + presenter);
    }
  }

  @Override
  public void onDestroy() {
    FragmentActivity activity = fragment.getActivity();
    boolean recreating = activity != null && activity.isChangingConfigurations();
    if (presenter != null && !recreating) {
      presenter.destroy();
      log("presenter destroyed " + presenter);
      presenter = null;
    }
  }

  @Override
  public void onAttach() {
  }

  @Override
  public void onDetach() {
  }

  @Override
  public void onAttachFragment() {
  }

  @Override
  public void onCreate() {
  }

  @Override
  public void onViewCreated() {
  }

  @Override
  public void onSaveInstanceState() {
  }

  @Override
  public void onResume() {
  }

  @Override
  public void onPause() {
  }

  @Override
  public void onDestroyView() {
  }

  @Override
  public void onConfigurationChanged() {
  }

  private void log(String message) {
    if (DEBUG) {
      Log.d(TAG, message);
    }
  }
}
