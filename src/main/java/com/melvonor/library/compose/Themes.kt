package com.melvonor.library.compose

import android.content.Context
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import com.google.accompanist.themeadapter.material3.createMdc3Theme

/**
 * Thème qui permet de récupérer les différentes informations de thémage par xml afin de les
 * injecter dans les composables
 * @param context context de l'application
 * @param layoutDirection layout direction
 * @param density densité
 * @param readColorScheme booléen qui définit si on applique les couleurs
 * @param readTypography booléen qui définit si on applique les polices
 * @param readShapes booléen qui définit si on applique les formes
 * @param setTextColors booléen qui définit si on applique les couleurs de texte par défaut
 * @param setDefaultFontFamily booléen qui définit si on applique les familles de polices
 */
@Composable
fun AppTheme(
  context: Context,
  layoutDirection: LayoutDirection,
  density: Density = Density(context),
  readColorScheme: Boolean = true,
  readTypography: Boolean = true,
  readShapes: Boolean = true,
  setTextColors: Boolean = true,
  setDefaultFontFamily: Boolean = true,
  content: @Composable () -> Unit
) {
  // The adapter reads the Material 3 attributes from the context's XML theme; a context without
  // that theme gives no values to read.
  val parameters =
    createMdc3Theme(
      context = context,
      layoutDirection = layoutDirection,
      density = density,
      readColorScheme = readColorScheme,
      readTypography = readTypography,
      readShapes = readShapes,
      setTextColors = setTextColors,
      setDefaultFontFamily = setDefaultFontFamily
    )
  // Each value the theme adapter does not read, because its flag is false or nothing is found,
  // falls back to the enclosing MaterialTheme value, so an outer theme still applies.
  MaterialTheme(
    colorScheme = parameters.colorScheme ?: MaterialTheme.colorScheme,
    typography = parameters.typography ?: MaterialTheme.typography,
    shapes = parameters.shapes ?: MaterialTheme.shapes,
    content = content
  )
}
