/*
 * Shows an end-of-game rank panel in one of two layouts, one where the rank stayed the same and
 * one where it improved, and passes button presses on as messages. The window owns a nested
 * GraphicsGroup that builds every image, label and button once in its constructor. The window's
 * Update resets the group to y=800, starts a 0.3 s tween toward (320,480) on its own TweenManager,
 * and has the group swap layout and texts by mode. That manager and the spin of the conImg loading
 * image both advance inside draw. Taps on the group's two buttons travel as "confirm" or
 * "rankcheck" from the group's notify to the window's notify.
 */
package com.ralrino.projectl8.windows;

import aurelienribon.tweenengine.Timeline;
import com.badlogic.gdx.utils.Align;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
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
import com.ralrino.projectl8.accessor.ActorAccessor;
import com.ralrino.projectl8.tools.GameAssets;
import com.ralrino.projectl8.tools.IBsuEvent;
import com.ralrino.projectl8.tools.WidgetFactory;

/**
 * Full-screen 640x960 window holding the rank group and a spinning loading image; the spin angle
 * and the TweenManager are its per-frame state.
 */
public class RankUpWindow extends Window implements Disposable, IBsuEvent {


	/*组窗口*/
	public class GraphicsGroup extends Group implements Disposable, IBsuEvent {

		/*背景图*/
		private Image[] bg = new Image[2];
		/*排行榜*/
		private Image scoreboard = null;
		/*女孩*/
		private Image girl = null;
		/*排名*/
		private Label ranklb = null;
		/*排名提升*/
		private Label rankuplb = null;
		/*最高分用*/
		private Label topscorelb = null;
		/*新高分用*/
		private Label newtopscorelb = null;
		/*分数*/
		private Label scorelb = null;
		/*光*/
		private Image light = null;
		/*标题*/
		private Image title = null;
		/*排名提升箭头*/
		private Image arrow1 = null;
		private Image arrow2 = null;
		/*排行榜检查按钮*/
		private ImageButton rankcheck = null;
		/*确定按钮*/
		private ImageButton confirm = null;

		/*标头图像*/
		private Image textImg1 = null;
		private Image textImg2 = null;

		/**********************************
		 * 创建
		 */
		public GraphicsGroup()
		{
			/**********************************
			 * 集合图
			 */
			bg[0] = new Image(
					GameAssets.getInstance().rrank_rankbg);

			// Index 1 is the rank-improved background and index 0 the unchanged-rank one; Update
			// shows only bg[imode], so imode must be 0 or 1 or the array access throws.
			bg[1] = new Image(
					GameAssets.getInstance().rrank_rankupbg);

			scoreboard = new Image(
					GameAssets.getInstance().rrank_rankboard);

			girl = new Image(
					GameAssets.getInstance().rrank_girl);

			light = new Image(
					GameAssets.getInstance().rrank_light);

			title = new Image(
					GameAssets.getInstance().rrank_title);

			arrow1 = new Image(
					GameAssets.getInstance().rrank_rankuparrow1);

			arrow2 = new Image(
					GameAssets.getInstance().rrank_rankuparrow2);

			ranklb = WidgetFactory.getLabel(
					GameAssets.getInstance().fnt_NewHighRankNum, "");

			rankuplb = WidgetFactory.getLabel(
					GameAssets.getInstance().fnt_rankImprovedNum, "");

			scorelb = WidgetFactory.getLabel(
					GameAssets.getInstance().fnt_highScoreNum, "");

			topscorelb = WidgetFactory.getLabel(
					GameAssets.getInstance().fnt_highScoreNum, "");

			newtopscorelb = WidgetFactory.getLabel(
					GameAssets.getInstance().fnt_NewHighScoreNum, "");

			rankcheck= WidgetFactory.getImageButton(
					GameAssets.getInstance().btn_r_rankcheck);

			confirm= WidgetFactory.getImageButton(
					GameAssets.getInstance().btn_r_rankconfirm);

			textImg1 = new Image(
					GameAssets.getInstance().bd_rankImprovedText);

			textImg2 = new Image(
					GameAssets.getInstance().bd_rankStayText);

			/*设置边界*/
			setBounds(0,0,640,960);

			/**********************************
			 * 位置
			 */
			bg[0].setPosition(getWidth()/2 - bg[0].getWidth()/2,
					getHeight()/2 - bg[0].getHeight()/2);

			// Centred like bg[0] but raised 44 px; with the group at 640x960, x = 320 - width/2
			// and y = 480 - height/2 + 44.
			bg[1].setPosition(getWidth()/2 - bg[1].getWidth()/2,
					getHeight()/2 - bg[1].getHeight()/2 + 44);

			light.setPosition(-32,448);

			girl.setPosition(16,422);

			// Align.center makes these coordinates the button centres: 160 px left and 152 px
			// right of the middle, both at y=336.
			rankcheck.setPosition(getWidth()/2 - 160,336, Align.center);

			confirm.setPosition(getWidth()/2 + 152,336, Align.center);

			title.setPosition(getWidth()/2 - title.getWidth()/2,
					648);

			arrow1.setPosition(482, 528);

			scoreboard.setPosition(500,688);

			/*确定*/
			confirm.addListener(new InputListener(){

				// Returning true claims the touch so this listener also gets the matching touchUp;
				// scaling to 0.9 about the image centre gives press feedback.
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
					// The release only counts if it lands strictly inside the button in local
					// coordinates; on a 200-wide button, a release at x=210 restores the scale but
					// sends nothing.
					if(x > 0 && x < event.getListenerActor().getWidth() &&
							y > 0 && y < event.getListenerActor().getHeight())
					{
						// Goes through the group's notify, which the window's anonymous subclass
						// overrides to hand the message on to RankUpWindow.notify.
						GraphicsGroup.this.notify(null,"confirm");
					}
				}

			});

