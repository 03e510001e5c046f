package com.melvonor.core.presentation

/**
 * Interface definition for a callback when a page selection has been changed for a view pager fragment.
 */
interface ViewPagerFragment {

    /**
     * The page selection has been changed. Inform the view pager fragment.
     *
     * @param isSelected True if the page was selected and is currently active.
     */
    fun onPageSelectionChanged(isSelected: Boolean)
}
