/*
 * Keeps Android views pinned over points of a 3D map. Callers register a view against a position
 * or a POI, and its anchor is converted into a layer position. After each engine frame, a
 * post-draw callback projects every visible anchor onto the screen. When a projection changes or a
 * view-mode change is pending, it posts work to the main looper that re-adds the views to the
 * container in depth order and sets their margins from the projected point and anchor mode.
 * Layout, converter, repository and engine objects arrive only through signal handlers, so those
 * signals must have been received before overlays are added or moved.
 */
package com.renlevex.visiomoveessential.internal.components;

import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import com.renlevex.abaf.api.Component;
import com.renlevex.abaf.api.SignalHandler;
import com.renlevex.abaf.runtime.VgAfComponent;
import com.renlevex.abaf.runtime.VgAfSignalHandler;
import com.renlevex.abaf.runtime.VgAfStateMachine;
import com.renlevex.libVisioMove.VgIApplication;
import com.renlevex.libVisioMove.VgIEngineContext;
import com.renlevex.libVisioMove.VgIEnginePostDrawCallback;
import com.renlevex.libVisioMove.VgIEnginePostDrawCallbackRefPtr;
import com.renlevex.libVisioMove.VgLayerRefPtr;
import com.renlevex.libVisioMove.VgPOIDescriptor;
import com.renlevex.libVisioMove.VgPosition;
import com.renlevex.libVisioMove.VgSRSConstRefPtr;
import com.renlevex.visiomoveessential.enums.VMEAnchorMode;
import com.renlevex.visiomoveessential.enums.VMEViewMode;
import com.renlevex.visiomoveessential.internal.descriptors.BuildingDescriptor;
import com.renlevex.visiomoveessential.internal.descriptors.FloorDescriptor;
import com.renlevex.visiomoveessential.internal.descriptors.VenueLayout;
import com.renlevex.visiomoveessential.internal.interfaces.OverlayManager;
import com.renlevex.visiomoveessential.internal.math.MathUtils;
import com.renlevex.visiomoveessential.internal.signals.EngineSignal;
import com.renlevex.visiomoveessential.internal.signals.PoiRepositorySignal;
import com.renlevex.visiomoveessential.internal.signals.PositionConverterSignal;
import com.renlevex.visiomoveessential.internal.signals.VenueLayoutSignal;
import com.renlevex.visiomoveessential.internal.signals.ViewModeSignal;
import com.renlevex.visiomoveessential.internal.utils.LayoutDirectionUtils;
import com.renlevex.visiomoveessential.internal.utils.NumericConstants;
import com.renlevex.visiomoveessential.internal.utils.PoiRepository;
import com.renlevex.visiomoveessential.internal.utils.PositionConverter;
import com.renlevex.visiomoveessential.internal.views.MapSurfaceView;
import com.renlevex.visiomoveessential.models.VMEPosition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

