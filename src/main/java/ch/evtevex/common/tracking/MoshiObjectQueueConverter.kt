/*
 * Serializes queue entries as JSON through a Moshi adapter for a tape2 ObjectQueue, and reads
 * stored bytes back through the same adapter.
 */
package ch.evtevex.common.tracking

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.tape2.ObjectQueue
import java.io.OutputStream
import okio.Buffer

internal class MoshiObjectQueueConverter<T>(moshi: Moshi, type: Class<T>) : ObjectQueue.Converter<T> {

	private val adapter: JsonAdapter<T?> = moshi.adapter(type)

	// an empty entry is read back as null
	override fun from(source: ByteArray): T? = source
		.takeIf { it.isNotEmpty() }
		?.let { Buffer() }
		?.apply { write(source, 0, source.size) }
		?.let(JsonReader::of)
		?.let(adapter::fromJson)

	/**
	 * The whole JSON is built in memory first, so an adapter that throws leaves nothing written to
	 * the sink.
	 */
	override fun toStream(value: T, sink: OutputStream) {
		Buffer().also { adapter.toJson(it, value) }.copyTo(sink)
	}
}
