/*
 * Declares an empty class with no members or annotations.
 */
package ch.belbelio.android.onboarding.dagger

class BelbelioOnboardingBindingModule
