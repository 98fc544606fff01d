/*
 * Keeps a running score with a level index and draws the header board that shows them, placed
 * horizontally centred at the top of a 640×960 layout. Scores enter through getWhiteScore or
 * getExScore, which add to whitescore, advance achlvl when its threshold is reached, and resize a
 * translucent bar at once. A second bar follows stepval, which addup() and act() move toward
 * whitescore over about 50 frames. Two inner groups pop up the gained points near the bar's end,
 * each driven by its own TweenManager in act().
 */
package com.ralrino.projectl8.group;

import aurelienribon.tweenengine.BaseTween;
import com.badlogic.gdx.utils.Align;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.projectl8.RalriNoSystem;
import com.ralrino.projectl8.accessor.ActorAccessor;
import com.ralrino.projectl8.tools.GameAssets;
import com.ralrino.projectl8.tools.IBsuEvent;
import com.ralrino.projectl8.tools.WidgetFactory;

public class StepPointGroup extends Group implements Disposable, IBsuEvent {
	private Image boardImg = null;
	private Image stepImg = null;
	private Image stepCoverImg = null;
	private Image lightImg = null;
	private Label stepPoint = null;
	private TextureRegion region = null;
	private Image headImg = null;
	private Label scorelb = null;
	private Image achimg[] = new Image[9];
	private Image achname[] = new Image[9];
	private TextureRegion boardregion = null;
	private Image whiteboard = null;
	private Pixmap pixmap = null;
	private Texture tx = null;
	private TextureRegion whiteregion = null;
	/**
	 * Pool of floating "+n" labels; getWhiteScore picks one by index for each gain.
	 */
	private ScoreAdd scoreadd = new ScoreAdd();
	/**
	 * Anonymous subclass so the "addover" message raised when the popup sequence ends is passed on
	 * to the outer notify, whose body is empty in this class.
	 */
	private ExScoreGroup 	exscore = new ExScoreGroup(){
		public void notify(Object obj, String msg){
			super.notify(obj, msg);
			if(msg.equals("addover")){
				StepPointGroup.this.notify(null, msg);
			}
		}
	};
	private boolean pauseflag = false;
	private boolean addupflag = false;
	/**
	 * Amount stepval moves per act() call while addupflag is set; set only by addup().
	 */
	private float addupstep;
	private float lvmaxscore;
	private int maxsteplv;
	/**
	 * Score thresholds per level, indexed by achlvl (0 to 8); the last value is also the score cap
	 * used below.
	 */
	private int achdata[] = {100,500,2000,5000,10000,30000,100000,500000,999999};
	/**
	 * The initial text is replaced on every act() call with getTopScore().
	 */
	private Label topscore = WidgetFactory.getLabel(GameAssets.getInstance().fnt_highScoreNum, "10000");
	private float regionlength;
	private float regionheight;
	private float stepval;
	private float whitescore;
	private int achlvl;
	/**
	 * Set whenever a level is gained and left set until resetLvUp(), so a caller can poll
	 * getLvUpState() once per level-up.
	 */
	private boolean lvupflag;
	public StepPointGroup()
	{
		Table tbl = new Table();
		tbl.setSize(128, 64);
		tbl.add(topscore);
		achimg[0] = new Image(GameAssets.getInstance().ach_ahc1img);
		achimg[1] = new Image(GameAssets.getInstance().ach_ahc2img);
		achimg[2] = new Image(GameAssets.getInstance().ach_ahc3img);
		achimg[3] = new Image(GameAssets.getInstance().ach_ahc4img);
		achimg[4] = new Image(GameAssets.getInstance().ach_ahc5img);
		achimg[5] = new Image(GameAssets.getInstance().ach_ahc6img);
		achimg[6] = new Image(GameAssets.getInstance().ach_ahc7img);
		achimg[7] = new Image(GameAssets.getInstance().ach_ahc8img);
		achimg[8] = new Image(GameAssets.getInstance().ach_ahc9img);
		
		achname[0] = new Image(GameAssets.getInstance().ach_ahc1name);
		achname[1] = new Image(GameAssets.getInstance().ach_ahc2name);
		achname[2] = new Image(GameAssets.getInstance().ach_ahc3name);
		achname[3] = new Image(GameAssets.getInstance().ach_ahc4name);
		achname[4] = new Image(GameAssets.getInstance().ach_ahc5name);
		achname[5] = new Image(GameAssets.getInstance().ach_ahc6name);
		achname[6] = new Image(GameAssets.getInstance().ach_ahc7name);
		achname[7] = new Image(GameAssets.getInstance().ach_ahc8name);
		achname[8] = new Image(GameAssets.getInstance().ach_ahc9name);
	
		// All nine badge and name pairs share one spot; act() shows only the pair for achlvl.
		achimg[0].setPosition(348,72);
		achname[0].setPosition(120,84);
		achimg[1].setPosition(348,72);
		achname[1].setPosition(120,84);
		achimg[2].setPosition(348,72);
		achname[2].setPosition(120,84);
		achimg[3].setPosition(348,72);
		achname[3].setPosition(120,84);
		achimg[4].setPosition(348,72);
		achname[4].setPosition(120,84);
		achimg[5].setPosition(348,72);
		achname[5].setPosition(120,84);
		achimg[6].setPosition(348,72);
		achname[6].setPosition(120,84);
		achimg[7].setPosition(348,72);
		achname[7].setPosition(120,84);
		achimg[8].setPosition(348,72);
		achname[8].setPosition(120,84);

		boardImg = new Image(GameAssets.getInstance().bd_scoreboard);


		headImg = new Image(GameAssets.getInstance().i_head);
		
		headImg.setPosition(24,20);
		
		stepCoverImg = new Image(GameAssets.getInstance().bd_stepboard);
		region = new TextureRegion(GameAssets.getInstance().bd_step);
		stepImg = new Image(region);
		boardregion = new TextureRegion(GameAssets.getInstance().bd_step);
		// Builds the translucent bar's texture at the size of the step texture: a circle of radius
		// height/2 at each end joined by a rectangle, giving a capsule.
		pixmap = new Pixmap(boardregion.getRegionWidth(), boardregion.getRegionHeight(), Pixmap.Format.RGBA8888);

		// rounded bar: a circle at each end joined by a rectangle
		pixmap.setColor(0.3f,0.3f,1,1);
		pixmap.fillCircle(boardregion.getRegionHeight()/2, boardregion.getRegionHeight()/2, boardregion.getRegionHeight()/2);
		pixmap.fillCircle(boardregion.getRegionWidth()-boardregion.getRegionHeight()/2, boardregion.getRegionHeight()/2, boardregion.getRegionHeight()/2);
		pixmap.fillRectangle(boardregion.getRegionHeight()/2,0 , boardregion.getRegionWidth()-boardregion.getRegionHeight(), boardregion.getRegionHeight());

		pixmap.fillRectangle(boardregion.getRegionHeight()/2,0 , boardregion.getRegionWidth()-boardregion.getRegionHeight(), boardregion.getRegionHeight());
		tx = new Texture(pixmap);
		tx.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		whiteregion = new TextureRegion(tx);
		
		whiteboard = new Image(whiteregion);
		// Alpha 0.6 lets the step bar, added after it, show through where they overlap.
		whiteboard.setColor(1,1,1,0.6f);
		whiteboard.setSize(boardregion.getRegionWidth(),boardregion.getRegionHeight());
		whiteboard.setPosition(170, 31);

		stepImg.setPosition(170, 31);
		stepCoverImg.setPosition(160,21);
		
		scorelb = WidgetFactory.getLabel(GameAssets.getInstance().fnt_expNum, "");
		scorelb.setPosition(160, 78); 
		
		regionlength =  GameAssets.getInstance().bd_step.getWidth();
		regionheight =  GameAssets.getInstance().bd_step.getHeight();
		
		// The group is as big as the board image, centred on x = 320 with its top edge at y = 960.
		setBounds(320- boardImg.getWidth()/2, 960 - boardImg.getHeight(), boardImg.getWidth(), boardImg.getHeight());
		
		// Puts the top-score table in the top-right corner, 48 px in from the right and 16 px down
		// from the top.
		tbl.setPosition(getWidth()-tbl.getWidth()-48, getHeight()-tbl.getHeight()-16);
		
		// Add order is draw order: translucent bar, then step bar, then the frame over both; the
		// popup groups and the table come last so they draw on top.
		addActor(boardImg);
		addActor(headImg);
		
		addActor(whiteboard);
		addActor(stepImg);
		addActor(stepCoverImg);

		addActor(scorelb);
		addActor(achimg[0]);
		addActor(achname[0]);
		addActor(achimg[1]);
		addActor(achname[1]);
		addActor(achimg[2]);
		addActor(achname[2]);
		addActor(achimg[3]);
		addActor(achname[3]);
		addActor(achimg[4]);
		addActor(achname[4]);
		addActor(achimg[5]);
		addActor(achname[5]);
		addActor(achimg[6]);
		addActor(achname[6]);
		addActor(achimg[7]);
		addActor(achname[7]);
		addActor(achimg[8]);
		addActor(achname[8]);
		
		addActor(scoreadd);
		addActor(exscore);
		addActor(tbl);
		
		
		
		stepval = 0;
		// With stepval and addupstep both 0, this just sets the step bar to zero width.
		setStepPoint();
		whitescore = 0;
		achlvl = 0;
		pauseflag = false;
		addupflag = false;
		whiteregion.setRegion(0,0,0,boardregion.getRegionHeight());
		whiteboard.setSize(0, whiteregion.getRegionHeight());
		scorelb.setText((int)whitescore+"/"+achdata[achlvl]);
		lvupflag = false;
	}
	
