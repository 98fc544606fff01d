/*
 * A scene2d window that shows a leaderboard by passing its backgrounds, fonts, sizes and row data
 * to the one CJRankGroup it adds as a child in the constructor. setBackButton adds a close button
 * near the top-right corner. Clicking it hides the window and calls notify with "close", which
 * does nothing here unless overridden.
 */
package com.ralrino.projectl8.netsdk;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.projectl8.group.CJRankGroup;
import com.ralrino.projectl8.tools.IBsuEvent;
import com.ralrino.projectl8.tools.WidgetFactory;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Leaderboard window: the rows are built by the CJRankGroup it holds, and its back button hides
 * the window and reports "close".
 */
public class RankWindow extends Window implements Disposable, IBsuEvent {
	private CJRankGroup rankgroup = new CJRankGroup();
	private ImageButton back = null;

	public RankWindow(String title, WindowStyle style) {
		super(title, style);
		addActor(rankgroup);
	}

	public void setBackground(TextureRegion t) {
		rankgroup.setBackground(t);
	}

	public void setRowBackground(TextureRegion t) {
		rankgroup.setRowBackground(t);
	}

	public void setRowSelectBackground(TextureRegion t) {
		rankgroup.setRowSelectBackground(t);
	}

	public void setBackButton(TextureRegion t) {
		back = WidgetFactory.getImageButton(t);
		// Placed from the window's current size, so the window should be sized first. For example,
		// a 400x600 window with a 64x64 button puts it at (320, 520), 16 in from the top and right
		// edges.
		back.setPosition(getWidth() - back.getWidth() - 16, getHeight() - back.getHeight() - 16);
		back.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				setVisible(false);
				// Qualified because inside the listener a bare notify would resolve to Object's
				// notify and fail to match these arguments.
				RankWindow.this.notify(null, "close");
			}
		});
		addActor(back);
	}

	public void setBf_name(BitmapFont bf) {
		rankgroup.setBf_name(bf);
	}

	public void setBf_rank(BitmapFont bf) {
		rankgroup.setBf_rank(bf);
	}

	public void setBf_score(BitmapFont bf) {
		rankgroup.setBf_score(bf);
	}

	public void setBf_sname(BitmapFont bf) {
		rankgroup.setBf_sname(bf);
	}

	public void setBf_srank(BitmapFont bf) {
		rankgroup.setBf_srank(bf);
	}

	public void setBf_sscore(BitmapFont bf) {
		rankgroup.setBf_sscore(bf);
	}

	public void setRowSize(float width, float height) {
		rankgroup.setRowSize(width, height);
	}

	/**
	 * setBackButton must have run first, as back is used here without a null check.
	 */
	public void makeRank(String owner, JSONArray ja) throws JSONException {
		rankgroup.makeRank(owner, ja);
		// makeRank raises the list over its siblings; the close button stays on top of it.
		back.toFront();
	}

	public void setScrollPaneSize(float width, float height) {
		rankgroup.setScrollPaneSize(width, height);
	}

	@Override
	public void notify(Object obj, String msg) {
	}

	@Override
	public void dispose() {
		// Only the rank group is disposed here.
		rankgroup.dispose();
	}
}
