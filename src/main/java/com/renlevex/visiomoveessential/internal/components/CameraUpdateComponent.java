/*
 * Holds camera move requests until the map, the scene and the constraints have all been signalled,
 * then turns each request into a building, floor and view mode and broadcasts the result as camera
 * state. The map view, scene resolver, position helper and POI registry arrive by signal and are
 * stored in fields. Before readiness requests are queued. When the last flag turns on, a default
 * update is queued if nothing is waiting, and every queued event is broadcast again. Once ready,
 * the map view's queue resolves each request and overwrites the current building, floor and mode
 * before broadcasting.
 */
package com.renlevex.visiomoveessential.internal.components;

import com.renlevex.abaf.api.Component;
import com.renlevex.abaf.api.SignalHandler;
import com.renlevex.abaf.runtime.VgAfComponent;
import com.renlevex.abaf.runtime.VgAfSignalHandler;
import com.renlevex.abaf.runtime.VgAfStateMachine;
import com.renlevex.libVisioMove.VgPOIDescriptor;
import com.renlevex.visiomoveessential.callbacks.VMEAnimationCallback;
import com.renlevex.visiomoveessential.enums.VMECameraMoveReason;
import com.renlevex.visiomoveessential.enums.VMEViewMode;
import com.renlevex.visiomoveessential.internal.core.BuildingInfo;
import com.renlevex.visiomoveessential.internal.core.CurrentHeading;
import com.renlevex.visiomoveessential.internal.core.FloorInfo;
import com.renlevex.visiomoveessential.internal.core.PlaceHeadingFactory;
import com.renlevex.visiomoveessential.internal.core.SceneLayerResolver;
import com.renlevex.visiomoveessential.internal.core.ViewModeSceneUpdate;
import com.renlevex.visiomoveessential.internal.signals.CameraStateSignal;
import com.renlevex.visiomoveessential.internal.signals.CameraUpdateEvent;
import com.renlevex.visiomoveessential.internal.signals.ConstraintsSignal;
import com.renlevex.visiomoveessential.internal.signals.MapLoadedSignal;
import com.renlevex.visiomoveessential.internal.signals.PlaceDataLoadedSignal;
import com.renlevex.visiomoveessential.internal.signals.PositionConverterSignal;
import com.renlevex.visiomoveessential.internal.signals.SceneLoadedSignal;
import com.renlevex.visiomoveessential.internal.signals.SceneSignal;
import com.renlevex.visiomoveessential.internal.signals.ViewSignal;
import com.renlevex.visiomoveessential.internal.utils.MapPositionHelper;
import com.renlevex.visiomoveessential.internal.utils.PoiRegistry;
import com.renlevex.visiomoveessential.internal.views.MapView;
import com.renlevex.visiomoveessential.models.VMECameraHeading;
import com.renlevex.visiomoveessential.models.VMECameraUpdate;
import com.renlevex.visiomoveessential.models.VMECameraUpdateBuilder;
import com.renlevex.visiomoveessential.models.VMEPosition;
import com.renlevex.visiomoveessential.models.VMESceneContext;
import com.renlevex.visiomoveessential.models.VMESceneUpdate;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Component
public class CameraUpdateComponent extends VgAfComponent {
	private static final  String TAG = "VisioMoveEssential";

	/**
	 * Current building and floor. They are first taken from the scene resolver's default context
	 * and then replaced by each applied update. They are the fallback for requests whose focus
	 * lies outside or cannot be found.
	 */
	private String buildingId;
	private String floorId;
	/**
	 * Speed and callback of the last applied event, passed unchanged into the camera state
	 * broadcast.
	 */
	private float animationSpeed;
	private VMEAnimationCallback animationCallback;
	private VMEViewMode viewMode;

	private MapPositionHelper positionResolver;
	private PoiRegistry poiResolver;
	private SceneLayerResolver mapData;

	private MapView mapView;

  /**
   * Requests received before isReady() turns true; addPendingUpdate(null) empties it after a
   * flush.
   */
  private List<CameraUpdateEvent> pendingUpdates = new ArrayList<>();

	/**
	 * Readiness needs all three flags. Each flag is set by its own signal handler and is never
	 * reset here.
	 */
	private boolean mapLoaded      = false;
	private boolean sceneLoaded		 = false;
	private boolean readyFlag			 = false;

