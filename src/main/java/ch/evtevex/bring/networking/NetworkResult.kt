/*
 * Models a network call's outcome as either a Success carrying data or one of three Failure kinds,
 * each with a message and throwable. Failure extends NetworkResult<Nothing>, so it fits any
 * expected entity type.
 */
package ch.evtevex.bring.networking

import java.io.IOException
import retrofit2.HttpException
import retrofit2.Response

sealed class NetworkResult<out Entity : Any> {

	data class Success<out Entity : Any>(val data: Entity) : NetworkResult<Entity>()
	sealed class Failure(open val message: String, open val throwable: Throwable) : NetworkResult<Nothing>() {
		data class HttpError<out Error : Any>(val code: Int,
											  val msg: String,
											  val errorBody: Error?,
											  val response: Response<*>
		) : Failure(msg, HttpException(response))

		/**
		 * The message falls back to an empty string when the exception carries none.
		 */
		data class NetworkException(val exception: IOException) : Failure(exception.message.orEmpty(), exception)
		data class GenericException(val exception: Throwable) : Failure(exception.message.orEmpty(), exception)
	}

}
