/*
 * Base activity that injects tracking, crash reporting, dialog and personalisation services and
 * ties Rx work, screen tracking and dialogs to the lifecycle. A CompositeDisposable exists from
 * onStart until onStop. onRestart and onNewIntent also create it if it is missing. addDisposable
 * therefore only succeeds between start and stop. On resume the activity subscribes to the dialog
 * service's pending-dialog stream, replaying any stored pending dialog first. onPause ends that
 * subscription and dismisses the progress dialog. showAutoCancellableDialog stores a type in the
 * service and pushes it on the stream, so a resumed activity shows it now or picks it up on a
 * later resume.
 */
package ch.belbelio.android.base

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import ch.belbelio.android.R
import ch.belbelio.android.base.dialog.BelbelioCanShowProgressDialog
import ch.belbelio.android.base.dialog.genericdialog.BelbelioDialogService
import ch.belbelio.android.base.dialog.genericdialog.BelbelioDialogType
import ch.belbelio.android.base.dialog.genericdialog.BelbelioGenericDialog
import ch.belbelio.android.base.dialog.genericdialog.BelbelioGenericDialogBuilder
import ch.belbelio.android.base.personalisation.BelbelioPersonalisationManager
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.common.tracking.tracker.ScreenTracker
import dagger.android.support.DaggerAppCompatActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Optional
import java.util.concurrent.TimeUnit
import javax.inject.Inject

abstract class BelbelioBaseActivity : DaggerAppCompatActivity(), BelbelioCanShowProgressDialog {

	@Inject
	lateinit var screenTracker: ScreenTracker

	@Inject
	lateinit var crashReporting: BringCrashReporting

	@Inject
	lateinit var belbelioDialogService: BelbelioDialogService

	@Inject
	lateinit var personalisationManager: BelbelioPersonalisationManager

	/**
	 * Null while stopped: onStop disposes and clears it, and the start-side callbacks recreate it.
	 */
	private var disposables: CompositeDisposable? = null
	/**
	 * Holds only the dialog opened by showProgressDialog; dialogs from the pending stream are not
	 * kept.
	 */
	private var progressDialog: BelbelioGenericDialog? = null
	/**
	 * Subscription to pending dialogs, created in onResume and disposed in onPause.
	 */
	private var dialogDisposable: Disposable? = null

	/**
	 * When called after onStop, the !! throws; the exception is reported instead of propagated,
	 * and the given disposable is not added to any container.
	 */
	fun addDisposable(disposable: Disposable) {
		try {
			disposables!!.add(disposable)
		} catch (e: Exception) {
			crashReporting.logAndReport(e, "Could not add disposable because Activity is already stopped")
		}
	}

	final override fun showProgressDialog() {
		// Dismissing first means at most one progress dialog is referenced, so an earlier one is
		// not lost without being dismissed.
		dismissProgressDialog()
		val builder = BelbelioGenericDialogBuilder(this)
		builder.showProgressDialogInsteadOfImage = true
		// The nullable message is converted with toInt and used as the content id; when it is null
		// the builder keeps its default content.
		BelbelioDialogType.StandardProgress.message?.let { builder.contentId = it.toInt() }
		progressDialog = builder.show()
	}

	final override fun dismissProgressDialog() {
		// The state-loss variant does not throw when the instance state has already been saved.
		progressDialog?.dismissAllowingStateLoss()
		progressDialog = null
	}

	@SuppressLint("SourceLockedOrientationActivity")
	public override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// don't allow landscape mode on small devices (tablets only)
		if (!resources.getBoolean(R.bool.is_tablet)) {
			// Non-tablets are locked to portrait; tablets keep the orientation the system would
			// otherwise use.
			requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
		}
		BelbelioPersonalisationManager.applyTheme(personalisationManager.appTheme)
	}

	public override fun onNewIntent(intent: Intent) {
		super.onNewIntent(intent)

		// Make sure, disposables aren't null if onRestart isn't called by the system
		if (disposables == null) {
			disposables = CompositeDisposable()
		}
	}

	final override fun onOptionsItemSelected(item: MenuItem): Boolean {
		// Super and fragments get the item first; only an unhandled Home (up) item finishes the
		// activity.
		var handled = super.onOptionsItemSelected(item)

		if (!handled && android.R.id.home == item.itemId) {
			this.finish()
			handled = true
		}
		return handled
	}

	final override fun onPause() {
		super.onPause()
		dismissProgressDialog()
		// The pending dialog stays in the service, so the next onResume replays it through
		// startWithItem.
		if (dialogDisposable != null) {
			dialogDisposable!!.dispose()
		}
	}

	public override fun onRestart() {
		super.onRestart()

		// Make sure, disposables aren't null
		if (disposables == null) {
			disposables = CompositeDisposable()
		}
	}

	public override fun onResume() {
		super.onResume()

		// startWithItem emits the stored pendingDialog first, or an empty Optional when it is
		// null. Every item is then delayed 200 ms, which RxJava runs on its computation scheduler,
		// hence observeOn the main thread.
		val dialogObservable = belbelioDialogService.pendingDialogStream
				.share()
				.startWithItem(Optional.ofNullable(belbelioDialogService.pendingDialog))
				.delay(200, TimeUnit.MILLISECONDS)

		dialogDisposable = dialogObservable
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({
					// A shown dialog clears pendingDialog so it is not replayed on the next
					// resume. An empty item dismisses the progress dialog, so a resume without a
					// pending dialog closes any progress dialog after 200 ms.
					if (it.isPresent) {
						val builder = BelbelioGenericDialogBuilder(this)
						it.get().message?.let { message -> builder.contentId = message.toInt() }
						builder.show()
						belbelioDialogService.pendingDialog = null
					} else {
						dismissProgressDialog()
					}
				}, {})
	}

	public override fun onStart() {
		super.onStart()

		// Make sure, disposables aren't null if one Activity was pushed into action stack
		// with onNewIntent() intent.
		if (disposables == null) {
			disposables = CompositeDisposable()
		}

		// Added to the container so onStop ends the tracking subscription.
		addDisposable(screenTracker.trackScreen(this, screenTrackingName))
	}

	final override fun onStop() {
		super.onStop()
		disposables?.let {
			it.dispose()
			disposables = null
		}
	}

	abstract val screenTrackingName: String

	abstract val navController: NavController

	final override fun setTheme(resId: Int) = super.setTheme(resId)

	fun setToolbar(toolbar: Toolbar,
				   title: String? = null,
				   subtitle: String? = null,
				   navigationIcon: Int? = null,
				   navigationClickListener: View.OnClickListener) {
		delegate.setSupportActionBar(toolbar)
		// Passing a navigationIcon enables the up and home display; a null title hides the title
		// entirely.
		supportActionBar?.setDisplayHomeAsUpEnabled(navigationIcon != null)
		supportActionBar?.setDisplayShowHomeEnabled(navigationIcon != null)
		supportActionBar?.setDisplayShowTitleEnabled(title != null)
		navigationIcon?.let { supportActionBar?.setHomeAsUpIndicator(it) }
		title?.let { supportActionBar?.title = it }
		subtitle?.let { supportActionBar?.subtitle = it }
		toolbar.setNavigationOnClickListener(navigationClickListener)
	}

	/**
	 * Storing pendingDialog lets an activity that resumes later show it, while onNext delivers it
	 * to the currently subscribed activity.
	 */
	fun showAutoCancellableDialog(type: BelbelioDialogType) = with(belbelioDialogService) {
		dismissProgressDialog()
		pendingDialog = type
		pendingDialogStream.onNext(Optional.of(type))
	}
}
