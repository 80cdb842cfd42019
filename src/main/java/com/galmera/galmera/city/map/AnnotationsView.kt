/*
 * Receiver for the annotation additions and removals AnnotationPresenter computes.
 */
package com.galmera.galmera.city.map

import com.zentatec.ngx.map.SKAnnotation

interface AnnotationsView {
    fun addAnnotation(annotation: SKAnnotation)
    fun removeAnnotation(annotation: SKAnnotation)
}
