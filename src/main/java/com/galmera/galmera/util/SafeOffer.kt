/*
 * Offers an element to a channel and logs any exception that offer throws, using the given
 * message.
 */
package com.galmera.galmera.util

import kotlinx.coroutines.channels.SendChannel
import timber.log.Timber

fun <T> SendChannel<T>.safeOffer(element: T, message: String) =
        runCatching {
            offer(element)
        }.exceptionOrNull()?.let {
            Timber.e(it, message)
        }
