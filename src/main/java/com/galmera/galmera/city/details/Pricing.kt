/*
 * Models pricing as unavailable, or as free or paid with a description.
 */
package com.galmera.galmera.city.details

sealed class Pricing {
    object Unavailable : Pricing()

    data class Free(
            val description: String
    ) : Pricing()

    data class Paid(
            val description: String
    ) : Pricing()
}
