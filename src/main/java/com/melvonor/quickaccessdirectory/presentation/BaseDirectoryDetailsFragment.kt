/*
 * Shows one directory contact's details as a Compose screen hosted in an abstract Fragment;
 * subclasses decide what happens when the address is tapped. Navigation arguments are read lazily
 * and feed both the view model factory and the contact that the screen renders. The screen shows a
 * header card with add-to-contacts and favourite buttons, then optional info rows and email and
 * phone rows. Most taps send a statistic event before starting an activity or calling the view
 * model. The favourite star follows a flow from the view model, not local state.
 */
package com.melvonor.quickaccessdirectory.presentation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material.icons.rounded.StarBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.melvonor.core.R as CoreR
import com.melvonor.core.data.RefreshTokenRepository
import com.melvonor.library.compose.AppTheme
import com.melvonor.library.compose.Dimens
import com.melvonor.library.compose.component.AppCard
import com.melvonor.library.compose.component.AppDivider
import com.melvonor.library.compose.component.extended.AppTextTitleMedium
import com.melvonor.login.data.repository.RepositoryProvider
import com.melvonor.quickaccessdirectory.R
import com.melvonor.quickaccessdirectory.presentation.compose.IconRoundedBackground
import com.melvonor.quickaccessdirectory.presentation.compose.contactdetails.items.ContactDetailItem
import com.melvonor.quickaccessdirectory.presentation.models.DirectoryUi
import com.melvonor.quickaccessdirectory.presentation.utils.navargs.navigator.DirectoryDetailsFragmentNavigator
import com.melvonor.quickaccessdirectory.presentation.viewmodels.DirectoryViewModel
import com.melvonor.quickaccessdirectory.presentation.viewmodels.factories.DirectoryViewModelFactory
import com.melvonor.quickaccessdirectory.utils.statistic.DirectoryAddKeyClickStatSender
import com.melvonor.quickaccessdirectory.utils.statistic.DirectoryClickStatSender
import com.melvonor.quickaccessdirectory.utils.statistic.DirectoryFavKeyClickStatSender
import com.melvonor.quickaccessdirectory.utils.statistic.DirectoryLocateClickStatSender
import com.melvonor.quickaccessdirectory.utils.statistic.DirectoryMailClickStatSender
import com.melvonor.quickaccessdirectory.utils.statistic.DirectoryPhoneClickStatSender

abstract class BaseDirectoryDetailsFragment : Fragment() {

    /**
     * Lazy, so requireArguments runs only on first access, which is the view model factory or
     * setContent, both after the fragment has its arguments; it throws if the fragment was created
     * without arguments.
     */
    internal val args by lazy {
        DirectoryDetailsFragmentNavigator.getParams(requireArguments())
    }
    /**
     * The factory lambda runs only when the view model is first created, on first access during
     * composition, so requireContext is valid there. The instance is scoped to this fragment and
     * survives configuration changes.
     */
    private val viewModel: DirectoryViewModel by viewModels {
        DirectoryViewModelFactory(
            requireContext(),
            args.remoteConfigObject,
            RepositoryProvider(requireContext(), args.loginConfig).loginRefreshTokenRepository as RefreshTokenRepository
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs again whenever the fragment is recreated, for example after a
        // configuration change, so this event is sent on each creation and not only on first
        // navigation.
        DirectoryClickStatSender().send(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, such as
            // when the fragment goes to the back stack, rather than when the view leaves the
            // window.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                val context = LocalContext.current
                // Remembered for the life of this composition and never reassigned here, so the
                // screen always renders the contact passed in the navigation arguments.
                val directory = remember { mutableStateOf(args.directory) }
                AppTheme(
                    context = context,
                    layoutDirection = LocalLayoutDirection.current
                ) {
                    // The bound reference hands the subclass's onLocationClick down to the address
                    // row.
                    DirectoryDetailsScreen(context, viewModel, directory.value, ::onLocationClick)
                }
            }
        }
    }

    /**
     * Receives the tapped address string after the locate statistic has already been sent.
     */
    abstract fun onLocationClick(location: String)
}

/**
 * Stateless apart from the scroll state. Scaffold padding is used only for the trailing bottom
 * spacer, because the Column does not apply paddingValues itself.
 */
