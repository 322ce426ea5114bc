package geometry

import util.ArrayUtils

/** The middle of the x (offset 0) or y (offset 1) values of x,y pairs. */
fun FloatArray.centerOfCoords(offset: Int): Float = ArrayUtils.centerOfCoords(this, offset)
