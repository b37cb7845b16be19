/*
 * Shows a list of location cells and passes a "locate me" tap on as a location event only once
 * location permission is held. The adapter gets both relays: it can emit location events directly,
 * or signal locateMe, which the fragment checks against the current permission before forwarding
 * LocateMe or asking the permission manager to request access. The manager's first callback emits
 * the same LocateMe, and its third opens a settings dialog. View states come back through render,
 * which hands the cells to the adapter.
 */
package ch.belbelio.android.location.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import ch.belbelio.android.R
import ch.belbelio.android.base.BelbelioMviBaseFragment
import ch.belbelio.android.base.dialog.genericdialog.BelbelioGenericDialog
import ch.belbelio.android.base.dialog.genericdialog.BelbelioGenericDialogBuilder
import ch.belbelio.android.location.databinding.FragmentBelbelioLocationBinding
import ch.evtevex.android_platform.permissions.LocationPermissionManager
import com.jakewharton.rxrelay3.PublishRelay

class BelbelioLocationFragment :
    BelbelioMviBaseFragment<BelbelioLocationViewEvents, BelbelioLocationPresenter>(),
    BelbelioLocationViewEvents {

    override val screenTrackingName: String = "BelbelioLocationFragment"

    /**
     * Adapter events and permission-checked LocateMe events both go out through this one relay.
     */
    override val locationEvent: PublishRelay<BelbelioLocationEvent> = PublishRelay.create()
    /**
     * Only the adapter emits here, so no tap reaches locationEvent without the permission check in
     * onStart.
     */
    private val locateMe: PublishRelay<Unit> = PublishRelay.create()
    /**
     * Built while the fragment is constructed; the dialog callback assigns appSettingsDialog,
     * which works only because it runs after that field's null initializer.
     */
    private val runtimePermissionManager = LocationPermissionManager(
        this,
        { locationEvent.accept(BelbelioLocationEvent.LocateMe) },
        null,
        {
            // Explains the missing permission and offers to open the app's system settings
            appSettingsDialog = BelbelioGenericDialogBuilder(requireActivity()).run {
                cancelDialogOnTouchOutside = true
                imageDrawable = R.drawable.belbelio_generic_error
                titleResId = R.string.BELBELIO_NOTIFICATION_NOLOCATIONAPPROVAL_TITLE
                contentId = R.string.BELBELIO_NOTIFICATION_NOLOCATIONAPPROVAL_COPY
                buttonResId = R.string.BELBELIO_NOTIFICATION_NOLOCATIONAPPROVAL_BUTTON
                // Opens this app's system details page, addressed by a package URI built from the
                // context's package name.
                buttonCallback = { this@BelbelioLocationFragment.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply { data = Uri.fromParts("package", this@BelbelioLocationFragment.context?.packageName, null) }) }
                show()
            }
        },
    )

    private var appSettingsDialog: BelbelioGenericDialog? = null

    private lateinit var adapter: BelbelioLocationAdapter

    private lateinit var binding: FragmentBelbelioLocationBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentBelbelioLocationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Keeps the dialog from outliving the visible fragment; the reference itself is kept.
        appSettingsDialog?.dismiss()
    }

    override fun onStart() {
        super.onStart()

        addDisposable(
            locateMe
                .doOnNext {
                    // Permission is read again on every tap, so changes made in system settings
                    // take effect without restarting the screen.
                    if (LocationPermissionManager.isLocationAccessGranted(requireContext())) {
                        locationEvent.accept(BelbelioLocationEvent.LocateMe)
                    } else {
                        runtimePermissionManager.runtimeMultiPermissionsManager.requestPermissionsIfNeeded()
                    }
                }
                .subscribe(),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // render depends on this lateinit adapter, so it must not run before onViewCreated.
        adapter = BelbelioLocationAdapter(locationEvent, locateMe)

        with(binding.rvLocation) {
            // The qualified this selects the fragment's adapter over the RecyclerView's own
            // property.
            adapter = this@BelbelioLocationFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    override fun render(viewState: BelbelioLocationViewState) {
        adapter.render(viewState.cells)
    }

    override fun setupToolbar() {
        // Reads binding, so this needs onCreateView to have run first.
        val toolbar = binding.appbar.toolbar
        setToolbar(
            toolbar,
            getString(R.string.BELBELIO_PROFILE_LOCATION_TITLE),
            navigationIcon = R.drawable.ic_belbelio_back,
        )
    }

}
