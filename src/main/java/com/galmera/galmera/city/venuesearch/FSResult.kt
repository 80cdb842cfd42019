/*
 * Top-level search reply that pairs request metadata with the response payload.
 */
package com.galmera.galmera.city.venuesearch

data class FSResult(val meta: Meta, val response: FSResponse)
