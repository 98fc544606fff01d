/*
 * Renders a leaderboard as a vertically scrolling table with one row per JSON entry, read from its
 * "rank", "nickname" and "pkvalue" fields. The entry whose nickname equals the owner string gets
 * the highlight fonts and background. Fonts, row backgrounds and row size must be set through the
 * setters before makeRank, which reads them. The scroll pane only exists after the first makeRank,
 * so setScrollPaneSize must come after it.
 */
package com.ralrino.projectl8.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.TimeUtils;
import com.ralrino.projectl8.tools.GameAssets;
import com.ralrino.projectl8.tools.IBsuEvent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CJRankGroup extends Group implements Disposable, IBsuEvent {
	
	private ImageButton ba ;
	private InputListener il_ba ;
	private BitmapFont bf_score ;
	private BitmapFont bf_name ;
	private BitmapFont bf_rank	;
	
	private BitmapFont bf_sscore ;
	private BitmapFont bf_sname ;
	private BitmapFont bf_srank;
	
	/**
	 * Reused on every makeRank call and cleared at its start, so a new ranking replaces the old
	 * rows instead of adding to them.
	 */
	private Table t_root = new Table() ;
	private ScrollPane sp ;
	private ScrollPane.ScrollPaneStyle sps = new ScrollPane.ScrollPaneStyle() ;
	
	private Image bgImg = new Image(GameAssets.getInstance().pix_bg) ;
	
	/**
	 * Width and height of each row cell; both stay 0 until setRowSize is called.
	 */
	private float tblWidth, tblHeight ;
	
	private TextureRegion rowbg ;
	private TextureRegion background ;
	private TextureRegion rowsbg ;
	
	public CJRankGroup()
	{
		// Default size; setBackground replaces it with the background texture's size.
		this.setSize(384, 256) ;
		bgImg.setSize(384, 256) ;
	}
	
	public void setBf_sscore(BitmapFont bf_sscore) {
		this.bf_sscore = bf_sscore;
	}

	public void setBf_sname(BitmapFont bf_sname) {
		this.bf_sname = bf_sname;
	}

	public void setBf_srank(BitmapFont bf_srank) {
		this.bf_srank = bf_srank;
	}

	public void setBf_score(BitmapFont bf_score) {
		this.bf_score = bf_score;
	}

	public void setBf_name(BitmapFont bf_name) {
		this.bf_name = bf_name;
	}

	public void setBf_rank(BitmapFont bf_rank) {
		this.bf_rank = bf_rank;
	}

	public void setRowSize(float Width, float Height)
	{
		tblWidth = Width ;
		tblHeight = Height;
	}
	
	/**
	 * owner must be non-null, and each entry needs "rank", "pkvalue" and a "nickname" key, because
	 * org.json's get and getInt throw JSONException when a key is missing. The fonts for whichever
	 * branch is taken must be non-null, since their getColor is called.
	 */
	public void makeRank(String owner, JSONArray ja) throws JSONException
	{
		
		
		t_root.clear();
		t_root.setSize(this.getWidth(), this.getHeight()) ;
	
		
		for(int i = 0 ; i < ja.length(); i++)
		{
			
			JSONObject jo = ja.getJSONObject(i) ;
			RankRow rr = new RankRow() ;
			// the owner's own row is drawn with the highlighted styles
			if(owner.equals(jo.get("nickname")))
			{
				rr.setBackground(rowsbg);
				rr.addRank(jo.getInt("rank"), bf_srank) ;
				if(!jo.isNull("nickname"))
				{
					rr.addName(jo.getString("nickname"), bf_sname, bf_sname.getColor());
				}
				else 
				{
					// A null nickname gets a generated name with a nanoTime suffix, which keeps
					// such rows apart from each other.
					rr.addName("Guest" + TimeUtils.nanoTime(), bf_sname, bf_sname.getColor());
				}
				rr.addScore(jo.getInt("pkvalue"), bf_sscore) ;
			}
			else {
				rr.setBackground(rowbg);
				rr.addRank(jo.getInt("rank"), bf_rank) ;
				
				if(!jo.isNull("nickname"))
				{
					rr.addName(jo.getString("nickname"), bf_name, bf_name.getColor());
				}
					else 
                       {
						// Same fallback as the owner branch: a fixed prefix plus nanoTime for
						// entries without a nickname.
						rr.addName("\u5a13\u7a3f\ue179" + TimeUtils.nanoTime(), bf_name, bf_name.getColor());
					}
					rr.addScore(jo.getInt("pkvalue"), bf_score) ;
					
			}
			// row() ends the table line, so the rows stack vertically, each in a cell of tblWidth
			// by tblHeight.
			t_root.add(rr).width(tblWidth).height(tblHeight).row();
		}
		
		// Created once and kept; later calls only rebuild t_root inside the same pane.
		if(sp==null)
			sp=new ScrollPane(t_root, sps) ;
		
		// Horizontal scrolling is off, so the list can only scroll up and down.
		sp.setScrollingDisabled(true, false) ;
		sp.setFillParent(false) ;
		sp.setPosition(this.getX(Align.center)-sp.getWidth()/2, this.getY(Align.center)-sp.getHeight()/2);
		addActor(sp) ;
		toFront() ;
		
	}
	

	
	
	
	/**
	 * Each call adds a further background image and resizes the group to the region, e.g. a
	 * 400x300 region makes the group 400x300.
	 */
	public void setBackground(TextureRegion t)
	{
		background = t ;
		Image tbg = new Image(t) ;
		this.setSize(t.getRegionWidth(), t.getRegionHeight());
		this.addActor(tbg) ;
	}
	
	
	public void setRowBackground(TextureRegion t)
	{
		rowbg = t ;
	}
	
	public void setRowSelectBackground(TextureRegion t) {
		rowsbg = t ;
	}
	
	@Override
	public void notify(Object obj, String msg) {
		
	}

	/**
	 * Centres the pane horizontally and 40 units below the vertical centre: a 384x256 group with a
	 * 300x160 pane places it at (42, 8).
	 */
	public void setScrollPaneSize(float width, float height) {
		this.sp.setSize(width, height);
		this.sp.setPosition(this.getWidth()/2-this.sp.getWidth()/2, this.getHeight()/2-this.sp.getHeight()/2-40);

	}
	
	@Override
	public void dispose() {
		
	}

	/**
	 * One leaderboard line, with columns in the order the add methods are called: rank 20%, name
	 * 40%, score 40% of the row's width. The background is added as a plain actor, not a cell, so
	 * the table layout does not size or place it.
	 */
	class RankRow extends Table{
		private int rank = 0 ;
		private Image head = null ;
		private String name = "" ;
		private int score = 0 ;
		private Array<Texture> equips = new Array<Texture>() ;
		private Image button = null ;
		private Image background = null;
		
		private Label.LabelStyle ls_rank = new Label.LabelStyle() ;
		private Label.LabelStyle ls_name = new Label.LabelStyle() ;
		private Label.LabelStyle ls_score = new Label.LabelStyle() ;
		
		public RankRow()
		{


		}
		
		public void setBackground(TextureRegion t)
		{
			if(t != null)
			{
				background = new Image(t) ;
				this.addActor(background) ;
			}
		}
		

		
		public void addRank(int r, BitmapFont bf)
		{
			rank = r ;
			ls_rank.font = bf ;
			Label label=new Label("", ls_rank) ;
			label.setAlignment(Align.center);
			label.setText(String.valueOf(rank));
			// percentWidth resolves against this row's width, which comes from the cell width set
			// in makeRank; a 384-wide row gives 76.8 for the rank column.
			this.add(label).width(Value.percentWidth(0.2f, this)).center();
		}
		

		
		
		public void addName(String n, BitmapFont bf, Color co)
		{
			name = n ;
			ls_name.font = bf ;
			Label l_name = new Label("", ls_name) ;
			// The label is tinted with the font's own colour passed in by makeRank; unlike rank
			// and score, its text alignment is left at the default.
			l_name.setColor(co);
			l_name.setText(name);
			this.add(l_name).center().width(Value.percentWidth(0.4f, this)) ;
		}
		
		public void addScore(int s, BitmapFont bf)
		{
			score = s ;
			// Each row owns its styles, so rows using different fonts do not affect each other.
			ls_score.font = bf ;
			Label l_score = new Label("", ls_score) ;
			l_score.setAlignment(Align.center);
			l_score.setText(String.valueOf(score));
			this.add(l_score).width(Value.percentWidth(0.4f, this)).center() ;
		}
		
		
	}
	
}
