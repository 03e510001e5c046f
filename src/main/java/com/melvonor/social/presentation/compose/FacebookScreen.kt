/*
 * Shows the Facebook tab from a FacebookUiState it is given. The only state it holds is the search
 * text, which it saves across recreation and forwards on every change to onQueryChange;
 * SocialFragment passes the view model's setQuerySearch. The search field is the first lazy item,
 * so it scrolls away with the posts. Which list is shown depends on isSearchMode, while the
 * loading card depends on the unfiltered items.
 */
package com.melvonor.social.presentation.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Clear
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.melvonor.core.extensions.empty
import com.melvonor.library.compose.Dimens
import com.melvonor.library.compose.EmptyCard
import com.melvonor.library.compose.component.AppCard
import com.melvonor.library.compose.component.AppCircularProgressIndicator
import com.melvonor.social.R
import com.melvonor.social.presentation.models.FacebookUiState

/**
 * The Facebook tab: a search field over the posts, then the posts (the search results while a
 * query is typed), a loading card until the first answer, or a no-data card.
 */
@Composable
fun FacebookScreen(uiState: FacebookUiState, onQueryChange: (String) -> Unit) {
    // rememberSaveable keeps the typed text across configuration changes and saved-state
    // restoration.
    var query by rememberSaveable { mutableStateOf(String.empty) }
    // All content sits in one lazy list with padding and bigSpacing between items.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(Dimens.bigSpacing),
        verticalArrangement = Arrangement.spacedBy(Dimens.bigSpacing),
    ) {
        // The search field is an ordinary list item rather than a fixed header.
        item {
            // Each keystroke updates the local text and calls onQueryChange with the same string,
            // so the model sees every intermediate query.
            OutlinedTextField(
                value = query,
                onValueChange = {
                    query = it
                    onQueryChange(it)
                },
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                leadingIcon = { Icon(Icons.Rounded.Search, contentDescription = null) },
                trailingIcon = {
                    if (query.isNotEmpty()) {
                        // Shown only while the text is non-empty. It clears both the local text
                        // and the model's query by sending an empty string.
                        IconButton(onClick = {
                            query = String.empty
                            onQueryChange(String.empty)
                        }) { Icon(Icons.Rounded.Clear, contentDescription = null) }
                    }
                },
            )
        }
        // In search mode the search results are listed; otherwise the regular posts are listed.
        val shown = if (uiState.isSearchMode) uiState.searchItems else uiState.items
        // The first matching branch decides what follows the search field.
        when {
            // Loading is judged on items, not on shown. For example, loading=true with items empty
            // and 2 search results shows the spinner. Once items exist, loading no longer hides
            // the list.
            uiState.loading && uiState.items.isEmpty() -> item {
                AppCard(modifier = Modifier.fillMaxWidth()) {
                    Box(modifier = Modifier
                        .fillMaxWidth()
                        .padding(Dimens.bigSpacing), contentAlignment = Alignment.Center) {
                        AppCircularProgressIndicator()
                    }
                }
            }
            // Reached when the chosen list is empty, for example a search with no matches, or no
            // posts after loading ends.
            shown.isEmpty() -> item { EmptyCard(message = stringResource(R.string.facebook_no_data)) }
            else -> items(shown) { FacebookItem(it) }
        }
    }
}
