/*
 * Drives the route setup screen, where the user picks a start and up to seven destinations and a
 * route is computed before navigation begins. It works by exchanging signals with the state
 * machine: a tap on a row sends AddWaypointSignal, the reply WaypointSelectedSignal edits
 * routeRequest, and refreshRoute broadcasts a RouteRequestSignal whenever the request has an
 * origin and a destination. RouteComputedSignal then fills routeState, updates the summary text
 * and the toggles, and enables the start button. Theme, resource, scene and place data arrive by
 * other signals and must be in place before rows are drawn. Start, dismiss and back each send
 * RouteSetupViewFinishSignal and clear pendingRequestId.
 */
package com.renlevex.visiomoveessential.internal.components;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.renlevex.abaf.api.Component;
import com.renlevex.abaf.api.SignalHandler;
import com.renlevex.abaf.runtime.VgAfComponent;
import com.renlevex.abaf.runtime.VgAfSignalHandler;
import com.renlevex.abaf.runtime.VgAfStateMachine;
import com.renlevex.libVisioMove.VgINavigationRefPtr;
import com.renlevex.libVisioMove.VgIRouteRefPtr;
import com.renlevex.libVisioMove.VgPOIDescriptor;
import com.renlevex.visiomoveessential.R;
import com.renlevex.visiomoveessential.enums.VMERouteDestinationsOrder;
import com.renlevex.visiomoveessential.enums.VMERouteRequestType;
import com.renlevex.visiomoveessential.internal.core.BuildingInfo;
import com.renlevex.visiomoveessential.internal.core.FloorInfo;
import com.renlevex.visiomoveessential.internal.data.VenueData;
import com.renlevex.visiomoveessential.internal.signals.AddWaypointSignal;
import com.renlevex.visiomoveessential.internal.signals.PaddingSignal;
import com.renlevex.visiomoveessential.internal.signals.PlaceDataLoadedSignal;
import com.renlevex.visiomoveessential.internal.signals.ResourcesLoadedSignal;
import com.renlevex.visiomoveessential.internal.signals.RouteComputedSignal;
import com.renlevex.visiomoveessential.internal.signals.RouteRequestSignal;
import com.renlevex.visiomoveessential.internal.signals.RouteSetupViewFinishSignal;
import com.renlevex.visiomoveessential.internal.signals.RouteUpdatedSignal;
import com.renlevex.visiomoveessential.internal.signals.SceneSignal;
import com.renlevex.visiomoveessential.internal.signals.ViewSignal;
import com.renlevex.visiomoveessential.internal.signals.WaypointSelectedSignal;
import com.renlevex.visiomoveessential.internal.utils.ItemEnabler;
import com.renlevex.visiomoveessential.internal.utils.LocaleUtils;
import com.renlevex.visiomoveessential.internal.utils.OverlayHost;
import com.renlevex.visiomoveessential.internal.utils.PlaceLookup;
import com.renlevex.visiomoveessential.internal.utils.PoiRegistry;
import com.renlevex.visiomoveessential.internal.utils.RoundedBackground;
import com.renlevex.visiomoveessential.internal.utils.UnitFormatter;
import com.renlevex.visiomoveessential.internal.views.VMEListViewWithStickyFooter;
import com.renlevex.visiomoveessential.models.VMEPlace;
import com.renlevex.visiomoveessential.models.VMEPosition;
import com.renlevex.visiomoveessential.models.VMERouteRequest;
import com.renlevex.visiomoveessential.models.VMERouteResult;
import com.renlevex.visiomoveessential.models.VMESceneContext;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as a component of the state machine and hosted as an overlay view. Every inner
 * handler class reacts to one signal type and writes to this instance's shared fields.
 */
