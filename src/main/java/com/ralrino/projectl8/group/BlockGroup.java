/*
 * Holds one draggable piece as a 5×5 grid of cell actors and draws the shape chosen from a table
 * of 5-bit row masks. Init or setShape sets type, shape and the two sizes, then runs Resize and
 * Fresh. Resize lays out the cells, and Fresh shows the cells whose mask bit is set. sizeData
 * gives each shape's bounding box inside the grid. getOffsetPos uses that box to line the visible
 * shape's centre up with a point, for setCenterPosition and the scaling origin. getShapeData and
 * the getShapeSt/End getters give the piece's footprint, bottom row first, for placing it on the
 * board.
 */
package com.ralrino.projectl8.group;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.projectl8.tools.IBsuEvent;

public class BlockGroup extends Group implements Disposable,IBsuEvent {
	public final static int SHAPE_NUM=11;		//形状组个数
	public final static int STATE_NORMAL=0;		//正常状态
	public final static int STATE_SHOW=1;
	public final static int STATE_MOVE=2;
	public final static int STATE_HIDE=3;		//隐藏状态
	public final static int STATE_FIT=4;
	
	private int state;		//模块当前状态
	private int type;		//类型
	private int shape;		//形状
	
	/**
	 * Side length of the whole 5×5 grid in every state except STATE_FIT, which uses movesize
	 * instead.
	 */
	private int showsize;		//正常显示时的大小
	private int movesize;		//拖动状态时大小
	
	/**
	 * Cells in row-major order: index i is at row i/5, column i%5, with row 0 at the top.
	 */
	private BlockElement block[]=new BlockElement[25];
	
	/**每个形状5行,每行是5位的二进制掩码*/
	private int bshapeMode[]={	0,0,4,0,0,
								0,4,4,0,0,
								0,0,12,0,0,
								0,8,12,0,0,
								0,12,8,0,0,
								0,12,4,0,0,
								0,4,12,0,0,
								0,4,4,4,0,
								0,0,14,0,0,
								0,12,12,0,0,
								0,4,14,0,0,
								0,0,14,4,0,
								0,4,6,4,0,
								0,4,12,4,0,
								0,12,6,0,0,
								0,8,12,4,0,
								0,6,12,0,0,
								0,2,6,4,0,
								0,0,30,0,0,
								4,4,4,4,0,
								0,8,8,14,0,
								0,14,8,8,0,
								0,14,2,2,0,
								0,2,2,14,0,
								4,4,4,4,4,
								0,0,31,0,0,
								0,14,14,14,0};
	/**{起始形状,形状个数}*/
	public int[] shapeGroupData=new int []{	0,1,
											1,2,
											3,4,
											7,2,
											9,1,
											10,4,
											14,4,
											18,2,
											20,4,
											24,2,
											26,1};
	/**{左起始点，上起始点,宽度,高度}*/
	public int sizeData[]={ 	2,2,1,1,
								2,2,1,2,
								1,2,2,1,
								1,2,2,2,
								1,2,2,2,
								1,2,2,2,
								1,2,2,2,
								2,1,1,3,
								1,2,3,1,
								1,2,2,2,
								1,2,3,2,
								1,1,3,2,
								2,1,2,3,
								1,1,2,3,
								1,2,3,2,
								1,1,2,3,
								1,2,3,2,
								2,1,2,3,
								0,2,4,1,
								2,1,1,4,
								1,1,3,3,
								1,1,3,3,
								1,1,3,3,
								1,1,3,3,
								2,0,1,5,
								0,2,5,1,
								1,1,3,3};
	
	public BlockGroup(){
		
		for(int i=0;i<25;i++){
			block[i]=new BlockElement(0,i);
			addActor(block[i]);
		}
	}
	
	public void Fresh(){
		
		int ibit=0;
		for(int i=0;i<25;i++){
			// Row i/5 of the current shape; the mask's bit 4 is the leftmost column, so a row
			// value of 4 (00100) lights only column 2.
			ibit=bshapeMode[shape*5+i/5]&0x1F;		//将数据格式化为二进制5
			if(((ibit>>(4-i%5))&1)!=0){
				block[i].Show();
			}else{
				block[i].Hide();
			}
		}
		
		if(state==STATE_HIDE){
			Hide();
		}else{
			Show();
		}
		
	}
	
	public float[] getOffsetPos(){
		float fpos[]={0,0};
		
		// Bounding-box centre minus grid centre, in cells: with left 1 and width 2, the centre is
		// 1+2/2=2, giving 2-2.5=-0.5, half a cell left.
		fpos[0]=((sizeData[shape*4+0]+sizeData[shape*4+2]/2.0f)-2.5f);
		fpos[1]=((sizeData[shape*4+1]+sizeData[shape*4+3]/2.0f)-2.5f);
		
		fpos[0]=fpos[0]*(getWidth()/5);
		fpos[1]=fpos[1]*(getHeight()/5);
		
		return fpos;
	}
	
