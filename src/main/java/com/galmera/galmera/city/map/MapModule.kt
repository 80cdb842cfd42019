/*
 * Exposes the AnnotationsView and MapView given at construction as fragment-scoped bindings;
 * MapFragment passes itself for both.
 */
package com.galmera.galmera.city.map

import com.galmera.galmera.util.di.FragmentScope

import dagger.Provides

@dagger.Module
class MapModule(private val annotationsView: AnnotationsView, private val mapView: MapView) {

    @FragmentScope
    @Provides
    internal fun provideAnnotationsView(): AnnotationsView = annotationsView

    @FragmentScope
    @Provides
    internal fun provideMapView(): MapView = mapView
}
