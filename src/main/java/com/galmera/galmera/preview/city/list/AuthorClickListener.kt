/*
 * Callback receiving a spot whose author was clicked; PreviewFragment implements it.
 */
package com.galmera.galmera.preview.city.list

import com.galmera.galmera.preview.city.api.PreviewSpot

interface AuthorClickListener {
    fun onAuthorClicked(previewSpot: PreviewSpot)
}
