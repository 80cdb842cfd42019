/*
 * Turns each Sorting from upstream into a Unit, so collectors learn that a sorting arrived without
 * seeing it; ScrollToTopFlowCollector does the forwarding.
 */
package com.galmera.galmera.city.list.spot

import com.galmera.galmera.city.Sorting

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ScrollToTopFlow(private val upstream: Flow<Sorting>) : Flow<Unit> {
    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(ScrollToTopFlowCollector(collector, this))
    }
}
