/*
 * Holds the app component globally. Reading it before it is assigned throws
 * UninitializedPropertyAccessException.
 */
package com.galmera.galmera.util.di

import com.galmera.galmera.AppComponent

object Dagger {

    lateinit var component: AppComponent

}
