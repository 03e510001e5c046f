/*
 * Watches device rotation and broadcasts an OrientationChangedSignal whenever the angle enters a
 * different portrait or landscape band. The starting mode comes from the current configuration.
 * Each angle from the listener goes through orientationToMode, and dispose disables the listener.
 */
package com.renlevex.visiomoveessential.internal.components;

import android.content.res.Configuration;
import android.view.OrientationEventListener;

import com.renlevex.abaf.api.Component;
import com.renlevex.abaf.runtime.VgAfComponent;
import com.renlevex.abaf.runtime.VgAfStateMachine;
import com.renlevex.visiomoveessential.internal.signals.OrientationChangedSignal;

import org.json.JSONException;
import org.json.JSONObject;

@Component
public class OrientationComponent extends VgAfComponent {

	private int mOrientation = Configuration.ORIENTATION_PORTRAIT;
	private OrientationEventListener mOrientationListener = null;

	/**
	 * Creates the component with the specified state machine and JSON parameters.
	 */
	public OrientationComponent(VgAfStateMachine sm, JSONObject params)
		throws JSONException {
		super(sm, params);

		setUpOrientationListener();
	}

	private void setUpOrientationListener () {
		// Store initial orientation
		mOrientation = mStateMachine.getContext().getResources().getConfiguration().orientation;

		mOrientationListener = new OrientationEventListener(mStateMachine.getContext()) {
			@Override
			public void onOrientationChanged(int orientation) {
				handleOrientation (orientation);
			}
		};

		// On devices that cannot detect orientation the listener stays disabled, so no signal is
		// ever sent.
		if(mOrientationListener.canDetectOrientation())
			mOrientationListener.enable();
		else
			mOrientationListener.disable();
	}

	private void handleOrientation (int orientation) {
		// The listener reports -1 when the orientation is unknown, such as with a device lying
		// flat; that value is ignored.
		if ( - 1 == orientation) {
			return;
		}

		OrientationChangedSignal signal;
		int mode = orientationToMode(orientation);
		// Only a change of mode is broadcast, not every new angle.
		if (mOrientation != mode) {
			mOrientation = mode;
			signal = new OrientationChangedSignal();
			mStateMachine.sendBroadcast(signal);
		}
	}

	// Maps a device rotation in degrees to a configuration orientation.
	private int orientationToMode (int orientation) {
		int mode;
		// By angle: 0 to 45 is portrait, 46 to 135 landscape, 136 to 225 portrait, 226 to 315
		// landscape, and above 315 portrait. Any negative value is portrait. For example, 90 and
		// 270 give landscape and 180 gives portrait.
		if ( ( orientation < 0 ) || ( orientation > 45 ) ) {
			if ( ( ( orientation >= 0 ) && ( orientation <= 135 ) ) || ( ( ( orientation < 0 ) || ( orientation > 225 ) ) && ( orientation > 0 ) && ( orientation <= 315 ) ) ) {
				mode = Configuration.ORIENTATION_LANDSCAPE;
			} else {
				mode = Configuration.ORIENTATION_PORTRAIT;
			}
		} else {
			mode = Configuration.ORIENTATION_PORTRAIT;
		}
		return mode;
	}

	@Override
	public void dispose () {
		super.dispose();
		// Disabling stops the callbacks, and the null guard lets dispose be called more than once.
		if ( null != mOrientationListener )  {
			mOrientationListener.disable();
			mOrientationListener = null;
		}
	}
}