@Component
public class AnnotationComponent extends VgAfComponent
    implements
    OverlayManager {

  /**
   * Maps a scene to a layer name and holds the default layer plus the building and floor tables;
   * set by VenueLayoutSignal.
   */
  private VenueLayout sceneLayerResolver;

  /**
   * Set by EngineSignal; while null, addOverlay stores entries but cannot register the post-draw
   * callback.
   */
  private VgIApplication application;

  /**
   * queueEvent runs work on the map's rendering side, and requestRedraw triggers a frame whose
   * post-draw pass refreshes overlay placement.
   */
  private MapSurfaceView mapView;

  /**
   * Parent of all overlay views; showOverlays empties and refills it on every scheduled update.
   */
  private FrameLayout overlayContainer;

  private PoiRepository poiRepository;

  private PositionConverter positionConverter;

  // ConcurrentHashMap is used because it could potentially be used from another thread
  private ConcurrentHashMap<String, OverlayEntry> overlays = new ConcurrentHashMap<>();

  /**
   * Ensures postDrawCallback is attached to the engine once, and is detached only when the last
   * overlay is removed.
   */
  private boolean postDrawRegistered = false;

  /**
   * Container and layout changes triggered from postDraw are posted here so they run on the main
   * looper.
   */
  private final Handler mainHandler;

  private static final String APP_NAME = "VisioMoveEssential";

  /**
   * Bottom edge centred on the point, so for example a pin's tip touches the map location.
   */
  private static final VMEAnchorMode DEFAULT_ANCHOR_MODE = VMEAnchorMode.BOTTOM_CENTER;

  /**
   * Normalized projection: layoutOverlay multiplies x and y by the view size, with y measured from
   * the bottom; depth only drives z-order.
   */
  private static class ScreenPoint {
    public double screenX, screenY;

    public double depth;

    ScreenPoint(double x, double y, double d) {
      screenX = x;
      screenY = y;
      depth = d;
    }
  }

  /**
   * What an overlay is pinned to: a position in its layer's coordinates, the layer name used for
   * visibility, the anchor mode and the last projection, which stays null until the first
   * post-draw pass.
   */
  private static class AnchorInfo {

    public VgPosition position;

    public String layerName;

    public VMEAnchorMode anchorMode;

    public ScreenPoint screenPoint;

    private AnchorInfo(VgPosition pos, String name, VMEAnchorMode anchor) {
      position = pos;
      layerName = name;
      anchorMode = anchor;
      screenPoint = null;
    }
  }

  private static class OverlayEntry {

    public View view;

    public AnchorInfo anchor;

    public OverlayEntry(View v, AnchorInfo a) {
      view = v;
      anchor = a;
    }
  }

  /**
   * Set from the view mode; when true, overlays on the default layer are hidden.
   */
  private boolean currentLayerHidden;

  /**
   * Only overlays whose layer equals this one (besides the default layer) are shown; null before
   * any view-mode signal.
   */
  private String currentLayer;

  public AnnotationComponent(VgAfStateMachine stateMachine, JSONObject jcomponent)
      throws JSONException {
    super(stateMachine, jcomponent);
    // Handler on the main thread, used to update the overlay views
    mainHandler = new Handler(mStateMachine.getContext().getMainLooper());
  }

  /**
   * An empty layer name means the scene could not be resolved and yields null, which the callers
   * turn into a false return; sceneLayerResolver and positionConverter must already be set.
   */
  private AnchorInfo createAnchorFromPosition(VMEPosition pos, VMEAnchorMode anchorMode) {
    String layerName = sceneLayerResolver.resolveLayer(pos.getScene());

    if (!layerName.isEmpty()) {
      final VgPosition vgPos =
          new VgPosition(pos.getLongitude(), pos.getLatitude(), pos.getAltitude());
      VgPosition layerPos = positionConverter.toLayerPosition(vgPos, layerName);
      AnchorInfo ai = new AnchorInfo(layerPos, layerName, anchorMode);

      // Release the SRS of the temporary position on the rendering thread
      mapView.queueEvent(new Runnable() {
        @Override
        public void run() {
          if (vgPos != null) {
            vgPos.setMSRS(VgSRSConstRefPtr.getNull());
          }
        }
      });
      return ai;
    }
    return null;
  }

  /**
   * Anchors at the POI's centre in the POI's own layer; an unknown id yields null.
   */
  private AnchorInfo createAnchorFromPoi(String poiId, VMEAnchorMode anchorMode) {
    VgPOIDescriptor poi = poiRepository.findPoi(poiId);
    if (poi != null) {
      VgPosition pos =
          positionConverter.toLayerPosition(poi.getMCenter(), poi.getMLayerName());
      AnchorInfo ai = new AnchorInfo(pos, poi.getMLayerName(), anchorMode);
      return ai;
    }
    return null;
  }

  /**
   * Registering an identifier that is already in use replaces the map entry; the old view leaves
   * the container the next time showOverlays rebuilds it.
   */
  private boolean addOverlay(String identifier, View overlay, AnchorInfo anchorInfo) {
    if (mapView == null) {
      return false;
    }

    // Let's pre-measure the view so that we can get indication about it's size
    int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    overlay.measure(widthSpec, heightSpec);

    OverlayEntry o = new OverlayEntry(overlay, anchorInfo);
    overlays.put(identifier, o);

    // If the engine is not known yet, the overlay is kept but only a later add can attach the
    // callback.
    if (application != null) {
      if (!postDrawRegistered) {
        application.editEngine().addPostDrawCallback(postDrawCallback);
        postDrawRegistered = true;
      }
    }
    // The redraw runs postDraw, which projects the new anchor and schedules its first placement.
    mapView.requestRedraw(); // Force rendering

    return true;
  }

  /**
   * Skips entries not yet projected or not yet attached, because layoutOverlay needs both the
   * screen point and the layout params.
   */
  void layoutAllOverlays() {
    Collection<OverlayEntry> overlayEntries = overlays.values();

    for (OverlayEntry entry : overlayEntries) {
      if ((entry != null) && (entry.anchor.screenPoint != null) && (entry.view
          .getParent() != null)) {
        layoutOverlay(entry);
      }
    }
  }

  /**
   * Turns the normalized projection into start and top margins, then shifts by the measured size
   * according to the anchor mode.
   */
  void layoutOverlay(OverlayEntry entry) {
    // The cast relies on the view having been added to the FrameLayout container.
    FrameLayout.LayoutParams params =
        (FrameLayout.LayoutParams) entry.view.getLayoutParams();

    // The projected point is normalized, with its vertical origin at the bottom
    double screenSpaceX = entry.anchor.screenPoint.screenX * mapView.getWidth();
    double screenSpaceY = (1.0 - entry.anchor.screenPoint.screenY) * mapView.getHeight();
    double width = mapView.getWidth(), height = mapView.getHeight();

    // We need to take the case of RTL direction into account when placing the view
    boolean emulateRTL = LayoutDirectionUtils.isRtl();
    // Example with a 1000x800 view and point (0.25, 0.75): screenSpace is (250, 200). In LTR,
    // emulatedX is 750 and adjustedX is 250. In RTL, adjustedX is 750, which measured from the
    // right edge still lands 250 from the left. The Y steps give a top margin of 200.
    double emulatedScreenX = (emulateRTL) ? screenSpaceX : width - screenSpaceX;
    double emulatedScreenY = height - screenSpaceY;
    double adjustedScreenX = width - emulatedScreenX;
    double adjustedScreenY = height - emulatedScreenY;

    params.setMarginStart((int) adjustedScreenX);
    params.topMargin = (int) adjustedScreenY;
    params.height = entry.view.getMeasuredHeight();
    params.width = entry.view.getMeasuredWidth();

    // Start is the left edge in LTR and the right edge in RTL, so a view is pulled back by its
    // width only when its far edge must touch the point. With width 100, BOTTOM_CENTER in LTR
    // gives a start margin of 250 - 50 = 200.
    switch (entry.anchor.anchorMode) { // Horizontal anchoring
      case TOP_RIGHT:
      case CENTER_RIGHT:
      case BOTTOM_RIGHT:
        if (!emulateRTL) {
          params.setMarginStart(params.getMarginStart() - params.width);
        }
        break;
      case TOP_LEFT:
      case CENTER_LEFT:
      case BOTTOM_LEFT:
        if (emulateRTL) {
          params.setMarginStart(params.getMarginStart() - params.width);
        }
        break;
      case TOP_CENTER:
      case CENTER:
      case BOTTOM_CENTER:
        params.setMarginStart(params.getMarginStart() - (params.width / 2));
        break;
      default:
        break;
    }

    // TOP_* modes need no shift because the top margin already puts the top edge on the point.
    switch (entry.anchor.anchorMode) { // Vertical anchoring
      case CENTER_RIGHT:
      case CENTER_LEFT:
      case CENTER:
        params.topMargin = params.topMargin - (params.height / 2);
        break;
      case BOTTOM_RIGHT:
      case BOTTOM_LEFT:
      case BOTTOM_CENTER:
        params.topMargin = params.topMargin - params.height;
        break;
      default:
        break;
    }

    entry.view.requestLayout();
  }

  /**
   * Later children draw above earlier ones, so the list order becomes the stacking order; overlays
   * absent from the list (not visible) stay out of the container.
   */
  void showOverlays(Collection<String> zOrderOfOverlay) {
    // Clean the container and then show the elements in the z order
    overlayContainer.removeAllViews();
    for (String ov : zOrderOfOverlay) {
      OverlayEntry overlayEntry = overlays.get(ov);
      if (overlayEntry != null) {
        if (overlayEntry.view.getParent() == null) {
          // This adds it and asks for a re-layout.
          overlayContainer.addView(overlayEntry.view);
        }
      }
    }
  }

  /**
   * Clears the anchor's SRS on the rendering side, detaches the view and drops the entry,
   * returning false for an unknown identifier.
   */
  @Override
  public boolean removeOverlay(final String identifier) {
    if (overlays == null) {
      return false;
    }

    final OverlayEntry o = overlays.get(identifier);
    if (o != null) {
      mapView.queueEvent(new Runnable() {
        @Override
        public void run() {
          if (o == null || o.anchor == null || o.anchor.position == null) {
            return;
          }
          o.anchor.position.setMSRS(VgSRSConstRefPtr.getNull());
        }
      });

      overlayContainer.removeView(o.view);

      overlays.remove(identifier);
      // Detaches the callback once no overlay remains; if removal throws, the flag stays true.
      if (postDrawRegistered && overlays.size() == 0 && application != null) {
        try {
          application.editEngine().removePostDrawCallback(postDrawCallback);
          postDrawRegistered = false;
        } catch (Exception ignore) {
        }
      }

      mapView.requestRedraw(); // Force rendering
      return true;
    }

    return false;
  }

  @Override
  public boolean addOverlayAtPosition(final String identifier, View overlay, VMEPosition pos) {
    // Delegates with BOTTOM_CENTER anchoring.
    return addOverlayAtPosition(identifier, overlay, pos, DEFAULT_ANCHOR_MODE);
  }

  @Override
  public boolean addOverlayAtPosition(final String identifier, View overlay, VMEPosition position,
      VMEAnchorMode anchorMode) {
    // A null position or an unresolvable scene returns false and nothing is stored.
    if (position == null) {
      return false;
    }

    AnchorInfo anchorInfo = createAnchorFromPosition(position, anchorMode);

    if (anchorInfo != null) {
      return addOverlay(identifier, overlay, anchorInfo);
    } else {
      return false;
    }
  }

  @Override
  public boolean addOverlayAtPoi(final String identifier, View overlay, String poiId) {
    // Delegates with BOTTOM_CENTER anchoring.
    return addOverlayAtPoi(identifier, overlay, poiId, DEFAULT_ANCHOR_MODE);
  }

  @Override
  public boolean addOverlayAtPoi(final String identifier, View overlay, String poiId,
      VMEAnchorMode anchorMode) {
    // A null id or an unknown POI returns false and nothing is stored.
    if (poiId == null) {
      return false;
    }

    AnchorInfo anchorInfo = createAnchorFromPoi(poiId, anchorMode);

    if (anchorInfo != null) {
      return addOverlay(identifier, overlay, anchorInfo);
    } else {
      return false;
    }
  }

  /**
   * Keeps the view and anchor mode and swaps in a new anchor; its null screenPoint makes the next
   * post-draw pass report a change and re-place the view.
   */
  @Override
  public boolean moveOverlay(String identifier, VMEPosition position) {
    OverlayEntry o = overlays.get(identifier);
    if (o != null) {
      AnchorInfo anchorInfo = createAnchorFromPosition(position, o.anchor.anchorMode);

      if (anchorInfo != null) {
        o.anchor = anchorInfo; // Only quickly update the position
        mapView.requestRedraw();
        return true;
      }
    }
    return false;
  }

  /**
   * Same as moveOverlay, but the new anchor is the POI's centre in its layer.
   */
  @Override
  public boolean moveOverlayToPoi(String identifier, String poiId) {
    OverlayEntry o = overlays.get(identifier);
    if (o != null) {
      AnchorInfo anchorInfo = createAnchorFromPoi(poiId, o.anchor.anchorMode);

      if (anchorInfo != null) {
        o.anchor = anchorInfo; // Only quickly update the position
        mapView.requestRedraw();
        return true;
      }
    }
    return false;
  }

  /**
   * Set by a view-mode change so the next postDraw schedules an update even if no projection
   * moved; cleared after every postDraw.
   */
  private boolean redrawPending = false;

  /**
   * Wrapped in a ref pointer for the engine; runs after every engine frame while registered.
   */
  private VgIEnginePostDrawCallbackRefPtr postDrawCallback = new VgIEnginePostDrawCallbackRefPtr(
      new VgIEnginePostDrawCallback() {
        // Single-element arrays act as output parameters for projectOnScreen.
        private boolean updateScreenPoint(AnchorInfo anchorInfo) {
          boolean updateNeeded = false;
          double[] screenX = {0.0};
          double[] screenY = {0.0};
          double[] screenZ = {0.0};

          application.editEngine().editCamera()
              .projectOnScreen(anchorInfo.position, screenX, screenY, screenZ);

          // A first projection, or any of x, y or depth differing by more than EPSILON, replaces
          // the stored point and reports a change.
          if (anchorInfo.screenPoint == null || !MathUtils
              .approxEquals(anchorInfo.screenPoint.screenX, screenX[0], NumericConstants.EPSILON) || !MathUtils
              .approxEquals(anchorInfo.screenPoint.screenY, screenY[0], NumericConstants.EPSILON) || !MathUtils
              .approxEquals(anchorInfo.screenPoint.depth, screenZ[0], NumericConstants.EPSILON)) {

            anchorInfo.screenPoint = new ScreenPoint(screenX[0], screenY[0], screenZ[0]);

            updateNeeded = true;
          }

          return updateNeeded;
        }

        // The order matters: layoutAllOverlays skips views without a parent, so showOverlays must
        // add them first.
        void scheduleOverlayUpdate(final Collection<String> zOrderOfOverlay) {
          // Orders the overlays before the drawing
          mainHandler.post(new Runnable() {
            @Override
            public void run() {
              showOverlays(zOrderOfOverlay);

              layoutAllOverlays();
            }
          });
        }

        // The layer must exist, be valid and be visible. Default-layer overlays then follow
        // currentLayerHidden, and any other layer is shown only when it is currentLayer.
        boolean isOverlayVisible(AnchorInfo anchorInfo) {
          VgLayerRefPtr layer = application.editEngine().editLayerManager()
              .editLayer(anchorInfo.layerName);

          if ((layer == null) || (!layer.isValid()) || (!layer.isVisible())) {
            return false;
          }

          if (anchorInfo.layerName // Default layer, follow "global view"
              .equals(sceneLayerResolver.defaultLayer)) {
            return !currentLayerHidden;
          } else { // Other layers are shown only when they are the current one
            return anchorInfo.layerName
                .equals(currentLayer);
          }
        }

        // Projects each visible overlay, orders them by 1 / depth, and posts a rebuild only when
        // something moved or a mode change is pending.
        @Override
        public void postDraw(VgIEngineContext context) {
          boolean updateNeeded = false;
          ConcurrentHashMap<String, OverlayEntry> overlays = AnnotationComponent.this.overlays;

          // Overlays are sorted by ascending 1 / depth. Since showOverlays adds views in that
          // order, the last one ends up drawn on top. Overlays with equal depth are all kept.
          final Map<String, Double> zOrderWithOverlayPos = new HashMap<>(); // 1 / depth per overlay

          for (Map.Entry<String, OverlayEntry> overlay : overlays.entrySet()) {
            OverlayEntry overlayEntry = overlay.getValue();

            AnchorInfo anchor = overlayEntry.anchor;
            if (isOverlayVisible(anchor)) {
              String overlayName = overlay.getKey();

              // The compound assignment still evaluates the right side, so every visible anchor is
              // re-projected even after an earlier one already reported a change.
              updateNeeded |= updateScreenPoint(anchor); // Potentially intensive

              // A depth of 0 gives an infinite value.
              zOrderWithOverlayPos.put(overlayName, 1.0 / anchor.screenPoint.depth);
            }
          }

          List<String> zOrderOfOverlay = new ArrayList<>(zOrderWithOverlayPos.keySet());
          Collections.sort(zOrderOfOverlay, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
              return Double.compare(zOrderWithOverlayPos.get(a), zOrderWithOverlayPos.get(b));
            }
          });

          // Skipping the post when nothing changed avoids a main-thread rebuild on every frame.
          if (updateNeeded || redrawPending) {
            scheduleOverlayUpdate(zOrderOfOverlay);
          }
          redrawPending = false;

        }
      }
  );

  /**
   * Cancels queued main-thread rebuilds, then on the rendering side detaches the callback and
   * empties its ref pointer.
   */
  @Override
  public void dispose() {
    super.dispose();
    if (mainHandler != null) {
      mainHandler.removeCallbacksAndMessages(null);
    }
    if (mapView != null) {
      mapView.runOrQueueEvent(new Runnable() {
        @Override
        public void run() {
          if (application != null) {
            application.editEngine().removePostDrawCallback(postDrawCallback);
          }
          if (postDrawCallback != null) { // Remove the pointer in the ref ptr
            postDrawCallback.set(null);
          }
        }
      });
    }
  }

  /**
   * Stores the venue layout used to resolve scenes and to answer visibility questions.
   */
  @SuppressWarnings("unused")
  @SignalHandler(signal = VenueLayoutSignal.class)
  public class SceneSignalHandler extends VgAfSignalHandler {

    public void setSceneRegistry(VenueLayoutSignal signal) {
      sceneLayerResolver = signal.venueLayout;
    }

    @Override
    public void handleSignal(Object signal) {
      setSceneRegistry((VenueLayoutSignal) signal);
    }
  }

  /**
   * Stores the converter used to turn positions into layer positions.
   */
  @SuppressWarnings("unused")
  @SignalHandler(signal = PositionConverterSignal.class)
  public class PositionConverterSignalHandler extends VgAfSignalHandler {

    public void setConverter(PositionConverterSignal signal) {
      positionConverter = signal.positionConverter;
    }

    @Override
    public void handleSignal(Object signal) {
      setConverter((PositionConverterSignal) signal);
    }

  }

  /**
   * Stores the repository used by createAnchorFromPoi.
   */
  @SuppressWarnings("unused")
  @SignalHandler(signal = PoiRepositorySignal.class)
  public class PoiRepositorySignalHandler extends VgAfSignalHandler {

    public void setPoiRepository(PoiRepositorySignal signal) {
      poiRepository = signal.poiRepository;
    }

    @Override
    public void handleSignal(Object signal) {
      setPoiRepository((PoiRepositorySignal) signal);
    }

  }

  /**
   * Provides the engine, map view and container; the overlay API depends on all three.
   */
  @SuppressWarnings("unused")
  @SignalHandler(signal = EngineSignal.class)
  public class EngineSignalHandler extends VgAfSignalHandler {

    public void setEngine(EngineSignal signal) {
      application = signal.application;
      mapView = signal.mapView;
      overlayContainer = signal.overlayContainer;
    }

    @Override
    public void handleSignal(Object signal) {
      setEngine((EngineSignal) signal);
    }

  }

  @SuppressWarnings("unused")
  @SignalHandler(signal = ViewModeSignal.class)
  public class ViewModeSignalHandler extends VgAfSignalHandler {

    /**
     * GLOBAL shows default-layer overlays and makes the default layer current. A floor view makes
     * the floor's layer current and hides default-layer overlays when the floor level is negative.
     * An unknown building or floor leaves the previous state.
     */
    public void updateViewMode(ViewModeSignal m) {
      redrawPending = true; // Transitions are already "dirty", we want them to be shown

      if (m.viewMode == VMEViewMode.GLOBAL) {
        currentLayerHidden = false;
        currentLayer = sceneLayerResolver.defaultLayer;
      } else {
        BuildingDescriptor buildingDefinition =
            sceneLayerResolver.buildings.get(m.sceneContext.getBuildingID());

        if (buildingDefinition != null) {
          FloorDescriptor floor = buildingDefinition.floors.get(m.sceneContext.getFloorID());
          if (floor != null) {
            currentLayerHidden = floor.level < 0;
            currentLayer = floor.layerName;
          }
        }
      }
    }

    @Override
    public void handleSignal(Object signal) {
      updateViewMode((ViewModeSignal) signal);
    }

  }

}
