package ch.evtevex.common.offersfront.dagger;

import ch.evtevex.bring.networking.moshi.ExternalDiscriminatorPolymorphicJsonAdapterFactory;
import ch.evtevex.common.offersfront.response.OffersFrontResponse;

import com.squareup.moshi.JsonAdapter;

import dagger.internal.Factory;

import java.util.List;
import java.util.Set;

import javax.annotation.Generated;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.SetsKt;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class OffersFrontModule_ProvideOffersMoshiAdapterFactory implements Factory<Set<JsonAdapter.Factory>> {
  public final OffersFrontModule module;

  public OffersFrontModule_ProvideOffersMoshiAdapterFactory(OffersFrontModule module) {
    this.module = module;
  }

  @Override
  public Set<JsonAdapter.Factory> get() {
    return provideOffersMoshiAdapter(module);
  }

  @SuppressWarnings({
    "unchecked",
    "rawtypes"
  })
  public static Set<JsonAdapter.Factory> provideOffersMoshiAdapter(OffersFrontModule module) {
    module.getClass();
    List emptyList = EmptyList.INSTANCE;

    // Front modules are resolved by their "type" label, unknown labels fall back to Module.Unknown
    if (emptyList.contains("OFFERS_LIST")) {
      throw new IllegalArgumentException("Labels must be unique.");
    }
    List moduleLabels = CollectionsKt.plus(emptyList, "OFFERS_LIST");
    List moduleSubtypes = CollectionsKt.plus(emptyList, OffersFrontResponse.Module.OffersList.class);
    if (moduleLabels.contains("OFFERS_GRID")) {
      throw new IllegalArgumentException("Labels must be unique.");
    }
    ExternalDiscriminatorPolymorphicJsonAdapterFactory moduleFactory = new ExternalDiscriminatorPolymorphicJsonAdapterFactory<>(
        OffersFrontResponse.Module.class, "content", "type",
        CollectionsKt.plus(moduleLabels, "OFFERS_GRID"),
        CollectionsKt.plus(moduleSubtypes, OffersFrontResponse.Module.OffersGrid.class), null, false)
        .withSubtype(OffersFrontResponse.Module.PopularOffersList.class, "POPULAR_OFFERS")
        .withSubtype(OffersFrontResponse.Module.IndustriesOffers.class, "INDUSTRIES_OFFERS")
        .withSubtype(OffersFrontResponse.Module.Slide.class, "HERO_CONTENT")
        .withSubtype(OffersFrontResponse.Module.LocationActivator.class, "LOCATION_ACTIVATOR")
        .withSubtype(OffersFrontResponse.Module.CompanyFavourites.class, "COMPANY_FAVOURITES")
        .withSubtype(OffersFrontResponse.Module.CompanyFavouritesSelector.class, "COMPANY_FAVOURITES_SELECTOR")
        .withSubtype(OffersFrontResponse.Module.DiscountFavouriteProviders.class, "DISCOUNTS_FAVOURITE_PROVIDERS")
        .withSubtype(OffersFrontResponse.Module.DiscountAvailableProviders.class, "DISCOUNTS_AVAILABLE_PROVIDERS")
        .withSubtype(OffersFrontResponse.Module.SponsoredProducts.class, "SPONSORED_PRODUCTS");
    ExternalDiscriminatorPolymorphicJsonAdapterFactory moduleAdapterFactory = new ExternalDiscriminatorPolymorphicJsonAdapterFactory<>(
        moduleFactory.baseType, moduleFactory.contentKey, moduleFactory.labelKey,
        moduleFactory.labels, moduleFactory.subtypes, OffersFrontResponse.Module.Unknown.INSTANCE, true);

    // Hero slides are resolved the same way, unknown labels fall back to Hero.Unknown
    if (emptyList.contains("HERO_BROCHURE")) {
      throw new IllegalArgumentException("Labels must be unique.");
    }
    List heroLabels = CollectionsKt.plus(emptyList, "HERO_BROCHURE");
    List heroSubtypes = CollectionsKt.plus(emptyList, OffersFrontResponse.Module.Slide.Hero.Brochure.class);
    if (heroLabels.contains("HERO_GENERIC")) {
      throw new IllegalArgumentException("Labels must be unique.");
    }
    ExternalDiscriminatorPolymorphicJsonAdapterFactory heroFactory = new ExternalDiscriminatorPolymorphicJsonAdapterFactory<>(
        OffersFrontResponse.Module.Slide.Hero.class, "content", "type",
        CollectionsKt.plus(heroLabels, "HERO_GENERIC"),
        CollectionsKt.plus(heroSubtypes, OffersFrontResponse.Module.Slide.Hero.Generic.class), null, false)
        .withSubtype(OffersFrontResponse.Module.Slide.Hero.BrochureList.class, "HERO_BROCHURE_LIST");
    ExternalDiscriminatorPolymorphicJsonAdapterFactory heroAdapterFactory = new ExternalDiscriminatorPolymorphicJsonAdapterFactory<>(
        heroFactory.baseType, heroFactory.contentKey, heroFactory.labelKey,
        heroFactory.labels, heroFactory.subtypes, OffersFrontResponse.Module.Slide.Hero.Unknown.INSTANCE, true);

    Set<JsonAdapter.Factory> adapterFactories = SetsKt.setOf(moduleAdapterFactory, heroAdapterFactory);
    if (adapterFactories == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return adapterFactories;
  }
}
