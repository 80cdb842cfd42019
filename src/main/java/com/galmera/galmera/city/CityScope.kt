/*
 * Declares CityScope, a custom javax.inject scope annotation that Dagger components and bindings
 * can use.
 */
package com.galmera.galmera.city

import javax.inject.Scope

@Scope
annotation class CityScope
