/*
 * Shows error messages in an overlay that a host view group can attach and detach. The view is
 * inflated once in the constructor and then reused. An error signal only replaces its text. A
 * resources-loaded signal fetches the theme loader component by name and recolours the background
 * and the text.
 */
package com.renlevex.visiomoveessential.internal.components;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlevex.abaf.api.Component;
import com.renlevex.abaf.api.SignalHandler;
import com.renlevex.abaf.runtime.VgAfComponent;
import com.renlevex.abaf.runtime.VgAfSignalHandler;
import com.renlevex.abaf.runtime.VgAfStateMachine;
import com.renlevex.visiomoveessential.R;
import com.renlevex.visiomoveessential.internal.signals.ErrorSignal;
import com.renlevex.visiomoveessential.internal.signals.ResourcesLoadedSignal;
import com.renlevex.visiomoveessential.internal.utils.OverlayHost;

import org.json.JSONException;
import org.json.JSONObject;

@Component
public class ErrorViewComponent extends VgAfComponent
  implements OverlayHost {
  private TextView errorText = null;
  private LinearLayout errorView = null;

	private ThemeLoader themeLoader;

	/**
	 * Creates the component with the specified state machine and JSON parameters.
	 */
	public ErrorViewComponent(VgAfStateMachine sm, JSONObject params)
		throws JSONException {
		super(sm, params);

    createErrorView();
	}

  private void createErrorView() {
    LayoutInflater inflater = (LayoutInflater) mStateMachine.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // The layout is inflated without a parent, so layout params from its XML root are not applied;
    // attachView supplies them.
    errorView = (LinearLayout)inflater.inflate(R.layout.vme_error_view, null);

    errorText = (TextView) errorView.findViewById(R.id.vme_ErrorText);
  }

	private void applyTheme() {
		// Theme colours are skipped until the resources signal has provided a loader.
		if (themeLoader == null) {
			return;
		}

		errorView.setBackgroundColor(themeLoader.getBackgroundColor());
		errorText.setTextColor(themeLoader.getTextColor());
	}

	@SignalHandler( signal = ResourcesLoadedSignal.class )
	public class ThemeChangedHandler extends VgAfSignalHandler {
		public void onThemeChanged(ResourcesLoadedSignal s) {
			// The loader is looked up on every resources signal, so a reloaded theme is applied
			// again.
			themeLoader = (ThemeLoader) mStateMachine.getComponent("themeLoader");
			applyTheme();
		}

		@Override
		public void handleSignal(Object data) {
			onThemeChanged((ResourcesLoadedSignal)data);
		}
	}

  @SignalHandler( signal = ErrorSignal.class )
  public class ErrorTextHandler extends VgAfSignalHandler {
    public void onErrorText(ErrorSignal s) {
      errorText.setText(s.message);
    }

    @Override
    public void handleSignal(Object data) {
      onErrorText((ErrorSignal)data);
    }
  }

  @Override
  public int getViewId() {
    return R.id.vme_ErrorView;
  }

  @Override
  public void detachView(ViewGroup root) {
    root.removeView(errorView);
  }

  @Override
  public void attachView(ViewGroup parent, RelativeLayout.LayoutParams params) {
    // A view that already has a parent cannot be added again, so a second attach does nothing.
    if (errorView.isShown() || errorView.getParent() != null) {
      return;
    }
    errorView.setLayoutParams(params);
    parent.addView(errorView);
  }

  @Override
  public boolean onKey(View v, int keyCode, KeyEvent event) {
    // Returning false reports the key as not handled.
    return false;
  }

  @Override
	public void dispose () {
		super.dispose();
	}
}
