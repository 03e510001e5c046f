/*
 * Binds the row_events_item card layout and exposes twelve child views: text views for title,
 * content, location, start and end, a reminder button, a picture, a color view, and four
 * LinearLayoutCompat containers. Callers either inflate a new row or bind an existing one, and
 * both paths end in bind. bind resolves each id in a fixed order and constructs the binding only
 * if every view exists. A missing view aborts with a NullPointerException carrying that view's
 * resource name, and the root must be a MaterialCardView for the final cast to succeed. All fields
 * are final and hold only these references plus the root.
 */
package com.melvonor.events.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvonor.events.module.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class RowEventsItemBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final LinearLayoutCompat dataEvents;

    @NonNull
    public final AppCompatImageView eventBigPicture;

    /**
     * eventColor is typed as plain View, so only base View methods are available through it.
     */
    @NonNull
    public final View eventColor;

    @NonNull
    public final MaterialButton eventReminder;

    @NonNull
    public final MaterialTextView eventsContent;

    @NonNull
    public final MaterialTextView eventsEnd;

    @NonNull
    public final MaterialTextView eventsLocation;

    @NonNull
    public final MaterialTextView eventsStart;

    @NonNull
    public final MaterialTextView eventsTitle;

    @NonNull
    public final LinearLayoutCompat linearEventEnd;

    @NonNull
    public final LinearLayoutCompat linearEventStart;

    @NonNull
    public final LinearLayoutCompat titleDateEvents;

    /**
     * Private, so the only way to obtain a binding is through bind, which ensures every argument
     * was found and is non-null.
     */
    private RowEventsItemBinding(@NonNull MaterialCardView rootView,
            @NonNull LinearLayoutCompat dataEvents, @NonNull AppCompatImageView eventBigPicture,
            @NonNull View eventColor, @NonNull MaterialButton eventReminder,
            @NonNull MaterialTextView eventsContent, @NonNull MaterialTextView eventsEnd,
            @NonNull MaterialTextView eventsLocation, @NonNull MaterialTextView eventsStart,
            @NonNull MaterialTextView eventsTitle, @NonNull LinearLayoutCompat linearEventEnd,
            @NonNull LinearLayoutCompat linearEventStart,
            @NonNull LinearLayoutCompat titleDateEvents) {
        this.rootView = rootView;
        this.dataEvents = dataEvents;
        this.eventBigPicture = eventBigPicture;
        this.eventColor = eventColor;
        this.eventReminder = eventReminder;
        this.eventsContent = eventsContent;
        this.eventsEnd = eventsEnd;
        this.eventsLocation = eventsLocation;
        this.eventsStart = eventsStart;
        this.eventsTitle = eventsTitle;
        this.linearEventEnd = linearEventEnd;
        this.linearEventStart = linearEventStart;
        this.titleDateEvents = titleDateEvents;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static RowEventsItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the card's own layout_ attributes are not applied against
        // any container at this point.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowEventsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here because attaching through LayoutInflater would return
        // the parent rather than the card that bind expects; the parent still supplies the layout
        // params.
        View root = inflater.inflate(R.layout.row_events_item, parent, false);
        // Calling with attachToParent true and a null parent fails at addView, so that combination
        // requires a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowEventsItemBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name.
        int id;
        missingId: {
            // Twelve lookups follow, and each one sets id before searching so the code after the
            // block knows which lookup failed. For example, if events_start and events_title are
            // both absent, events_start is checked first and is the one reported.
            id = R.id.data_events;
            LinearLayoutCompat dataEvents = ViewBindings.findChildViewById(rootView, id);
            if (dataEvents == null) {
                break missingId;
            }

            id = R.id.event_big_picture;
            AppCompatImageView eventBigPicture = ViewBindings.findChildViewById(rootView, id);
            if (eventBigPicture == null) {
                break missingId;
            }

            id = R.id.event_color;
            View eventColor = ViewBindings.findChildViewById(rootView, id);
            if (eventColor == null) {
                break missingId;
            }

            id = R.id.event_reminder;
            MaterialButton eventReminder = ViewBindings.findChildViewById(rootView, id);
            if (eventReminder == null) {
                break missingId;
            }

            id = R.id.events_content;
            MaterialTextView eventsContent = ViewBindings.findChildViewById(rootView, id);
            if (eventsContent == null) {
                break missingId;
            }

            id = R.id.events_end;
            MaterialTextView eventsEnd = ViewBindings.findChildViewById(rootView, id);
            if (eventsEnd == null) {
                break missingId;
            }

            id = R.id.events_location;
            MaterialTextView eventsLocation = ViewBindings.findChildViewById(rootView, id);
            if (eventsLocation == null) {
                break missingId;
            }

            id = R.id.events_start;
            MaterialTextView eventsStart = ViewBindings.findChildViewById(rootView, id);
            if (eventsStart == null) {
                break missingId;
            }

            id = R.id.events_title;
            MaterialTextView eventsTitle = ViewBindings.findChildViewById(rootView, id);
            if (eventsTitle == null) {
                break missingId;
            }

            id = R.id.linear_event_end;
            LinearLayoutCompat linearEventEnd = ViewBindings.findChildViewById(rootView, id);
            if (linearEventEnd == null) {
                break missingId;
            }

            id = R.id.linear_event_start;
            LinearLayoutCompat linearEventStart = ViewBindings.findChildViewById(rootView, id);
            if (linearEventStart == null) {
                break missingId;
            }

            id = R.id.title_date_events;
            LinearLayoutCompat titleDateEvents = ViewBindings.findChildViewById(rootView, id);
            if (titleDateEvents == null) {
                break missingId;
            }

            // Arguments follow the same order as the lookups, with the root first; the cast throws
            // ClassCastException if the bound view is not a MaterialCardView.
            return new RowEventsItemBinding((MaterialCardView) rootView, dataEvents, eventBigPicture,
                    eventColor, eventReminder, eventsContent, eventsEnd, eventsLocation,
                    eventsStart, eventsTitle, linearEventEnd, linearEventStart, titleDateEvents);
        }
        // The exception reports the full resource name in package:type/entry form rather than the
        // raw integer, which makes the absent view easy to identify in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
