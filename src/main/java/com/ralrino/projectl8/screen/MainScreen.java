/*
 * Builds the main play screen from a background, a box image and a BlockManager actor, and turns
 * the BlockManager's message strings into popup windows. Each popup (rank-up, shop, statistics,
 * leaderboard, gift) is created on its first message, added to the stage and reused after that.
 * The rank-up popup can open the leaderboard or leave for CJScreen, and the statistics popup's
 * "quit" also leaves for CJScreen. Asynchronous requests through RalriNoNetInstance fill the
 * rank-up popup and the leaderboard, and store the player's own rank in MainData. Server and
 * network errors are reported as message strings through RalriNoSystem.game.notify.
 */
package com.ralrino.projectl8.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.TimeUtils;
import com.ralrino.projectl8.RalriNoSystem;
import com.ralrino.projectl8.group.BlockManager;
import com.ralrino.projectl8.netsdk.RankWindow;
import com.ralrino.projectl8.netsdk.RalriNoNetInstance;
import com.ralrino.projectl8.tools.GameAssets;
import com.ralrino.projectl8.tools.RalriNoScreen;
import com.ralrino.projectl8.windows.GiftWindow;
import com.ralrino.projectl8.windows.HelpWindow;
import com.ralrino.projectl8.windows.RankUpWindow;
import com.ralrino.projectl8.windows.ShopWindow;
import com.ralrino.projectl8.windows.StatisWindow;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainScreen extends RalriNoScreen {

	private BlockManager blockmanager=null;
	private Image bg=null;
	private Image fruitbox=null;
	private ShopWindow shopwindow=null;
	private RankUpWindow rupwindow=null;
	private StatisWindow statiswindow=null;
	/**
	 * Created the first time the rank-up popup sends "rankcheck"; setRank writes into it, so it
	 * must exist before that request's response arrives.
	 */
	public RankWindow rankwindow=null;
	private GiftWindow giftwindow;
	private HelpWindow helpwindow=null;
	private boolean getrankover=false;
	
	/**
	 * Style shared by every popup created below; its title font is made in the constructor and
	 * released in dispose.
	 */
	private Window.WindowStyle ws;
	public MainScreen() {
		super();
		bg=new Image(GameAssets.getInstance().bg_mainbg);
		bg.setSize(stage.getWidth(), stage.getHeight());
		fruitbox=new Image(GameAssets.getInstance().bd_fruitbox);
		// Centers the image on the point (320,544); for example, a 200-wide image starts at x=220.
		fruitbox.setPosition(320-fruitbox.getWidth()/2,544-fruitbox.getHeight()/2);
		bg.setPosition(0, 0);
		// The anonymous subclass calls super.notify first, so BlockManager's own handling runs
		// before any popup is opened.
		blockmanager = new BlockManager() {
			@Override
			public void notify(Object obj, String msg) {
			 
				super.notify(obj, msg);
				if (msg.equals("scorewindow")) {
					// The popup is built only once; later "scorewindow" messages just show it
					// again and repeat the score upload in setRankUp.
					if (rupwindow==null) {
						rupwindow=new RankUpWindow("", ws) {
							
							@Override
							public void notify(Object obj, String msg) {
								super.notify(obj, msg);
								if(msg.equals("rankcheck")){
									if (rankwindow==null) {
										// Built hidden, with all six text fonts set to the same
										// rank font; setRank makes it visible once leaderboard
										// data arrives.
										rankwindow=new RankWindow("", ws) {
											@Override
											public void notify(Object obj, String msg) {
												msg.equals("close");
												super.notify(obj, msg);
											}
										};
										rankwindow.setBackground(new TextureRegion(GameAssets.getInstance().rank_bg));
										rankwindow.setSize(640, 960);
										rankwindow.setPosition(320, 480, Align.center);
										rankwindow.setBackground(new TextureRegion(GameAssets.getInstance().rank_bg));
										rankwindow.setRowBackground(new TextureRegion(GameAssets.getInstance().rank_box));
										rankwindow.setRowSelectBackground(new TextureRegion(GameAssets.getInstance().rank_ownbox));
										rankwindow.setBackButton(new TextureRegion(GameAssets.getInstance().btn_s_shopclose));
										rankwindow.setBf_name(GameAssets.getInstance().fnt_rankText);
										rankwindow.setBf_rank(GameAssets.getInstance().fnt_rankText);
										rankwindow.setBf_score(GameAssets.getInstance().fnt_rankText);
										rankwindow.setBf_sname(GameAssets.getInstance().fnt_rankText);
										rankwindow.setBf_srank(GameAssets.getInstance().fnt_rankText);
										rankwindow.setBf_sscore(GameAssets.getInstance().fnt_rankText);
										rankwindow.setVisible(false);
									}
                            		// Adding an actor that already has a parent moves it to the
                            		// top of the stage, so each "rankcheck" brings the leaderboard
                            		// to the front.
                            		stage.addActor(rankwindow);
                            		MainScreen.this.setRank();
                            		RalriNoSystem.game.notify(null, "openRankWnd");
								}
								else if(msg.equals("confirm")){
									// The screen releases its own resources before the game
									// switches to the new CJScreen.
									MainScreen.this.dispose();
									RalriNoSystem.game.setScreen(new CJScreen());
								}
								
							}
						};
						stage.addActor(rupwindow);
					}
			         // The popup is shown before the upload finishes; setRankUp's response or
			         // failure path later calls Update on it.
			         rupwindow.Show();
			         MainScreen.this.setRankUp();
				}
				
				else if(msg.equals("shopwindow")){
					if (shopwindow==null) {
						shopwindow=new ShopWindow("", ws) {
							@Override
							public void notify(Object obj, String msg) {
								super.notify(obj, msg);
								// The gift window is created on the first message of any kind from
								// the shop, not only on the two gift messages.
								if (giftwindow==null) {
									giftwindow=new GiftWindow("", ws);
									stage.addActor(giftwindow);
								}
								if (msg.equals("vitget")) {
									giftwindow.Show(0);
								}
								else if(msg.equals("sgiftget")){
									giftwindow.Show(1);
								}
							}
						};
						stage.addActor(shopwindow);
					}
						shopwindow.Show();
				}
				else if(msg.equals("optionwindow")){
					if (statiswindow==null) {
						statiswindow=new StatisWindow("", ws) {
							@Override
							public void notify(Object obj, String msg) {
								super.notify(obj, msg);
								if (msg.equals("quit")) {
									MainScreen.this.dispose();
									RalriNoSystem.game.setScreen(new CJScreen());
								}
								
							}
						};
						// Type 1 is set once at creation, so every later showing keeps the same
						// mode.
						statiswindow.setType(1);
						stage.addActor(statiswindow);
					}
						statiswindow.Show();
				}
			}
		};
		// The style is assigned after the block manager exists; the popups that use it are built
		// only inside message callbacks.
		ws=new Window.WindowStyle();
		ws.titleFont = new BitmapFont();
		stage.addActor(bg);
		stage.addActor(fruitbox);
		stage.addActor(blockmanager);
		notify("initover");
		// Starts the asynchronous lookup of the player's stored rank; its result arrives later
		// through a listener.
		getRank();
		// The help popup opens only when MainData's first flag is set.
		if (RalriNoSystem.game.MainData.getFirstFlag()) {
			helpwindow=new HelpWindow("", ws);
			stage.addActor(helpwindow);
			helpwindow.Show(0);
			
		}
		GameAssets.getInstance().SoundPlay(true, false, "gamebgm", RalriNoSystem.game.MainData.getBgmVolume());
	}
	@Override
	public void render(float delta) {
		super.render(delta);
	}
	@Override
	public void show() {
		super.show();
		// Routes input to this screen's stage each time the screen is shown, so the block manager
		// and popups receive touches.
		Gdx.input.setInputProcessor(stage);
	}
	@Override
	public void dispose() {
		// The null checks are needed because the popups are created only when their first message
		// arrives.
		super.dispose();
		blockmanager.dispose();
		if (shopwindow!=null) {
			shopwindow.dispose();
		}
		if (rupwindow!=null) {
			rupwindow.dispose();
		}
		if (rankwindow!=null) {
			rankwindow.dispose();
		}
		GameAssets.getInstance().m_game.stop();
		ws.titleFont.dispose();
	}
	
	/**
	 * Uploads the top score and fills the rank-up popup. A JSON array reply gives Update mode 1
	 * with the player's rank from element 0 and the raise value from element 1. Every other
	 * outcome falls back to mode 0 with the rank already stored in MainData, except error code
	 * 1015, which only sends "RANK_NAME".
	 */
	public void setRankUp() {
		try {
			RalriNoNetInstance.initParam("https://scores.example:8443/GameCenter", "5");
			RalriNoNetInstance.getInstance().uploadPvpResult(
					RalriNoSystem.game.MainData.getTopScore() + "", new Net.HttpResponseListener() {
						@Override
						public void handleHttpResponse(Net.HttpResponse httpResponse) {
							String strResult = httpResponse.getResultAsString();
							System.err.println("判断排名上升" + strResult);
							// A reply starting with "[" is taken as the result list; anything else
							// is parsed as an object carrying an "_no" code.
							if (strResult.startsWith("[")) {
								JSONArray jArray;
								try {
									jArray = new JSONArray(strResult);
									JSONObject joMyObject = jArray.getJSONObject(0);

									JSONObject joOtherObject = jArray.getJSONObject(1);

									String name;
									if (!joOtherObject.isNull("nickname")) {
										name = joOtherObject.getString("nickname");
									} else {
										name = "Guest" + TimeUtils.nanoTime();

									}
									// The nickname stored here is what getRank and setRank later
									// match against the leaderboard rows.
									RalriNoSystem.game.userName=joMyObject.getString("nickname");
									rupwindow.Update(1, joMyObject.getInt("rank"),
											blockmanager.getScore(), RalriNoSystem.game.MainData.getTopScore(), joOtherObject.getInt("raise"));
								} catch (JSONException e) {
									e.printStackTrace();
									// A malformed array, for example one with fewer than two
									// elements, still shows the popup, using the stored rank and a
									// raise of 0.
									rupwindow.Update(0, RalriNoSystem.game.MainData.getRank(), blockmanager.getScore(), RalriNoSystem.game.MainData.getTopScore(), 0);
								}
							} else {
								try {
									// If the reply is not valid JSON or has no "_no", the catch
									// below applies the same mode-0 fallback.
									int responseCode = new JSONObject(strResult).getInt("_no");
									switch (responseCode) {
									case 1008:
										rupwindow.Update(0, RalriNoSystem.game.MainData.getRank(), blockmanager.getScore(), RalriNoSystem.game.MainData.getTopScore(), 0);
										System.out.println("显示异常界面");

										break;
									case 1015:
										// This case leaves the rank-up popup without an Update
										// call.
										RalriNoSystem.game.notify(null, "RANK_NAME");
										break;
									case 1016:
										rupwindow.Update(0, RalriNoSystem.game.MainData.getRank(), blockmanager.getScore(), 
												RalriNoSystem.game.MainData.getTopScore(), 0);
										break;

									default:
										rupwindow.Update(0, RalriNoSystem.game.MainData.getRank(), blockmanager.getScore(), RalriNoSystem.game.MainData.getTopScore(), 0);
									
										break;
									}
								} catch (JSONException e) {
									e.printStackTrace();
									rupwindow.Update(0, RalriNoSystem.game.MainData.getRank(), blockmanager.getScore(), RalriNoSystem.game.MainData.getTopScore(), 0);
								}
							}
							
						}

						@Override
						public void failed(Throwable t) {
							RalriNoSystem.game.notify(null, "NET_FAILED");
							rupwindow.Update(0, RalriNoSystem.game.MainData.getRank(), blockmanager.getScore(), RalriNoSystem.game.MainData.getTopScore(), 0);
							System.out.println("失败");
						}

						@Override
						public void cancelled() {
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("显示异常界面");
			RalriNoSystem.game.notify(null, "NET_INFO");
			rupwindow.Update(0, RalriNoSystem.game.MainData.getRank(), blockmanager.getScore(), RalriNoSystem.game.MainData.getTopScore(), 0);
		}
	}

	/**
	 * Requests 15 leaderboard entries and scans them for the row whose nickname equals userName.
	 * On a match it stores that row's rank in MainData, sends "getrankover" and stops. For
	 * example, a match at index 3 with rank 4 calls setRank(4).
	 */
	public void getRank(){
		try {
			RalriNoNetInstance.getInstance().getUserPvpResult(15, new Net.HttpResponseListener() {
				@Override
				public void handleHttpResponse(Net.HttpResponse httpResponse) {

					String strResult = httpResponse.getResultAsString();
					System.out.println("封面获取排行榜_获取排行榜"+strResult);
					try {
						if (strResult.startsWith("[")) {
							JSONArray jaRank = new JSONArray(strResult);
							try {
								for(int i=0;i<jaRank.length();i++){
									JSONObject jo=jaRank.getJSONObject(i);
									// A row without a "nickname" key makes get throw
									// JSONException, which ends the whole scan through the inner
									// catch.
									if (RalriNoSystem.game.userName.equals(jo.get("nickname"))) {
										if (!jo.isNull("nickname")) {
											RalriNoSystem.game.MainData.setRank(jo.getInt("rank"));
											MainScreen.this.notify("getrankover");
										}
										break;
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else {
							// An object reply maps code 1007 to "NET_INFO" and 1015 to
							// "RANK_NAME"; other codes are ignored.
							switch (new JSONObject(strResult).getInt("_no")) {

							case 1007:
								RalriNoSystem.game.notify(null, "NET_INFO");
								break;
							case 1015:
								RalriNoSystem.game.notify(null, "RANK_NAME");
								break;
							default:
								break;
							}
						}
					} catch (JSONException e) {
						System.out.println("查询排行榜数据：" + e);
					}
				}

				@Override
				public void failed(Throwable t) {
					RalriNoSystem.game.notify(null, "NET_FAILED");
					System.out.println("失败");
				}

				@Override
				public void cancelled() {
					System.out.println("取消");
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("显示异常界面");
			RalriNoSystem.game.notify(null, "NET_INFO");
		}
	}
	
	//获取排行榜
		public void setRank(){
			// Same 15-entry request as getRank, but the rows go to rankwindow.makeRank, which
			// receives userName as well. Rows are sized 299x48 and the scroll pane 320x480, and
			// the window is centered at (320,480) and made visible only after a successful parse.
			// Callers must create rankwindow first.
			try {
				RalriNoNetInstance.getInstance().getUserPvpResult(15, new Net.HttpResponseListener() {
					@Override
					public void handleHttpResponse(Net.HttpResponse httpResponse) {

						String strResult = httpResponse.getResultAsString();
						System.out.println("封面获取排行榜_获取排行榜"+strResult);
						try {
							if (strResult.startsWith("[")) {
								JSONArray jaRank = new JSONArray(strResult);
								try {
									rankwindow.setRowSize(299f,48f);
									rankwindow.makeRank(RalriNoSystem.game.userName, jaRank);
									rankwindow.setScrollPaneSize(320f, 480f);
			                		rankwindow.setPosition(320f, 480f, Align.center);
									rankwindow.setVisible(true);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							} else {
								// Error codes are handled exactly as in getRank, so the
								// leaderboard stays hidden on any error reply.
								switch (new JSONObject(strResult).getInt("_no")) {

								case 1007:
									RalriNoSystem.game.notify(null, "NET_INFO");
									break;
								case 1015:
									RalriNoSystem.game.notify(null, "RANK_NAME");
									break;
								default:
									break;
								}
							}
						} catch (JSONException e) {
							System.out.println("查询排行榜数据：" + e);
						}
					}

					@Override
					public void failed(Throwable t) {
						RalriNoSystem.game.notify(null, "NET_FAILED");
						System.out.println("失败");
					}

					@Override
					public void cancelled() {
						System.out.println("取消");
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println("显示异常界面");
				RalriNoSystem.game.notify(null, "NET_INFO");
			}
		}

}
