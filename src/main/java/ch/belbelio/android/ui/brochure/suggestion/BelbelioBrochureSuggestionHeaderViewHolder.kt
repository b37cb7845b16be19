/*
 * Shows a suggested brochure's title page as a header card with a progress bar that fills over two
 * seconds and then opens that brochure by itself. The animator's end listener is the auto-open
 * path: it tracks the brochure and pushes it into onBrochureSelected. A tap on the card cancels
 * the countdown and emits the brochure at once. The pause and restart relays let outside code
 * pause, resume, restart or reset the countdown. The listener is attached only once, either after
 * the first image load or on the first pause, guarded by initAnimationDone.
 */
package ch.belbelio.android.ui.brochure.suggestion

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.res.Resources
import android.os.Bundle
import android.view.View

import ch.belbelio.android.R
import ch.belbelio.android.base.viewholder.StaggeredGridBaseViewHolder
import ch.belbelio.android.offers.databinding.ViewBelbelioBaseBrochureOverviewBinding
import ch.belbelio.android.tracking.BelbelioTrackingManager
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.common.offers.model.Brochure
import ch.evtevex.common.offers.ui.BrochureCell

import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import timber.log.Timber

class BelbelioBrochureSuggestionHeaderViewHolder(
	private val binding: ViewBelbelioBaseBrochureOverviewBinding,
	private val picasso: Picasso,
	onBrochureSelected: PublishRelay<Brochure>,
	pauseAnimation: PublishRelay<Boolean>,
	restartAnimation: PublishRelay<Boolean>,
	trackingManager: BelbelioTrackingManager,
) : StaggeredGridBaseViewHolder(binding) {
	private var cell: BrochureCell? = null
	private var initAnimationDone: Boolean = false

	/**
	 * Drives the indicator's "progress" property from 0 to 100 over AUTO_CLICK_ANIM_DURATION
	 * milliseconds.
	 */
	private val progressAnimator: ObjectAnimator = ObjectAnimator.ofInt(binding.autoOpenProgressIndicator, "progress", 0, 100)
		.setDuration(AUTO_CLICK_ANIM_DURATION.toLong())

	/**
	 * The listener is removed before every cancel because Android's cancel() also calls
	 * onAnimationEnd, which would otherwise auto-open the brochure.
	 */
	private val animationListener: Animator.AnimatorListener = object : Animator.AnimatorListener {
		override fun onAnimationStart(p0: Animator) = Unit
		override fun onAnimationEnd(p0: Animator) {
			// Does nothing until render has stored a cell.
			cell?.let { _cell ->
				val brochure = _cell.brochure
				val adTracker = trackingManager.adTracker
				Timber.i("Suggestions: Brochure Auto open --- " + brochure.title + " Company:" + brochure.companyName)
				adTracker.trackBrochure("ClickAutoOpenBrochureNextBrochures", brochure)
				trackingManager.firebaseTracker.trackBrochureClick(brochure)
				// Third-party click tracking is sent only for brochures that ask for it.
				if (brochure.performThirdPartyTracking()) {
					trackingManager.offersManager.trackBrochureClickToThirdPartyTrackingServer(brochure)
				}
				onBrochureSelected.accept(brochure)
			}
		}

		override fun onAnimationCancel(p0: Animator) = Unit
		override fun onAnimationRepeat(p0: Animator) = Unit
	}

	init {
		addDisposable(
			binding.cardView.clicks()
				.doOnNext {
					// Stopping the countdown first stops a tap and an auto-open from both firing;
					// the listener comes back only through a restart(false).
					progressAnimator.apply {
						removeListener(animationListener)
						cancel()
					}
				}
				.mapCellIfNotNull({ cell }, { it.brochure }).doOnNext(trackingManager::trackBrochureClickOnSuggestionsPage)
				.subscribe(onBrochureSelected),
		)
		addDisposable(
			pauseAnimation
				.observeOn(AndroidSchedulers.mainThread())
				.filter { paused -> paused != progressAnimator.isPaused || !progressAnimator.isRunning }
				.map { paused ->
					if (paused) {
						// If no image has loaded yet, the first pause attaches the listener so
						// that a later resume can still auto-open.
						if (!initAnimationDone) {
							progressAnimator.addListener(animationListener)
							initAnimationDone = true
						}
						progressAnimator.pause()
					} else {
						// resume() only affects a started animator, so a stopped one is started
						// from zero instead.
						if (!progressAnimator.isRunning) {
							progressAnimator.start()
						} else {
							progressAnimator.resume()
						}
					}
				}
				.subscribe(),
		)
		addDisposable(
			restartAnimation
				.observeOn(AndroidSchedulers.mainThread())
				.map { restart ->
					if (restart) {
						progressAnimator.start()
					} else {
						// Resets the countdown to zero without triggering the auto-open, then
						// re-arms it for the next start.
						progressAnimator.removeListener(animationListener)
						progressAnimator.cancel()
						progressAnimator.setCurrentPlayTime(0L)
						progressAnimator.addListener(animationListener)
					}
				}
				.subscribe(),
		)
	}

	override fun render(cell: BringRecyclerViewCell, viewData: Bundle?) {
		val renderCell = cell as BrochureCell

		renderCell.brochure.titleBrochurePage?.let { page ->
			// the title page takes a configured share of the screen width and keeps its aspect ratio
			val screenWidthPixels = Resources.getSystem().displayMetrics.widthPixels
			// Example: 40 percent of a 1080-pixel screen gives 432 pixels.
			val targetWidth = binding.root.context.resources.getInteger(R.integer.belbelio_suggestions_header_width_percentage) * screenWidthPixels / 100

			val brochureImage = page.brochureImage
			// Integer maths rounds the scale down. Example: an 864x1200 image gives scale 50 and
			// height 600.
			val scalePercentage = targetWidth * 100 / brochureImage.width
			val targetHeight = brochureImage.height * scalePercentage / 100

			binding.ivBrochureImage.apply {
				layoutParams.width = targetWidth
				layoutParams.height = targetHeight
			}

			picasso.load(brochureImage.url)
				.resize(targetWidth, targetHeight)
				.into(
					binding.ivBrochureImage,
					object : Callback {
						override fun onSuccess() {
							binding.apply {
								ivBrochureImage.visibility = View.VISIBLE
								progress.visibility = View.INVISIBLE
								autoOpenProgressIndicator.visibility = View.VISIBLE
							}
							// The countdown starts only after the first successful load; later
							// renders of this holder don't restart it.
							if (!initAnimationDone) {
								progressAnimator.addListener(animationListener)
								progressAnimator.start()
								initAnimationDone = true
							}
						}

						// On failure the spinner stays, the indicator stays hidden and no
						// countdown starts.
						override fun onError(e: Exception?) {
							Timber.e(e, "failed to load image from ${brochureImage.url}")
						}
					},
				)
		}
		// Stored even without a title page, so taps and auto-open always use the latest cell.
		this.cell = renderCell
	}

	companion object {
		private const val AUTO_CLICK_ANIM_DURATION = 2000
	}
}
