package ch.belbelio.android.dagger

import ch.belbelio.android.base.dialog.permission.BelbelioPermissionDialog

import dagger.android.AndroidInjector

class `DaggerBelbelioAppComponent$BelbelioPermissionDialogSubcomponentFactory`(
  val belbelioAppComponentImpl: `DaggerBelbelioAppComponent$BelbelioAppComponentImpl`,
) :
  AndroidInjector.Factory<Any> {
  override fun create(instance: Any): AndroidInjector<Any> {
    // Only the type is checked here. The injector is built without the dialog and never keeps it.
    instance as BelbelioPermissionDialog
    return `DaggerBelbelioAppComponent$BelbelioPermissionDialogSubcomponentImpl`(belbelioAppComponentImpl)
  }
}
