/*
 * Dagger qualifier, kept at runtime, that tells apart bindings of the same type by marking the one
 * it annotates.
 */
package com.galmera.galmera.about

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

@MustBeDocumented
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AboutLane