	/**
	 * Creates the component with the specified state machine and JSON parameters.
	 */
	public CameraUpdateComponent(VgAfStateMachine sm, JSONObject params)
		throws JSONException {
		super(sm, params);
	}

	@SignalHandler( signal = ViewSignal.class )
	public class MapViewHandler extends VgAfSignalHandler {
		public void onMapView(ViewSignal  s) {
			mapView = s.mapView;
		}

		@Override
		public void handleSignal(Object data) {
			onMapView((ViewSignal)data);
		}
	}

	/**
	 * A null argument clears the queue instead of adding to it, which is how flushPendingUpdates
	 * empties it.
	 */
	private void addPendingUpdate(final CameraUpdateEvent u) {
		if (u != null) {
      pendingUpdates.add(u);
		} else {
      pendingUpdates.clear();
		}
	}

	/**
	 * Chooses a view mode the map can show for the requested one. GLOBAL stays GLOBAL when a
	 * global view exists; otherwise it becomes FLOOR for an inside context, or UNKNOWN for a null
	 * or outside one. FLOOR stays FLOOR when buildings exist, else falls to GLOBAL, else stays
	 * UNKNOWN. UNKNOWN becomes GLOBAL only for a null or outside context with a global view, and
	 * FLOOR otherwise. An UNKNOWN result makes applyPendingUpdate drop the request.
	 */
	private VMEViewMode resolveViewMode(final VMEViewMode mode, final VMESceneContext context) {
		VMEViewMode vet = VMEViewMode.UNKNOWN;
		switch(mode) {
			case GLOBAL:
				if (mapData.hasGlobalView())
					vet = VMEViewMode.GLOBAL;
				else if (context == null || context.isOutside())
					vet = VMEViewMode.UNKNOWN;
				else
					vet = VMEViewMode.FLOOR;
				break;
			case FLOOR:
				if (mapData.hasBuildings())
						vet = VMEViewMode.FLOOR;
				else if (mapData.hasGlobalView())
						vet = VMEViewMode.GLOBAL;
				break;
			case UNKNOWN:
				if ((context == null || context.isOutside()) && mapData.hasGlobalView())
					vet = VMEViewMode.GLOBAL;
				else
					vet = VMEViewMode.FLOOR;
				break;
		}
		return vet;
	}

	/**
	 * Rebuilds the update with its targets filtered. The view mode, heading, four paddings, pitch
	 * and distance range are carried over.
	 */
	private VMECameraUpdate resolveUpdateTargets(final VMECameraUpdate u) {
		return new VMECameraUpdateBuilder()
			.setTargets(filterTargets(u.getTargets())).setViewMode(u.getViewMode()).setHeading(u.getHeading())
			.setPaddingTop(u.getPaddingTop()).setPaddingBottom(u.getPaddingBottom())
			.setPaddingLeft(u.getPaddingLeft()).setPaddingRight(u.getPaddingRight())
			.setPitch(u.getPitch()).setDistanceRange(u.getDistanceRange()).build();
	}

	private VMESceneContext resolveSceneContextOf(final ViewModeSceneUpdate u) {
		return resolveContextByIds(u.getSceneName(), u.getSceneId());
	}

	/**
	 * Always returns a new context. An inside context gives its own building and floor; otherwise
	 * the current ones are used, e.g. an outside context while on building B floor F yields (B,
	 * F).
	 */
	private VMESceneContext resolveContext(final VMESceneContext c) {
		String b = this.buildingId;
		String f = this.floorId;
		if (c != null && !c.isOutside()) {
			b = c.getBuildingID();
			f = c.getFloorID();
		}
		return new VMESceneContext(b, f);
	}

	/**
	 * Classifies an id by the first test it passes, so the order settles ties. The global place id
	 * gives an empty context, a building key goes through resolveContextForId, a floor id gives
	 * that floor with its building, and a POI gives the scene of its layer. Anything else returns
	 * null.
	 */
	private VMESceneContext resolveSceneContextById(final String s) {
		VMESceneContext c = null;

		if (isCurrentScene(s)) {
			c = newEmptyContext();
		} else if (isMapKey(s)) {
			c = resolveContextForId(s);
		} else if (isSceneId(s)) {
			c = poiContext(s);
		} else if (isPoi(s)) {
			c = contextFromPoi(s);
		}

		return c;
	}

