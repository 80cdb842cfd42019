/*
 * Singleton list item marking where the map version update row appears.
 */
package com.galmera.galmera.cities.update

object MapVersionUpdate
