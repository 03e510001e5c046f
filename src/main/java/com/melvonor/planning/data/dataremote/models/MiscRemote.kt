/*
 * Holds one nullable url, which LinksRemote uses for both its misc and lms lists.
 */
package com.melvonor.planning.data.dataremote.models

data class MiscRemote(val url: String?)
