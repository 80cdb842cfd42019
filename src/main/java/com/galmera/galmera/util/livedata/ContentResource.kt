/*
 * Resource state that carries a loaded value as content.
 */
package com.galmera.galmera.util.livedata

class ContentResource<T>(val content: T) : Resource<T>()