	/**
	 * Adds a gain, levels up if the threshold is reached, and redraws the translucent bar. idx
	 * picks a ScoreAdd label and must be 0 to 99. A single call advances at most one level: from
	 * 90 at level 0, adding 510 gives 600, moves to level 1 (span 100 to 500), and the bar is
	 * clamped to full width; the next call that reaches the check levels up again.
	 */
	public void getWhiteScore(float fscore, int idx){
		whitescore += fscore;
		if(whitescore > 999999)whitescore = 999999;
		// Level 8 is the last; achdata[8] equals the score cap, so no further level exists.
		if(achlvl < 8 && whitescore >= achdata[achlvl]){
			notify(null,"levelup");
			lvupflag = true;
			achlvl ++;
			if(achlvl >= 8)achlvl = 8;
			// On a level-up the step bar jumps to the new score rather than animating, because its
			// old fill belongs to the previous level's span.
			stepval = whitescore;
			scorelb.setText((int)whitescore+"/"+achdata[achlvl]);
			float stlength;
			if(achlvl == 0){
				stlength = 0;
			}else{
				stlength = achdata[achlvl-1];
			}
			float flength = (stepval-stlength)/(achdata[achlvl]-stlength)*regionlength;
			region.setRegion(0, 0, (int)flength, (int)regionheight);
			stepImg.setSize((int)flength, (int)regionheight);			
			
		}
		scorelb.setText((int)whitescore+"/"+achdata[achlvl]);
		float stlength;
		if(achlvl == 0){
			stlength = 0;
		}else{
			stlength = achdata[achlvl-1];
		}
		// Fill is the fraction of the current level's span, e.g. level 1 (100 to 500) with score
		// 300 fills (300-100)/400 = half the bar width.
		float flength = (boardregion.getRegionWidth()*(whitescore-stlength)/(achdata[achlvl]-stlength));
		if(flength > boardregion.getRegionWidth())flength = boardregion.getRegionWidth();
		// The "+n" label starts at the right end of the new fill.
		scoreadd.setGetScore(whiteboard.getX()+flength,whiteboard.getY(),idx,(int)(fscore));
		// Region width and image width are both set to flength, so the texture is cropped from the
		// left, not stretched.
		whiteregion.setRegion(0,0,(int)flength,boardregion.getRegionHeight());
		whiteboard.setSize((int)flength, whiteregion.getRegionHeight());
		
	}
	
