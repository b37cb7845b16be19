package ch.belbelio.android.deeplinkgenerator

import javax.inject.Inject

class BelbelioDeeplinkGeneratorService @Inject constructor(private val deeplinkService: BelbelioRetrofitDeeplinkGeneratorService) {

}
