/*
 * Resource state for a failure, holding a throwable that may be null.
 */
package com.galmera.galmera.util.livedata

class ErrorResource<T>(val throwable: Throwable?) : Resource<T>()
