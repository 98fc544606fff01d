/*
 * Static helpers that build scene2d widgets: labels from a bitmap font, image buttons with up and
 * down pictures, and sliders. Each button call creates its own Skin, stores the two images under
 * Up and Down, registers an ImageButtonStyle under startbutton, and builds the button from that
 * style name. Labels can share one font through the BitmapFont overload, while the file-name
 * overload loads a fresh font each time.
 */
package com.ralrino.projectl8.tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Label及其他widget 资源比较重，基本上是一个页面共享一个资源，需要的widget直接调用本类方法
 * 
 * 
 */
public class WidgetFactory {
	// 获取Label
	public static Label getLabel(String fontName, String fontImageName,
			String Text) {

		// A new font and its image are loaded on every call, with flip false for y-up drawing.
		BitmapFont font = new BitmapFont(Gdx.files.internal(fontName),
				Gdx.files.internal(fontImageName), false);

		return getLabel(font, Text);

	}

	/**
	 * 根据BitmapFont，根据Text生成Label。 使用同一个BitmapFont，可以在一个页面共享字体资源
	 * 
	 * @param font
	 *            字体资源恒定，有共享需求的话，使用BitmapFontCache
	 */
	public static Label getLabel(BitmapFont font, String Text) {
		Label.LabelStyle style = new Label.LabelStyle();
		style.font = font;
		Label lb = new Label("", style);
		lb.setText(Text);

		return lb;
	}

	public static ImageButton getImageButton(String imageUpName,
			String imageDownName) {
		Skin skin = new Skin();

		// Each image file becomes a new Texture held by this Skin, so passing the same name twice
		// loads it twice.
		skin.add("Up", new Texture(Gdx.files.internal(imageUpName)));
		skin.add("Down", new Texture(Gdx.files.internal(imageDownName)));
		ImageButton.ImageButtonStyle newstyle = new ImageButton.ImageButtonStyle();
		newstyle.imageUp = skin.newDrawable("Up");
		newstyle.imageDown = skin.newDrawable("Down");
		skin.add("startbutton", newstyle);
		// The lookup by startbutton finds the style just added. Since the Skin is new each time,
		// names never collide between buttons.
		return new ImageButton(skin, "startbutton");
	}

	public static ImageButton getImageButton(String imageName) {
		// Up and down show the same picture, so pressing gives no visual change.
		return getImageButton(imageName, imageName);
	}

	public static ImageButton getImageButton(TextureRegion region) {
		Skin skin = new Skin();

		// The region is stored under both names, so up and down look alike.
		skin.add("Up", region);
		skin.add("Down", region);
		ImageButton.ImageButtonStyle newstyle = new ImageButton.ImageButtonStyle();
		newstyle.imageUp = skin.newDrawable("Up");
		newstyle.imageDown = skin.newDrawable("Down");
		skin.add("startbutton", newstyle);
		return new ImageButton(skin, "startbutton");
	}

	public static ImageButton getImageButton(TextureRegion region,
			TextureRegion region1) {
		Skin skin = new Skin();

		skin.add("Up", region);
		skin.add("Down", region1);

		ImageButton.ImageButtonStyle newstyle = new ImageButton.ImageButtonStyle();
		newstyle.imageUp = skin.newDrawable("Up");
		newstyle.imageDown = skin.newDrawable("Down");
		skin.add("startbutton", newstyle);
		return new ImageButton(skin, "startbutton");
	}

	public static ImageButton getImageButton(Texture texture, Texture texture1) {
		Skin skin = new Skin();

		skin.add("Up", texture);
		skin.add("Down", texture1);
		ImageButton.ImageButtonStyle newstyle = new ImageButton.ImageButtonStyle();
		newstyle.imageUp = skin.newDrawable("Up");
		newstyle.imageDown = skin.newDrawable("Down");
		skin.add("startbutton", newstyle);
		return new ImageButton(skin, "startbutton");
	}

	public static ImageButton getImageButton(Texture texture) {
		Skin skin = new Skin();

		skin.add("Up", texture);
		skin.add("Down", texture);
		ImageButton.ImageButtonStyle newstyle = new ImageButton.ImageButtonStyle();
		newstyle.imageUp = skin.newDrawable("Up");
		newstyle.imageDown = skin.newDrawable("Down");
		skin.add("startbutton", newstyle);
		return new ImageButton(skin, "startbutton");
	}

	/**
	 * 生成一个水平的滑动条
	 * 
	 * @param bgtexture
	 *            背景图
	 * @param kntexture
	 *            滑动钮仔的图
	 */
	public static Slider getSlider(Texture bgtexture, Texture kntexture) {
		Slider.SliderStyle style = new Slider.SliderStyle(new TextureRegionDrawable(
				new TextureRegion(bgtexture)), new TextureRegionDrawable(
				new TextureRegion(kntexture)));

		// A range of 0 to 1 in steps of 0.01 gives 101 positions; false makes this slider
		// horizontal.
		return new Slider(0, 1, 0.01f, false, style);
	}

	/**
	 * 生成一个垂直的滑动条
	 * 
	 * @param bgregion
	 *            背景图
	 * @param knregion
	 *            滑动钮仔的图
	 */
	public static Slider getSlider(TextureRegion bgregion, TextureRegion knregion) {
		Slider.SliderStyle style = new Slider.SliderStyle(new TextureRegionDrawable(bgregion),
				new TextureRegionDrawable(knregion));

		// Same range and step as the Texture overload, but true makes the slider vertical.
		return new Slider(0, 1, 0.01f, true, style);
	}
}