	/**
	 * The floor id wins when present and goes to poiContext. The name is used as a building id
	 * only when it is the sole value. Both null give an empty context.
	 */
	private VMESceneContext resolveContextByIds(final String sn, final String si) {
		if ((sn == null) && (si == null)) {
			return newEmptyContext();
		}

		if (si != null) {
			return poiContext(si);
		}
		return resolveContextForId(sn);
	}

	/**
	 * Keeps strings that are the focal-point marker or a registered POI, and positions inside a
	 * building. Any other object, or an unknown id, is dropped, so the result can be empty.
	 */
	private List<?> filterTargets(List<?> l) {
		List<Object> m = new ArrayList<>();
		for (Object o : l) {
			if (o instanceof String) {
				if ("CAMERA_FOCAL_POINT".equals(o) || poiResolver.getPoiDescriptor((String)o) != null) {
					m.add(o);
				}
			} else if (o instanceof VMEPosition) {
				if (positionResolver.isInsideBuilding((VMEPosition) o)) {
					m.add(o);
				}
			}
		}
		return m;
	}

	/**
	 * Does nothing, and the event is lost, when no map view has been signalled yet.
	 */
	private void applyPendingUpdate(final CameraUpdateEvent e) {
		if (mapView == null)
			return;

		// Resolution and the field writes run inside the runnable queued on the map view, not on
		// the thread that delivered the signal.
		mapView.queueEvent(new Runnable() {
			@Override
			public void run() {
				boolean      u = false;
				VMECameraUpdate u2 = null;
				VMESceneContext c  = null;
				VMEViewMode   m  = VMEViewMode.UNKNOWN;

				if (e.cameraUpdate != null) {
					u2 = resolveUpdateTargets(e.cameraUpdate);
					VMESceneContext c2 = resolveFocusContext(u2);
					c = resolveContext(c2);
					// The mode is chosen from the unresolved focus context c2. A null or outside
					// focus can therefore select GLOBAL even though c has fallen back to the
					// current building and floor.
					m = resolveViewMode(e.cameraUpdate.getViewMode(), c2);
					u = u2 != null && c != null && !(VMEViewMode.UNKNOWN == m);
				} else if (e.sceneUpdate != null) {
					// Scene requests are cast to ViewModeSceneUpdate. u2 stays null, so the
					// broadcast marks them as not intentional.
					ViewModeSceneUpdate su = (ViewModeSceneUpdate)e.sceneUpdate;
					c = resolveSceneContextOf(su);
					c = resolveContext(c);
					m = resolveViewMode(su.getViewMode(), c);
					u = (c != null) && !(VMEViewMode.UNKNOWN == m);
				}

				// State is overwritten only for accepted requests. A rejected one leaves building,
				// floor, mode, speed and callback as the previous update set them.
				if (u) {
					buildingId       = c.getBuildingID();
					floorId          = c.getFloorID();
					viewMode         = m;
					animationSpeed   = e.animationSpeed;
					animationCallback= e.animationCallback;
					broadcastCameraUpdate(e.animated, u2, e.reason);
				}
			}
		});
	}

	/**
	 * Sends the current fields as a CameraStateSignal. Intentional is true exactly when a camera
	 * update, not a scene update, was applied.
	 */
	private void broadcastCameraUpdate(final boolean isAnimated, final VMECameraUpdate u, final VMECameraMoveReason reason) {
		VMESceneContext c = new VMESceneContext(buildingId, floorId);
		boolean isIntentional = u != null;

		CameraStateSignal cs = new CameraStateSignal(viewMode, c, u, isAnimated, isIntentional, animationSpeed, animationCallback, reason);
		mStateMachine.sendBroadcast(cs);
	}

	/**
	 * Only the first target decides the context. With no targets, or the focal-point marker, the
	 * current building and floor are used; floorId is the second id, so a set floor yields the
	 * building that owns it. A string goes through resolveSceneContextById, and a position gives
	 * its own scene. Other types give null.
	 */
	private VMESceneContext resolveFocusContext(final VMECameraUpdate u) {
		VMESceneContext c;
		if (u.getTargets().size() == 0) {
			c = resolveContextByIds(buildingId, floorId);
		} else {
			Object t = u.getTargets().get(0);
			if (t instanceof String) {
				if ("CAMERA_FOCAL_POINT".equals(t)) {
					c = resolveContextByIds(buildingId, floorId);
				} else {
					c = resolveSceneContextById((String)t);
				}
			} else if (t instanceof VMEPosition) {
				c = ((VMEPosition)t).getScene();
			} else {
				c = null;
			}
		}
		return c;
	}