@Composable
private fun DirectoryDetailsScreen(
    context: Context,
    viewModel: DirectoryViewModel,
    directory: DirectoryUi,
    onLocationClickFun: (String) -> Unit
) = Scaffold { paddingValues ->
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = Dimens.bigSpacing)
            .verticalScroll(rememberScrollState())
    ) {
        Spacer(modifier = Modifier.height(Dimens.bigSpacing))
        AppCard {
            Row(
                modifier = Modifier.padding(Dimens.bigSpacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconRoundedBackground(
                    image = directory.picture,
                    placeholder = CoreR.drawable.ic_person
                )
                // weight(1f) lets the name take all remaining width, so the two icon buttons stay
                // pinned at the end of the row.
                AppTextTitleMedium(
                    text = directory.name.toString(),
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = Dimens.bigSpacing)
                )
                // The statistic is sent first, then the view model builds an intent from the
                // displayed contact and this context starts it.
                IconButton(onClick = {
                    DirectoryAddKeyClickStatSender().send(context)
                    context.startActivity(viewModel.generateContactIntent(directory))
                }) {
                    Icon(
                        imageVector = Icons.Rounded.Add,
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.primary
                    )
                }
                // Starts as false until the flow emits, and collection pauses below STARTED. The
                // star therefore flips only after the stored favourite state changes, not on the
                // tap itself.
                val isBookmark by viewModel.isDirectoryFav(directory.uid).collectAsStateWithLifecycle(false)
                IconButton(onClick = {
                    if (isBookmark) {
                        // Removing a favourite sends no statistic. Only the add branch below
                        // reports a favourite-key click.
                        viewModel.deleteDirectory(directory)
                    } else {
                        DirectoryFavKeyClickStatSender().send(context)
                        viewModel.saveDirectory(directory)
                    }
                }) {
                    Icon(
                        imageVector = if (isBookmark) Icons.Rounded.Star else Icons.Rounded.StarBorder,
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.primary
                    )
                }
            }
            AppDivider(
                modifier = Modifier.fillMaxWidth()
            )
            AppTextTitleMedium(
                text = stringResource(R.string.directory_detail_main_section),
                modifier = Modifier.padding(
                    start = Dimens.bigSpacing,
                    end = Dimens.bigSpacing,
                    top = Dimens.bigSpacing,
                    bottom = Dimens.normalSpacing
                )
            )
            // apply runs the block with the non-null string as this, so a null field simply
            // produces no row. Passing null for onClick gives no tap handler.
            directory.type?.apply {
                ContactDetailItem(
                    icon = CoreR.drawable.ic_work,
                    text = this,
                    onClick = null
                )
            }
            directory.department?.apply {
                ContactDetailItem(
                    icon = CoreR.drawable.ic_group,
                    text = this,
                    onClick = null
                )
            }
            // Only the address row is tappable among the three info rows. It forwards the same
            // string it displays to onLocationClickFun.
            directory.address?.apply {
                ContactDetailItem(
                    icon = CoreR.drawable.ic_location_on,
                    text = this,
                    onClick = {
                        DirectoryLocateClickStatSender().send(context)
                        onLocationClickFun(this)
                    }
                )
            }
            // The people header appears if either list is non-null and non-empty. For example, an
            // empty email list with a null phone hides it, and the loops below then add no rows,
            // so the header never sits above nothing.
            if (!directory.email.isNullOrEmpty() || !directory.phone.isNullOrEmpty()) {
                AppDivider(
                    modifier = Modifier.fillMaxWidth()
                )
                AppTextTitleMedium(
                    text = stringResource(R.string.directory_detail_people_section),
                    modifier = Modifier.padding(
                        start = Dimens.bigSpacing,
                        end = Dimens.bigSpacing,
                        top = Dimens.bigSpacing,
                        bottom = Dimens.normalSpacing
                    )
                )
            }
            // One row per email entry. Uri.fromParts puts the value as the scheme-specific part of
            // a mailto URI, and ACTION_SENDTO with it targets email apps.
            directory.email?.forEach {
                ContactDetailItem(
                    icon = CoreR.drawable.ic_mail,
                    text = it.value.toString(),
                    label = it.getEmailLabel(context),
                    onClick = {
                        DirectoryMailClickStatSender().send(context)
                        context.startActivity(
                            Intent(
                                Intent.ACTION_SENDTO,
                                Uri.fromParts("mailto", it.value, null)
                            )
                        )
                    }
                )
            }
            // One row per phone entry. ACTION_DIAL opens the dialer with the number prefilled
            // rather than placing the call, so no call permission is needed.
            directory.phone?.forEach {
                ContactDetailItem(
                    icon = CoreR.drawable.ic_phone,
                    text = it.value.toString(),
                    label = it.getPhoneLabel(context),
                    onClick = {
                        DirectoryPhoneClickStatSender().send(context)
                        context.startActivity(
                            Intent(
                                Intent.ACTION_DIAL,
                                Uri.parse("tel:${it.value}")
                            )
                        )
                    }
                )
            }
            // Bottom inner padding of the card, below the last row.
            Spacer(modifier = Modifier.height(Dimens.normalSpacing))
        }
        // Adds the Scaffold's bottom inset to the spacing so the end of the card can scroll clear
        // of any bottom bar or system inset.
        Spacer(modifier = Modifier.height(paddingValues.calculateBottomPadding() + Dimens.bigSpacing))
    }
}
