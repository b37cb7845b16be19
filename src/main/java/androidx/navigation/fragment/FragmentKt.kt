package androidx.navigation.fragment

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.InnerNodeCoordinator
import androidx.compose.ui.node.NodeCoordinator
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation

/**
 * Bounds relative to the parent layout. With no parent, the node's measured size is placed at the
 * origin, e.g. measured 100x40 gives left 0, top 0, right 100, bottom 40.
 */
fun InnerNodeCoordinator.boundsInParent(): Rect {
    val parentCoordinates = parentLayoutCoordinates
    return if (parentCoordinates != null) {
      parentCoordinates.localBoundingBoxOf(this)
    } else {
      Rect(
          left = 0f,
          right = measuredWidth.toFloat(),
          top = 0f,
          bottom = measuredHeight.toFloat()
      )
    }
  }

/**
 * Walks up the fragment hierarchy. At each level, either the fragment itself being a
 * NavHostFragment or its manager's primary navigation fragment returns before any view lookup.
 */
fun Fragment.findNavController(): NavController {
  var currentFragment: Fragment? = this
  while (currentFragment != null) {
    if (currentFragment is NavHostFragment) {
      return currentFragment.navHostController as NavController
    }
    val primaryNavFragment =
        currentFragment.parentFragmentManager.primaryNavigationFragment
    if (primaryNavFragment is NavHostFragment) {
      return primaryNavFragment.navHostController as NavController
    }
    currentFragment = currentFragment.parentFragment
  }

  // Try looking for one associated with the view instead, if applicable
  val view = view
  // The view tree is searched only after the whole parent chain yields no NavHostFragment.
  if (view != null) {
    return Navigation.findNavController(view)
  }
  // Attempt to find a NavController that's assigned directly to a Dialog placed in this
  // fragment before throwing up the error. In that case, our view will be within the
  // Dialog's window.
  val dialogDecorView = (this as? DialogFragment)?.dialog?.window?.decorView
      ?: throw IllegalStateException(
          "Fragment $this does not have a NavController set"
      )
  // Reached only by a DialogFragment whose dialog has a window; every other case has already
  // thrown IllegalStateException.
  return Navigation.findNavController(dialogDecorView)
}

/**
 * Returns the outermost [NodeCoordinator] wrapping the root coordinates, or the root
 * [LayoutCoordinates] themselves if they are not a [NodeCoordinator].
 */
fun NodeCoordinator.findRootCoordinates(): LayoutCoordinates {
  // First climbs to the topmost parent coordinates, then follows wrappedBy to the outermost
  // coordinator. A root that is not a NodeCoordinator is returned unchanged.
  var rootCoordinates: LayoutCoordinates = this
  var parentCoordinates = parentLayoutCoordinates
  while (parentCoordinates != null) {
    rootCoordinates = parentCoordinates
    parentCoordinates = rootCoordinates.parentLayoutCoordinates
  }
  var rootCoordinator = rootCoordinates as? NodeCoordinator ?: return rootCoordinates
  var wrappedBy = rootCoordinator.wrappedBy
  while (wrappedBy != null) {
    rootCoordinator = wrappedBy
    wrappedBy = rootCoordinator.wrappedBy
  }
  return rootCoordinator
}
