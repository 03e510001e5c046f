package com.melvonor.library.compose.component.custom

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Placeable

/**
 * Stacks every child over the others and takes the parent's full maximum size, or, where that
 * maximum is unbounded, the largest child's size.
 */
@Composable
fun ContainerFold(
    modifier: Modifier = Modifier,
    measurePolicy: MeasurePolicy = MeasurePolicy { measurables, constraints ->
        val parentWidth: Int = constraints.maxWidth
        // An unbounded maximum (a scrolling parent, a lazy list item) can't be the layout's own
        // size; the largest child's size is taken instead.
        val parentHeight: Int = constraints.maxHeight

        // Cada filho mantém os limites máximos do pai, sem limites mínimos
        val childConstraints = constraints.copy(minWidth = 0, minHeight = 0)
        // Mede todos os filhos com esses limites
        val placeables: List<Placeable> = measurables.map { it.measure(childConstraints) }

        // Retorna um layout com o tamanho total (Box())
        layout(
            if (constraints.hasBoundedWidth) parentWidth else placeables.maxOfOrNull { it.width } ?: 0,
            if (constraints.hasBoundedHeight) parentHeight else placeables.maxOfOrNull { it.height } ?: 0
        ) {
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
