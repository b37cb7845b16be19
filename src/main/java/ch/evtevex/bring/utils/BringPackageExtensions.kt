package ch.evtevex.bring.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.pm.PackageInfoCompat

/**
 * getPackageInfo with the flags API of Android 13+ and the int flags before it.
 */
fun PackageManager.getPackageInfoCompat(packageName: String, flags: Int): PackageInfo =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
    } else {
        @Suppress("DEPRECATION")
        getPackageInfo(packageName, flags)
    }

/**
 * The full (long) version code of this app.
 */
fun Context.getVersionCode(): Long =
    PackageInfoCompat.getLongVersionCode(packageManager.getPackageInfoCompat(packageName, 0))

/**
 * The version name of this app; empty when the manifest sets none.
 */
fun Context.getVersionName(): String =
    packageManager.getPackageInfoCompat(packageName, 0).versionName.orEmpty()
