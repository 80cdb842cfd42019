/*
 * Adds a suspending helper that emits true to a Boolean collector.
 */
package com.galmera.galmera.city.list.spot

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Boolean>.emitTrue() {
  emit(true)
}
