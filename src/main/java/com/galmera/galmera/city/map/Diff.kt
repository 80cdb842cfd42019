/*
 * Carries the current spot annotations together with the added and removed ones.
 */
package com.galmera.galmera.city.map

internal data class Diff(val annotations: List<SpotAnnotation>, val added: List<SpotAnnotation>,
                        val removed: List<SpotAnnotation>)