	public boolean getLvUpState(){
		return lvupflag;
	}
	
	public void resetLvUp(){
		lvupflag = false;
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		// Steps the animated bar each frame until setStepPoint clears addupflag.
		if(addupflag)setStepPoint();
		int i;
		for(i = 0; i < 9; i ++){
			if(i == achlvl){
				achimg[i].setVisible(true);
				achname[i].setVisible(true);
			}else{
				achimg[i].setVisible(false);
				achname[i].setVisible(false);
			}
		}
		// Queries getTopScore every frame, which also writes the current score to the shared data.
		topscore.setText(""+getTopScore());
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}
	
	public int getStepPoint()
	{
		return (int)(stepval);
	}
	
	/**
	 * Starts the step bar's catch-up: addupstep is 1/50 of the gap, so it takes about 50 act()
	 * calls. Before the first call, addupstep keeps its field default of 0.
	 */
	public void addup()
	{
		addupflag = true;
		addupstep = (whitescore - stepval)/50f;
	}
	
	public float getScore()
	{
		return whitescore;
	}
	
	/**
	 * Passes the current score to the shared game data first, then returns what that data reports
	 * as the top score.
	 */
	public int getTopScore(){
		RalriNoSystem.game.MainData.setTopScore((int)whitescore);
		return RalriNoSystem.game.MainData.getTopScore();
	}
	
