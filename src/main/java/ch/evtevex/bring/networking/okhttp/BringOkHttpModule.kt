/*
 * Builds the headers interceptor shared by the app's OkHttp clients. getHeadersInterceptor reads
 * version and OS data, composes a User-Agent string, and hands it to BringHeadersInterceptor with
 * the client instance id and header providers. HTTP_CACHE_SIZE bounds the disk cache of the basic
 * client.
 */
package ch.evtevex.bring.networking.okhttp

import android.content.Context
import android.os.Build
import ch.evtevex.bring.networking.okhttp.headers.AndroidApplicationType
import ch.evtevex.bring.networking.okhttp.headers.HeaderProvider
import ch.evtevex.bring.networking.okhttp.interceptors.BringHeadersInterceptor
import ch.evtevex.bring.utils.getVersionCode
import ch.evtevex.bring.utils.getVersionName

object BringOkHttpModule {

  /**
   * 20 * 1024 * 1024 = 20,971,520 bytes.
   */
  internal const val HTTP_CACHE_SIZE: Long = 20 * 1024 * 1024

  @JvmStatic
  fun getHeadersInterceptor(
      buildVersion: Int,
      context: Context,
      applicationType: AndroidApplicationType,
      bringClientInstanceId: String,
      headerProviders: @JvmSuppressWildcards Set<HeaderProvider>,
  ): BringHeadersInterceptor {
    // Passed to the interceptor as text, while appVersionCode below keeps the unconverted value
    // for the User-Agent.
    val versionCode = context.getVersionCode().toString()
    val versionName = context.getVersionName()
    val osVersion = Build.VERSION.SDK_INT
    val appVersionCode = context.getVersionCode()

    // Example: for ANDROID_WEAR with versionName 3.2, build 7 and SDK 33 the result is "Bring!/3.2
    // (<package>; versionCode:<code>; build:7; androidWear 33) okhttp/4.9.1". Belbelio reports its
    // platform as "android".
    val userAgent =
        buildString {
          append(
              when (applicationType) {
                AndroidApplicationType.ANDROID -> "Bring!"
                AndroidApplicationType.ANDROID_WEAR -> "Bring!"
                AndroidApplicationType.ANDROID_BELBELIO -> "Belbelio"
              },
          )
              .append('/')
              .append(versionName)
              .append(" (")
              .append(context.packageName)
              .append("; versionCode:")
              .append(appVersionCode)
              .append("; build:")
              .append(buildVersion)
              .append("; ")
              .append(
                  when (applicationType) {
                    AndroidApplicationType.ANDROID -> "android"
                    AndroidApplicationType.ANDROID_WEAR -> "androidWear"
                    AndroidApplicationType.ANDROID_BELBELIO -> "android"
                  },
              )
              .append(' ')
              .append(osVersion)
              .append(')')
              .append(" okhttp/4.9.1")
        }

    return BringHeadersInterceptor(
        versionCode = versionCode,
        clientInstanceId = bringClientInstanceId,
        headerProviders = headerProviders,
        userAgent = userAgent,
        androidApp = applicationType,
    )
  }
}
