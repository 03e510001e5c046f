/*
 * Named text styles for the app: each public composable reads one type style from the current
 * MaterialTheme typography and forwards it, with the caller's other arguments, to AppStyledText,
 * which hands everything to AppText. All five wrappers share the same defaults: an unspecified
 * colour, no alignment, no line limit and clipping on overflow. Adding a new style means one more
 * wrapper that passes a different typography entry.
 */
package com.melvonor.library.compose.component.extended

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.melvonor.library.compose.component.AppText

/**
 * [AppText] in one of the theme's type styles.
 */
@Composable
private fun AppStyledText(
    text: String,
    style: TextStyle,
    modifier: Modifier,
    color: Color,
    textAlign: TextAlign?,
    maxLines: Int,
    overflow: TextOverflow,
) {
    // Named arguments keep this call correct whatever order AppText declares its parameters in.
    AppText(
        text = text,
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        maxLines = maxLines,
        overflow = overflow,
        style = style,
    )
}

/**
 * The style is read from MaterialTheme during composition, so the text follows whatever theme
 * wraps the call site. With maxLines left at Int.MAX_VALUE the text never reaches a line limit, so
 * the overflow setting only matters once a caller passes a smaller maxLines, for example maxLines
 * = 1 with TextOverflow.Ellipsis.
 */
@Composable
fun AppTextBodyMedium(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) = AppStyledText(text, MaterialTheme.typography.bodyMedium, modifier, color, textAlign, maxLines, overflow)

@Composable
fun AppTextBodySmall(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) = AppStyledText(text, MaterialTheme.typography.bodySmall, modifier, color, textAlign, maxLines, overflow)

@Composable
fun AppTextLabelLarge(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) = AppStyledText(text, MaterialTheme.typography.labelLarge, modifier, color, textAlign, maxLines, overflow)

@Composable
fun AppTextTitleMedium(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) = AppStyledText(text, MaterialTheme.typography.titleMedium, modifier, color, textAlign, maxLines, overflow)

/**
 * Same contract as the wrappers above; only the typography entry differs.
 */
@Composable
fun AppTextTitleSmall(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) = AppStyledText(text, MaterialTheme.typography.titleSmall, modifier, color, textAlign, maxLines, overflow)
