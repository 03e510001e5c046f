/*
 * Exposes on Context the preferences DataStore named by EdusignServiceImpl.DATABASE_NAME.
 */
package com.melvonor.planning.data.datalocal.services.implementation

import android.content.Context

import androidx.datastore.preferences.preferencesDataStore

val Context.edusignDataStore by preferencesDataStore(EdusignServiceImpl.DATABASE_NAME)
