/*
 * Two social sources, each tied to a lowercase string value.
 */
package com.melvonor.social.presentation.models

enum class SocialType(val value: String) {
    FACEBOOK("facebook"), YOUTUBE("youtube");
}
