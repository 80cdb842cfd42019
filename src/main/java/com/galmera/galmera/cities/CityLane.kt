/*
 * Dagger qualifier marking the DelegateAdapter built for the items inside a city lane.
 */
package com.galmera.galmera.cities

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

@MustBeDocumented
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class CityLane
