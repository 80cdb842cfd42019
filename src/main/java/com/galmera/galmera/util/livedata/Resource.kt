package com.galmera.galmera.util.livedata

/**
 * A generic class that describes a data with a status: [LoadingResource], [ContentResource]
 * or [ErrorResource].
 */
sealed class Resource<T>
