/*
 * Keeps a user's API tokens in Android's AccountManager: the access token as an auth token of type
 * access_token, and the refresh token as account user data under refresh_token, on an account of
 * the injected accountType. Every method finds its account through getAccount, and after creation
 * all reads and writes use the fixed name in the companion object. storeNewAccessToken and
 * storeNewRefreshToken throw IllegalStateException while that account is absent, so it must be
 * added first. Reads turn a missing account, a missing value or any AccountManager failure into an
 * empty Optional.
 */
package ch.evtevex.common.security.store

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.AuthenticatorException
import android.accounts.OperationCanceledException
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Application
import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.common.lib.preferences.UserSettings
import java.util.Optional
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * A single shared instance wraps the AccountManager, and lint's MissingPermission check is
 * suppressed for the account calls below.
 */
@SuppressLint("MissingPermission")
@Singleton
@TargetApi(Build.VERSION_CODES.M)
class LocalAccountApiTokenStore @Inject constructor(application: Application,
                                                    val crashReporting: BringCrashReporting,
                                                    val userSettings: UserSettings,
                                                    val accountType: String) : LocalApiTokenStore {
    /**
     * Looked up once from the application context and reused by every method.
     */
    val accountManager: AccountManager = AccountManager.get(application)

    @Throws(AuthenticatorException::class, OperationCanceledException::class, IOException::class)
    override fun initiallyStoreTokensForNewUser(accountName: String,
                                                accessToken: String,
                                                refreshToken: String) {
        // The name is recorded in settings before any account work, so it is kept even when
        // account creation fails below.
        userSettings.userAccountName = accountName
        // An existing account is updated in place instead of being added a second time.
        if (getAccount(accountName).isPresent) {
            storeNewAccessToken(accessToken)
            storeNewRefreshToken(refreshToken)
        } else {
            // The refresh token goes in as initial user data, so it is written together with the
            // account; the key equals the REFRESH_TOKEN constant that getRefreshToken reads.
            val userdata = bundleOf("refresh_token" to refreshToken)
            // The app owns this account type (its AuthenticatorService declares it), so it adds
            // the account itself, the way the authenticator's addAccount does.
            accountManager.addAccountExplicitly(Account(accountName, accountType), null, userdata)
            // The boolean from addAccountExplicitly is ignored, so the account is looked up again
            // to learn whether it was really created.
            val createdAccount = getAccount(accountName)
            if (createdAccount.isPresent) {
                accountManager.setAuthToken(createdAccount.get(), ACCESS_TOKEN, accessToken)
                Timber.i("added account '$accountName' with tokens")
            } else {
                // A failed creation is only logged and not thrown, so the caller gets no signal
                // beyond the crash log.
                crashReporting.log("Could not create Account for '$accountName'")
            }
        }
    }

    override fun getAccessToken(): Optional<String> {
        userSettings.userAccountName

        //make sure we have an account with logged in user
        val userAccount = getAccount(USER_ACCOUNT_NAME)
        return if (userAccount.isPresent) {
            try {
                // With notifyAuthFailure false and no callback, result blocks the calling thread
                // until AccountManager answers.
                val bundle = accountManager.getAuthToken(userAccount.get(), ACCESS_TOKEN, Bundle(), false, null, null).result as Bundle
                Timber.i("got auth token")
                // The bundle may carry no KEY_AUTHTOKEN entry, which gives an empty Optional
                // instead of a null.
                Optional.ofNullable(bundle.getString(android.accounts.AccountManager.KEY_AUTHTOKEN))
            } catch (e: OperationCanceledException) {
                crashReporting.log("failed to get token from account manager " + e.message)
                Optional.empty<String>()
            } catch (e: IOException) {
                crashReporting.log("failed to get token from account manager " + e.message)
                Optional.empty<String>()
            } catch (e: AuthenticatorException) {
                crashReporting.log("failed to get token from account manager " + e.message)
                Optional.empty<String>()
            } catch (throwable: Throwable) {
                crashReporting.log("failed to get token because other problem " + throwable.message)
                Optional.empty<String>()
            }
        } else {
            Optional.empty<String>()
        }
    }

    /**
     * Linear scan over the accounts of this type; the first exact, case-sensitive name match wins,
     * and no match gives an empty Optional.
     */
    fun getAccount(accountName: String): Optional<Account> {
        var foundAccount: Account? = null
        val accounts = accountManager.getAccountsByType(accountType)
        for (account in accounts) {
            if (accountName == account.name) {
                foundAccount = account
                break
            }
        }
        return Optional.ofNullable(foundAccount)
    }

    override fun storeNewAccessToken(accessToken: String) {
        userSettings.userAccountName
        val account = getAccount(USER_ACCOUNT_NAME)
        if (!account.isPresent) {
            throw IllegalStateException("account for $USER_ACCOUNT_NAME does not exist")
        }
        // Replaces whatever token of type access_token was cached for the account.
        accountManager.setAuthToken(account.get(), ACCESS_TOKEN, accessToken)
        Timber.i("stored new access token for account $USER_ACCOUNT_NAME")
    }

    override fun invalidateAccessAndRefreshTokens() {
        accountManager.invalidateAuthToken(accountType, "")
        userSettings.userAccountName
        val account = getAccount(USER_ACCOUNT_NAME)
        if (account.isPresent) {
            // The refresh token is blanked rather than removed, so a later getRefreshToken returns
            // an Optional holding "" and not an empty one.
            accountManager.setUserData(account.get(), REFRESH_TOKEN, "")
        }
    }

    override fun storeNewRefreshToken(refreshToken: String) {
        userSettings.userAccountName
        val account = getAccount(USER_ACCOUNT_NAME)
        if (!account.isPresent) {
            throw IllegalStateException("account for $USER_ACCOUNT_NAME does not exist")
        }
        accountManager.setUserData(account.get(), REFRESH_TOKEN, refreshToken)
        Timber.i("stored new refresh token for account $USER_ACCOUNT_NAME")
    }

    override fun getRefreshToken(): Optional<String> {
        userSettings.userAccountName

        //make sure we have an account with logged in user.
        val userAccount = getAccount(USER_ACCOUNT_NAME)

        return if (userAccount.isPresent) {
            val account = userAccount.get()
            // getUserData returns null for a key never set, which becomes an empty Optional.
            Optional.ofNullable(accountManager.getUserData(account, REFRESH_TOKEN))
        } else {
            Optional.empty<String>()
        }
    }

    companion object {
        private const val ACCESS_TOKEN = "access_token"
        private const val REFRESH_TOKEN = "refresh_token"

        // tokens are always read and written on the account with this fixed name
        private const val USER_ACCOUNT_NAME = "Belbelio User"
    }
}
