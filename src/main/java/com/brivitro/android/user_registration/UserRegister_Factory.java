/*
 * Gives the dependency graph UserRegister instances built from a context, settings and a user
 * service. get resolves all three providers and constructs a new UserRegister on each call.
 * newUserRegister does the same from ready instances, and create only wraps the providers.
 */
package com.brivitro.android.user_registration;

import android.content.Context;

import com.brivitro.android.misc.Settings;
import com.brivitro.android.rest.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRegister_Factory implements Factory<UserRegister> {
    private final Provider<Context> contextProvider;
    private final Provider<Settings> settingsProvider;
    private final Provider<UserService> userServiceProvider;

    @Override
    public UserRegister get() {
        // Providers are resolved in parameter order, context first, every time get runs, so no
        // UserRegister is cached here.
        return new UserRegister(contextProvider.get(), settingsProvider.get(), userServiceProvider.get());
    }

    public static UserRegister_Factory create(Provider<Context> contextProvider, Provider<Settings> settingsProvider, Provider<UserService> userServiceProvider) {
        return new UserRegister_Factory(contextProvider, settingsProvider, userServiceProvider);
    }

    public static UserRegister newUserRegister(Context context, Settings settings, UserService userService) {
        return new UserRegister(context, settings, userService);
    }

    public UserRegister_Factory(Provider<Context> contextProvider, Provider<Settings> settingsProvider, Provider<UserService> userServiceProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.userServiceProvider = userServiceProvider;
    }
}
