/*
 * Abstract ViewModel base with no members; subclasses get ViewModel's lifetime handling.
 */
package com.galmera.galmera.city

import androidx.lifecycle.ViewModel

abstract class ScopedComponent : ViewModel()
