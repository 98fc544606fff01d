/*
 * Shows a modal result panel with the final score and two buttons that both close it. The window
 * builds one nested GraphicsGroup holding the background, girl image, title, buttons and a score
 * label centred in a table. Update writes the score into that label and stores it through
 * MainData.setTopScore. A release inside either button sends "close" through the group's notify,
 * and the window's anonymous subclass passes only "close" on to ResultWindow.notify. The
 * constructor ends with Hide, so the window starts hidden until Show is called.
 */
package com.ralrino.projectl8.windows;

import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.projectl8.RalriNoSystem;
import com.ralrino.projectl8.tools.GameAssets;
import com.ralrino.projectl8.tools.IBsuEvent;
import com.ralrino.projectl8.tools.WidgetFactory;

/**
 * Full-screen 640x960 window whose only child is the result group.
 */
public class ResultWindow extends Window implements Disposable, IBsuEvent {

	/*组图形*/
	public class GraphicsGroup extends Group implements Disposable, IBsuEvent {

		/*背景*/
		private Image bg = null;
		/*确认按钮*/
		private ImageButton confirm = null;
		/*关闭按钮*/
		private ImageButton close = null;
		/*显示框*/
		private Label lb = null;
		/*女孩*/
		private Image girl = null;
		/*标题*/
		private Image title = null;

		/**********************************
		 * 创建
		 */
		public GraphicsGroup()
		{
			/*设置边界*/
			setBounds(0,0,640,960);

			/**********************************
			 * 创建
			 */
			bg = new Image(
					GameAssets.getInstance().rlt_bg);

			girl = new Image(
					GameAssets.getInstance().rlt_girl);

			title = new Image(
					GameAssets.getInstance().rlt_title);

			// This works only because setBounds above already gave the group its 640x960 size: x =
			// 320 - width/2, y = 480 - height/2 - 48.
			bg.setPosition(
					getWidth()/2 - bg.getWidth()/2,
					getHeight()/2 - bg.getHeight()/2 - 48);

			confirm = WidgetFactory.getImageButton(
					GameAssets.getInstance().btn_R_resultback);

			close = WidgetFactory.getImageButton(
					GameAssets.getInstance().btn_R_resultclose);

			lb = WidgetFactory.getLabel(
					GameAssets.getInstance().fnt_NewHighScoreNum, "");

			// The girl's centre lands 288 px above the middle of the group and the title's 144 px
			// above it.
			girl.setPosition(
					getWidth()/2 - girl.getWidth()/2,
					getHeight()/2 - girl.getHeight()/2 + 288);

			title.setPosition(
					getWidth()/2 - title.getWidth()/2,
					getHeight()/2 - title.getHeight()/2 + 144);

			// Align.center makes these the button centres: 168 px left and 160 px right of the
			// middle, both at y=280.
			confirm.setPosition(getWidth()/2 - 168,280, Align.center);
			close.setPosition(getWidth()/2 + 160,280, Align.center);


			Table tbl = new Table();
			// A 384x256 table placed at x = 320 - 192 = 128, y = 384; Table centres lb in its
			// cell, so the score stays centred whatever its digit count.
			tbl.setBounds(0,0,384,256);
			tbl.add(lb);
			tbl.setPosition(getWidth()/2 - tbl.getWidth()/2,384);

			/**********************************
			 * 添加 Actor
			 */
			addActor(bg);
			addActor(girl);
			addActor(title);
			addActor(confirm);
			addActor(close);
			addActor(tbl);

			/**********************************
			 * 事件
			 */
			confirm.addListener(new InputListener(){

				// Claims the touch so that touchUp follows, and shrinks the image to 0.9 about its
				// centre as press feedback.
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					confirm.getImage().setOrigin(
							confirm.getImage().getWidth()/2,
							confirm.getImage().getHeight()/2);
					confirm.getImage().setScale(0.9f);
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					super.touchUp(event, x, y, pointer, button);
					/*修改比例*/
					confirm.getImage().setOrigin(
							confirm.getImage().getWidth()/2,
							confirm.getImage().getHeight()/2);
					confirm.getImage().setScale(1f);
					// Strict bounds test in local coordinates: releasing off the button restores
					// the scale but sends nothing.
					if(x > 0 && x < event.getListenerActor().getWidth() &&
							y > 0 && y < event.getListenerActor().getHeight())
					{
						// This button sends the same "close" message as the close button, so the
						// receiver gets identical messages from both.
						GraphicsGroup.this.notify(null,"close");
					}
				}

			});

			close.addListener(new InputListener(){

				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					close.getImage().setOrigin(
							close.getImage().getWidth()/2,
							close.getImage().getHeight()/2);
					close.getImage().setScale(0.9f);
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					super.touchUp(event, x, y, pointer, button);
					/*修改比例*/
					close.getImage().setOrigin(
							close.getImage().getWidth()/2,
							close.getImage().getHeight()/2);
					close.getImage().setScale(1f);
					if(x > 0 && x < event.getListenerActor().getWidth() &&
							y > 0 && y < event.getListenerActor().getHeight())
					{
						GraphicsGroup.this.notify(null,"close");
					}
				}

			});

			/**********************************************
			 * 初始化
			 */
			Update(16384);

		}

		/**********************************
		 * 刷新
		 */
		public void Update(int iscore)
		{
			// The constructor's Update(16384) means the label already has text before the first
			// call from the window.
			lb.setText(iscore+"");

		}

		@Override
		public void act(float delta) {

			super.act(delta);
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {

			super.draw(batch, parentAlpha);
		}

		/**********************************
		 * IBsuEvent & Disposable
		 */
		@Override
		public void notify(Object obj, String msg) {

		}

		@Override
		public void dispose() {

		}
	}

	/**********************************
	 * 托管
	 */
	private TweenManager manager = new TweenManager();
	/**********************************
	 * 组图形
	 */
	private GraphicsGroup ggroup = null;

	/**********************************
	 * 结果窗口构造
	 */
	public ResultWindow(String title, WindowStyle style) {
		super(title, style);

		setBounds(0,0,640,960);

		setBackground(
				new TextureRegionDrawable(
						new TextureRegion(
								GameAssets.getInstance().pix_bg)));

		/*组图形*/
		ggroup = new GraphicsGroup()
		{

			@Override
			public void notify(Object obj, String msg) {
				super.notify(obj, msg);

				// Only "close" is passed on; msg must not be null, because equals is called on it.
				if(msg.equals("close"))
				{
					ResultWindow.this.notify(null,msg);
				}

			}

		};

		/*添加图形组*/
		addActor(ggroup);


		/*隐藏窗口*/
		Hide();

	}


	/**********************************
	 * 窗已隐藏
	 */
	public void Hide()
	{
		// Hidden and non-modal: an invisible actor is not drawn, and with modality off, input
		// reaches the actors beneath.
		setVisible(false);
		setModal(false);
	}

	/**********************************
	 * 窗口显示
	 */
	public void Show()
	{
		toFront();
		setVisible(true);
		setModal(true);
	}

	/**********************************
	 * 更新
	 */
	public void Update(int iscore)
	{
		// The score is stored through setTopScore as given; this method does not compare it with
		// any earlier top score.
		ggroup.Update(iscore);

		/*保存最高分*/
		RalriNoSystem.game.MainData.setTopScore(iscore);
	}

	/**********************************
	 * IBsuEvent & Disposable
	 */
	@Override
	public void notify(Object obj, String msg) {

	}

	@Override
	public void dispose() {
		// Delegates to the group's dispose, which the anonymous subclass inherits unchanged.
		ggroup.dispose();
	}
}
