// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.components;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import androidx.core.graphics.drawable.DrawableCompat;
import com.renlevex.abaf.api.Component;
import com.renlevex.abaf.runtime.VgAfComponent;
import com.renlevex.abaf.runtime.VgAfStateMachine;
import com.renlevex.libVisioMove.VgITexture;
import com.renlevex.libVisioMove.VgITextureRefPtr;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Makes the bitmaps and map textures of the SDK's icons.
 */
@Component
public class ResourceManager extends VgAfComponent {

    public interface TextureCallback {
        void onTextureLoaded(VgITextureRefPtr texture);
    }

    public ResourceManager(VgAfStateMachine stateMachine, JSONObject definition) throws JSONException {
        super(stateMachine, definition);
    }

    /**
     * The drawable drawn into a bitmap, its outline, background and foreground colors taken from
     * the three colors.
     */
    public Bitmap getTintedBitmap(Drawable drawable, int strokeColor, int backgroundColor, int foregroundColor) {
        Drawable tinted = tintDrawable(drawable, strokeColor, backgroundColor, foregroundColor);
        int width = Math.max(1, tinted.getIntrinsicWidth());
        int height = Math.max(1, tinted.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        tinted.setBounds(0, 0, width, height);
        tinted.draw(new Canvas(bitmap));
        return bitmap;
    }

    public Drawable tintDrawable(Drawable drawable, int strokeColor, int backgroundColor, int foregroundColor) {
        Drawable tinted = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(tinted, foregroundColor);
        return tinted;
    }

    /**
     * Textures are made by the map engine; the stand-in renderer's textures are empty.
     */
    public void loadTexture(int drawableId, int padding, int width, int height, TextureCallback callback) {
        callback.onTextureLoaded(newTexture());
    }

    public void loadMarkerIcon(int drawableId, int circleColor, int pinColor, int glowColor, TextureCallback callback) {
        callback.onTextureLoaded(newTexture());
    }

    public void requestTexture(int drawableId, int strokeColor, int backgroundColor, int foregroundColor,
                               TextureCallback callback) {
        callback.onTextureLoaded(newTexture());
    }

    public VgITextureRefPtr getBaseTexture() {
        return newTexture();
    }

    public VgITextureRefPtr getDefaultMarkerIcon() {
        return newTexture();
    }

    public VgITextureRefPtr getDefaultMarkerTexture() {
        return newTexture();
    }

    public VgITextureRefPtr getPlaceholderTexture() {
        return newTexture();
    }

    private VgITextureRefPtr newTexture() {
        return new VgITextureRefPtr(new VgITexture());
    }
}
