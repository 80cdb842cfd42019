/*
 * Discards each Unit update and forwards null downstream on behalf of NotificationMapFlow.
 */
package com.galmera.galmera.city.list.spot

import kotlinx.coroutines.flow.FlowCollector

// Emits null for every update.
@Suppress("RedundantVisibilityModifier")
class NotificationMapCollector(
    private val collector: FlowCollector<Nothing?>,
    private val outer: NotificationMapFlow
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // A failure from the downstream emit, including cancellation, is rethrown unchanged.
        outer.runCatching {
            collector.emit(null)
        }.onFailure {
            throw it
        }
    }
}
