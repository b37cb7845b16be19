/*
 * Declares an interface with no members, so it defines no endpoints.
 */
package ch.belbelio.android.featuretoggles.retrofit.service

interface BelbelioRetrofitFeatureTogglePublicService
