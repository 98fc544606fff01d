/*
 * Builds the cover screen from background, cloud, title and button spine actors plus a button
 * group, and turns the string messages from their notify callbacks into windows for level start,
 * shop, gifts, stats, help and ranking. Most windows are created the first time they are
 * requested, added to the stage once and reused afterwards. All of them share one WindowStyle,
 * whose title font this screen disposes. The start window's "start" message switches to
 * MainScreen, spends vitality and disposes this screen. The rank button fetches leaderboard data
 * over HTTP, and the rank window is filled inside the asynchronous response callback.
 */
package com.ralrino.projectl8.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.ralrino.projectl8.RalriNoSystem;
import com.ralrino.projectl8.group.CJButtonGroup;
import com.ralrino.projectl8.netsdk.RankWindow;
import com.ralrino.projectl8.netsdk.RalriNoNetInstance;
import com.ralrino.projectl8.spine.CJBackSpine;
import com.ralrino.projectl8.spine.CJButtonSpine;
import com.ralrino.projectl8.spine.CJCloudSpine;
import com.ralrino.projectl8.spine.CJTitleSpine;
import com.ralrino.projectl8.tools.GameAssets;
import com.ralrino.projectl8.tools.RalriNoScreen;
import com.ralrino.projectl8.windows.GiftWindow;
import com.ralrino.projectl8.windows.HelpWindow;
import com.ralrino.projectl8.windows.ShopWindow;
import com.ralrino.projectl8.windows.StartWindow;
import com.ralrino.projectl8.windows.StatisWindow;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CJScreen extends RalriNoScreen {
	//背景
	private CJBackSpine cjbackspine = new CJBackSpine();
	// title
	private CJTitleSpine cjtitlespine = new CJTitleSpine();
	// button
	private CJButtonSpine cjbuttonspine = new CJButtonSpine() {
		// Relies on stwnd, which is assigned in the constructor after this field initializer has
		// run.
		public void notify( Object obj, String msg ) {
			super.notify( obj, msg );
			if( msg.equals( "start" ) ) {
				stwnd.Show();
			}
		}
	};

	// cloud
	private CJCloudSpine cjcloudspine = new CJCloudSpine();
	//选择关卡窗口
	private StartWindow stwnd = null;
	//排行榜窗口
	public RankWindow rankwindow = null;
	//cj界面按钮
	private CJButtonGroup buttongroup = null;
	
	private StatisWindow statiswindow = null;
	private ShopWindow shopwindow = null;
	private HelpWindow helpwindow = null;
	private GiftWindow giftwindow = null;
	
	/**
	 * One style is shared by every window built here; its title font is created in the constructor
	 * and released in dispose().
	 */
	private Window.WindowStyle ws = new Window.WindowStyle();

	
	public CJScreen() {
		
		ws.titleFont = new BitmapFont();
		
		stwnd = new StartWindow( "", ws ){
			public void notify( Object obj, String msg ) {
				super.notify( obj, msg );
				if( msg.equals( "start" ) ) {
					// The new screen is set first, then vitality is charged, and only then does
					// this screen release its actors and the shared font.
					RalriNoSystem.game.setScreen( new MainScreen() );
					RalriNoSystem.game.MainData.vitCost();
					CJScreen.this.dispose();
				}else if( msg.equals( "back" ) ) {
					cjbuttonspine.resetAnimation();
				}else if( msg.equals( "shop" ) ) {
					// The shop window is built on the first "shop" message and reused; its own
					// callback opens the gift window.
					if( shopwindow == null ) {
						shopwindow = new ShopWindow( "", ws ){
							public void notify( Object obj, String msg ) {
								super.notify( obj, msg );
								if( msg.equals( "vitget" ) ) {
									// One gift window serves both shop messages: "vitget" shows it
									// with 0 and "sgiftget" with 1.
									if( giftwindow == null ) {
										giftwindow = new GiftWindow("", ws);
										stage.addActor( giftwindow );
									}
									giftwindow.Show( 0 );
								}else if( msg.equals( "sgiftget" ) ) {
									if( giftwindow == null ) {
										giftwindow = new GiftWindow("", ws);
										stage.addActor( giftwindow );
									}
									giftwindow.Show( 1 );
								}
							}
						};
						stage.addActor( shopwindow );
					}
					shopwindow.Show();
				}
			}
		};
		

		buttongroup = new CJButtonGroup(){
			public void notify( Object obj, String msg ) {
				super.notify( obj, msg );
				if( msg.equals( "rank" ) ) {
					if( rankwindow == null ) {
						rankwindow = new RankWindow( "", ws ){
							public void notify( Object obj, String msg ) {
								// On "close" the button group is brought to the front before the
								// base handling, so the cover buttons draw above the rank window
								// again.
								if( msg.equals( "close" ) ){
									buttongroup.toFront();
								}
								super.notify( obj, msg );
							}
							
						};
						rankwindow.setBackground( new TextureRegion( GameAssets.getInstance().rank_bg ) );
						rankwindow.setSize( 640, 960 );
				
						// The size is 640x960 and the centre is at (320,480), so the window spans
						// 0..640 by 0..960.
						rankwindow.setPosition( 320, 480 , Align.center);
						
						rankwindow.setBackground( new TextureRegion( GameAssets.getInstance().rank_bg ) );
						rankwindow.setRowBackground( new TextureRegion( GameAssets.getInstance().rank_box ) );
						rankwindow.setRowSelectBackground( new TextureRegion( GameAssets.getInstance().rank_ownbox ) );
						rankwindow.setBackButton( new TextureRegion( GameAssets.getInstance().btn_s_shopclose ) );
						
						rankwindow.setBf_name( GameAssets.getInstance().fnt_rankText );
						rankwindow.setBf_rank( GameAssets.getInstance().fnt_rankText );
						rankwindow.setBf_score( GameAssets.getInstance().fnt_rankText );
						rankwindow.setBf_sname( GameAssets.getInstance().fnt_rankText );
						rankwindow.setBf_srank( GameAssets.getInstance().fnt_rankText );
						rankwindow.setBf_sscore( GameAssets.getInstance().fnt_rankText );
						
						// The window stays hidden until setRank's response has built its rows and
						// makes it visible.
						rankwindow.setVisible( false );

					}
					// This call sits outside the null check and runs on every request; scene2d
					// removes an actor from its parent before adding it, so the window moves to
					// the top of the draw order.
					stage.addActor( rankwindow );
					System.out.println( rankwindow );
					// The fetch is asynchronous: "openRankWnd" is sent at once, while the rows
					// appear only when the HTTP response arrives.
					setRank();
					RalriNoSystem.game.notify( null, "openRankWnd" );
				}else if( msg.equals( "option" ) ) {
					if( statiswindow == null ) {
						statiswindow = new StatisWindow( "", ws );
						stage.addActor( statiswindow );
					}
					// "option" and "about" share one StatisWindow and differ only in the type
					// passed, 0 or 2.
					statiswindow.setType( 0 ); 
					statiswindow.Show();
				}else if( msg.equals( "about" ) ) {
					if( statiswindow == null ) {
						statiswindow = new StatisWindow( "", ws );
						stage.addActor( statiswindow );
					}
					statiswindow.setType( 2 );
					statiswindow.Show();
				}else if( msg.equals( "help" ) ) {
					if( helpwindow == null ) {
						helpwindow = new HelpWindow( "", ws );
						stage.addActor( helpwindow );
					}
					helpwindow.Show( 1 );
				}
				
			}
		};
		
		// Add order is draw order: background, clouds, title, buttons, the level window, then the
		// button group on top.
		stage.addActor( cjbackspine );
		stage.addActor( cjcloudspine );
		stage.addActor( cjtitlespine );
		stage.addActor( cjbuttonspine );
		stage.addActor( stwnd );
		stage.addActor( buttongroup );
		notify( "initover" );
		// Starts the cover music at the volume stored in MainData.
		GameAssets.getInstance().SoundPlay( true, false, "coverbgm", RalriNoSystem.game.MainData.getBgmVolume() );
	}

	@Override
	public void render( float delta ) {
		super.render( delta );
	}

	@Override
	public void show() {
		super.show();
		// Input is pointed at this stage each time the screen is shown, because another screen may
		// have taken it.
		Gdx.input.setInputProcessor( stage );

	}

	@Override
	public void dispose() {
		super.dispose();
		cjbackspine.dispose();
		cjbuttonspine.dispose();
		cjtitlespine.dispose();
		// pixmap is inherited and may never have been created, hence the null check.
		if( pixmap != null ) {
			pixmap.dispose();
		}
		stwnd.dispose();
		cjcloudspine.dispose();
		GameAssets.getInstance().m_CJ.stop();
		ws.titleFont.dispose();
	}
	
	// 从服务端获取排行榜的名次
	public void getRank(){
		try{
			RalriNoNetInstance.getInstance().getUserPvpResult( 15, new Net.HttpResponseListener(){
				@Override
				public void handleHttpResponse( Net.HttpResponse httpResponse ) {
					String strResult = httpResponse.getResultAsString();
					System.out.println("封面获取排行榜_获取排行榜"+strResult);
					
					try{
						if( strResult.startsWith("[") ){
							JSONArray jaRank = new JSONArray( strResult );
							
							//将可能导致JSON解析出错的代码，放入次级Try模块中
							try{
								for( int i=0; i<jaRank.length(); i++ ){
									JSONObject jo = jaRank.getJSONObject( i );
									
								// Each entry's "nickname" is compared with the player's name, and
								// the first match ends the loop; for example, userName "A" and
								// entry {"nickname":"A","rank":3} give setRank(3).
								if( RalriNoSystem.game.userName.equals( jo.get( "nickname" ) ) ){
									if( !jo.isNull( "nickname" ) ){
										RalriNoSystem.game.MainData.setRank( jo.getInt( "rank" ) );
									}
									break;
								}
							}
							}catch( JSONException e ){
								e.printStackTrace();
							}
							
						}else{
							JSONObject jo = new JSONObject( strResult );
							
							// Code 1007 sends NET_INFO and 1015 sends RANK_NAME; any other code
							// sends nothing.
							int _no = jo.getInt( "_no" );
							switch( _no ){
								case 1007 :
									RalriNoSystem.game.notify( null, "NET_INFO" );
									break;
								case 1015:
									RalriNoSystem.game.notify( null, "RANK_NAME" );
							}
						}
					}catch( JSONException e ){
						System.out.println( "查询排行榜数据：" + e );
					}
				}

				@Override
				public void failed( Throwable t ) {
					// A transport failure is reported as NET_FAILED, while a cancelled request is
					// only logged.
					RalriNoSystem.game.notify( null, "NET_FAILED" );
					System.out.println( "失败" );
				}

				@Override
				public void cancelled() {
					System.out.println( "取消" );
				}
				
			});
		}catch( Exception e){
			e.printStackTrace();
			System.out.println( "显示异常界面" );
			RalriNoSystem.game.notify( null, "NET_INFO" );
		}
	}
	
	/**
	 * Sends the same request as getRank, but hands the array to the rank window together with the
	 * player's name; rankwindow must already exist, which the "rank" handler ensures before
	 * calling this.
	 */
	public void setRank(){
		try{
			RalriNoNetInstance.getInstance().getUserPvpResult( 15, new Net.HttpResponseListener(){
				@Override
				public void handleHttpResponse( Net.HttpResponse httpResponse ) {
					String strResult = httpResponse.getResultAsString();
					System.out.println("封面获取排行榜_获取排行榜"+strResult);
					
					try{
						if( strResult.startsWith("[") ){
							JSONArray jaRank = new JSONArray( strResult );
							
							//将可能导致JSON解析出错的代码，放入次级Try模块中
							try{
								System.out.println( "successed" );
								// Row size is set before makeRank receives the data, and the
								// scroll pane is sized and the window shown after it.
								rankwindow.setRowSize( 299, 48 );
								rankwindow.makeRank( RalriNoSystem.game.userName, jaRank );
								rankwindow.setScrollPaneSize( 320, 480 );
								rankwindow.setVisible( true );
								
								// The window is re-centred at (320,480) after its rows are built.
								rankwindow.setPosition( 320, 480 , Align.center);
								System.out.println( rankwindow.getWidth() );
								System.out.println( rankwindow.getHeight() );
								System.out.println( rankwindow.getX(Align.center) );
								System.out.println( rankwindow.getY(Align.center) );
							}catch( JSONException e ){
								e.printStackTrace();
							}
							
						}else{
							JSONObject jo = new JSONObject( strResult );
							
							int _no = jo.getInt( "_no" );
							switch( _no ){
								case 1007 :
									RalriNoSystem.game.notify( null, "NET_INFO" );
									break;
								case 1015:
									RalriNoSystem.game.notify( null, "RANK_NAME" );
							}
						}
					}catch( JSONException e ){
						System.out.println( "查询排行榜数据：" + e );
					}
				}

				@Override
				public void failed( Throwable t ) {
					RalriNoSystem.game.notify( null, "NET_FAILED" );
					System.out.println( "失败" );
				}

				@Override
				public void cancelled() {
					System.out.println( "取消" );
				}
				
			});
		}catch( Exception e){
			e.printStackTrace();
			System.out.println( "显示异常界面" );
			RalriNoSystem.game.notify( null, "NET_INFO" );
		}
	}
	

}
