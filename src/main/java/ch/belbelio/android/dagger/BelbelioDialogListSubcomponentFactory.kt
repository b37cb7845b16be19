/*
 * Returns a new BelbelioDialogListSubcomponentImpl that shares the app component. The cast inside
 * checkNotNull throws ClassCastException when the instance is not a BelbelioDialogList.
 */
package ch.belbelio.android.dagger

import ch.belbelio.android.base.dialog.listdialog.BelbelioDialogList
import dagger.android.AndroidInjector

class BelbelioDialogListSubcomponentFactory(
  private val belbelioAppComponentImpl: BelbelioAppComponentImpl
): AndroidInjector.Factory<Any> {
    override fun create(instance: Any): AndroidInjector<Any> {
      checkNotNull(instance as BelbelioDialogList)
      return BelbelioDialogListSubcomponentImpl(belbelioAppComponentImpl)
    }
  }
