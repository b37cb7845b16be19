/*
 * Shows three theme rows (system, dark and light) and marks the active one with a check icon.
 * render receives view states. An Initial state fills each row's icon, title and description and
 * then marks its theme. A ChangedTheme state only moves the check mark. Row clicks flow back out
 * through themeSelected as AppTheme values. All of this goes through binding, which is set in
 * onCreateView, so render, themeSelected and setupToolbar must not run before the view exists.
 */
package ch.belbelio.android.settings.ui.theme

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ch.belbelio.android.R
import ch.belbelio.android.base.BelbelioMviBaseFragment
import ch.belbelio.android.settings.databinding.FragmentBelbelioProfileThemeBinding
import ch.evtevex.bring.base.model.AppTheme
import ch.evtevex.common.settings.personalisation.ThemeChooserView
import ch.evtevex.common.settings.personalisation.ThemeChooserViewState
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.core.Observable

class BelbelioThemeChooserFragment : BelbelioMviBaseFragment<ThemeChooserView, BelbelioThemeChooserPresenter>(),
    ThemeChooserView {

    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentBelbelioProfileThemeBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The base call's return value is ignored. The layout inflated below is the one this
        // fragment returns.
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_belbelio_profile_theme, container, false)
        binding = FragmentBelbelioProfileThemeBinding.bind(view)
        return view
    }

    /**
     * Any state other than these two subtypes leaves the screen unchanged.
     */
    override fun render(viewState: ThemeChooserViewState) {
        if (viewState is ThemeChooserViewState.ChangedTheme) {
            updateSelectionForTheme(viewState.currentTheme)
        } else if (viewState is ThemeChooserViewState.Initial) {
            // Only the Initial state fills in the static row contents. Later ChangedTheme states
            // rely on these values staying in place.
            binding.viewSystem.ivIcon.setImageResource(R.drawable.belbelio_theme_system)
            binding.viewSystem.tvTitle.setText(R.string.BELBELIO_PROFILE_CHANGE_THEME_AUTOMATIC_THEMING_HEADLINE)
            binding.viewSystem.tvDescription.setText(R.string.BELBELIO_PROFILE_CHANGE_THEME_AUTOMATIC_THEMING_TEXT)

            binding.viewDark.ivIcon.setImageResource(R.drawable.belbelio_theme_dark)
            binding.viewDark.tvTitle.setText(R.string.BELBELIO_PROFILE_CHANGE_THEME_DARK_THEMING_HEADLINE)
            binding.viewDark.tvDescription.setText(R.string.BELBELIO_PROFILE_CHANGE_THEME_DARK_THEMING_TEXT)

            binding.viewLight.ivIcon.setImageResource(R.drawable.belbelio_theme_light)
            binding.viewLight.tvTitle.setText(R.string.BELBELIO_PROFILE_CHANGE_THEME_LIGHT_THEMING_HEADLINE)
            binding.viewLight.tvDescription.setText(R.string.BELBELIO_PROFILE_CHANGE_THEME_LIGHT_THEMING_TEXT)

            updateSelectionForTheme(viewState.currentTheme)
        }
    }

    /**
     * Each read builds a new merged stream from the three rows. distinctUntilChanged drops a
     * repeat of the last emitted value within one subscription. For example, tapping Dark, then
     * Dark again, then Light emits NIGHT and then DAY.
     */
    override val themeSelected: Observable<AppTheme>
        get() = Observable.merge(
            binding.viewDark.root.clicks().map { AppTheme.NIGHT },
            binding.viewLight.root.clicks().map { AppTheme.DAY },
            binding.viewSystem.root.clicks().map { AppTheme.SYSTEM },
        ).distinctUntilChanged()

    override val screenTrackingName: String = "BelbelioThemeFragment"

    override fun setupToolbar() {
        val toolbar = binding.appbar.toolbar
        setToolbar(
            toolbar,
            getString(R.string.BELBELIO_PROFILE_CHANGE_THEME_TITLE),
            navigationIcon = R.drawable.ic_belbelio_back,
        )
    }

    /**
     * All three checks are cleared first, so only the row matching theme stays checked. INVISIBLE
     * keeps each row's layout space, unlike GONE.
     */
    fun updateSelectionForTheme(theme: AppTheme) {
        binding.viewSystem.ivCheck.visibility = View.INVISIBLE
        binding.viewDark.ivCheck.visibility = View.INVISIBLE
        binding.viewLight.ivCheck.visibility = View.INVISIBLE

        when (theme) {
            AppTheme.NIGHT -> {
                binding.viewDark.ivCheck.visibility = View.VISIBLE
            }

            AppTheme.DAY -> {
                binding.viewLight.ivCheck.visibility = View.VISIBLE
            }

            AppTheme.SYSTEM -> {
                binding.viewSystem.ivCheck.visibility = View.VISIBLE
            }
        }
    }
}
