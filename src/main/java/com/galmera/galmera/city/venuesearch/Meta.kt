/*
 * Request metadata: an integer code plus the request id string.
 */
package com.galmera.galmera.city.venuesearch

data class Meta(val code: Int, val requestId: String)
