/*
 * Live key and value views of a countdown queue map.
 */
package com.melvonor.core.statistics.statcountdown

/** GETTER */
internal val HashMap<String, StatCountDown>.uuids get() = this.keys
internal val HashMap<String, StatCountDown>.statCountDownList get() = this.values
