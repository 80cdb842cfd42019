/*
 * Pairs a Spot with its SKAnnotation, keeping the spot and its map annotation together.
 */
package com.galmera.galmera.city.map

import com.zentatec.ngx.map.SKAnnotation
import com.galmera.galmera.data.model.Spot

data class SpotAnnotation(val spot: Spot, val skAnnotation: SKAnnotation)
