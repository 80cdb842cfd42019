/*
 * Supplies the WorkerPool that the ExecutorService factory consumes, taken from ThreadingModule
 * with no arguments. Each get() calls the module again, and this class caches nothing.
 */
package com.galmera.galmera.util.di;

import com.galmera.galmera.util.WorkerPool;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ThreadingModule_ProvideWorkerPool$app_releaseFactory implements Factory<WorkerPool> {
  private final ThreadingModule module;

  public ThreadingModule_ProvideWorkerPool$app_releaseFactory(ThreadingModule module) {
    this.module = module;
  }

  @Override
  public WorkerPool get() {
    return provideWorkerPool$app_release(module);
  }

  public static ThreadingModule_ProvideWorkerPool$app_releaseFactory create(ThreadingModule module) {
    return new ThreadingModule_ProvideWorkerPool$app_releaseFactory(module);
  }

  /**
   * Static entry for callers holding a module; a null pool throws NullPointerException with the
   * message below, so the executor factory never receives null.
   */
  public static WorkerPool provideWorkerPool$app_release(ThreadingModule module) {
    return Preconditions.checkNotNull(
        module.provideWorkerPool$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
