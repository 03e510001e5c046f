/*
 * Holds typed, non-null references to the seven views of a news row, namely two images, three text
 * views, a plain View and a share button, under a MaterialCardView root. Rows are created by
 * inflate, which delegates to bind, or by calling bind directly on an existing view tree. bind
 * resolves ids one by one in a fixed order and constructs the binding only once all seven are
 * present; the first absent one aborts the rest and is named in a NullPointerException. Every
 * field is final and assigned only in the private constructor.
 */
package com.melvonor.news.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvonor.news.module.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * A view binding implementation for {@code row_news_item.xml} layout.
 */
public final class RowNewsItemBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final AppCompatImageView newsBigPicture;

    @NonNull
    public final MaterialTextView newsContent;

    /**
     * This field is typed as View rather than a widget class, so the lookup accepts any kind of
     * view carrying this id.
     */
    @NonNull
    public final View newsContentLine;

    @NonNull
    public final AppCompatImageView newsPicture;

    @NonNull
    public final MaterialButton newsShare;

    @NonNull
    public final MaterialTextView newsStart;

    @NonNull
    public final MaterialTextView newsTitle;

    private RowNewsItemBinding(@NonNull MaterialCardView rootView,
            @NonNull AppCompatImageView newsBigPicture, @NonNull MaterialTextView newsContent,
            @NonNull View newsContentLine, @NonNull AppCompatImageView newsPicture,
            @NonNull MaterialButton newsShare, @NonNull MaterialTextView newsStart,
            @NonNull MaterialTextView newsTitle) {
        this.rootView = rootView;
        this.newsBigPicture = newsBigPicture;
        this.newsContent = newsContent;
        this.newsContentLine = newsContentLine;
        this.newsPicture = newsPicture;
        this.newsShare = newsShare;
        this.newsStart = newsStart;
        this.newsTitle = newsTitle;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static RowNewsItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's XML layout params are not applied and the view stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowNewsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attachToParent is true, because inflating with
        // attachToRoot true would return the parent. Doing the attach with addView keeps bind
        // receiving the row root. A true attachToParent with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.row_news_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowNewsItemBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then names it in the error.
        int id;
        missingId: {
            id = R.id.news_big_picture;
            // The generic lookup is cast to the target type, so a view with this id but of another
            // class throws ClassCastException here rather than producing the missing-view error.
            AppCompatImageView newsBigPicture = ViewBindings.findChildViewById(rootView, id);
            if (newsBigPicture == null) {
                break missingId;
            }

            id = R.id.news_content;
            MaterialTextView newsContent = ViewBindings.findChildViewById(rootView, id);
            if (newsContent == null) {
                break missingId;
            }

            id = R.id.news_content_line;
            View newsContentLine = ViewBindings.findChildViewById(rootView, id);
            if (newsContentLine == null) {
                break missingId;
            }

            id = R.id.news_picture;
            AppCompatImageView newsPicture = ViewBindings.findChildViewById(rootView, id);
            if (newsPicture == null) {
                break missingId;
            }

            id = R.id.news_share;
            MaterialButton newsShare = ViewBindings.findChildViewById(rootView, id);
            if (newsShare == null) {
                break missingId;
            }

            id = R.id.news_start;
            MaterialTextView newsStart = ViewBindings.findChildViewById(rootView, id);
            if (newsStart == null) {
                break missingId;
            }

            id = R.id.news_title;
            MaterialTextView newsTitle = ViewBindings.findChildViewById(rootView, id);
            if (newsTitle == null) {
                break missingId;
            }

            // The root cast happens only after all seven lookups succeed, so a missing child is
            // reported before a wrongly typed root would fail with ClassCastException.
            return new RowNewsItemBinding((MaterialCardView) rootView, newsBigPicture, newsContent,
                    newsContentLine, newsPicture, newsShare, newsStart, newsTitle);
        }
        // If news_picture and news_title are both absent, the lookups stop at news_picture, so the
        // message names only that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