	/**
	 * Moves stepval one step toward the integer part of whitescore, clamping on arrival and ending
	 * the animation, then sizes the step bar to stepval's share of the current level's span, same
	 * formula as the translucent bar but over the step texture's width.
	 */
	public void setStepPoint()
	{
		float flength;

		if(stepval< (int)whitescore){
			stepval += addupstep;
		}
		if(stepval>=(int)whitescore){
			stepval = (int)whitescore;
			addupflag = false;
		}
		float stlength;
		if(achlvl == 0){
			stlength = 0;
		}else{
			stlength = achdata[achlvl-1];
		}
		flength = (stepval-stlength)/(achdata[achlvl]-stlength)*regionlength;
		
		region.setRegion(0, 0, (int)flength, (int)regionheight);
		stepImg.setSize((int)flength, (int)regionheight);
		
	}
	
	/**
	 * Same level and bar update as getWhiteScore, but the gain is shown by the ExScoreGroup popup.
	 * Only mode 0 adds fscore; any other mode redraws and shows the popup with the score
	 * unchanged.
	 */
	public void getExScore(float fscore, int iMode)
	{
		if(iMode == 0)whitescore += fscore;
		if(whitescore > 999999)whitescore = 999999;
		if(achlvl < 8 && whitescore >= achdata[achlvl]){
			notify(null,"levelup");
			lvupflag = true;
			achlvl ++;
			if(achlvl >= 8)achlvl = 8;
			stepval = whitescore;
			scorelb.setText((int)whitescore+"/"+achdata[achlvl]);
			float stlength;
			if(achlvl == 0){
				stlength = 0;
			}else{
				stlength = achdata[achlvl-1];
			}
			float flength = (stepval-stlength)/(achdata[achlvl]-stlength)*regionlength;
			region.setRegion(0, 0, (int)flength, (int)regionheight);
			stepImg.setSize((int)flength, (int)regionheight);			
			
		}
		scorelb.setText((int)whitescore+"/"+achdata[achlvl]);
		float stlength;
		if(achlvl == 0){
			stlength = 0;
		}else{
			stlength = achdata[achlvl-1];
		}
		float flength = (boardregion.getRegionWidth()*(whitescore-stlength)/(achdata[achlvl]-stlength));
		if(flength > boardregion.getRegionWidth())flength = boardregion.getRegionWidth();
		whiteregion.setRegion(0,0,(int)flength,boardregion.getRegionHeight());
		whiteboard.setSize((int)flength, whiteregion.getRegionHeight());
		// Popup is centred at the bar's fill end, halfway up the bar.
		exscore.getExScore(whiteboard.getX()+flength, whiteboard.getY()+boardregion.getRegionHeight()/2, (int)(fscore));
	
	}
	
	public float getBoardPos(){
		return whiteboard.getX()+whiteboard.getWidth();
	}
	
	/**
	 * Adds the group's Y so the result is in the parent's coordinates, whereas getBoardPos stays
	 * in the group's own coordinates.
	 */
	public float getBoardPosY(){
		return whiteboard.getY()+whiteboard.getHeight()/2+getY();
	}
	
	/**
	 * Bar pixels per point against the whole current threshold, not the level span: width 400 with
	 * threshold 500 gives 0.8.
	 */
	public float getBoardStep(){
		return (float)boardregion.getRegionWidth()/achdata[achlvl];
	}
	
	public void getStepAch(){
	}
	
	public class ScoreAdd extends Group implements Disposable, IBsuEvent{
		/**
		 * 100 labels created up front; an index outside 0 to 99 throws.
		 */
		private Label[]	lb = new Label[100];
		private TweenManager manager = new TweenManager(); 

