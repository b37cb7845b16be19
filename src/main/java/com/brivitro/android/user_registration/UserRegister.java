package com.brivitro.android.user_registration;

import android.annotation.SuppressLint;
import android.content.Context;

import com.brivitro.android.entity.User;
import com.brivitro.android.misc.Preconditions;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.rest.UserService;

import java.io.IOException;

import retrofit2.Response;

import timber.log.Timber;

/**
 * Creates and maintains local user identity.
 */
public final class UserRegister {
    private final Object settingsLock = new Object();
    private final Context context;
    private final Settings settings;
    private final UserService userService;

    public UserRegister(Context context, Settings settings, UserService userService) {
        this.context = Preconditions.checkNotNull(context);
        this.settings = Preconditions.checkNotNull(settings);
        this.userService = Preconditions.checkNotNull(userService);
    }

    /**
     * Returns the user ID or creates a new user from the server and stores it.
     *
     * @return the user ID
     */
    public long getId() {
        long id;
        // The lock covers the read, the server call and the store. Concurrent callers therefore
        // create at most one user and all get the same ID.
        synchronized (settingsLock) {
            id = settings.getUserId();

            // Zero means no user ID is stored yet.
            if (id == 0L) {
                try {
                    id = createUser();
                } catch (IOException e) {
                    // Any IOException reaches the caller as an unchecked RuntimeException, and no
                    // ID is stored.
                    throw new RuntimeException(e);
                }

                storeUserId(settings, id);
            }
        }
        Timber.v("Example user ID: %d", id);
        return id;
    }

    /**
     * Creates a new user from the server.
     *
     * @return the user ID
     */
    private long createUser() throws IOException {
        final User user = new User();
        // The stored UUID is sent as the user name.
        user.setUserName(settings.getUserUuid());
        final Response<User> response = userService.postUser(user).execute();

        if (response.code() == 303) {
            // A 303 reply is not retried, since the same request gets the same reply.
            throw new IOException("Can't create user: redirected");
        }

        if (!response.isSuccessful()) {
            throw new IOException("Can't create user");
        }

        return response.body().getId();
    }

    /**
     * Stores the user ID in the settings.
     *
     * @param id the user ID
     */
    @SuppressLint("ApplySharedPref")
    private static void storeUserId(Settings settings, long id) {
        // commit() writes synchronously, so the ID is on disk before getId releases the lock.
        settings.getSharedPreferences().edit().putLong("de.marktjagd.android.Settings.USER_ID", id).commit();
    }
}
