/*
 * Runs a 10×10 board. Occupancy is kept as ten 10-bit row masks in state[], with bit 9-c for
 * column c, alongside 100 cell actors indexed row*10+column, with row 0 at the bottom.
 * setStateData tests a piece's shifted row masks against the board, and in mode 0 it writes them
 * in. stateCmp then clears full rows and columns, sends their cells flying off with staggered
 * delays, and counts the lines for scoring. allExplode clears the board in a random, staggered
 * explosion. The cell callbacks count down flynum or explodenum and report "flyover" or
 * "explodeover" when they reach zero. secBlock, ClearBlock and ResetBlock handle one selected
 * cell, with secIdx 255 meaning none. act advances the tween manager, which drives every delayed
 * callback.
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
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.projectl8.RalriNoSystem;
import com.ralrino.projectl8.accessor.ActorAccessor;
import com.ralrino.projectl8.tools.GameAssets;
import com.ralrino.projectl8.tools.IBsuEvent;

public class BlockMap extends Group implements Disposable,IBsuEvent {
	public final static int STATE_NORMAL=0;		//正常状态
	public final static int STATE_FLY=1;			//格子飞行状态
	public final static int STATE_EXPLODE=2;		//爆炸状态
	
	/**
	 * STATE_FLY or STATE_EXPLODE while cells are still animating, set back to STATE_NORMAL by the
	 * last callback.
	 */
	private int freshstate;						//更新状态，是爆炸还是飞行
	/**得分标记*/
	private int score;							//飞行分数标记
	private int exscore;						//消除分数标记
	private float flystx;						//最左侧的起始位置
	private float flystep;						//飞行步长，每次像移动这么多距离
	
	private int flynum;							//飞行的格子个数
	private int explodenum;						//要爆炸的格子个数
	
	private TweenManager manager = new TweenManager();	
	/**
	 * Cell i sits at column i%10, row i/10, counted from the bottom.
	 */
	private BlockElement block[]=new BlockElement[100];	
	
	private int state[]=new int[10];
	private Pixmap pixmap=null;
	private Texture bgtexture=null;
	private Image blackbg=null;
	
	private int secIdx;					//选中详细模式下的格子索引
	private int[] addscore = new int[] { 0, 0, 15, 30, 50, 100, 200 };
	
	
	public BlockMap(){
		// Needed so that tweens can animate BlockElement actors.
		Tween.registerAccessor(BlockElement.class,new ActorAccessor());
		
		pixmap = new Pixmap(640, 960, Pixmap.Format.RGBA8888);
		pixmap.setColor(0,0,0,0.75f);
		pixmap.fillRectangle(0, 0, 640, 960);
		bgtexture = new Texture(pixmap);
		blackbg = new Image(bgtexture);
		blackbg.setPosition(0, 0);
		blackbg.setSize(640, 960);
		addActor(blackbg);
		blackbg.setVisible(false);
		
		for(int i=0;i<100;i++){
			// Each cell reports the end of its animation here; the board's fly or explode phase
			// ends when the matching counter reaches zero.
			block[i]=new BlockElement(0,i){
				@Override
				public void notify(Object obj, String msg) {
					super.notify(obj, msg);
					
					if(msg.equals("flyover")){
						BlockMap.this.flynum--;
						BlockMap.this.notify(iIdx, "getscore");
						BlockMap.this.notify(null, "particle");
						
						if(BlockMap.this.flynum==0){
							BlockMap.this.freshstate=STATE_NORMAL;
							BlockMap.this.notify(null, "flyover");
						}
					}else if(msg.equals("explode")){
						BlockMap.this.exscore++;
						BlockMap.this.notify(iIdx, "explode");
						
						BlockMap.this.explodenum--;
						if(BlockMap.this.explodenum==0){
							BlockMap.this.freshstate=STATE_NORMAL;
							BlockMap.this.notify(null, "explodeover");
						}
					}
				}
			};
			block[i].setState(BlockElement.STATE_HIDE);
			addActor(block[i]);
		}
		
		for(int i=0;i<10;i++){
			state[i]=0;
		}
		
		// The board is a square whose side is 80% of the stage width; every cell size is derived
		// from it.
		float fw=RalriNoSystem.getRealStageWidth()*0.8f;
		setBounds(0, 0, (int)fw, (int)fw);
		
		Fresh();
		
		ClearMap();
		flynum=0;
		secIdx=255;
	}
	
	public int getElementType(int i){
		return block[i].getType();
	}
	
	public int getLvExScore(){
		return exscore*5;
	}
	/**
	 * 延迟1秒结束爆炸
	 */
	public void explodeDelay(){
		// The callback only fires while act keeps updating manager.
		Timeline.createSequence().pushPause(1f).push(Tween.call(new TweenCallback() {
			
			@Override
			public void onEvent(int eventType, BaseTween<?> source) {
				freshstate=STATE_NORMAL;
				BlockMap.this.notify(null, "explodeover");
				
			}
		})).start(manager);
	}
	
	/**
	 * 模块选择功能----------------------------------------------------
	 */
	public void secBlockMode(){
		
		toFront();
	}
	public float[] getBlockCenterPos(int idx){
		float[] pos={0,0};
		pos[0]=block[idx].getX(Align.center)+getX();
		pos[1]=block[idx].getY(Align.center)+getY();
		return pos;
	}
	
	public void Fresh(){
		int iw=(int) getWidth()/10;
		int ih=(int) getWidth()/10;
		for(int i=0;i<100;i++){
			// Cells that are flying or showing an effect keep their animated size and position.
			if(block[i].getState()==BlockElement.STATE_HIDE||block[i].getState()==BlockElement.STATE_NORMAL){
				block[i].setSize(iw, ih);
				block[i].setPosition((i%10)*iw, (i/10)*ih);
			}
			// A set bit switches the cell to normal; a clear bit leaves the cell's state alone.
			int ival=(state[i/10]>>(9-i%10))&1;
			if(ival!=0){
				block[i].setState(BlockElement.STATE_NORMAL);
				block[i].setZIndex(getZIndex());
			}
		}
	}
	
	public void stateCmp(){
		int data[]=new int[20];
		//生成行列数据
		for(int i=0;i<10;i++){
			data[i]=0;
			data[i+10]=0;
			data[i]=state[i];
			// data[10+c] is column c as a mask with row r in bit r; the column counts as full when
			// every row has bit 9-c set.
			data[i+10]|=((state[0]>>(9-i))&1)<<0;
			data[i+10]|=((state[1]>>(9-i))&1)<<1;
			data[i+10]|=((state[2]>>(9-i))&1)<<2;
			data[i+10]|=((state[3]>>(9-i))&1)<<3;
			data[i+10]|=((state[4]>>(9-i))&1)<<4;
			data[i+10]|=((state[5]>>(9-i))&1)<<5;
			data[i+10]|=((state[6]>>(9-i))&1)<<6;
			data[i+10]|=((state[7]>>(9-i))&1)<<7;
			data[i+10]|=((state[8]>>(9-i))&1)<<8;
			data[i+10]|=((state[9]>>(9-i))&1)<<9;
		}
		
		boolean bflyflag=false;
		for(int i=0;i<100;i++){
			//行的处理
			if((data[i/10]&0x3FF)==1023){
				state[i/10]=0;
				bflyflag=true;
			}
			//列的处理
			if((data[(i%10)+10]&0x3FF)==1023){
				// Clears only column i%10's bit in each row; repeating it for every i in the row
				// changes nothing more.
				state[i/10]&=((1<<(9-i%10))^0x3FF);
				bflyflag=true;
			}
		}
		// The event fires before the fly animations are set up below, which are still based on
		// data.
		if(bflyflag){
			notify(null, "flystart");
		}else{
			notify(null,"checkover");
		}
		
		score=0;
		float fdelay=0;
		for(int i=0;i<20;i++){
			//行
			if(i<10){
				// Rows are handled top row first; a cell already sent flying by its row is skipped
				// in the column pass, so a cell where a full row and a full column cross flies
				// only once.
				if(data[9-i]==1023){
					for(int j=0;j<10;j++){
						if(block[(9-i)*10+j].getState()==BlockElement.STATE_NORMAL){
							fdelay+=0.1f;
							freshstate=STATE_FLY;
							block[(9-i)*10+j].setState(BlockElement.STATE_FLY);
							
							// The target slot moves flystep further per cell and is capped at the
							// bd_step width: with flystep 20, the fourth cell (flynum 3) goes 60
							// past flystx.
							float length=flynum*flystep;
							if(length>GameAssets.getInstance().bd_step.getWidth()){
								/**步长锁定一个极限，不能超过最高的步长*/
								length=GameAssets.getInstance().bd_step.getWidth();
							}
							// The target x is converted into board-local coordinates, and the
							// target y is 64 above the top edge.
							block[(9-i)*10+j].setFly(flystx+length-getX()+32, getHeight()+64,fdelay);
							flynum++;
						}
					}
					// score counts full lines, rows and columns together; getScore turns that
					// count into points through addscore.
					score++;
				}
			}else{
				if(data[i]==1023){
					for(int j=0;j<10;j++){
						// Column i-10, walked from row 9 down to row 0.
						if(block[i-10+(9-j)*10].getState()==BlockElement.STATE_NORMAL){
							fdelay+=0.1f;
							freshstate=STATE_FLY;
							block[i-10+(9-j)*10].setState(BlockElement.STATE_FLY);
							float length=flynum*flystep;
							if(length>GameAssets.getInstance().bd_step.getWidth()){
								/**步长锁定一个极限，不能超过最高的步长*/
								length=GameAssets.getInstance().bd_step.getWidth();
							}
							block[i-10+(9-j)*10].setFly(flystx+length-getX()+32, getHeight()+64,fdelay);
							flynum++;
						}
					}
					score++;
				}
			}
		}
		Fresh();
		
	}
	/**全屏爆炸 最大就是10*10=100个格子爆炸*/
	public void allExplode(){
		int idx=0;
		int idata[]=new int[100];
		score=0;
		for(int i=0;i<100;i++){
			idata[i]=255;
		}
		for(int i=0;i<100;i++){
			if(block[i].getState()==BlockElement.STATE_NORMAL){
				score++;
				idata[idx]=i;
				idx++;
			}
			state[i/10]=0;			//将mapstate清空
		}
		explodenum=idx;
		
		if(explodenum!=0){
			//随机打乱爆炸顺序,共打乱16轮
			for(int j=0;j<16;j++){
				for(int i=0;i<idx;i++){
					// Each pass swaps every slot with a random one, and the 16 passes shuffle the
					// explosion order; i*0.08 seconds then staggers the cells.
					int irand=(MathUtils.random(100))%idx;
					int mid=idata[i];
					idata[i]=idata[irand];
					idata[irand]=mid;
				}
			}
			
			for(int i=0;i<idx;i++){
				block[idata[i]].setEffect(i*0.08f);
			}
			freshstate=STATE_EXPLODE;
			exscore=0;
		}else{
			// With no cells the end is reported at once, because no callback would ever fire.
			notify(null, "explodeover");
		}
	}
	public void setStX(float stx,float stepval){
		flystx=stx;
		flystep=stepval;
	}
	
	public void secBlock(int x,int y){
		// Only occupied cells can be selected; an earlier selection is restored first.
		if(block[y*10+x].getState()==BlockElement.STATE_NORMAL){
			if(secIdx!=255){
				ResetBlock();
			}
			secIdx=y*10+x;
			block[y*10+x].setState(BlockElement.STATE_EFFECT);
			block[y*10+x].toFront();
			notify(null,"secblock");
		}
	}
	public void ClearBlock() {
		// Call only while a cell is selected; block[] has just 100 entries, so secIdx 255 cannot
		// be used here.
		block[secIdx].setState(BlockElement.STATE_HIDE);
		state[secIdx/10]&=((1<<(9-(secIdx%10)))^0x3FF);
		secIdx=255;
	}
	public void ResetBlock(){
		if(secIdx!=255){
			block[secIdx].setState(BlockElement.STATE_NORMAL);
		}
		secIdx=255;
	}
	public void cancelSecBlock(){
		ResetBlock();
		blackbg.setVisible(false);
	}
	
	public int[] getExplodePos(){
		// Assumes a fixed 44-pixel cell pitch with the centre at +22: secIdx 23 gives (154, 110).
		return new int[]{secIdx%10*44+22,secIdx/10*44+22};
	}
	
	public int getExplodeIdxType(){
		return block[secIdx].getType();
	}
	//------------------------------------------------------------------
	public void ClearMap(){
		score=0;
		secIdx=255;
		for(int i=0;i<10;i++){
			state[i]=0;
		}
		for(int i=0;i<100;i++){
			block[i].setState(BlockElement.STATE_HIDE);
		}
		flynum=0;
		Fresh();
	}
	public int getScore(){
		return addscore[score];
	}
	public int getExScore(){
		return score*5;
	}
	/**
	 * 确认图形摆放是否合理，iMode为0且可以摆放时，将图形以itype写入地图
	 * @param iIdxX
	 * @param iIdxY
	 * @param ival
	 * @param iMode
	 * @param itype
	 * @return 是否可以摆放
	 */
	public boolean setStateData(int iIdxX,int iIdxY,int ival[],int iMode,int itype){
		boolean bflag=true;
		int val[]=new int[5];
		int midval[]=new int[5];
		if(iIdxY>9){
			
			bflag= false;
		
		}
		for(int i=0;i<5;i++){
			// ival[i] goes onto board row iIdxY+i, and only rows 0 to 9 are tested.
			if(iIdxY+i<10&&iIdxY+i>=0){
				val[i]=state[iIdxY+i];
				int imid;
				// Shifts the 5-bit row so its leftmost bit lands on column iIdxX: iIdxX 3 with row
				// 14 (01110) shifts left 2 to 56, which covers columns 4 to 6.
				if(iIdxX>=5){
					imid=(ival[i]&0x1F)>>(iIdxX-5);
				}else{
					imid=(ival[i]&0x1F)<<(5-iIdxX);
				}
				// Any overlap with an occupied cell makes the placement invalid.
				if((val[i]&imid)!=0){
					bflag=false;
					break;
				}
				val[i]|=imid;
				midval[i]=imid;
			}
		}
		// Any other iMode only tests the placement; mode 0 commits the merged rows, initialises
		// each newly covered cell with itype, and lets Fresh show them.
		if(bflag==true&&iMode==0){
			for(int i=0;i<5;i++){
				if(iIdxY+i<10&&iIdxY+i>=0){
					state[iIdxY+i]=val[i];
					for(int j=0;j<10;j++){
						if(((midval[i]>>(9-j))&1)!=0){
							block[(iIdxY+i)*10+j].Init(itype);
						}
					}
					
				}
			}
			Fresh();
			return bflag;
		}
		return bflag;
		
		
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
		for(int i=0;i<100;i++){
			block[i].dispose();
		}
		pixmap.dispose();
		bgtexture.dispose();
	}
	
}
