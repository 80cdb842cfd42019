/*
 * Resource state holding neither a value nor an error, only loading status.
 */
package com.galmera.galmera.util.livedata

class LoadingResource<T> : Resource<T>()
