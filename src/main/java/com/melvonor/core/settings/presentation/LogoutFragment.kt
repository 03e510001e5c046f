/*
 * Empty fragment with no views or behavior of its own.
 */
package com.melvonor.core.settings.presentation

import androidx.fragment.app.Fragment

class LogoutFragment : Fragment()
