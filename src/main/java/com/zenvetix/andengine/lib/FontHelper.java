/*
 * Holds one shared font, created lazily on a 256x256 texture with the default typeface at size 20
 * in black and loaded into the engine's texture and font managers.
 */
package com.zenvetix.andengine.lib;

import android.graphics.Color;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;

public class FontHelper {
	private static Font _font;
	private static Texture _fontTexture;
	
	public static void loadFont() {
		if(_fontTexture == null) {
			_fontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			_font = new Font(_fontTexture, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 20f, true, Color.BLACK);
			GameContext.g.getEngine().getTextureManager().loadTexture(_fontTexture);
			GameContext.g.getEngine().getFontManager().loadFont(_font);
		}	
	}
	
	public static void unloadFont() {
		// Only the texture is unloaded; nulling both fields makes the next font() call build and
		// load a fresh pair.
		if(_fontTexture != null) {
			GameContext.g.getEngine().getTextureManager().unloadTexture(_fontTexture);
			_fontTexture = null;
			_font = null;
		}	
	}
	
	public static Font font() {
		if(_font == null) {
			loadFont();
		}
		
		return _font;
	}
}
