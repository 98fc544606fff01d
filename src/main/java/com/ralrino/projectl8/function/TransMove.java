/*
 * Draws a horizontally scrolling conveyor made of two full-size strips, with three table images
 * riding on each strip. moveToNext starts a slide of one group width. act then advances the slide
 * by fstep pixels per frame until flength is used up, and PosFresh re-lays every child from the
 * shared offset mx after each step. When a slide ends, mx returns to zero, moveMode flips which
 * strip leads, and notify is called with "moveclear"; callers can poll isMoveOver for that end.
 */
package com.ralrino.projectl8.function;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.projectl8.RalriNoSystem;
import com.ralrino.projectl8.tools.GameAssets;
import com.ralrino.projectl8.tools.IBsuEvent;

public class TransMove extends Group implements Disposable,IBsuEvent{
	public static final int DIRECT_R=0;
	public static final int DIRECT_L=1;
	
	private Image imgl = null;
	private Image imgr = null;
	/**
	 * Indices 0 to 2 are always placed relative to imgl and 3 to 5 relative to imgr, whichever
	 * strip currently leads.
	 */
	private Image[] pltImg = new Image[6];
	private float mx ,my;
	private float fstep;
	private boolean bMoveFlag;
	private float fwidth;
	private float fheight;
	private float flength;
	private int moveMode;	//DIRECT_R,DIRECT_L
	
	public TransMove()
	{
		imgl = new Image(GameAssets.getInstance().bd_trans);
		imgr = new Image(GameAssets.getInstance().bd_trans);
		mx  =0;
		my = 0;
		fstep = 0.0f;
		setSize(640, 136);
		pltImg[0] = new Image(GameAssets.getInstance().bd_tablem);
		pltImg[1] = new Image(GameAssets.getInstance().bd_tablem);
		pltImg[2] = new Image(GameAssets.getInstance().bd_tablem);
		pltImg[3] = new Image(GameAssets.getInstance().bd_tablem);
		pltImg[4] = new Image(GameAssets.getInstance().bd_tablem);
		pltImg[5] = new Image(GameAssets.getInstance().bd_tablem);
		
		imgl.setSize(getWidth(), getHeight());
		imgr.setSize(getWidth(), getHeight());
		
		imgl.setPosition(0, 0);
		imgr.setPosition(getWidth(),0);
		addActor(imgl);
		addActor(imgr);
		addActor(pltImg[0]);
		addActor(pltImg[1]);
		addActor(pltImg[2]);
		addActor(pltImg[3]);
		addActor(pltImg[4]);
		addActor(pltImg[5]);
		
		bMoveFlag = false;
		moveMode = DIRECT_R;
		
		PosFresh();
	}
	
	public void TextureMove()
	{

		// Shifts the shared offset by one step; fstep is negative for DIRECT_L, so mx then runs
		// below zero.
		mx += fstep;
		if (mx >= fwidth) {
			mx -= fwidth;
		} else  if (mx <= -fwidth){
			mx += fwidth;
		}
	}
	
	public void ResetState()
	{
		mx = 0;
		bMoveFlag = false;
		flength = 0.0f;
		moveMode = DIRECT_R;
		PosFresh();
	}
	
	public void PosFresh()
	{
		imgl.setSize(getWidth(), getHeight());
		imgr.setSize(getWidth(), getHeight());
		// The leading strip sits at mx and the other follows one width to its right; with mx at
		// -200 and width 640, the strips start at -200 and 440.
		if (moveMode == DIRECT_R) {
			imgl.setPosition(mx, 0);
			imgr.setPosition(mx + imgl.getWidth(), 0);
		}
		else 
		{
			imgr.setPosition(mx,0);
			imgl.setPosition(mx+imgl.getWidth(), 0);
		}
		
		// Each strip's first table is centred 288 px into it, and each later table follows at the
		// previous table's width plus 32 px, all centred vertically.
		pltImg[0].setPosition(imgl.getX()+288, getHeight()/2, Align.center);
		pltImg[1].setPosition(imgl.getX()+288+pltImg[0].getWidth()+32,getHeight()/2, Align.center);
		pltImg[2].setPosition(imgl.getX() + 288 + pltImg[0].getWidth()
				+ 32 + pltImg[1].getWidth() + 32, getHeight()/2, Align.center);
		pltImg[3].setPosition(imgr.getX()+288, getHeight()/2, Align.center);
		pltImg[4].setPosition(imgr.getX()+288+pltImg[3].getWidth()+32, getHeight()/2, Align.center);
		pltImg[5].setPosition(imgr.getX()+288+pltImg[3].getWidth()+32+pltImg[4].getWidth()+32, getHeight()/2, Align.center);

		for (int i=0;i<6;i++)
		{
			// Tables whose centre has moved left of x 160 are hidden; for example, pltImg[0]
			// centred at 288 disappears once mx drops below -128.
			if (pltImg[i].getX(Align.center)<160)
			{
				pltImg[i].setVisible(false);
			}
			else
				pltImg[i].setVisible(true);
		}
	}
	
	public float[] getGroupCPos(int iIdx)
	{
		float[] pos = new float[2]; 
		pos[0] = 0.f;
		pos[1] = 0.f;
		pos[0] = pltImg[iIdx].getX(Align.center)-6;
		pos[1] = pltImg[iIdx].getY(Align.center)+8;
		return pos;
	}
	
	public void moveToNext(int idirect)
	{
		GameAssets.getInstance().SoundPlay(false, 
				true, "moving",RalriNoSystem.game.MainData.getPcmVolume());
		bMoveFlag = true;
		// A slide always covers exactly one group width; with 640 and a step of 20, act finishes
		// it in 32 frames.
		flength = this.getWidth();
		float fstep_value = 20;
		if (idirect == DIRECT_L) {
			fstep = -fstep_value;
		}
		else
			fstep = fstep_value;
	}
	
	public boolean isMoveOver()
	{
		return !(bMoveFlag); 
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		if (bMoveFlag) {
			if (flength > 0) {
					
				if (fstep >0) {
					flength-=fstep;
				}
				else
					flength+=fstep;
					
				TextureMove();
				if (flength<=0) {
					flength=0;
					bMoveFlag = false;
					mx=0;
					// Resetting mx to 0 and flipping moveMode puts the trailing strip at x 0, so
					// after a full leftward slide the picture matches the last moving frame.
					moveMode = (moveMode+1)%2;
					notify(null,"moveclear");
				}
				
				PosFresh();
			}
		}
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}

	@Override
	public void notify(Object obj, String msg) {
		
	}

	@Override
	public void dispose() {
		
	}
}
