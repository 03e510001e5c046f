package com.melvonor.library.compose.component.custom

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Placeable

/**
 * Stacks every child over the others and always takes the parent's full maximum size.
 */
@Composable
fun ContainerFold(
    modifier: Modifier = Modifier,
    measurePolicy: MeasurePolicy = MeasurePolicy { measurables, constraints ->
        val parentWidth: Int = constraints.maxWidth
        // Both maximums must be bounded, because they become the layout's own size.
        val parentHeight: Int = constraints.maxHeight

        // Cada filho mantém os limites máximos do pai, sem limites mínimos
        val childConstraints = constraints.copy(minWidth = 0, minHeight = 0)

        // Retorna um layout com o tamanho total (Box())
        layout(parentWidth, parentHeight) {
            // Mede todos os filhos com esses limites
            val placeables: List<Placeable> = measurables.map { it.measure(childConstraints) }

            // All children share the origin, so later children draw over earlier ones.
            placeables.forEach { placeable ->
                placeable.place(0, 0) // Posiciona na origem
            }
        }
    },
    content: @Composable () -> Unit
) {
    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = measurePolicy
    )
}
