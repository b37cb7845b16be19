/*
 * Shows one brochure page per ViewPager slot. instantiateItem inflates a page layout, fills in its
 * 1-based counter and has Picasso load the page image resized to the screen width. On success, a
 * blurred copy of the image shrunk to a tenth per side fills the background, except on tablets at
 * Android 9 or lower. The page's click-outs are then attached and the view subscribes to the
 * shared link-out toggle relay. On failure an error layout appears, and its reload button pushes
 * reloadImages, which calls notifyDataSetChanged. Because getItemPosition answers POSITION_NONE,
 * the pager then rebuilds every page and reloads its image.
 */
package ch.belbelio.android.ui.brochure.viewer.customview

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.graphics.drawable.toBitmap
import androidx.viewpager.widget.PagerAdapter
import ch.belbelio.android.R
import ch.evtevex.common.offers.model.BrochurePage
import com.google.android.renderscript.Toolkit
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlin.math.roundToInt

internal class BelbelioBrochurePagerAdapter(
    private val context: Context,
    private val picasso: Picasso,
    private val brochureClickListener: BelbelioBrochureClickListener,
    private val toggleLinkOutEvent: PublishRelay<Boolean>,
) : PagerAdapter() {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Must be set before the pager asks for its count, since getCount and instantiateItem both
     * index into it.
     */
    var brochurePages: List<BrochurePage> = listOf()

    private val reloadImages: PublishRelay<Unit> = PublishRelay.create()

    init {
        // Each reload event triggers notifyDataSetChanged; map is used here only for that side
        // effect.
        CompositeDisposable().add(
            reloadImages.map { notifyDataSetChanged() }
                .subscribe()
        )
    }

    override fun getCount(): Int = brochurePages.size

    /**
     * instantiateItem returns the inflated view itself as the page key, so an identity comparison
     * is enough.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = layoutInflater.inflate(R.layout.view_brochure_page, container, false)
        val pageNumber = view.findViewById<TextView>(R.id.tvBrochurePageNumber)
        val imageView = view.findViewById<BelbelioBrochureImageView>(R.id.ivBrochurePage)
        val backgroundView = view.findViewById<ImageView>(R.id.ivBrochureBackground)
        val errorLayout = view.findViewById<View>(R.id.errorLayout)
        val progressIndicator = view.findViewById<ProgressBar>(R.id.progressIndicator)

        imageView.setClickListener(brochureClickListener)

        errorLayout.findViewById<Button>(R.id.btReload)
            .setOnClickListener {
                errorLayout.visibility = View.GONE
                progressIndicator.visibility = View.VISIBLE

                reloadImages.accept(Unit)
            }

        // Position is zero-based, so position 0 of 12 pages is shown as 1 of 12.
        pageNumber.text = context.getString(R.string.BELBELIO_BROCHUREVIEWER_COUNTER, (position + 1).toString(), brochurePages.size.toString())
        val page = brochurePages[position]
        val url = page.brochureImage.url
        // Takes its metrics from the system resources rather than from the context's resources.
        val displayMetrics = Resources.getSystem()
            .displayMetrics

        val screenWidth = displayMetrics.widthPixels
        // An integer percent scale fits the image to the screen width while keeping its aspect
        // ratio: a 1080-pixel screen and an 800×1200 image give scale 135 and a 1080×1620 target.
        val scale = screenWidth * 100 / page.brochureImage.width
        val newWidth = screenWidth
        val newHeight = page.brochureImage.height * scale / 100
        picasso
            .load(url)
            .resize(newWidth, newHeight)
            .into(
                imageView,
                object : Callback {
                    override fun onSuccess() {
                        progressIndicator.visibility = View.GONE
                        val isTablet = context.resources.getBoolean(R.bool.is_tablet)
                        val isAndroid9orBelow = Build.VERSION.SDK_INT <= Build.VERSION_CODES.P
                        // The blurred background is skipped only on tablets running Android 9 or below
                        val isBlurViable = (isTablet && isAndroid9orBelow).not()
                        if (isBlurViable) {
                            val bitmap = imageView.drawable.toBitmap(newWidth, newHeight)
                            // Shrinks the image to a tenth per side before blurring, so 1080×1620
                            // becomes 108×162, which keeps the blur input small.
                            val scaledDown = Bitmap.createScaledBitmap(
                                bitmap,
                                (bitmap.width * 0.1f).roundToInt(),
                                (bitmap.height * 0.1f).roundToInt(),
                                false,
                            )
                            backgroundView.setImageBitmap(Toolkit.blur(scaledDown))
                        }
                        imageView.clickOut = page.clickOuts

                        // Each successful load adds one subscription to the view's own
                        // disposables, mapping every toggle event through HideLinkOutsFunction
                        // bound to this image view.
                        imageView.disposables.add(
                            toggleLinkOutEvent
                                .map(HideLinkOutsFunction<Unit, Unit>(imageView))
                                .subscribe()
                        )
                        // Redraws and re-measures so the new drawable and click-outs take effect.
                        imageView.invalidate()
                        imageView.requestLayout()
                    }

                    override fun onError(e: Exception) {
                        progressIndicator.visibility = View.GONE
                        errorLayout.visibility = View.VISIBLE
                    }
                },
            )

        container.addView(view)
        return view
    }

    override fun getItemPosition(`object`: Any): Int {
        // Makes the pager drop and recreate every page on notifyDataSetChanged, which is what lets
        // the reload button fetch images again.
        return POSITION_NONE
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View?)
    }
}
