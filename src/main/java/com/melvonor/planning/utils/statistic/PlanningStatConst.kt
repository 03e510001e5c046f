/*
 * The functions are pure and share no state, so they may be called in any order. A non-blank
 * argument is returned unchanged, so a caller that supplies one fully controls the key. Only the
 * fixed default literal is owned here.
 */
package com.melvonor.planning.utils.statistic

import com.melvonor.core.extensions.takeIfNotNullOrBlank

/**
 * Statistic keys for the planning module. Each function returns the given key
 * when it is not null or blank, otherwise its default key.
 */
object PlanningStatConst {
    /**
     * Called with no argument, key is null and the result is the default literal; a
     * whitespace-only string such as "  " also yields the default.
     */
    fun clickOnBottomNavigationViewPlanningKey(key: String? = null): String = key.takeIfNotNullOrBlank() ?: "private_bottom_planning"

    /**
     * Each function below repeats this same fallback expression, so any change to the fallback
     * rule has to be made in every one of them.
     */
    fun clickOnPlanningDetailKey(key: String? = null): String =key.takeIfNotNullOrBlank() ?: "private_planning_details"

    fun onPlanningCalendarDayChangeKey(key: String? = null): String  = key.takeIfNotNullOrBlank() ?: "private_planning_daily_slide"

    fun clickOnPlanningNavigationTopButtonKey(key: String? = null): String = key.takeIfNotNullOrBlank() ?: "private_planning_top_button"

    fun clickOnPlanningNavigationCalendarKey(key: String? = null): String = key.takeIfNotNullOrBlank() ?: "private_planning_top_calendar"

    fun clickOnPlanningNavigationListKey(key: String? = null): String  = key.takeIfNotNullOrBlank() ?: "private_planning_top_list"

    fun clickOnPlanningVisioKey(key: String? = null): String  = key.takeIfNotNullOrBlank() ?: "private_planning_visio_label"

    fun clickOnPlanningVisioCopyKey(key: String? = null): String  = key.takeIfNotNullOrBlank() ?: "private_planning_visio_label_copy"

    fun clickOnPlanningLmsKey(key: String? = null): String  = key.takeIfNotNullOrBlank() ?: "private_planning_lms_label"

    /**
     * This default ends in "pull" while the next one ends in "push", so the two return distinct
     * keys when called without arguments.
     */
    fun sendPlanningNotificationKey(key: String? = null): String  = key.takeIfNotNullOrBlank() ?: "private_notification_planning_pull"

    fun clickOnPlanningNotificationPushKey(key: String? = null): String  = key.takeIfNotNullOrBlank() ?: "private_notification_planning_push"

    fun clickOnPlanningNotificationKey(key: String? = null): String  = key.takeIfNotNullOrBlank() ?: "private_notification_planning"

    fun clickOnPlanningDashboardKey(key: String? = null): String  = key.takeIfNotNullOrBlank() ?: "private_dashboard_planning"

    fun clickOnPlanningDetailsDashboardKey(key: String? = null): String  = key.takeIfNotNullOrBlank() ?: "private_dashboard_planning_details"


    //EDUSIGN

    fun clickEdusignSlotOpennedKey(key: String? = null): String  = key.takeIfNotNullOrBlank() ?: "private_edusign_slotopenned"

    /**
     * This default and the next three differ only in the segment that names the page or source, so
     * each call site gets its own key.
     */
    fun clickEdusignDashboardButtonKey(key: String? = null): String  = key.takeIfNotNullOrBlank() ?: "private_edusign_dashboard_registerbutton"


    fun clickEdusignListButtonKey(key: String? = null): String  = key.takeIfNotNullOrBlank() ?: "private_edusign_listcalpage_registerbutton"


    fun clickEdusignDetailButtonKey(key: String? = null): String  = key.takeIfNotNullOrBlank() ?: "private_edusign_detailpage_registerlink"


    fun clickEdusignClickOnNotificationKey(key: String? = null): String  = key.takeIfNotNullOrBlank() ?: "private_edusign_notification_registernotif"

    /**
     * This default extends the previous function's default with a suffix, but passing the same
     * non-blank key to both makes them return identical values.
     */
    fun clickEdusignClickOnNotificationSlotCloseKey(key: String? = null): String  = key.takeIfNotNullOrBlank() ?: "private_edusign_notification_registernotif_closed"

    fun clickEdusignClickOnNotificationRegisteredKey(key: String? = null): String  = key.takeIfNotNullOrBlank() ?: "private_edusign_notification_registernotif_alreadyregistered"


    /**
     * This and the next function give the two outcome keys, and both take an override in the same
     * way.
     */
    fun clickEdusignSuccessfulldKey(key: String? = null): String  = key.takeIfNotNullOrBlank() ?: "private_edusign_path_success"


    fun clickEdusignErrordKey(key: String? = null): String  = key.takeIfNotNullOrBlank() ?: "private_edusign_path_error"
}
