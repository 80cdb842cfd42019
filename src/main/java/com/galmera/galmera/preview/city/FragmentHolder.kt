/*
 * Declares a one-method contract for any holder that is handed an AndroidX Fragment to open.
 */
package com.galmera.galmera.preview.city

import androidx.fragment.app.Fragment

interface FragmentHolder {
    fun open(fragment: Fragment)
}
