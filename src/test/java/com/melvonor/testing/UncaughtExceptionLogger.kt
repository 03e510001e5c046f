package com.melvonor.testing

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Gives the test JVM the default uncaught-exception handler that Android's runtime always has.
 * Without one, Crashlytics' handler ends the whole JVM when a library's background thread throws
 * under Robolectric (Firebase sessions binding to its service, for one); with it, the exception
 * is logged and the tests go on.
 */
class UncaughtExceptionLogger : RunListener() {
    override fun testRunStarted(description: Description?) {
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            System.err.println("Uncaught exception in ${thread.name}: $error")
        }
    }
}
