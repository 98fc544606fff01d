/*
 * Plays a logo animation while GameAssets' asset manager loads the queued assets, polling it from
 * render every frame. When loading reports done, the rest of the assets are set up once and the
 * screen fades to the cover screen. The loading group is set visible when the logo spine reports
 * "complete".
 */
package com.ralrino.projectl8.screen;

import aurelienribon.tweenengine.Timeline;
import com.badlogic.gdx.utils.Align;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.ralrino.projectl8.group.LoadingGroup;
import com.ralrino.projectl8.spine.LogoSpine;
import com.ralrino.projectl8.tools.GameAssets;
import com.ralrino.projectl8.tools.TransitionScreenFade;
import com.ralrino.projectl8.tools.RalriNoScreen;
import com.ralrino.projectl8.tools.WidgetFactory;

public class LoadingScreen extends RalriNoScreen {

	// 等待加载提示
	private Label lb = null;
	// 加载界面来一段动画
	private LogoSpine logo = null;
	// 加载界面预加载组件
	private LoadingGroup loadinggroup = new LoadingGroup();
	// TweenEngine
	private TweenManager manager = new TweenManager();
	private Timeline tl = null;

	private boolean readyflag = false;
	/**
	 * Guards the one-time finish so the asset setup and transition do not repeat while render
	 * keeps running during the fade.
	 */
	private boolean LoadingEnd;

	public LoadingScreen() {
		super();
		// 加载动画
		logo = new LogoSpine( 320, 480 ) {
			@Override
			public void notify( Object obj, String msg ) {
				super.notify( obj, msg );
				if( msg.equals( "complete" ) ) {
					loadinggroup.setVisible( true );
				}
			}
		};

		
		// Queues the assets before the first render starts polling the manager.
		GameAssets.getInstance().preLoad();

		// This label gets its own BitmapFont, which dispose() frees through the label's style.
		lb = WidgetFactory.getLabel( new BitmapFont(), "" );
		Table tbl = new Table();
		tbl.setSize( 128, 64 );
		tbl.setPosition( 320, 480 , Align.center);
		tbl.add( lb );
		lb.setPosition( 320, 224 );
		LoadingEnd = false;
		stage.addActor( logo );
		stage.addActor( loadinggroup );
	}

	@Override
	public void show() {
		super.show();
		Gdx.input.setInputProcessor( stage );
	}

	@Override
	public void render( float delta ) {
		Gdx.gl.glClearColor( 1, 1, 1, 1 );
		// Tweens are advanced before the stage is drawn.
		manager.update( delta );
		super.render( delta );
		if( !LoadingEnd ) {
			// AssetManager.update() loads a step and returns true once the whole queue is done;
			// the flag is set before the transition, so that step runs once.
			if( GameAssets.getInstance().assetManager.update() ) {
				LoadingEnd = true;
				GameAssets.getInstance().loadAssets();
				TransitionScreenFade trsScr = new TransitionScreenFade();
				trsScr.transition(this, new CJScreen());
			}
		}
	}

	@Override
	public void dispose() {
		super.dispose();
		lb.getStyle().font.dispose();
	}


}
