package com.galmera.galmera.util

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * The app's background thread pool: one thread per core, idle threads end after a minute.
 */
class WorkerPool : ThreadPoolExecutor(
        POOL_SIZE, POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, LinkedBlockingQueue<Runnable>()
) {

    init {
        allowCoreThreadTimeOut(true)
    }

    private companion object {
        val POOL_SIZE = Runtime.getRuntime().availableProcessors().coerceAtLeast(2)
        const val KEEP_ALIVE_SECONDS = 60L
    }
}