		public ScoreAdd(){
			// Lets tweens drive Label position and alpha through ActorAccessor.
			Tween.registerAccessor(Label.class, new ActorAccessor());
			for(int i = 0; i < 100; i ++){
				lb[i] =  WidgetFactory.getLabel(GameAssets.getInstance().fnt_bonusScoreNum1, "");
				
				addActor(lb[i]);
			}
			
		}
		
		/**
		 * Zero gains show no text; others rise from y+32 to y+64 while fading out over 0.5 s.
		 */
		public void setGetScore(float x, float y, int idx, int iscore){
			if(iscore == 0) lb[idx].setText("");
			else lb[idx].setText("+"+iscore);
			lb[idx].setPosition(x, 32+y);
			// Restores full alpha, since the last tween on this label left it at 0.
			lb[idx].setColor(lb[idx].getColor().r, lb[idx].getColor().g, lb[idx].getColor().b, 1);
			lb[idx].toFront();
			Timeline.createParallel()
				.push(Tween.to(lb[idx], ActorAccessor.ATT_POS	, 0.5f).target(x,64+y)
				)
				.push(Tween.to(lb[idx], ActorAccessor.ATT_BLENDING, 0.5f).target(0)
				)
			.start(manager);
		}
		
		@Override
		public void act(float delta) {
			super.act(delta);
			manager.update(delta);
		}

		@Override
		public void notify(Object obj, String msg) {
			
		}

		@Override
		public void dispose() {
			
		}
	}
	/**
	 * One label popup that grows, settles, fades and then reports "addover" through notify.
	 */
	public class ExScoreGroup extends Group implements Disposable, IBsuEvent{
		private Label	lb = null;
		private TweenManager manager = new TweenManager(); 

		
		public ExScoreGroup(){
			setBounds(0, 0, 192, 64);


			// Registers the accessor for the runtime class, which for the outer field is the
			// anonymous subclass.
			Tween.registerAccessor(this.getClass(), new ActorAccessor());
			Table tbl = new Table();
			tbl.setSize(192,64);
			tbl.setPosition(0, 0);
			
			lb =  WidgetFactory.getLabel(GameAssets.getInstance().fnt_bonusScoreNum, "");
			tbl.add(lb);
			addActor(tbl);
			
		}
		
		public void getExScore(float x, float y, int iscore){
			toFront();
			setPosition(x, 32+y, Align.center);
			
			if(iscore == 0) lb.setText("");
			else lb.setText("+"+iscore);
			// Starts invisible and at zero scale so the sequence below can grow and fade it in.
			setColor(getColor().r, getColor().g, getColor().b, 0);
			setScale(0);
		
			TweenCallback actcb = new TweenCallback(){
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					ExScoreGroup.this.notify(null,"addover");
				}
			};
			
			// Runs for 2.5 s: scale to 2 over 0.2 s while fading in over 0.1 s, shrink to 1.5 over
			// 0.1 s, hold 0.2 s, fade out over 1 s, snap scale to 0, wait 1 s, then call actcb.
			Timeline.createSequence()
					.beginParallel()
						.push(Tween.to(this, ActorAccessor.ATT_SCALE, 0.2f).target(2.0f)
						)
						.push(Tween.to(this, ActorAccessor.ATT_BLENDING, 0.1f).target(1.0f)
						)
					.end()
				.push(Tween.to(this, ActorAccessor.ATT_SCALE, 0.1f).target(1.5f)
				)
				.pushPause(0.2f)
				.push(Tween.to(this, ActorAccessor.ATT_BLENDING, 1).target(0.0f)
				)
				.push(Tween.set(this, ActorAccessor.ATT_SCALE).target(0.0f)
				)
				.pushPause(1)
				.push(Tween.call(actcb))
			.start(manager);
			

		}
		
		@Override
		public void act(float delta) {
			super.act(delta);
			manager.update(delta);
		}

		@Override
		public void notify(Object obj, String msg) {
			
		}

		@Override
		public void dispose() {
			
		}
		
	}

	@Override
	public void notify(Object obj, String msg) {
		
	}

	/**
	 * Releases only the pixmap and texture built in the constructor; images taken from GameAssets
	 * are not disposed by this method.
	 */
	@Override
	public void dispose() {
		pixmap.dispose();
		tx.dispose();
	}

}
