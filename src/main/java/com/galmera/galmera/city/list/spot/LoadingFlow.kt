/*
 * Maps each repository result to false, so collectors see loading as finished once a result
 * arrives.
 */
package com.galmera.galmera.city.list.spot

import com.galmera.galmera.city.SpotLocationRepository
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map

/** Emits a not-loading flag for every repository result. */
internal class LoadingFlow(
  private val source: Flow<SpotLocationRepository.Result>
) : Flow<Boolean> {
  @InternalCoroutinesApi
  override suspend fun collect(collector: FlowCollector<Boolean>) {
    // Sends one false per source result and never emits true.
    source.map { false }.collect { collector.emit(it) }
  }
}
