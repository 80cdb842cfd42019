/*
 * The host context implements this; PreviewFragment casts its attach context to it to build its
 * injector.
 */
package com.galmera.galmera.preview.city.list

interface CityPreviewListComponentProvider {
    fun getPreviewFragmentComponent(): PreviewFragmentComponent.Builder
}
