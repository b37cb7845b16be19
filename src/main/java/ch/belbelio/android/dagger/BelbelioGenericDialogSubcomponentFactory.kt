/*
 * Ignores the dialog it is given and returns a new generic-dialog injector bound only to the
 * shared app component.
 */
package ch.belbelio.android.dagger

import ch.belbelio.android.base.dialog.genericdialog.BelbelioGenericDialog

import dagger.android.AndroidInjector

class BelbelioGenericDialogSubcomponentFactory(
    @JvmField val belbelioAppComponentImpl: BelbelioAppComponentImpl
) : AndroidInjector.Factory<BelbelioGenericDialog> {
    override fun create(instance: BelbelioGenericDialog): AndroidInjector<BelbelioGenericDialog> =
        BelbelioGenericDialogSubcomponentImpl(belbelioAppComponentImpl)
}
