package ch.evtevex.common.offers.dagger.contentloader

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.offers.manager.OffersManager
import ch.evtevex.common.offers.model.Brochure
import ch.evtevex.common.offers.model.Slide
import ch.evtevex.common.offersfront.model.OffersFront
import ch.evtevex.common.offersfront.response.OffersFrontResponse
import ch.evtevex.common.offersfront.response.OffersFrontResponse.Module.Slide as SlideModule
import ch.evtevex.common.offersfront.response.OffersFrontResponse.Module.Slide.Hero
import ch.evtevex.common.offersfront.response.OffersFrontResponse.Module.Slide.Hero.Brochure as BrochureHero
import ch.evtevex.common.offersfront.response.OffersFrontResponse.Module.Slide.Hero.BrochureList as BrochureListHero
import ch.evtevex.common.offersfront.response.OffersFrontResponse.Module.Slide.Hero.Generic as GenericHero
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import java.util.Optional

import javax.inject.Inject

class SlideOffersFrontModuleContentLoader @Inject constructor(
        val offersManager: OffersManager
) : OffersFront.ModuleLoader {

    companion object {
        @JvmStatic
        fun mapToHeroModel(trackingResponse: TrackingConfigurationResponse?,
                           hero: Hero,
                           brochure: Brochure?): Slide.HeroContent {
            when (hero) {
                is BrochureHero -> return Slide.HeroBrochure(
                        attribution = hero.attribution,
                        title = hero.title,
                        image = hero.image,
                        campaign = hero.campaign,
                        brochureIds = hero.brochureIds ?: listOf(),
                        brochure = brochure,
                        tracking = hero.tracking?.let { TrackingConfigurationResponse.merge(it, trackingResponse) })
                is BrochureListHero -> return Slide.HeroBrochureList(
                        attribution = hero.attribution,
                        title = hero.title,
                        image = hero.image,
                        campaign = hero.campaign,
                        navigation = Slide.Navigation(path = hero.navigation.path, title = hero.navigation.title),
                        tracking = hero.tracking?.let { TrackingConfigurationResponse.merge(it, trackingResponse) })
                is GenericHero -> return Slide.HeroGeneric(
                        attribution = hero.attribution,
                        title = hero.title,
                        image = hero.image,
                        campaign = hero.campaign,
                        deeplink = hero.deeplink,
                        tracking = hero.tracking?.let { TrackingConfigurationResponse.merge(it, trackingResponse) })
                else -> throw IllegalArgumentException("Cannot convert " + hero.javaClass + " to HeroModule")
            }
        }
    }

    override fun loadContent(module: OffersFrontResponse.Module): Observable<Optional<OffersFront.Module>> {
        (module as SlideModule).let { slide ->
            val trackingConfig = slide.tracking
            return Observable.fromIterable(slide.slides)
                    .concatMapSingle<Optional<Slide.HeroContent>> { hero ->
                        when {
                            hero is BrochureHero -> {
                                val brochureIds = hero.brochureIds
                                if (brochureIds.isNullOrEmpty()) Single.just(Optional.empty())
                                else offersManager.getBrochureForHeroBanner(brochureIds)
                                        .map {
                                            if (it.isPresent) Optional.of(mapToHeroModel(trackingConfig, hero, it.get()))
                                            else Optional.empty()
                                        }
                            }
                            hero is GenericHero -> {
                                Single.just(Optional.of(mapToHeroModel(trackingConfig, hero, null)))
                            }
                            hero is BrochureListHero -> {
                                val path = hero.navigation.path
                                val localOffersStore = offersManager.localOffersStore
                                // Without an initialised store the result is reported as a failure
                                (if (localOffersStore != null) localOffersStore.loadBrochuresForPath(path).toObservable()
                                else Observable.just(NetworkResult.Failure.GenericException(Exception("Invalid state localOffersStore not initialized"))))
                                        .map {
                                            if (it is NetworkResult.Success && (it.data as Optional<*>).isPresent) Optional.of(mapToHeroModel(trackingConfig, hero, null))
                                            else Optional.empty()
                                        }
                                        .singleOrError()
                            }
                            else -> Single.just(Optional.empty())
                        }
                    }
                    .toList()
                    .toObservable()
                    .map {
                        val heroes = it.filter(Optional<Slide.HeroContent>::isPresent).map(Optional<Slide.HeroContent>::get)
                        if (heroes.isEmpty()) Optional.empty<OffersFront.Module>() else Optional.of<OffersFront.Module>(Slide(slides = ArrayList(heroes)))
                    }
        }
    }

    override fun reloadContent(content: OffersFront.Module): Single<OffersFront.Module> {
        return Single.just(content)
    }
}
