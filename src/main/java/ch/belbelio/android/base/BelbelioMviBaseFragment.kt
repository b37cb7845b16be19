/*
 * Abstract fragment base that forwards its lifecycle callbacks to a Mosby MVI delegate, which
 * manages the injected presenter for the fragment. The delegate is built lazily on first use, and
 * onAttach is its first caller here. The presenter comes from injection, and the fragment casts
 * itself to the view type. Attach, detach and destroy are final so the delegate always receives
 * them; the other callbacks may be overridden, but an override must call super to keep the
 * delegate in step.
 */
package ch.belbelio.android.base

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.hannesdorfmann.mosby3.FragmentMviDelegate
import com.hannesdorfmann.mosby3.FragmentMviDelegateImpl
import com.hannesdorfmann.mosby3.MviDelegateCallback
import com.hannesdorfmann.mosby3.mvi.MviPresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

import javax.inject.Inject

import timber.log.Timber

abstract class BelbelioMviBaseFragment<V : MvpView, P : MviPresenter<V, *>> : BelbelioBaseFragment(), MviDelegateCallback<V, P> {

    /**
     * Must be injected before the delegate first asks for it through createPresenter; otherwise
     * lateinit access throws.
     */
    @Inject
    lateinit var presenter: P

    /**
     * Manages the mvp view for you.
     */
    val mvpDelegate: FragmentMviDelegate<V, P> by lazy { FragmentMviDelegateImpl(this, this) }


    init {
        // The flag is static, so each construction turns on debug logging for every delegate
        // instance.
        FragmentMviDelegateImpl.DEBUG = true
    }

    /**
     * Returns the injected instance instead of building a new one, so injection decides the
     * presenter's scope.
     */
    final override fun createPresenter(): P {
        return presenter
    }


    /**
     * The fragment itself serves as the MVI view, so subclasses are expected to implement V.
     */
    @Suppress("UNCHECKED_CAST")
    final override fun getMvpView(): V {
        return try {
            this as V
        } catch (e: ClassCastException) {
            Timber.e(e, "Couldn't cast the View to the corresponding View interface. Most likely you forgot to add \"Activity implements YourMvpViewInterface\".")
            throw e
        }
    }

    /**
     * The view-state restoration flag is ignored.
     */
    final override fun setRestoringViewState(restoringViewState: Boolean) {}

    /**
     * Called when the fragment is attached to a new context.
     * Never override this method!
     */
    final override fun onAttach(context: Context) {
        super.onAttach(context)
        // The delegate is notified after super, so the fragment's own state is set before the
        // presenter logic runs; the same order holds in the other callbacks.
        mvpDelegate.onAttach()
    }

    /**
     * Called after the fragment has been detached from the activity.
     */
    final override fun onDetach() {
        super.onDetach()
        mvpDelegate.onDetach()
    }

    /**
     * Never override this method!
     */
    final override fun onAttachFragment(childFragment: Fragment) {
        // The child fragment itself is not passed on; only the event reaches the delegate.
        mvpDelegate.onAttachFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mvpDelegate.onCreate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar is set up before the delegate learns the view exists.
        setupToolbar()
        mvpDelegate.onViewCreated()
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        mvpDelegate.onSaveInstanceState()
    }

    override fun onStart() {
        super.onStart()
        mvpDelegate.onStart()
    }

    override fun onStop() {
        super.onStop()
        mvpDelegate.onStop()
    }

    override fun onResume() {
        super.onResume()
        mvpDelegate.onResume()
    }

    override fun onPause() {
        super.onPause()
        mvpDelegate.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mvpDelegate.onDestroyView()
    }

    /**
     * Never override this method!
     */
    final override fun onDestroy() {
        super.onDestroy()
        mvpDelegate.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mvpDelegate.onConfigurationChanged()
    }


}
