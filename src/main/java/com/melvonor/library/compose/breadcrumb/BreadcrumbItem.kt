package com.melvonor.library.compose.breadcrumb

/**
 * Breadcrumb item
 */
data class BreadcrumbItem(
    /**
     * Identifier for breadcrumb item
     */
    val id: String,

    /**
     * Text of breadcrumb item
     */
    val title: String,
)
