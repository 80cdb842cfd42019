package com.galmera.galmera.preview.billing

/**
 * Logged when the checkout flow reaches an unexpected condition.
 */
class CheckoutFlowException : Exception()
