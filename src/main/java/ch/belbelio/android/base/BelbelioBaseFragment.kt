/*
 * Base fragment that gives subclasses a CompositeDisposable scoped to start/stop, tracks the
 * screen on every start, and delegates toolbar and dialog work to its hosting activity. The
 * container is recreated in each onStart and disposed in onStop, so addDisposable reports instead
 * of adding outside that window. Toolbar setup runs through setupToolbar after each view creation.
 * Progress and auto-cancellable dialogs are forwarded to the activity, which owns the dialog
 * state.
 */
package ch.belbelio.android.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import ch.belbelio.android.base.dialog.BelbelioCanShowProgressDialog
import ch.belbelio.android.base.dialog.genericdialog.BelbelioDialogType
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.common.lib.BringBaseApplication
import ch.evtevex.common.tracking.tracker.ScreenTracker
import dagger.android.support.DaggerFragment
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import timber.log.Timber

/** Specific implementation of the a base [Fragment] with additional functionalities and common caveats.  */
abstract class BelbelioBaseFragment : DaggerFragment(), BelbelioCanShowProgressDialog {

	/**
	 * The cast runs on first use and throws if the host is not a BelbelioBaseActivity. The result
	 * is cached afterwards.
	 */
	private val belbelioBaseActivity by lazy { activity as BelbelioBaseActivity }

	@Inject
	lateinit var screenTracker: ScreenTracker

	@Inject
	lateinit var crashReporting: BringCrashReporting

	/**
	 * Null outside onStart..onStop; unlike the activity, a new container is made on every start.
	 */
	private var disposables: CompositeDisposable? = null

	/** The application of the hosting activity, if it is a [BringBaseApplication].  */
	var bringApplication: BringBaseApplication? = null
		private set

	abstract val screenTrackingName: String


	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Safe cast: null when there is no activity yet or the application is of another type.
		bringApplication = activity?.application as? BringBaseApplication
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Runs after the view exists so subclass toolbar setup can look up its views; it repeats
		// for each new view.
		setupToolbar()
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return super.onCreateView(inflater, container, savedInstanceState)
	}

	override fun onDestroy() {
		super.onDestroy()

		Timber.d("Destroy of saved view for " + this.javaClass.simpleName + " ")
	}

	override fun onStart() {
		super.onStart()
		// The previous container was disposed in onStop, so each start gets a fresh one.
		disposables = CompositeDisposable()
		addDisposable(screenTracker.trackScreen(requireActivity(), screenTrackingName))
	}

	override fun onStop() {
		super.onStop()
		disposables?.let {
			it.dispose()
			disposables = null
		}
	}

	abstract fun setupToolbar()

	fun setToolbar(
			toolbar: Toolbar,
			title: String? = null,
			subtitle: String? = null,
			navigationIcon: Int? = null,
			navigationClickListener: View.OnClickListener? = null
	) = belbelioBaseActivity.run {
		// Inside run the activity is the receiver, so setToolbar and navController resolve on the
		// host activity. A missing listener falls back to navigating up.
		when (navigationClickListener) {
			null -> setToolbar(toolbar, title, subtitle, navigationIcon) { navController.navigateUp() }
			else -> setToolbar(toolbar, title, subtitle, navigationIcon, navigationClickListener)
		}
	}

	fun addDisposable(disposable: Disposable) {
		try {
			disposables!!.add(disposable)
		} catch (e: Exception) {
			crashReporting.logAndReport(e, "Could not add disposable because Fragment is already stopped")
		}
	}

	fun showAutoCancellableDialog(type: BelbelioDialogType) {
		// Silently does nothing when the host is not a BelbelioBaseActivity.
		if (activity is BelbelioBaseActivity) {
			val baseActivity = activity as BelbelioBaseActivity?
			baseActivity!!.dismissProgressDialog()
			baseActivity.showAutoCancellableDialog(type)
		}
	}

	/**
	 * Does nothing when the host cannot show progress dialogs.
	 */
	final override fun showProgressDialog() {
		(activity as? BelbelioCanShowProgressDialog)?.showProgressDialog()
	}

	final override fun dismissProgressDialog() {
		(activity as? BelbelioCanShowProgressDialog)?.dismissProgressDialog()
	}
}