@Component
public class RouteSetupComponent extends VgAfComponent implements OverlayHost {
    private static final String LOG_TAG = "VisioMoveEssential";
    /**
     * Once routeRequest reaches this many destinations, addWaypoint calls updateFooter on the
     * list.
     */
    private final int maxWaypoints = 7;
    /**
     * Request id handed in by an outside caller through RouteUpdatedSignal. It is adopted only
     * while null, is echoed back in RouteUpdatedSignal and RouteSetupViewFinishSignal, and is
     * cleared after each of them, so a new caller can take over.
     */
    private UUID pendingRequestId;
    /**
     * Fixed for this component's lifetime. It is sent with every AddWaypointSignal and
     * RouteRequestSignal so that replies meant for this screen can be told apart from others.
     */
    private UUID requestId = UUID.randomUUID();
    /**
     * Row tapped last, kept between sending AddWaypointSignal and receiving the matching
     * WaypointSelectedSignal. Row 0 is the origin and row i is destination i - 1.
     */
    private int selectedIndex;
    private TextView titleView;
    private ImageButton dismissButton;
    private VMEListViewWithStickyFooter waypointList;
    private Button startRouteButton;
    private RelativeLayout routeActivityLayout;
    private ProgressBar progressBar;
    private ToggleButton accessibilityToggle;
    private ToggleButton optimizeToggle;
    private ImageButton waypointClearButton;
    private WaypointAdapter waypointAdapter;
    /**
     * Passed to the place picker with AddWaypointSignal to grey out entries. A VMEPlace is enabled
     * only if routeComputer says it is routable, and any other item stays enabled. routeComputer
     * must therefore already be bound by a ViewSignal when the picker renders.
     */
    private ItemEnabler itemEnabler = new ItemEnabler() {
        @Override
        public void updateItemState(View view, Object item) {
            boolean enabled = true;
            if (item instanceof VMEPlace) {
                String placeId = ((VMEPlace) item).getID();
                enabled = routeComputer.isPlaceRoutable(placeId);
            }
            view.setEnabled(enabled);
        }
    };

    private VenueData sceneData;
    private PlaceLookup placeLookup;
    private PoiRegistry poiLookup;

    private RouteComputer routeComputer;

    private ResourceManager resourceManager;
    private ThemeLoader theme;
    private VMERouteRequest routeRequest;
    private int cornerRadius;

    private View rootView;
    private Context context;

    /**
     * Snapshot of the last route computed for this screen. It is what the start button sends and
     * what updateOptimizeToggle inspects, as opposed to routeRequest, which is the request being
     * edited.
     */
    private RouteState routeState = new RouteState();
    private class RouteState {
        /**
         * Start as null references and are filled in place with set() by RouteComputedHandler,
         * never replaced, so the same holder objects are passed on by the start button.
         */
        public VgIRouteRefPtr route = VgIRouteRefPtr.getNull();
        public VgINavigationRefPtr navigation = VgINavigationRefPtr.getNull();
        public VMERouteRequest request;
        public VMERouteResult result;
    }