	/**
	 * Looks up the POI and maps the name of its layer to a scene context; an unknown POI gives
	 * null.
	 */
	private VMESceneContext contextFromPoi(final String s) {
		VMESceneContext c;
		VgPOIDescriptor poi = poiResolver.getPoiDescriptor(s);
		if (poi != null) {
			String n = poi.getMLayerName();
			c = mapData.getSceneContextForLayer(n);
		} else {
			c = null;
		}
		return c;
	}

	private VMESceneContext newEmptyContext() {
		return new VMESceneContext();
	}

	/**
	 * Tries, in order, the current building, a connected floor of the requested building, then
	 * that building's own scene context. The first non-null result wins.
	 */
	private VMESceneContext resolveContextForId(final String id) {
		VMESceneContext c = buildingContextIfMatch(id);
		if (c == null)	c = floorContextForId(id);
		if (c == null)	c = sceneContextFromScene(id);
		return c;
	}

	/**
	 * Matches only the current building and keeps the current floor. It relies on buildingId
	 * having been set from the scene data.
	 */
	private VMESceneContext buildingContextIfMatch(final String id) {
		if (buildingId.contentEquals(id)) {
			return new VMESceneContext(buildingId, floorId);
		}
		return null;
	}

	/**
	 * Succeeds only when id is a building and a floor connected to the current floor belongs to
	 * it. For example, current floor F1 connected to G2 of building G gives (G, G2). The loop
	 * keeps overwriting c, so with several matches the last connected floor wins.
	 */
	private VMESceneContext floorContextForId(final String id) {
		VMESceneContext c = null;
		BuildingInfo fi = mapData.buildings.get(id);
		if (fi != null) {
			BuildingInfo bi = mapData.buildings.get(buildingId);
			if (bi != null) {
				FloorInfo flInfo = bi.getFloor(floorId);
				if (flInfo != null) {
					for (String s : flInfo.connectedFloorIds) {
						BuildingInfo fl = mapData.getBuildingForFloor(s);
						if (fl != null) {
							if (fi.id.equals(fl.id))
								c = new VMESceneContext(fi.id, s);
						}
					}
				}
			}
		}

		return c;
	}

	/**
	 * Adds a default update to the pending updates if there are none.
	 */
	private void queueDefaultUpdate() {
		if (pendingUpdates.isEmpty()) {
			VMECameraUpdate u = currentCameraUpdate();
			addPendingUpdate(new CameraUpdateEvent(u, false));
		}
	}

	/**
	 * Default CameraUpdate based on current place data.
	 */
	private VMECameraUpdate currentCameraUpdate() {
		List<String> targets = new ArrayList<>();

		// This local viewMode hides the field of the same name; the field is not changed here.
		VMEViewMode viewMode = VMEViewMode.UNKNOWN;
		VMECameraHeading heading = CurrentHeading.newCurrent();

		if (mapData.hasGlobalView()) {
			targets.add(mapData.globalPlaceId);
			viewMode = VMEViewMode.GLOBAL;
			heading = CurrentHeading.newPlaceID(mapData.globalPlaceId);
		} else if (mapData.hasBuildings()) {
			targets.add(buildingId);
			viewMode = VMEViewMode.FLOOR;
			heading = PlaceHeadingFactory.newPlaceID(buildingId);
		}

		return new VMECameraUpdateBuilder()
			.setTargets(targets)
			.setViewMode(viewMode)
			.setHeading(heading)
			.build();
	}

	private VMESceneContext sceneContextFromScene(final String id) {
		VMESceneContext c = null;
		BuildingInfo bi = mapData.buildings.get(id);
		if (bi != null) {
			c = bi.getSceneContext();
		}
		return c;
	}

	/**
	 * Treats id as a floor id and returns that floor with the building that owns it, or null when
	 * no building has it.
	 */
	private VMESceneContext poiContext(final String id) {
		VMESceneContext c = null;
		BuildingInfo bi = mapData.getBuildingForFloor(id);
		if (bi != null) {
			c = new VMESceneContext(bi.id, id);
		}
		return c;
	}

