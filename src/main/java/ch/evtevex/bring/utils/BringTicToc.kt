package ch.evtevex.bring.utils

import timber.log.Timber

class BringTicToc(val tic: Long, val tag: String) {
    /**
     * Starts at tic, so the first lap equals the total.
     */
    var lap: Long = tic

    // adds a recurring lap time to the log
    fun lap(text: String) {
        logLap("[Lap: $text]:")
    }

    // logs the total time since start
    fun toc() {
        logLap("$tag took")
    }

    // logs the time elapsed since start and since the last lap
    fun logLap(text: String): Long {
        val toc = System.currentTimeMillis()
        val millis = toc - tic
        val millisSinceLastLap = toc - lap
        Timber.tag(tag).i("$text ${millis}ms (lap: ${millisSinceLastLap}ms) [Thread:${Thread.currentThread().name}] - BTT")
        // toc() also resets the lap. Example: tic 1000, lap at 1300, toc at 1500 logs 500ms with a
        // lap of 200ms.
        lap = toc
        return millis
    }
}
