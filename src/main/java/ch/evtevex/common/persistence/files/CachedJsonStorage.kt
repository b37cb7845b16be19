/*
 * Serves values from the backend while keeping a JSON copy of each one on disk under an optional
 * cache directory. getLatestFromBackendOrCached finds the cache file and returns its contents if
 * the file is recent enough; otherwise it calls refreshData, which runs the caller's refresh
 * function. A successful refresh is written to disk with Moshi, while a failed one falls back to
 * the cached file and then to the default value. Both paths read the file through
 * loadDataFromCache.
 */
package ch.evtevex.common.persistence.files

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.reactivex.rxjava3.core.Single
import java.io.File
import java.io.IOException
import java.nio.charset.Charset
import java.util.Optional
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.apache.commons.io.FileUtils
import org.joda.time.DateTime
import org.joda.time.Seconds
import timber.log.Timber

class CachedJsonStorage @Inject constructor(private val cacheDirectory: File?) {
	fun <T: Any> getLatestFromBackendOrCached(
		directory: String,
		filename: String,
		defaultValue: T,
		refreshFunction: (() -> Single<RefreshResult<T>>),
		cacheDuration: Long = 0,
		unit: TimeUnit = TimeUnit.MILLISECONDS): Single<T> {
		return Single
			.fromCallable {
				val subdirectoryFile = File(directory, filename)
				// When no cache directory was injected the Optional is empty, so every call
				// refreshes and nothing is written.
				return@fromCallable Optional.ofNullable(if (cacheDirectory != null) {
					File(cacheDirectory, subdirectoryFile.path)
				} else {
					null
				})
			}
			.flatMap { localFile ->
				if (localFile.isPresent && localFile.get()?.exists() == true) {
					val localFileModifiedAt = DateTime(localFile.get().lastModified())
					val localFileDuration = Seconds.secondsBetween(localFileModifiedAt, DateTime.now())
					Timber.i("local content is ${localFileDuration.toPeriod()} old")
					// For example, cacheDuration 5 with MINUTES allows 300 seconds, so a file 299
					// s old is served and one 301 s old is refreshed; abs also accepts a timestamp
					// up to that far in the future.
					if (Math.abs(localFileDuration.seconds) <= unit.toSeconds(cacheDuration)) {
						return@flatMap Single
							.fromCallable { loadDataFromCache(directory, filename, localFile.get(), defaultValue) }
							.doOnError { throwable -> Timber.e(throwable, "failed to load local data --> refreshing") }
							.onErrorResumeNext {
								// A cache file that cannot be read or parsed falls through to a
								// refresh with the same file.
								refreshData(directory, filename, refreshFunction, localFile, defaultValue)
							}
					}
				}
				return@flatMap refreshData(directory, filename, refreshFunction, localFile, defaultValue)
			}
	}

	private fun <T : Any> refreshData(
		directory: String,
		filename: String,
		refreshFunction: (() -> Single<RefreshResult<T>>),
		localFile: Optional<File>,
		defaultValue: T): Single<T> {
		Timber.i(directory + filename + ": refreshing file content")
		return refreshFunction()
			.doOnSuccess { data ->
				when (data) {
					is RefreshResult.Success -> {
						val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
						// The JSON shape comes from the runtime class of defaultValue, not from T.
						val adapter: JsonAdapter<T> = moshi.adapter(defaultValue.javaClass)

						val serialized = adapter.toJson(data.data)
						if (cacheDirectory != null) {
							val subdirectoryFile = File(cacheDirectory, directory)
							subdirectoryFile.mkdirs()
							FileUtils.writeStringToFile(File(subdirectoryFile, filename), serialized, Charset.defaultCharset())
							Timber.i(directory + filename + ": stored content to cache")
						}
					}
					is RefreshResult.Failure -> Unit
				}
			}
			.map { data ->
				return@map when (data) {
					is RefreshResult.Success -> data.data
					is RefreshResult.Failure -> {
						// After a failed refresh the cached file is used whatever its age.
						if (localFile.isPresent) {
							try {
								val file = localFile.get()
								return@map loadDataFromCache(directory, filename, file, defaultValue)
							} catch (e: Exception) {
								// If the cached file cannot be parsed it is deleted, so later
								// failures return the default instead of failing again.
								try {
									//delete local file to prevent further errors
									FileUtils.forceDelete(localFile.get())
								} catch (e: IOException) {
									Timber.i("Could not delete cached file!")
								}
							}
						}

						// This point is reached when there is no cache directory or when loading
						// threw.
						defaultValue
					}
				}
			}
	}

	/**
	 * Loads the value named by the key from the backend, storing it in the cache; when that fails
	 * the cached value (or else the key's default) is returned.
	 */
	fun <T : Any> refresh(key: CacheKey<T>, updateFrom: () -> Single<RefreshResult<T>>): Single<T> =
		getLatestFromBackendOrCached(key.directory, key.filename, key.defaultValue, updateFrom)

	/**
	 * Where a cached value lives, with the value used while nothing is cached.
	 */
	class CacheKey<T : Any>(val directory: String, val filename: String, val defaultValue: T)

	companion object {
		fun <T: Any> loadDataFromCache(directory: String, filename: String, file: File, defaultValue: T): T {
			if (!file.exists()) {
				return defaultValue
			}
			Timber.i(directory + filename + ": returning cached content")
			val jsonString = FileUtils.readFileToString(file, Charset.defaultCharset())
			val adapter: JsonAdapter<T> = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(defaultValue.javaClass)
			// If the file holds the JSON literal null, the default is returned.
			return adapter.fromJson(jsonString) ?: defaultValue
		}
	}

	/**
	 * Success carries the value to cache and return. Failure sends the caller to the cached file
	 * or the default.
	 */
	sealed class RefreshResult<out T: Any> {
		data class Success<out T : Any>(val data: T): RefreshResult<T>()
		data class Failure(val message: String): RefreshResult<Nothing>()
	}
}
