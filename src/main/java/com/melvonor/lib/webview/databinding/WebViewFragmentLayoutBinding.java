/*
 * Binds the web-view fragment layout to typed fields. inflate loads the layout and hands its root
 * to bind, which looks up each required child by resource ID. bind then either builds the binding
 * or throws, naming the first ID it could not find. The root must itself be a SwipeRefreshLayout
 * and is stored both as rootView and as swipeRefreshLayout. Callers reach the views through the
 * public final fields, which are set once in the constructor.
 */
package com.melvonor.lib.webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvonor.lib.webview.R;

public final class WebViewFragmentLayoutBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final ConstraintLayout bottomBar;

    @NonNull
    public final ImageView nextIcon;

    @NonNull
    public final ImageView refreshIcon;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final WebView webView;

    private WebViewFragmentLayoutBinding(
            @NonNull SwipeRefreshLayout rootView,
            @NonNull ImageView backIcon,
            @NonNull ConstraintLayout bottomBar,
            @NonNull ImageView nextIcon,
            @NonNull ImageView refreshIcon,
            @NonNull SwipeRefreshLayout swipeRefreshLayout,
            @NonNull WebView webView
    ) {
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.bottomBar = bottomBar;
        this.nextIcon = nextIcon;
        this.refreshIcon = refreshIcon;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.webView = webView;
    }

    @NonNull
    public static WebViewFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and attachToParent false, so the returned root is detached and
        // the caller must add getRoot() to a view hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebViewFragmentLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflates with attach set to false so the call returns the layout root itself rather than
        // the parent; attaching is done by hand below. When attachToParent is true, parent must be
        // non-null or the addView call fails.
        View root = inflater.inflate(R.layout.web_view_fragment_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebViewFragmentLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so after a break id still holds the one that
        // failed. For example, if next_icon is absent, back_icon and bottom_bar pass and the
        // message names next_icon.
        missingId: {
            id = R.id.back_icon;
            ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            id = R.id.bottom_bar;
            ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            id = R.id.next_icon;
            ImageView nextIcon = ViewBindings.findChildViewById(rootView, id);
            if (nextIcon == null) {
                break missingId;
            }

            id = R.id.refresh_icon;
            ImageView refreshIcon = ViewBindings.findChildViewById(rootView, id);
            if (refreshIcon == null) {
                break missingId;
            }

            // No lookup here: the root itself must be a SwipeRefreshLayout, otherwise this cast
            // throws ClassCastException instead of the missing-ID error.
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new WebViewFragmentLayoutBinding((SwipeRefreshLayout) rootView, backIcon,
                    bottomBar, nextIcon, refreshIcon, swipeRefreshLayout, webView);
        }
        // getResourceName turns the failed numeric id into its full resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }
}