	public void Resize(){
		
		if(state==STATE_FIT){
			setSize(movesize, movesize);
		}else{
			setSize(showsize, showsize);
		}
		
		float fpos[]={0,0};
		// Scale and rotate around the visible shape's centre instead of the grid's centre.
		fpos[0]=getWidth()/2+getOffsetPos()[0];
		fpos[1]=getHeight()/2+getOffsetPos()[1];
		setOrigin(fpos[0], fpos[1]);
		// The cast applies to getWidth() before the division, so the cell size is a whole number
		// and the grid can end up slightly smaller than the group.
		int iw=(int) getWidth()/5;
		int ih=(int) getHeight()/5;
		for(int i=0;i<25;i++){
			block[i].setSize(iw, ih);
			block[i].setOrigin(iw/2, ih/2);
			// scene2d's y axis points up, so row 0 goes at the top (y=4*ih) and row 4 at the
			// bottom.
			block[i].setPosition((i%5)*iw, (4-(i/5))*ih);
			block[i].Update();
		}
		if(state==STATE_HIDE){
			Hide();
		}else{
			Show();
		}
	}
	
	public int[] getShapeData(){
		// Rows are returned in reverse, bottom row first, because BlockMap numbers its rows from
		// the bottom up.
		return new int[]{bshapeMode[shape*5+4],bshapeMode[shape*5+3],bshapeMode[shape*5+2],bshapeMode[shape*5+1],bshapeMode[shape*5+0]};
	}
	
	public int getShapeStX(){
		return sizeData[shape*4+0];
	}
	public int getShapeEndX(){
		// Inclusive end column: left 1 with width 2 gives 2.
		return sizeData[shape*4+0]+sizeData[shape*4+2]-1;
	}
	public int getShapeStY(){
		return sizeData[shape*4+1];
	}
	public int getShapeEndY(){
		return sizeData[shape*4+1]+sizeData[shape*4+3]-1;
	}
	
	/**
	 * Resize runs straight away, because the state chooses between showsize and movesize.
	 */
	public void setState(int istate){
		state=istate;
		Resize();
	}
	
	public int getState(){
		return state;
	}
	
	public int getType(){
		return type;
	}
	
	public int getShape(){
		return shape;
	}
	
	/**
	 * 初始化模块组的形状和大小
	 * @param itype
	 * @param ishape
	 * @param issize
	 * @param imsize
	 */
	public void setShape(int itype,int ishape,int issize,int imsize){
		

		shape=ishape;
		type=itype;
		state=STATE_NORMAL;
		
		for(int i=0;i<25;i++){
			block[i].Init(type);
		}
		movesize=imsize;
		showsize=issize;
		Resize();
		Fresh();
		
	}
	
	
	public void Init(int itype,int ishape,int issize,int imsize){
		// ishape picks a group in shapeGroupData (0 to SHAPE_NUM-1). Group 0 gets a random type
		// 0..9; the others get type ishape-1. MathUtils.random(32) returns 0..32 inclusive, so %10
		// slightly favors 0 to 2.
		if(ishape==0){		//随机颜色
			type=(MathUtils.random(32))%10;
		}else{
			type=ishape-1;
		}
		state=STATE_NORMAL;
		
		// Picks one shape inside the group: group 2 starts at 3 with 4 shapes, so the result is 3
		// to 6.
		int iRandSeed=(MathUtils.random(32))%shapeGroupData[ishape*2+1];
		shape=shapeGroupData[ishape*2]+iRandSeed;
		
		showsize=issize;
		movesize=imsize;
		for(int i=0;i<25;i++){
			block[i].Init(type);
		}
		Resize();
		
		Fresh();
	}
	
	/**
	 * 隐藏物体
	 */
	public void Hide(){
		this.setVisible(false);
		
	}
	
	/**
	 * 显示物体
	 */
	public void Show(){
		this.setVisible(true);
	}


	/**
	 * 设置中心点,中心点会随形状偏移,所以使用单独的函数
	 */
	public void setCenterPosition(float x,float y){
		
		float ax=0;
		float ay=0;
		
		// Moves the grid so that the visible shape, not the 5×5 box, is centred on (x,y).
		ax=x-getOffsetPos()[0];
		ay=y-getOffsetPos()[1];
		
		setPosition(ax, ay, Align.center);
		
	}
	
	@Override
	public void notify(Object obj, String msg) {
		
	}
	
	@Override
	public void dispose() {
		for(int i=0;i<25;i++){
			block[i].dispose();
		}
	}
	
}
