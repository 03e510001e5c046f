/*
 * Declares twenty-four plain constants with no fields or behaviour. Their ordinals follow
 * declaration order, so reordering or inserting constants changes them.
 */
package com.melvonor.core.navigation

enum class ConfigProviderCache {
    ALERT,
    ATTENDANCE,
    CAMPUS_MAP,
    CROUS,
    DOCUMENT,
    FEED,
    GRADES,
    INQUIRIES,
    JOBTEASER,
    KNOWLEDGEBASE,
    LIBRARY,
    LOGIN,
    MESSAGING,
    MOODLE,
    OTHER_SERVICES,
    PAYMENT,
    PLANNING,
    PRESS,
    PROBLEM_REPORT,
    QUICK_ACCESS_DIRECTORY,
    SOCIAL,
    TRACKING_DOCUMENT,
    TRANSPORT,
    WEBVIEWS
}
