package com.galmera.galmera.city.map

import com.zentatec.ngx.SKCoordinate
import com.zentatec.ngx.map.SKBoundingBox

/**
 * Creates a SKBoundingBox from a BoundingBox.
 */
fun BoundingBox.toSKBoundingBox() = SKBoundingBox(topLeft.toSKCoordinate(), bottomRight.toSKCoordinate())

/**
 * Creates a BoundingBox from a SKBoundingBox.
 */
fun SKBoundingBox.toBoundingBox() = BoundingBox(topLeft.toCoordinate(), bottomRight.toCoordinate())

/**
 * Creates a SKCoordinate from a Coordinate.
 */
fun Coordinate.toSKCoordinate() = SKCoordinate(latitude, longitude)

/**
 * Creates a Coordinate from a SKCoordinate.
 */
fun SKCoordinate.toCoordinate() = Coordinate(latitude, longitude)