    public RouteSetupComponent(VgAfStateMachine stateMachine, JSONObject jsonConfig) throws JSONException {
        super(stateMachine, jsonConfig);
        // An empty request: fastest route, destinations visited in the given order, no origin yet.
        routeRequest = new VMERouteRequest(VMERouteRequestType.FASTEST, VMERouteDestinationsOrder.IN_ORDER);

        // Read once as pixels and applied to the start button background in applyTheme.
        cornerRadius = (int) mStateMachine.getContext().getResources().getDimension(R.dimen.vme_inter_corner_radius);

        LayoutInflater inflater = (LayoutInflater) mStateMachine
                .getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent so attachView can add it to any container later. A failure is
        // printed and rethrown, so construction fails.
        try {
            rootView = inflater.inflate(R.layout.vme_route_setup_view, null);
        } catch (Throwable maybe) {
            maybe.printStackTrace();
            throw maybe;
        }

        // Context of the inflated view, used by bindIcon to load drawables.
        context = rootView.getContext();

        titleView = (TextView) rootView.findViewById(R.id.vme_RouteSetupTitle);
        
        dismissButton = (ImageButton) rootView.findViewById(R.id.vme_DismissButton);
        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes without a route: the finish signal carries only the caller's id.
                mStateMachine.sendBroadcast(new RouteSetupViewFinishSignal(pendingRequestId));
                pendingRequestId = null;
            }
        });

        waypointList = (VMEListViewWithStickyFooter) rootView.findViewById(R.id.vme_RouteWaypointList);

        waypointAdapter = new WaypointAdapter();
        waypointList.setAdapter(waypointAdapter);
        waypointList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
                // The row index picks both the picker title and, later in WaypointSelectedHandler,
                // whether the chosen place becomes the origin or a destination.
                selectedIndex = index;

                String waypoint = mStateMachine.getContext().getString(R.string.VME_RouteSetupView_AddDestination);
                if (selectedIndex == 0) {
                    waypoint = mStateMachine.getContext().getString(R.string.VME_RouteSetupView_AddStart);
                }
                // The picker's answer comes back as WaypointSelectedSignal with this same
                // requestId.
                mStateMachine.sendBroadcast(new AddWaypointSignal(requestId, waypoint, itemEnabler));
            }
        });

        startRouteButton = (Button) waypointList.findViewById(R.id.vme_StartRouteButton);
        startRouteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the last computed request, result, route and navigation to whoever listens
                // for the finish signal.
                mStateMachine.sendBroadcast(new RouteSetupViewFinishSignal(pendingRequestId, routeState.request, routeState.result, routeState.route, routeState.navigation));
                pendingRequestId = null;
            }
        });
        // Stays disabled until RouteComputedHandler receives a valid route.
        startRouteButton.setEnabled(false);

        accessibilityToggle = (ToggleButton) rootView.findViewById(R.id.vme_AccessibilityButton);
        accessibilityToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Toggling marks routeRequest as accessible or not and recomputes the route.
                setAccessibleMode(isChecked);
            }
        });

        optimizeToggle = (ToggleButton) rootView.findViewById(R.id.vme_OptimizeButton);
        optimizeToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for an optimal visiting order. The computed order comes back in the updated
                // request and the flag is reset to IN_ORDER afterwards, so each click triggers one
                // optimised computation.
                routeRequest.setRouteDestinationOrder(VMERouteDestinationsOrder.OPTIMAL);
                refreshRoute();
            }
        });

        routeActivityLayout = (RelativeLayout) rootView.findViewById(R.id.vme_RouteActivity);
        progressBar = (ProgressBar) routeActivityLayout.findViewById(R.id.vme_RouteActivityProgressBar);
        // Hidden until refreshRoute sends a request, then shown until the matching
        // RouteComputedSignal arrives.
        routeActivityLayout.setVisibility(View.GONE);
        // Swallow touches while the activity overlay is shown
        routeActivityLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
    }

    /**
     * index is a destination index, already shifted down by one from the list row.
     */
    private void removeWaypoint(int index) {
        routeRequest.removeDestinationAtIndex(index);
        refreshRoute();
    }

    /**
     * index is a list row. Rows 1..n replace destination index - 1, and the row just past the last
     * destination adds one. For example, with 2 destinations, row 2 replaces destination 1 and row
     * 3 appends a third.
     */
    private void setWaypoint(int index, String waypoint) {
        if (index == 0) {
            setOrigin(waypoint);
        }

        // n destinations occupy rows 1..n, so row n + 1 is the trailing "add destination" row.
        if (index == routeRequest.getDestinations().size() + 1) {
            addWaypoint(waypoint);
        } else {
            // Editing a destination drops any optimised order so the route follows the list as
            // shown.
            routeRequest.setRouteDestinationOrder(VMERouteDestinationsOrder.IN_ORDER);
            routeRequest.replaceDestination(index - 1, waypoint);
            refreshRoute();
        }
    }

    private void setOrigin(String origin) {
        routeRequest.setRouteDestinationOrder(VMERouteDestinationsOrder.IN_ORDER);
        routeRequest.setOrigin(origin);
        refreshRoute();
    }

    /**
     * Keeps the toggle in step when called from RouteUpdatedHandler; setChecked fires the change
     * listener only if the state actually changes.
     */
    private void setAccessibleMode(boolean accessible) {
        routeRequest.setAccessible(accessible);
        accessibilityToggle.setChecked(accessible);
        refreshRoute();
    }

    /**
     * Either resets the screen for an incomplete request or asks for a new computation. In the
     * second case the result arrives asynchronously in RouteComputedHandler.
     */
    private void refreshRoute() {
        // A route needs an origin and at least one destination. Otherwise there is nothing to
        // compute and the start button and summary are cleared.
        if (routeRequest.getOrigin() == null || routeRequest.getDestinations().size() <= 0) {
            startRouteButton.setEnabled(false);
            TextView routeInfo = (TextView) rootView.findViewById(R.id.vme_RouteInfoText);
            routeInfo.setText("");
            updateOptimizeToggle();
            // Setting the adapter again makes the list rebuild its rows after the row count
            // changed.
            waypointList.setAdapter(waypointAdapter);
            waypointAdapter.notifyDataSetChanged();
        } else {
            // Shows the touch-blocking progress overlay until the answer for requestId arrives.
            routeActivityLayout.setVisibility(View.VISIBLE);
            mStateMachine.sendBroadcast(new RouteRequestSignal(requestId, routeRequest));
        }
    }

    /**
     * Appends at the end in list order. The footer is refreshed once the destination count reaches
     * maxWaypoints.
     */
    private void addWaypoint(String waypoint) {
        routeRequest.setRouteDestinationOrder(VMERouteDestinationsOrder.IN_ORDER);
        routeRequest.addDestination(waypoint);
        refreshRoute();
        if (routeRequest.getDestinations().size() >= maxWaypoints) {
            waypointList.updateFooter();
        }
    }

    /**
     * Hidden unless the last computed request has an origin, at least two destinations and a valid
     * route, since reordering needs at least two stops.
     */
    private void updateOptimizeToggle() {
        if (routeState == null
                || routeState.request == null
                || routeState.request.getOrigin() == null
                || routeState.request.getDestinations().size() <= 1
                || !routeState.route.isValid()) {
            optimizeToggle.setVisibility(View.INVISIBLE);
        } else {
            // If the computed route is already optimised, the toggle shows checked and is
            // disabled, so it cannot be clicked again until the request changes.
            if (routeState.request.getRouteDestinationOrder() == VMERouteDestinationsOrder.OPTIMAL
                    || routeState.request.getRouteDestinationOrder() == VMERouteDestinationsOrder.OPTIMAL_FINISH_ON_LAST) {
                optimizeToggle.setEnabled(false);
                optimizeToggle.setChecked(true);
            } else {
                optimizeToggle.setEnabled(true);
                optimizeToggle.setChecked(false);
            }
            optimizeToggle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called from ResourcesLoadedHandler once theme and resourceManager are set, and it needs
     * both. The arrow icon is mirrored for right-to-left locales.
     */
    private void applyTheme() {
        int icon = R.drawable.vme_icon_arrow_left;
        if (LocaleUtils.isRightToLeft()) {
            icon = R.drawable.vme_icon_arrow_right;
        }

        dismissButton.setImageBitmap(
                resourceManager.getTintedBitmap(
                        ContextCompat.getDrawable(mStateMachine.getContext(), icon),
                        theme.getSecondaryTextColor(),
                        theme.getSecondaryTextColor(),
                        theme.getSecondaryTextColor()));

        rootView.findViewById(R.id.vme_RouteSetupHeader).setBackgroundColor(theme.getBackgroundColor());

        Drawable indeterminate = progressBar.getIndeterminateDrawable();
        DrawableCompat.setTint(indeterminate, theme.getAccentColor());

        rootView.findViewById(R.id.vme_HeaderSeparator).setBackgroundColor(theme.getSeparatorColor());
        rootView.findViewById(R.id.vme_RouteWaypointSeparator).setBackgroundColor(theme.getSeparatorColor());

        titleView.setTextColor(theme.getPrimaryTextColor());

        VMEListViewWithStickyFooter waypointList = (VMEListViewWithStickyFooter) rootView.findViewById(R.id.vme_RouteWaypointList);
        waypointList.setBackgroundColor(theme.getBackgroundColor());

        TextView routeInfo = (TextView) rootView.findViewById(R.id.vme_RouteInfoText);
        routeInfo.setTextColor(theme.getPrimaryTextColor());

        rootView.setBackgroundColor(theme.getBackgroundColor());

        // ColorStateList uses the first matching state set, so enabled views get the accent colour
        // and all others the disabled colour.
        int[][] states = new int[][] {
                new int[] {android.R.attr.state_enabled},
                new int[] {-android.R.attr.state_enabled}
        };

        int[] colors = new int[] {
                theme.getAccentColor(),
                theme.getDisabledColor(),
        };

        // Background colours for the start button. labelcsl below gives its text the matching
        // on-accent or on-disabled colour.
        ColorStateList csl = new ColorStateList(states, colors);
        int[][] labelstates = new int[][] {
                new int[] {android.R.attr.state_enabled},
                new int[] {-android.R.attr.state_enabled}
        };

        int[] labelcolors = new int[] {
                theme.getOnAccentColor(),
                theme.getOnDisabledColor(),
        };

        ColorStateList labelcsl = new ColorStateList(labelstates, labelcolors);

        RoundedBackground background = new RoundedBackground();
        background.setColors(csl);
        background.setCornerRadius(cornerRadius);
        startRouteButton.setBackground(background);

        startRouteButton.setTextColor(labelcsl);

        // The accessibility toggle text shows the accent colour when checked and the inactive
        // colour when unchecked.
        int[][] labelColors = new int[][] { new int[] {android.R.attr.state_checked}, new int[] {-android.R.attr.state_checked}};
        int[] checkColors = new int[] { theme.getAccentColor(), theme.getInactiveColor() };

        ColorStateList sl = new ColorStateList(labelColors, checkColors);
        accessibilityToggle.setTextColor(sl);

        // The optimise toggle is coloured by enabled state instead, because updateOptimizeToggle
        // disables it while the route is already optimised.
        labelColors = new int[][] { new int[] {android.R.attr.state_enabled}, new int[] {-android.R.attr.state_enabled}};
        checkColors = new int[] { theme.getInactiveColor(), theme.getDisabledColor() };

        sl = new ColorStateList(labelColors, checkColors);
        optimizeToggle.setTextColor(sl);
    }

    @Override
    public int getViewId() {
        return R.id.vme_RouteSetupView;
    }

    @Override
    public void detachView(ViewGroup container) { container.removeView(rootView); }

    @Override
    public void attachView(ViewGroup container, RelativeLayout.LayoutParams layoutParams) {
        // Adds the view only if it is not already on screen and has no parent, so repeated attach
        // calls do not add it twice.
        if (rootView.isShown() == false) {
            rootView.setLayoutParams(layoutParams);
            if (rootView.getParent() == null) {
                container.addView(rootView);
            }
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Back is handled on key release only. The press is left unconsumed and the release closes
        // the screen like the dismiss button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                mStateMachine.sendBroadcast(new RouteSetupViewFinishSignal(pendingRequestId));
                pendingRequestId = null;
                return true;
            }
        }
        return false;
    }

    @SignalHandler(signal = ResourcesLoadedSignal.class)
    public class ResourcesLoadedHandler extends VgAfSignalHandler {
        /**
         * Fetches the shared resourceManager and themeLoader components by name, then styles the
         * views. Row binding also reads theme, so this must run before the list draws.
         */
        public void onResourcesLoaded(ResourcesLoadedSignal info) {
            resourceManager = (ResourceManager) mStateMachine.getComponent("resourceManager");
            theme = (ThemeLoader) mStateMachine.getComponent("themeLoader");
            applyTheme();
        }

        @Override
        public void handleSignal(Object signal) {
            onResourcesLoaded((ResourcesLoadedSignal) signal);
        }
    }

    @SignalHandler(signal = SceneSignal.class)
    public class SceneLoadedHandler extends VgAfSignalHandler {
        /**
         * Keeps the venue's building and floor data for the building and floor labels in
         * bindSceneContext.
         */
        public void onSceneLoaded(SceneSignal signal) {
            sceneData = signal.venueData;
        }

        @Override
        public void handleSignal(Object signal) {
            onSceneLoaded((SceneSignal) signal);
        }
    }

    @SignalHandler(signal = ViewSignal.class)
    public class RouteComputerHandler extends VgAfSignalHandler {
        /**
         * Binds the route computer used by itemEnabler to judge which places are routable.
         */
        public void bindRouteComputer(ViewSignal viewSignal) {
            routeComputer = (RouteComputer) mStateMachine.getComponent("routeComputer");
        }

        @Override
        public void handleSignal(Object signal) {
            bindRouteComputer((ViewSignal) signal);
        }
    }

    @SignalHandler(signal = PlaceDataLoadedSignal.class)
    public class PlaceDataHandler extends VgAfSignalHandler {
        /**
         * Both lookups are needed by bindPlace to turn a place id into a name and a scene context.
         */
        public void onPlaceDataLoaded(PlaceDataLoadedSignal signal) {
            placeLookup = signal.placeLookup;
            poiLookup = signal.poiRegistry;
        }

        @Override
        public void handleSignal(Object signal) {
            onPlaceDataLoaded((PlaceDataLoadedSignal) signal);
        }
    }

    @SignalHandler(signal = WaypointSelectedSignal.class)
    public class WaypointSelectedHandler extends VgAfSignalHandler {
        public void onWaypointSelected(WaypointSelectedSignal signal) {
            // Only answers to this screen's own AddWaypointSignal are handled. A null or empty
            // placeId leaves the request unchanged but still ends the pending request below.
            if (signal.requestId.equals(requestId)) {
                if (signal.placeId != null && signal.placeId.isEmpty() == false) {
                    if (selectedIndex == 0) {
                        setOrigin(signal.placeId);
                    } else {
                        setWaypoint(selectedIndex, signal.placeId);
                    }
                }

                // The local copy shadows the field so the caller's id can be sent after
                // pendingRequestId has been cleared.
                UUID requestId = pendingRequestId;
                pendingRequestId = null;
                mStateMachine.sendBroadcast(new RouteUpdatedSignal(requestId, routeRequest));
            }
        }

        @Override
        public void handleSignal(Object signal) {
            onWaypointSelected((WaypointSelectedSignal) signal);
        }
    }

    @SignalHandler(signal = RouteComputedSignal.class)
    public class RouteComputedHandler extends VgAfSignalHandler {
        /**
         * Results are matched by checking that the signal carries the same requestId instance this
         * component sent. The progress overlay is hidden only for such a match.
         */
        public void onRouteComputed(RouteComputedSignal signal) {
            if (signal.requestId != null) {
                if (signal.requestId == requestId) {
                    // Copies the native references into the existing holders instead of replacing
                    // them.
                    routeState.route.set(signal.route.get());
                    routeState.navigation.set(signal.navigation.get());
                    routeState.request = signal.computedRequest;
                    routeState.result = signal.result;

                    TextView routeInfo = (TextView) rootView.findViewById(R.id.vme_RouteInfoText);
                    routeInfo.setTypeface(null, Typeface.BOLD);
                    // On a valid route, routeRequest takes the request returned by the
                    // computation, which may hold destinations reordered by an optimised
                    // computation.
                    if (routeState.route != null && routeState.route.isValid()) {
                        routeRequest = signal.updatedRequest;

                        UnitFormatter formatter = new UnitFormatter(mStateMachine.getContext());
                        String duration = formatter.formatDuration(routeState.route.getDuration());
                        String length = formatter.formatDistance(routeState.route.getLength());
                        String s = String.format("%s (%s)", duration, length);

                        Spannable spannable = new SpannableString(s);
                        // The duration is drawn in the primary colour and the rest in the
                        // secondary colour. For example, if duration is "12 min", the spans cover
                        // characters 0..6 and from 7 on "(850 m)", skipping the space at index 6.
                        spannable.setSpan(new ForegroundColorSpan(theme.getPrimaryTextColor()), 0,
                                duration.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        spannable.setSpan(new ForegroundColorSpan(theme.getSecondaryTextColor()), duration.length() + 1,
                                s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        routeInfo.setText(spannable);

                        startRouteButton.setEnabled(true);
                    } else {
                        // On failure the start button is disabled, but routeState still holds the
                        // failed request and its route reference.
                        routeInfo.setText(R.string.VME_RouteSetupView_ComputeFail);
                        startRouteButton.setEnabled(false);
                    }
                    // Runs before the order is reset, and reads routeState.request, so it reflects
                    // how the route was actually computed.
                    updateOptimizeToggle();
                    // The next edit computes in list order unless the optimise toggle is clicked
                    // again.
                    routeRequest.setRouteDestinationOrder(VMERouteDestinationsOrder.IN_ORDER);
                    waypointAdapter.notifyDataSetChanged();
                    routeActivityLayout.setVisibility(View.GONE);
                    rootView.requestLayout();
                }
            }
        }

        @Override
        public void handleSignal(Object signal) {
            onRouteComputed((RouteComputedSignal) signal);
        }
    }

    @SignalHandler(signal = RouteUpdatedSignal.class)
    public class RouteUpdatedHandler extends VgAfSignalHandler {
        public void onRouteUpdated(RouteUpdatedSignal signal) {
            // Only the first caller is adopted. Later RouteUpdatedSignals are ignored until the
            // current session ends and pendingRequestId is cleared.
            if (pendingRequestId == null && signal.requestId != null) {
                pendingRequestId = signal.requestId;

                if (signal.request != null) {
                    // Builds a new VMERouteRequest from the signal's request, takes over its
                    // accessibility flag into the toggle, and starts a computation if the request
                    // is complete.
                    routeRequest = new VMERouteRequest(signal.request);
                    setAccessibleMode(routeRequest.isAccessible());
                    refreshRoute();
                }
            }
        }

        @Override
        public void handleSignal(Object signal) {
            onRouteUpdated((RouteUpdatedSignal) signal);
        }
    }

    @SignalHandler(signal = PaddingSignal.class)
    public class PaddingSignalHandler extends VgAfSignalHandler {
        public void applyPadding(PaddingSignal signal) {
            // Looks up the view with this component's id inside rootView. If no such view is
            // found, the padding is ignored.
            View localView = rootView.findViewById(getViewId());
            if (localView != null) {
                localView.setPadding(signal.getLeft(), signal.getTop(), signal.getRight(), signal.getBottom());
            }
        }

        @Override
        public void handleSignal(Object signal) {
            applyPadding((PaddingSignal) signal);
        }
    }

    /**
     * Lists the origin in row 0 and the destinations in rows 1..n, with placeholder rows for
     * missing entries. It reads routeRequest on every call, so changes appear after
     * notifyDataSetChanged.
     */
    private class WaypointAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // With an origin there is one extra "add destination" row, and there are never fewer
            // than 2 rows. Origin plus 2 destinations gives 2 + 2 = 4 rows. No origin and no
            // destinations gives max(1, 2) = 2 rows, "add start" and "add destination". No origin
            // and 1 destination gives 2 rows with no add row.
            return Math.max(routeRequest.getDestinations().size() + (routeRequest.getOrigin() != null ? 2 : 1), 2);
        }

        @Override
        public Object getItem(int i) {

            if (i == 0) {
                return routeRequest.getOrigin();
            }

            // Rows past the last destination map to null, which the bind methods treat as a
            // placeholder.
            int destinationIndex = i - 1;
            if (destinationIndex < routeRequest.getDestinations().size()) {
                return routeRequest.getDestinations().get(destinationIndex);
            }
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * A waypoint is either a place id String or a VMEPosition. A null item gets
         * accent-coloured placeholder text and a disabled label, while the row itself stays
         * tappable.
         */
        private void bindWaypoint(View view, int index) {
            Object item = getItem(index);
            if (item != null) {
                if (item instanceof String) {
                    bindPlace(view, (String)item);
                } else if (item instanceof VMEPosition) {
                    bindPosition(view, (VMEPosition)item);
                }
            } else {
                TextView waypointView = (TextView) view.findViewById(R.id.vme_WaypointName);
                waypointView.setTextColor(theme.getAccentColor());

                String waypoint = mStateMachine.getContext().getString(R.string.VME_RouteSetupView_AddDestination);
                if (index == 0) {
                    waypoint = mStateMachine.getContext().getString(R.string.VME_RouteSetupView_AddStart);
                }
                waypointView.setText(waypoint);
                waypointView.setEnabled(false);

                // Passing null hides the building and floor labels left over from a recycled row.
                bindSceneContext(view, null);
            }
        }

        /**
         * Positions are shown with the "your location" label and their own scene context rather
         * than a place name.
         */
        private void bindPosition(final View view, VMEPosition vmePosition) {
            TextView waypointView = (TextView) view.findViewById(R.id.vme_WaypointName);
            waypointView.setTextColor(theme.getPrimaryTextColor());
            waypointView.setText("");

            if (vmePosition != null) {
                waypointView.setText(mStateMachine.getContext().getString(R.string.VME_Location_YourLocation));
                bindSceneContext(view, vmePosition.getScene());
            }

            waypointView.setEnabled(true);
        }

        private void bindSceneContext(View view, VMESceneContext sceneContext) {
            TextView buildingName = (TextView) view.findViewById(R.id.vme_BuildingName);
            buildingName.setTextColor(theme.getSecondaryTextColor());
            // Both labels start hidden on every bind because rows are recycled. They are shown
            // only when the data below resolves.
            buildingName.setVisibility(View.INVISIBLE);

            TextView floorName = (TextView) view.findViewById(R.id.vme_FloorName);
            floorName.setTextColor(theme.getSecondaryTextColor());
            floorName.setVisibility(View.INVISIBLE);

            if (sceneContext != null) {
                // Outdoor positions show the venue's outside name and no floor. Indoors, the floor
                // is shown only when the building is found.
                if (sceneContext.isOutside()) {
                    buildingName.setText(sceneData.outsideName);
                    buildingName.setVisibility(View.VISIBLE);
                } else {
                    BuildingInfo buildingInfo = sceneData.buildings.get(sceneContext.getBuildingID());
                    if (buildingInfo != null) {
                        buildingName.setText(buildingInfo.name);
                        buildingName.setVisibility(View.VISIBLE);

                        FloorInfo floorInfo = buildingInfo.getFloor(sceneContext.getFloorID());
                        if (floorInfo != null) {
                            floorName.setText(floorInfo.name);
                            floorName.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }

        private void bindPlace(View view, String placeId) {
            TextView waypointView = (TextView) view.findViewById(R.id.vme_WaypointName);
            waypointView.setTextColor(theme.getPrimaryTextColor());

            // Needs both the place for its name and the POI descriptor for its layer name, which
            // sceneData maps to a building and floor. If either is missing, the row says the place
            // is not available.
            VgPOIDescriptor poi = poiLookup.getDescriptor(placeId);
            VMEPlace place = placeLookup.getPlace(placeId);


            if (place != null && poi != null) {
                waypointView.setText(place.getName());
                bindSceneContext(view, sceneData.getSceneContext(poi.getMLayerName()));
            } else {
                waypointView.setText(mStateMachine.getContext().getString(R.string.VME_RouteSetupView_PlaceNotAvailable));
            }
            waypointView.setEnabled(true);
        }

        private void bindIcon(View view, int index) {
            final ImageView iconView = (ImageView) view.findViewById(R.id.vme_WaypointIcon);

            Object item = getItem(index);
            Bitmap marker;

            Drawable startIcon = ContextCompat.getDrawable(context, R.drawable.vme_icon_instruction_start);

            // Among filled rows, row 0 gets the start icon, the last filled row gets the end icon,
            // and those between get waypoint icons. With 4 rows (origin and 2 destinations), row 1
            // < 4 - 2 is a waypoint and row 2 is the end. Row 3 is empty and falls to the plus
            // icon.
            if (item != null) {
                int size = getCount();
                if (index == 0) {
                    marker = resourceManager.getTintedBitmap(
                            startIcon,
                            theme.getAccentColor(),
                            theme.getAccentColor(),
                            theme.getOnAccentColor());
                } else if (index < size - 2){
                    marker = resourceManager.getTintedBitmap(
                            ContextCompat.getDrawable(context, R.drawable.vme_icon_instruction_waypoint),
                            theme.getAccentColor(),
                            theme.getAccentColor(),
                            theme.getOnAccentColor());
                } else {
                    marker = resourceManager.getTintedBitmap(
                            ContextCompat.getDrawable(context, R.drawable.vme_icon_instruction_end),
                            theme.getAccentColor(),
                            theme.getAccentColor(),
                            theme.getOnAccentColor());
                }
            } else {
                // An empty origin row still shows the start icon, while every other empty row
                // shows a plus.
                if (index == 0) {
                    marker = resourceManager.getTintedBitmap(startIcon, theme.getAccentColor(), theme.getAccentColor(), theme.getOnAccentColor());
                } else {
                    marker = resourceManager.getTintedBitmap(
                            ContextCompat.getDrawable(context, R.drawable.vme_icon_plus),
                            theme.getAccentColor(),
                            theme.getAccentColor(),
                            theme.getOnAccentColor());
                }
            }
            iconView.setImageBitmap(marker);
        }

        /**
         * Rebinds the shared waypointClearButton field to this row's button each time a row is
         * drawn.
         */
        private void bindClearButton(View view, final int index) {
            waypointClearButton = (ImageButton) view.findViewById(R.id.vme_WaypointClear);
            waypointClearButton.setVisibility(View.VISIBLE);
            waypointClearButton.setImageBitmap(
                    resourceManager.getTintedBitmap(
                            ContextCompat.getDrawable(mStateMachine.getContext(),R.drawable.vme_icon_close),
                            theme.getSecondaryTextColor(),
                            theme.getSecondaryTextColor(),
                            theme.getSecondaryTextColor()));

            // Only filled rows can be cleared. Row 0 clears the origin and row i removes
            // destination i - 1, and both paths recompute the route.
            if (getItem(index) != null) {
                if (index == 0) {
                    waypointClearButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            setOrigin(null);
                        }
                    });
                } else {
                    waypointClearButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            removeWaypoint(index - 1);
                        }
                    });
                }
            } else {
                waypointClearButton.setVisibility(View.GONE);
            }

            // A focusable child would stop the ListView from delivering row clicks to the item
            // click listener.
            waypointClearButton.setFocusable(false);
        }

        @Override
        public View getView(int index, View view, ViewGroup viewGroup) {
            // Recycled rows are reused as they are. The bind methods below reset text, colours,
            // visibility and listeners each time so no stale state remains.
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) mStateMachine
                        .getContext().getSystemService(
                                Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.vme_waypoint_view, viewGroup, false);
            }

            view.setBackgroundColor(theme.getCellBackgroundColor());

            bindWaypoint(view, index);
            bindIcon(view, index);
            bindClearButton(view, index);

            return view;
        }
    }
}
