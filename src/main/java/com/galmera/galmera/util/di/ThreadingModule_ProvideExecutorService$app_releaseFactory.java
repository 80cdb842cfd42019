/*
 * Builds the ExecutorService binding from a WorkerPool. The pool is pulled from its provider and
 * passed to ThreadingModule, which returns the executor. This chain runs on every get() with
 * nothing stored between calls, so the pool and executor instances depend on how their own
 * bindings are scoped.
 */
package com.galmera.galmera.util.di;

import com.galmera.galmera.util.WorkerPool;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class ThreadingModule_ProvideExecutorService$app_releaseFactory implements Factory<ExecutorService> {
  private final ThreadingModule module;

  /**
   * Resolved lazily at each get() rather than captured at construction, so this factory can be
   * created before a WorkerPool exists.
   */
  private final Provider<WorkerPool> workerPoolProvider;

  public ThreadingModule_ProvideExecutorService$app_releaseFactory(ThreadingModule module,
      Provider<WorkerPool> workerPoolProvider) {
    this.module = module;
    this.workerPoolProvider = workerPoolProvider;
  }

  @Override
  public ExecutorService get() {
    // The WorkerPool is obtained first; if its provider fails, the module is not called.
    return provideExecutorService$app_release(module, workerPoolProvider.get());
  }

  public static ThreadingModule_ProvideExecutorService$app_releaseFactory create(
      ThreadingModule module, Provider<WorkerPool> workerPoolProvider) {
    return new ThreadingModule_ProvideExecutorService$app_releaseFactory(module, workerPoolProvider);
  }

  /**
   * Lets a caller with an existing module and pool skip the factory. A null executor from the
   * module throws NullPointerException with the message below.
   */
  public static ExecutorService provideExecutorService$app_release(ThreadingModule module,
      WorkerPool workerPool) {
    return Preconditions.checkNotNull(
        module.provideExecutorService$app_release(workerPool), "Cannot return null from a non-@Nullable @Provides method");
  }
}
