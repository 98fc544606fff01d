/*
 * Declares a ranking window and its row group RankGroup; the window's constructor only passes
 * title and style to Window, and its notify and dispose do nothing.
 */
package com.ralrino.projectl8.windows;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.projectl8.tools.GameAssets;
import com.ralrino.projectl8.tools.IBsuEvent;
import com.ralrino.projectl8.tools.WidgetFactory;

public class WorldRankWindow extends Window implements Disposable, IBsuEvent
{

	public class RankGroup extends Group implements Disposable, IBsuEvent
	{
		private Image boardImg = null;
		private Image ownImg = null;
		private Label rank = null;
		private Label name = null;
		private Label score = null;

		/**
		 * Builds a row from a board image, an own-entry box and three labels that start empty;
		 * none is positioned, so all sit at the group origin, and add order draws the labels over
		 * both images.
		 */
		public RankGroup()
		{
			boardImg = new Image(GameAssets.getInstance().rank_box);
			ownImg = new Image(GameAssets.getInstance().rank_ownbox);
			rank = WidgetFactory.getLabel(GameAssets.getInstance().fnt_rankText, "");
			name = WidgetFactory.getLabel(GameAssets.getInstance().fnt_rankText, "");
			score = WidgetFactory.getLabel(GameAssets.getInstance().fnt_rankText, "");
			addActor(boardImg);
			addActor(ownImg);
			addActor(rank);
			addActor(name);
			addActor(score);
		}
		
		
		@Override
		public void notify(Object obj, String msg)
		{

		}

		@Override
		public void dispose()
		{

		}
	}
	public WorldRankWindow(String title, WindowStyle style)
	{
		super(title, style);
	}

	@Override
	public void notify(Object obj, String msg)
	{

	}

	@Override
	public void dispose()
	{

	}

}
