/*
 * Runs the profile-sync worker on the test thread through TestListenableWorkerBuilder and checks
 * the OAuth migration flags it depends on. The worker is only expected to succeed once a terms
 * version is stored, and it then overwrites the stored first name with the profile's.
 */
package com.melvonor.login

import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.core.utils.sharedpreference.SharedPreferencesUtilsProvider
import com.melvonor.login.data.dataremote.worker.WorkerParams
import com.melvonor.login.data.repository.RepositoryProvider
import com.melvonor.login.presentation.worker.WhoAmIWorker
import com.melvonor.melvonor.SciencespoApplication
import com.melvonor.testing.appLoginConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WhoAmIWorkerTest {

    private val app: SciencespoApplication = ApplicationProvider.getApplicationContext()
    private val prefs = SharedPreferencesUtilsProvider(app)
    private val loginConfig = appLoginConfig()

    /**
     * The input data hold the who-am-I remote config, the app's login config and an empty string;
     * doWork runs directly on the calling thread.
     */
    private fun runWorker() = TestListenableWorkerBuilder<WhoAmIWorker>(app)
        .setInputData(
            WorkerParams(RemoteConfigObject("https://api.vendor.example/campus/", "whoami", 0), loginConfig, "")
                .toData()
        )
        .build().doWork()

    @Test
    fun profileSyncWaitsForTheTermsThenStoresTheProfile() {
        RepositoryProvider(app, loginConfig).loginTokenRepository.login("bob.durand").blockingAwait()
        // A first name that differs from the profile's, so the last assertion can only pass if the
        // worker stored the profile.
        prefs.userSharedPreferenceUtils.firstname = "B"

        // With no accepted terms version the worker returns Failure.
        assertTrue(runWorker() is ListenableWorker.Result.Failure)

        prefs.cguSharedPreferenceUtils.setCguVersionCode(1)
        // Once version 1 is stored as accepted, the same run succeeds and the placeholder is
        // replaced by the profile's first name.
        assertTrue(runWorker() is ListenableWorker.Result.Success)
        assertEquals("Bob", prefs.userSharedPreferenceUtils.firstname)
    }

    @Test
    fun oauthMigrationRunsOnceAndAsksForAProfileRefresh() {
        // With newVersion set, migrate clears it and sets newVersionCallWhoami. A second run, with
        // newVersion already false, leaves newVersionCallWhoami false, so the migration only acts
        // once.
        val migration = prefs.migrationSharedPreferencesUtils
        migration.newVersion = true
        OauthMigrationUtility().migrate(app)
        assertFalse(migration.newVersion)
        assertTrue(migration.newVersionCallWhoami)

        migration.newVersionCallWhoami = false
        OauthMigrationUtility().migrate(app)
        assertFalse(migration.newVersionCallWhoami)
    }
}
