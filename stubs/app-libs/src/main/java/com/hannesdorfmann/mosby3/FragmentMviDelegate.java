/*
 * Stand-in for Mosby 3's com.hannesdorfmann.mosby3.FragmentMviDelegate: the served mosby3:mvi
 * 3.1.1 is built on the support-library Fragment, the app's fragments are androidx. Only the
 * lifecycle calls BelbelioMviBaseFragment makes, in the form it makes them. It shadows the class
 * of the same name in mosby3:mvi, which the app needs for nothing else.
 */
package com.hannesdorfmann.mosby3;

import com.hannesdorfmann.mosby3.mvi.MviPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface FragmentMviDelegate<V extends MvpView, P extends MviPresenter<V, ?>> {

  void onAttach();

  void onDetach();

  void onAttachFragment();

  void onCreate();

  void onViewCreated();

  void onSaveInstanceState();

  void onStart();

  void onStop();

  void onResume();

  void onPause();

  void onDestroyView();

  void onDestroy();

  void onConfigurationChanged();
}
