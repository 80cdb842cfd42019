/*
 * Lets a plain Kotlin lambda be passed to LiveData.observe by wrapping it in an Observer.
 */
package com.galmera.galmera.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T> LiveData<T>.observe(owner: LifecycleOwner, observer: (T) -> Unit) {
    observe(owner, Observer {
        observer.invoke(it)
    })
}
