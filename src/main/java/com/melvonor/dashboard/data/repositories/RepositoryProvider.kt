/*
 * Builds one DashboardRepositoryImpl over a DashboardLocalServiceImpl on the given Context, lazily
 * on first access, then reuses it.
 */
package com.melvonor.dashboard.data.repositories

import android.content.Context
import com.melvonor.dashboard.data.datalocal.services.implementations.DashboardLocalServiceImpl

class RepositoryProvider(
    context: Context
) {
    val loginTokenRepository: DashboardRepositoryImpl by lazy {
        DashboardRepositoryImpl(
            DashboardLocalServiceImpl(
                context
            )
        )
    }
}