			/*排行榜检查按钮*/
			rankcheck.addListener(new InputListener(){

				// Same press feedback as confirm: claim the touch and shrink to 0.9 about the
				// centre.
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					rankcheck.getImage().setOrigin(
							rankcheck.getImage().getWidth()/2,
							rankcheck.getImage().getHeight()/2);
					rankcheck.getImage().setScale(0.9f);
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					super.touchUp(event, x, y, pointer, button);
					/*修改比例*/
					rankcheck.getImage().setOrigin(
							rankcheck.getImage().getWidth()/2,
							rankcheck.getImage().getHeight()/2);
					rankcheck.getImage().setScale(1f);
					// Same inside-the-button test, so sliding off before release cancels the
					// message.
					if(x > 0 && x < event.getListenerActor().getWidth() &&
							y > 0 && y < event.getListenerActor().getHeight())
					{
						/*排行榜*/
						GraphicsGroup.this.notify(null,"rankcheck");
					}
				}

			});

			textImg1.setPosition(getWidth()/2 + 24, getHeight()/2 + 64, Align.center);
			textImg2.setPosition(getWidth()/2 - 8, getHeight()/2 + 80, Align.center);

			// A fixed 96x32 table centres rankuplb on the scoreboard's centre; this must come
			// after scoreboard.setPosition(500,688), giving a centre of 500 + width/2, 688 +
			// height/2.
			Table tbl = new Table();
			tbl.setSize(96,32);
			tbl.add(rankuplb);
			tbl.setPosition(
					scoreboard.getX(Align.center),
					scoreboard.getY(Align.center), Align.center);

			// Reads the group's own centre while the group is still at (0,0) and 640x960, so the
			// table centre is (320, 480 + 72 = 552).
			Table tblx = new Table();
			tblx.setSize(96,32);
			tblx.add(newtopscorelb);
			tblx.setPosition(
					getX(Align.center),
					getY(Align.center) + 72, Align.center);

			/**********************************
			 * 添加
			 */
			addActor(light);
			// Children draw in the order they are added, so light, added first, lies behind the
			// backgrounds, and the labels and tables added last lie on top.
			addActor(bg[0]);
			addActor(bg[1]);
			addActor(textImg1);
			addActor(textImg2);
			addActor(girl);
			addActor(rankcheck);
			addActor(confirm);
			addActor(title);
			addActor(arrow1);
			addActor(scoreboard);
			addActor(ranklb);
			addActor(tbl);

