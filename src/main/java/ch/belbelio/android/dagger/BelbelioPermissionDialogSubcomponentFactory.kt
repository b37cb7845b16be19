/*
 * Turns a permission dialog into a subcomponent built from app-level bindings alone.
 */
package ch.belbelio.android.dagger

import ch.belbelio.android.base.dialog.permission.BelbelioPermissionDialog

import dagger.android.AndroidInjector

class BelbelioPermissionDialogSubcomponentFactory(
  val belbelioAppComponentImpl: BelbelioAppComponentImpl,
) :
  AndroidInjector.Factory<Any> {
  override fun create(instance: Any): AndroidInjector<Any> {
    // The cast rejects other types; the dialog is then dropped, not kept.
    instance as BelbelioPermissionDialog
    return BelbelioPermissionDialogSubcomponentImpl(belbelioAppComponentImpl)
  }
}
