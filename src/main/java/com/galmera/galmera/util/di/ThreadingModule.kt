/*
 * Provides threading objects: a Handler posting to the main looper and a singleton WorkerPool. The
 * pool is also exposed as ExecutorService, so both types resolve to the same pool.
 */
package com.galmera.galmera.util.di

import android.os.Handler
import android.os.Looper

import com.galmera.galmera.util.WorkerPool

import dagger.Module
import dagger.Provides

import java.util.concurrent.ExecutorService

import javax.inject.Singleton

@Module
class ThreadingModule {

    @Provides
    internal fun provideHandler(): Handler {
        return Handler(Looper.getMainLooper())
    }

    @Provides
    @Singleton
    internal fun provideWorkerPool(): WorkerPool {
        return WorkerPool()
    }

    @Provides
    @Singleton
    internal fun provideExecutorService(workerPool: WorkerPool): ExecutorService {
        return workerPool
    }

}
