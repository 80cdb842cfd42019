/*
 * Wraps a product SKU string used to check stored purchases.
 */
package com.galmera.galmera.util.settings

data class ProductSku(val value: String)
