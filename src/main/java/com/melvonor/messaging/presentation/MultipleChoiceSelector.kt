/*
 * Builds a column of checkable cards from ChoiceItem entries and reports the chosen ones through a
 * listener. appendItem inflates one card per item, tags it with the item's key and routes its
 * clicks to selectItem. selectItem finds cards again by comparing their tag with an item's key, so
 * the child views, the items list and selectedItems together form the shared state. An item has to
 * be appended before clicking or selecting it can check a card.
 */
package com.melvonor.messaging.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.children
import com.melvonor.core.utils.unit.Dp
import com.melvonor.core.utils.unit.roundToPx
import com.melvonor.messaging.databinding.MultipleChoiceSelectionCustomItemLayoutBinding
import com.google.android.material.card.MaterialCardView

class MultipleChoiceSelector @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * key is what links an item to its card tag, so two items that share a key are toggled
     * together.
     */
    class ChoiceItem(
        val key: Int,
        val value: String)

    private val items: MutableList<ChoiceItem> = mutableListOf()
    private val selectedItems: MutableList<ChoiceItem> = mutableListOf()

    /**
     * Any value below 2 gives the single-choice behaviour in selectItem.
     */
    var maxSelectedItems = 1

    fun appendItem(newItem: ChoiceItem) {
        val inflater = LayoutInflater.from(context)
        val itemBinding =
            MultipleChoiceSelectionCustomItemLayoutBinding.inflate(inflater, this, false)

        itemBinding.apply {
            multipleChoiceItemTextView.text = newItem.value

            // The border width is the visual checked cue: 2dp when checked, 1dp when not.
            multipleChoiceItemCardView.setOnCheckedChangeListener { view, isChecked ->
                view.strokeWidth =
                    if (isChecked) Dp(2).roundToPx() else Dp(1).roundToPx()
            }

            multipleChoiceItemCardView.setOnClickListener {
                selectItem(newItem)
            }

            // The tag is matched against ChoiceItem.key in selectItem.
            multipleChoiceItemCardView.tag = newItem.key
        }

        addView(itemBinding.root)

        items.add(newItem)
    }

    fun selectItem(item: ChoiceItem) {
        // In single-choice mode selectedItems is emptied and then rebuilt while the cards are
        // walked, so it ends up with at most one entry.
        if (maxSelectedItems < 2) {
            selectedItems.clear()

            children
                .filter { it is MaterialCardView }
                .forEach {
                    (it as MaterialCardView).apply {
                        // Example with keys 1 and 2 and card 1 checked: selecting item 1 unchecks
                        // it and leaves the list empty, while selecting item 2 checks card 2,
                        // unchecks card 1 and leaves the list as [item 2].
                        isChecked = if (isChecked && tag == item.key) {
                            false
                        } else if (tag == item.key) {
                            selectedItems.add(item)
                            true
                        } else {
                            false
                        }
                    }
                }
        }

        // The listener gets the selectedItems list itself and is called even when nothing changed.
        onSelectionChanged?.invoke(selectedItems)
    }

    private var onSelectionChanged: ((List<ChoiceItem>) -> Unit)? = null

    fun setOnSelectionChanged(listener: (List<ChoiceItem>) -> Unit) {
        onSelectionChanged = listener
    }

    /**
     * Only stops cards from taking input; their checked state and selectedItems stay as they are.
     */
    fun disable() {
        children.forEach {
            if (it is MaterialCardView) {
                it.isEnabled = false
            }
        }
    }
}