	/**
	 * An id equal to the global place id counts as the current scene.
	 */
	private Boolean isCurrentScene(final String id) {
		return id.contentEquals(mapData.globalPlaceId);
	}

	private Boolean isSceneId(final String id) {
		return mapData.getBuildingForFloor(id) != null;
	}

	private Boolean isMapKey(final String id) {
		return mapData.buildings.get(id) != null;
	}

	private Boolean isPoi(final String id) {
		return poiResolver.getPoiDescriptor(id) != null;
	}

  protected boolean isReady() {
		return (mapLoaded && sceneLoaded && readyFlag);
	}



	/**
	 * Broadcasts each queued event back through the state machine in arrival order, then clears
	 * the queue.
	 */
	protected void flushPendingUpdates() {
    for (final CameraUpdateEvent event : pendingUpdates) {
      mStateMachine.sendBroadcast(event);
    }
    addPendingUpdate(null);
	}

	@SignalHandler( signal = CameraUpdateEvent.class )
	public class CameraUpdateRequestHandler extends VgAfSignalHandler {
		/**
		 * Requests are applied at once when ready and queued otherwise; flushIfReady replays the
		 * queued ones.
		 */
		public void onCameraUpdateRequest(CameraUpdateEvent  cameraUpdate) {
			if (isReady()) {
        applyPendingUpdate(cameraUpdate);
			} else {
        addPendingUpdate(cameraUpdate);
			}
		}

		@Override
		public void handleSignal(Object data) {
			onCameraUpdateRequest((CameraUpdateEvent)data);
		}
	}

	@SignalHandler( signal = MapLoadedSignal.class )
	public class MapLoadedHandler extends VgAfSignalHandler {
		public void onMapLoaded (MapLoadedSignal  sig) {
			mapLoaded = true;
			flushIfReady();
		}

		@Override
		public void handleSignal(Object data) {
			onMapLoaded( (MapLoadedSignal) data );
		}
	}

	@SignalHandler( signal = SceneSignal.class )
	public class SceneDataHandler extends VgAfSignalHandler {
		/**
		 * Must arrive before any request is resolved. It supplies mapData and resets the current
		 * building and floor to the resolver's default context.
		 */
		public void onSceneData (SceneSignal  sig) {
			mapData = sig.sceneResolver;
			VMESceneContext pi = mapData.getDefaultSceneContext();
			buildingId = pi.getBuildingID();
			floorId = pi.getFloorID();
		}

		@Override
		public void handleSignal(Object data) {
			onSceneData( (SceneSignal) data );
		}
	}

	@SignalHandler( signal = PositionConverterSignal.class )
	public class PositionResolverHandler extends VgAfSignalHandler {
		public void onPositionResolver (PositionConverterSignal  s) {
			positionResolver = s.positionHelper;
		}

		@Override
		public void handleSignal(Object data) {
			onPositionResolver( (PositionConverterSignal) data );
		}
	}

	@SignalHandler( signal = PlaceDataLoadedSignal.class )
	public class PoiResolverHandler extends VgAfSignalHandler {
		public void onPoiResolver (PlaceDataLoadedSignal  s) {
			poiResolver = s.poiRegistry;
		}

		@Override
		public void handleSignal(Object data) {
			onPoiResolver( (PlaceDataLoadedSignal) data );
		}
	}

	@SignalHandler( signal = SceneLoadedSignal.class )
	public class SceneLoadedHandler extends VgAfSignalHandler {
		public void onSceneLoaded (SceneLoadedSignal  s) {
			sceneLoaded = true;
			flushIfReady();
		}

		@Override
		public void handleSignal(Object data) {
			onSceneLoaded( (SceneLoadedSignal) data );
		}
	}

	@SignalHandler( signal = ConstraintsSignal.class )
	public class ReadySignalHandler extends VgAfSignalHandler {
		public void onReady (ConstraintsSignal s) {
			readyFlag = true;
			flushIfReady();
		}

		@Override
		public void handleSignal(Object data) {
			onReady( (ConstraintsSignal) data );
		}
	}

	/**
	 * Called after each readiness flag is set. It acts only on the call that completes all three,
	 * adding the default update if needed and flushing.
	 */
	private void flushIfReady() {
		if (isReady()) {
			queueDefaultUpdate();
			flushPendingUpdates();
		}
	}
}