			addActor(topscorelb);
			addActor(tblx);
			addActor(scorelb);



			/**********************************
			 * 标签
			 */
			ranklb.setPosition(getWidth()/2,getHeight()/2);

			// rankuplb is a cell of tbl, so the table's layout, not this call, decides where it
			// ends up.
			rankuplb.setPosition(getWidth()/2,getHeight()/2);

			topscorelb.setPosition(getWidth()/2,getHeight()/2);

			scorelb.setPosition(getWidth()/2,getHeight()/2);

			/**********************************
			 * 初始化
			 */
			Update(1, 10, 10000, 100, 23);
		}


		/**********************************
		 * 刷新
		 */
		public void Update(
				int imode,
				int irank,
				int iscore,
				int itopscore,
				int irankupnum)
		{
			/**********************************
			 * 背景
			 */
			bg[0].setVisible(false);
			bg[1].setVisible(false);

			// Both backgrounds are hidden first so that exactly one is visible after this line.
			bg[imode].setVisible(true);

			// Mode 0 is the unchanged-rank layout: it plays "gamefinish", shows textImg2, hides
			// the rank-up number, arrows and scoreboard, and fills scorelb and topscorelb.
			if(imode == 0)
			{
				GameAssets.getInstance().SoundPlay(
						false, true,
						"gamefinish",
						RalriNoSystem.game.MainData.getPcmVolume());

				textImg1.setVisible(false);
				textImg2.setVisible(true);

				rankuplb.setVisible(false);
				rankuplb.setText("");
				arrow1.setVisible(false);
				arrow2.setVisible(false);

				scoreboard.setVisible(false);
				// The other layout's label is emptied rather than hidden, because the table
				// holding newtopscorelb stays visible.
				newtopscorelb.setText("");

				scorelb.setText(iscore+"");
				topscorelb.setText(itopscore+"");

				// Positions are set again in each mode because the other branch moves these
				// labels; for example, ranklb sits 16 px below centre here but 44 px right of
				// centre in mode 1.
				ranklb.setPosition(getWidth()/2,getHeight()/2 - 16);
				topscorelb.setPosition(getWidth()/2 + 32,getHeight()/2 + 84);
				scorelb.setPosition(getWidth()/2 + 32,getHeight()/2 + 128);

			}
			else
			{

				// With a two-element array this branch is mode 1; the constructor's initial
				// Update(1, 10, 10000, 100, 23) also runs it, so building the group plays
				// "newhigh" once.
				GameAssets.getInstance().SoundPlay(
						false, true,
						"newhigh",
						RalriNoSystem.game.MainData.getPcmVolume());

				scorelb.setText("");

				textImg2.setVisible(false);
				textImg1.setVisible(true);

				rankuplb.setVisible(true);
				arrow1.setVisible(true);
				arrow2.setVisible(true);

				scoreboard.setVisible(true);

				rankuplb.setText(irankupnum+"");

				topscorelb.setText("");
				// Here the top score goes to newtopscorelb and topscorelb is emptied, the reverse
				// of mode 0.
				newtopscorelb.setText(itopscore+"");

				ranklb.setPosition(getWidth()/2 + 44,getHeight()/2);

				newtopscorelb.setPosition(getWidth()/2 - 96,getHeight()/2 + 68);
				scorelb.setPosition(getWidth()/2 + 32,getHeight()/2 + 128);
			}

			// The rank text is set after the branch, so both modes get it.
			ranklb.setText(irank+"");

		}

		@Override
		public void notify(Object obj, String msg) {

		}

		@Override
		public void dispose() {

		}
	}



	/*图形组*/
	private GraphicsGroup ggroup = null;

	/**
	 * Loading image built from the loadingFlower texture; Show makes it visible and draw spins it
	 * about its centre.
	 */
	private Image conImg = null;


	/**********************************
	 * 托管
	 */
	private TweenManager manager = new TweenManager();



	/*纹理*/
	private Texture texture = new Texture(
			Gdx.files.internal("icon/loadingFlower.png"));
	/*角度*/
	private float degree = 0f;
	/**********************************
	 * 构造
	 */
	public RankUpWindow(String title, WindowStyle style) {
		super(title, style);

		/**********************************
		 * 图像
		 */
		texture.setFilter(
				Texture.TextureFilter.Linear,
				Texture.TextureFilter.Linear);

		conImg = new Image(texture);

		setBackground(
				new TextureRegionDrawable(
						new TextureRegion(
								GameAssets.getInstance().pix_bg)));


		// Anonymous subclass so that button messages from the group reach this window's notify.
		ggroup = new GraphicsGroup()
		{

			@Override
			public void notify(Object obj, String msg) {
				super.notify(obj, msg);
				RankUpWindow.this.notify(null,msg);
			}

		};

		// Registers the accessor for ggroup's runtime class, which is the anonymous subclass, so
		// the Tween.to call in Update can drive it.
		Tween.registerAccessor(
				ggroup.getClass(),
				new ActorAccessor());

		setBounds(0,0,640,960);

		// ggroup is added before conImg so the spinning image draws over the panel.
		addActor(ggroup);
		addActor(conImg);


		/*隐藏窗口*/
		setVisible(false);

		/**********************************
		 * 位置
		 */
		conImg.setOrigin(
				conImg.getWidth()/2,
				conImg.getHeight()/2);

		// Starts the group 800 px up, the same place Update resets it to before each slide-in
		// tween.
		ggroup.setPosition(0,800);
		// Centred on (320,480), the middle of the 640x960 window.
		conImg.setPosition(320, 480, Align.center);
	}

	/**********************************
	 * 更新
	 */
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);

		// degree grows by 4 per second and the rotation is degree*100, so the image turns 400
		// degrees per second; at 60 fps (delta about 0.0167) that is about 6.7 degrees per frame.
		degree += 4.0 *Gdx.graphics.getDeltaTime();

		conImg.setRotation(degree *100);
		// The origin is set again every frame so rotation stays about the centre even if the image
		// size changes.
		conImg.setOrigin(
				conImg.getWidth()/2,
				conImg.getHeight()/2);
		// Tweens advance here rather than in act, so the slide-in moves only on frames where the
		// window is drawn.
		manager.update(Gdx.graphics.getDeltaTime());

	}

	/**********************************
	 * 窗口操作
	 */

	public void Update(
			int imode,
			int irank,
			int iscore,
			int itopscore,
			int irankupnum)
	{

		/*设置到前面*/
		toFront();

		/*显示窗口*/
		setVisible(true);
		// Modal keeps input from reaching actors outside the window while the panel is up.
		setModal(true);

		conImg.setVisible(false);

		// Reset before each tween so that every Update replays the slide from y=800, even if an
		// earlier one has finished.
		ggroup.setPosition(0,800);

		// A one-step sequence that tweens ggroup's ActorAccessor.ATT_CPOS value toward (320,480)
		// over 0.3 s on this window's manager, which draw advances.
		Timeline.createSequence()
			.push(Tween.to(
					ggroup,
					ActorAccessor.ATT_CPOS,
					0.3f)
					.target(320,480))
			.start(manager);

		ggroup.Update(imode,irank,iscore,itopscore,irankupnum);
	}

	/*窗口隐藏*/
	public void Hide()
	{
		setVisible(false);
		setModal(false);

		conImg.setVisible(false);

		// Also releases the loadingFlower texture through dispose below.
		dispose();

	}

	/*窗口显示*/
	public void Show()
	{
		toFront();
		setVisible(true);
		setModal(true);
		// Unlike Update, Show leaves the panel where it is and reveals the spinning loading image.
		conImg.setVisible(true);
	}

	@Override
	public void notify(Object obj, String msg) {

	}

	@Override
	public void dispose() {

		if(texture != null) texture.dispose();

	}


}
