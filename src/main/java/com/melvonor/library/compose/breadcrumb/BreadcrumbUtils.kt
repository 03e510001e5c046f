package com.melvonor.library.compose.breadcrumb

import androidx.compose.foundation.shape.GenericShape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object BreadcrumbUtils {

    /**
     * Get breadcrumb item shape
     *
     * @param density Current density
     * @param arrowHeight Height of the arrow
     * @return Shape of breadcrumb item
     */
    fun getShape(density: Density, arrowHeight: Dp): GenericShape {
        // Convert once, outside the shape lambda, so the size callback only does arithmetic.
        val arrowHeightPx = with(density) { arrowHeight.toPx() }
        val height = 100f
        // Maps a coordinate from a 24-unit-tall design grid to a fraction of the height: it / 24,
        // since height cancels out. For example, percentH(10f) is about 0.417, so on a 48 px tall
        // item the point sits 20 px down.
        val percentH: (Float) -> Float = { it * height / 24f / 100f }
        val dpToPx: (Dp) -> Float = { with(density) { it.toPx() } }

        // Vertical positions scale with size.height, and so do the left corner's horizontal
        // offsets. The arrow's horizontal offsets are fixed dp instead, so the arrow keeps its
        // width at any item size.
        return GenericShape { size, _ ->
            val arrowStartPx = size.width - arrowHeightPx

            // The path starts on the left edge, 10/24 of the way down, where the top-left curve
            // begins.
            moveTo(0f, size.height * percentH(10f))

            cubicTo(
                /* x1 = */ 0f,
                /* y1 = */ size.height * percentH(4.5f),
                /* x2 = */ size.height * percentH(4.5f),
                /* y2 = */ 0f,
                /* x3 = */ size.height * percentH(10f),
                /* y3 = */ 0f
            )

            // Starting at arrowStartPx, the arrow's control and end points reach 15.8 dp to the
            // right. The arrow stays inside the bounds only when arrowHeight is at least that
            // much.
            lineTo(arrowStartPx, 0f)

            cubicTo(
                /* x1 = */ arrowStartPx + dpToPx(2.3f.dp),
                /* y1 = */ 0f,
                /* x2 = */ arrowStartPx + dpToPx(4.6f.dp),
                /* y2 = */ size.height * percentH(0.82f),
                /* x3 = */ arrowStartPx + dpToPx(6.4f.dp),
                /* y3 = */ size.height * percentH(2.3f),
            )

            lineTo(
                /* x = */ arrowStartPx + dpToPx(13.4f.dp),
                /* y = */ size.height * percentH(8.1f)
            )

            // This rounds off the arrow tip. It spans 8.1/24 to 15.8/24 of the height, so the tip
            // sits just below the vertical middle.
            cubicTo(
                /* x1 = */ arrowStartPx + dpToPx(15.8f.dp),
                /* y1 = */ size.height * percentH(10.1f),
                /* x2 = */ arrowStartPx + dpToPx(15.8f.dp),
                /* y2 = */ size.height * percentH(13.8f),
                /* x3 = */ arrowStartPx + dpToPx(13.4f.dp),
                /* y3 = */ size.height * percentH(15.8f),
            )

            lineTo(
                /* x = */ arrowStartPx + dpToPx(6.4f.dp),
                /* y = */ size.height * percentH(21.6f)
            )

            cubicTo(
                /* x1 = */ arrowStartPx + dpToPx(4.6f.dp),
                /* y1 = */ size.height * percentH(23.1f),
                /* x2 = */ arrowStartPx + dpToPx(2.3f.dp),
                /* y2 = */ size.height,
                /* x3 = */ arrowStartPx,
                /* y3 = */ size.height,
            )

            lineTo(
                /* x = */ size.height * percentH(10f),
                /* y = */ size.height
            )

            // The path ends at 13.9/24 of the height, not at its start point. Filling the shape
            // closes it with a straight line up the left edge.
            cubicTo(
                /* x1 = */ size.height * percentH(4.5f),
                /* y1 = */ size.height,
                /* x2 = */ 0f,
                /* y2 = */ size.height * percentH(19.4f),
                /* x3 = */ 0f,
                /* y3 = */ size.height * percentH(13.9f),
            )
        }
    }
}
