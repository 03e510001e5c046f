package com.melvonor.library.compose.htmltext

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.TextLayoutResult

/**
 * Returns the bounding boxes for the specified range in the text.
 *
 * @param start Start index of the range.
 * @param end End index of the range.
 * @return List of [Rect] objects representing the bounding boxes for the range.
 */
fun TextLayoutResult.getBoundingBoxesForRange(
    start: Int,
    end: Int,
): List<Rect> {
    val result = mutableListOf<Rect>()
    // A reversed range yields an empty list.
    if (start > end) return result

    var startRect: Rect? = null
    var endRect: Rect? = null

    // The loop is inclusive of end, so the character at end is measured too.
    for (i in start..end) {

        val boundingBox = getBoundingBox(i)

        // When [i] is the end of clickable text, even if it is at the end of the line,
        // and even if it is not on the same line as [startRect]
        // [boundingBox.bottom] will be a different line to mark it as a new line,
        // and will lose the original value, making an inaccurate bounding box.
        // So, assigning a boundingBox value here.
        if (i == end && startRect == null) {
            endRect = boundingBox
            // When nothing has been collected before end, startRect and endRect are seeded with
            // end's box so a final rect can still be built.
            startRect = endRect
        }

        // boundingBox.right == 0f is line feed, not included
        // Last line feed when i = end is included

        // When i = end, and if boundingBox.right == 0f,
        // it is impossible to make a boundingBox in code processing that uses [startRect]
        if (i != end && boundingBox.right == 0f) {
            // Boxes with right == 0 are skipped except at end, so line breaks inside the range add
            // no rect.
            continue
        }

        if (startRect == null) {
            startRect = boundingBox
        } else {

            // In the case of bi-directional text,
            // multiple boundingBox values can be received on one line
            if (endRect?.bottom == boundingBox.bottom && i != end) {
                // A box on the same line as the previous one only extends the current run.
                endRect = boundingBox
                continue
            }

            // When the line changes,
            // create a boundingBox using the first point before the line change and the last point after the line change
            result.add(startRect.copy(right = endRect!!.right))
            // A new line closes the run: its rect spans from startRect's left to the last box's
            // right, and the next run starts here.
            startRect = boundingBox
        }

        endRect = boundingBox
    }

    // Only closed runs are added, so the run still open after the last character is not returned.
    return result
}
