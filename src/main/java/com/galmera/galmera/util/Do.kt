package com.galmera.galmera.util

/**
 * A utility class used for exhausting the when function.
 */
object Do {
    /**
     * Passing a when here makes it an expression, so a missing branch over a sealed type fails to
     * compile.
     */
    infix fun <T> exhaustive(any: T) = any
}
