/*
 * Base dialog fragment that sets a translucent window background and cancel-on-outside-touch
 * behaviour when its view is created. It also tracks the screen on each start through a private
 * CompositeDisposable that lives from onStart to onStop.
 */
package ch.belbelio.android.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.common.tracking.tracker.ScreenTracker
import dagger.android.support.DaggerAppCompatDialogFragment
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject

abstract class BelbelioDialogFragment : DaggerAppCompatDialogFragment() {

	@Inject
	lateinit var screenTracker: ScreenTracker

	@Inject
	lateinit var crashReporting: BringCrashReporting

	private var disposables: CompositeDisposable? = null

	/**
	 * Subclasses return false to keep the dialog open when the user touches outside it.
	 */
	open val canceledOnTouchOutside: Boolean
		get() = true

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		// Sets alpha to 120 out of 255 on a transparent colour drawable used as the window
		// background.
		val dialogBackground = ColorDrawable(Color.TRANSPARENT).apply { alpha = 120 }
		// The calls are null-safe, so nothing is applied when the fragment has no dialog, such as
		// when it is embedded as a plain fragment.
		dialog?.window?.setBackgroundDrawable(dialogBackground)
		dialog?.setCanceledOnTouchOutside(canceledOnTouchOutside)
		return super.onCreateView(inflater, container, savedInstanceState)
	}

	final override fun onStart() {
		super.onStart()
		// A fresh container on each start, because onStop disposes and clears the previous one.
		disposables = CompositeDisposable()
		addDisposable(screenTracker.trackScreen(requireActivity(), screenTrackingName))
	}

	final override fun onStop() {
		super.onStop()
		disposables?.dispose()
		disposables = null
	}

	abstract val screenTrackingName: String

	/**
	 * After onStop the !! throws; the failure is reported and the disposable is not added.
	 */
	private fun addDisposable(disposable: Disposable) {
		try {
			disposables!!.add(disposable)
		} catch (e: Exception) {
			crashReporting.logAndReport(e, "Could not add disposable because Fragment is already stopped")
		}
	}
}
