package ch.belbelio.android.onboarding

import android.content.Context
import ch.belbelio.android.lib.preferences.BelbelioOnboardingSettings
import com.jakewharton.rxrelay3.PublishRelay
import dagger.internal.Factory
import javax.annotation.Generated
import javax.inject.Provider

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "unchecked"
)
public class BelbelioOnboardingStateMachine_Factory : Factory<BelbelioOnboardingStateMachine> {
    private val onboardingSettingsProvider: Provider<BelbelioOnboardingSettings>

    private val contextProvider: Provider<Context>

    public constructor(
        onboardingSettingsProvider: Provider<BelbelioOnboardingSettings>,
        contextProvider: Provider<Context>
    ) {
        this.onboardingSettingsProvider = onboardingSettingsProvider
        this.contextProvider = contextProvider
    }

    override public fun `get`(): BelbelioOnboardingStateMachine {
        val onboardingSettings = onboardingSettingsProvider.get()
        val context = contextProvider.get()
        val instance = BelbelioOnboardingStateMachine()
        instance.stateChangedEvents = PublishRelay.create<OnboardingStateChangedEvent>()
        instance.currentFsmState = BelbelioOnboardingFsmState.Init(context, onboardingSettings)
        return instance
    }
}
