package ch.evtevex.common.security

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.common.lib.preferences.UserSettings
import dagger.android.AndroidInjection
import javax.inject.Inject
import timber.log.Timber

/**
 * The account authenticator the manifest declares (res/xml/authenticator). AccountManager binds it
 * to create the app's user account, which holds the access token as auth token and the refresh
 * token as user data.
 */
class AuthenticatorService : Service() {

    @Inject
    lateinit var authenticationManager: AuthenticationManager

    @Inject
    lateinit var userSettings: UserSettings

    @Inject
    lateinit var crashReporting: BringCrashReporting

    private lateinit var authenticator: Authenticator

    override fun onCreate() {
        AndroidInjection.inject(this)
        super.onCreate()
        authenticator = Authenticator(this, this)
    }

    override fun onBind(intent: Intent?): IBinder? = authenticator.iBinder

    class Authenticator(context: Context, private val service: AuthenticatorService) : AbstractAccountAuthenticator(context) {

        private val accountManager: AccountManager = AccountManager.get(context)

        /**
         * Creates the user account with the refresh token handed over in the options; an account
         * of that name that exists already is kept.
         */
        override fun addAccount(
            response: AccountAuthenticatorResponse?,
            accountType: String,
            authTokenType: String?,
            requiredFeatures: Array<out String>?,
            options: Bundle?
        ): Bundle {
            val accountName = service.userSettings.userAccountName ?: USER_ACCOUNT_NAME
            val account = Account(accountName, accountType)
            val userData = Bundle()
            options?.getString(REFRESH_TOKEN)?.let { userData.putString(REFRESH_TOKEN, it) }
            if (accountManager.getAccountsByType(accountType).none { it.name == accountName }) {
                if (!accountManager.addAccountExplicitly(account, null, userData)) {
                    service.crashReporting.log("Could not add account '$accountName'")
                }
            }
            Timber.i("account '$accountName' ready")
            return Bundle().apply {
                putString(AccountManager.KEY_ACCOUNT_NAME, account.name)
                putString(AccountManager.KEY_ACCOUNT_TYPE, account.type)
            }
        }

        /**
         * Answers with the stored access token; without one a new token is requested through the
         * authentication manager.
         */
        override fun getAuthToken(
            response: AccountAuthenticatorResponse?,
            account: Account,
            authTokenType: String?,
            options: Bundle?
        ): Bundle {
            val token = accountManager.peekAuthToken(account, authTokenType)
                ?: service.authenticationManager.invalidateAndTryToGetNewAccessToken()
            return Bundle().apply {
                if (token != null) {
                    putString(AccountManager.KEY_ACCOUNT_NAME, account.name)
                    putString(AccountManager.KEY_ACCOUNT_TYPE, account.type)
                    putString(AccountManager.KEY_AUTHTOKEN, token)
                } else {
                    putInt(AccountManager.KEY_ERROR_CODE, AccountManager.ERROR_CODE_BAD_AUTHENTICATION)
                    putString(AccountManager.KEY_ERROR_MESSAGE, "no access token")
                }
            }
        }

        override fun editProperties(response: AccountAuthenticatorResponse?, accountType: String?): Bundle? = null

        override fun confirmCredentials(response: AccountAuthenticatorResponse?, account: Account?, options: Bundle?): Bundle? = null

        override fun getAuthTokenLabel(authTokenType: String?): String? = null

        override fun updateCredentials(
            response: AccountAuthenticatorResponse?,
            account: Account?,
            authTokenType: String?,
            options: Bundle?
        ): Bundle? = null

        override fun hasFeatures(response: AccountAuthenticatorResponse?, account: Account?, features: Array<out String>?): Bundle =
            Bundle().apply { putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false) }
    }

    companion object {
        /** The account type of the user account; res/xml/authenticator.xml declares the same. */
        const val ACCOUNT_TYPE = "ch.belbelio.android.account"

        private const val REFRESH_TOKEN = "refresh_token"

        // the token store reads and writes its tokens on the account with this name
        private const val USER_ACCOUNT_NAME = "Belbelio User"
    }
}
