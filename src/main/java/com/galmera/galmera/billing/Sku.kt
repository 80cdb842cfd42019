package com.galmera.galmera.billing

/**
 * Stock keeping unit reference
 */
data class Sku(val value: String)
