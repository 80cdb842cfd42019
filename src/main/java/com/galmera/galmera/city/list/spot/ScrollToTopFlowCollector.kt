/*
 * Gets each Sorting from the upstream of ScrollToTopFlow and sends one Unit downstream for it,
 * whatever the value.
 */
package com.galmera.galmera.city.list.spot

import com.galmera.galmera.city.Sorting

import kotlinx.coroutines.flow.FlowCollector

class ScrollToTopFlowCollector(private val downstream: FlowCollector<Unit>,
                               private val owner: ScrollToTopFlow) : FlowCollector<Sorting> {

    override suspend fun emit(value: Sorting) {
        downstream.emit(Unit)
    }

}
