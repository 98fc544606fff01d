/*
 * Root libGDX game: create publishes the instance in RalriNoSystem.game, builds the loading screen
 * and DataControl, then shows the loading screen. Registration is a chain of asynchronous
 * requests. setNet stores the IMEI and asks for fast login or auto-registration. When that
 * response sets the cookie, a _no of 3001 triggers getTelNum, and initUserName runs either way.
 * Their results land in telNum and userName, and failures reach notify as strings such as
 * "NET_FAILED" or "REGIST_EXCEPTION". setUserName sends a new nickname and stores it locally only
 * when the server accepts it.
 */
package com.ralrino.projectl8;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Screen;
import com.ralrino.projectl8.data.DataControl;
import com.ralrino.projectl8.netsdk.RalriNoNetInstance;
import com.ralrino.projectl8.screen.CJScreen;
import com.ralrino.projectl8.screen.LoadingScreen;
import com.ralrino.projectl8.screen.MainScreen;
import com.ralrino.projectl8.tools.GameAssets;
import com.ralrino.projectl8.tools.IBsuEvent;
import com.ralrino.projectl8.tools.PropertyChangeHelper;
import com.ralrino.projectl8.tools.RalriNoScreen;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Root libGDX game. It publishes itself through RalriNoSystem.game and keeps the player state that
 * the network callbacks fill in.
 */
public class RalriNoMain extends Game implements IBsuEvent{
	public MainScreen mainScr = null;
	public LoadingScreen loadScr  = null;
	public DataControl MainData = null;
	public CJScreen cjScr = null;
	public float runtime = 0.0f;//启动宇宙消耗时间
	public boolean isRegistered; // 是否快速注册成功
	public String userName;// 记录游戏名
	/**
	 * Keeps this default until a getTelNum response carries a non-null "phone" field.
	 */
	public String telNum = "00000000000";//游戏电话
	/**
	 * Raw body of the latest setNet response, overwritten by each response.
	 */
	private String strResult = new String();
	/**
	 * Set by setNet before the registration request is sent.
	 */
	public String imei;
	@Override
	public void create() {
		// Assigned first, so RalriNoSystem.game is already non-null while the screens below are
		// constructed.
		RalriNoSystem.game = this;

		loadScr  = new LoadingScreen();
		MainData  = new DataControl();
		this.setScreen(loadScr);
	}
	
	public void gameExit() {
		Gdx.app.exit();
	}
	
	@Override
	public void render() {
		super.render();
	}
	
	
	@Override
	public void dispose() {
		// Game.dispose hides the current screen first, so the screen is hidden before the shared
		// GameAssets are released.
		super.dispose();
		GameAssets.getInstance().dispose();
	}
	
	public void backCancelNotify(){
		// Goes through RalriNoSystem.game, which is this instance once create has run; screens
		// that are not RalriNoScreen are left untouched.
		Screen s = RalriNoSystem.game.getScreen();
		if(s instanceof RalriNoScreen)
		   ((RalriNoScreen)s).setInterrupt(false);
	}
	
	@Override
	public void notify(Object obj, String msg) {
	}
	
	/**
	 * Forwards every changed data name to notify as the message, with a null object.
	 */
	private void ChangeDataInit(){
		PropertyChangeHelper.PropertyChangeListener pcl = new PropertyChangeHelper.PropertyChangeListener() {
			@Override
			public void changed(String dataname, Object val) {
					RalriNoMain.this.notify(null, dataname);
			}
		};
		PropertyChangeHelper.registEventListener(pcl);//数据自动更新						
	}

    /**
     *获取接口赋值
     */
    public void getTelNum() {
		try{
			// The listener runs when the response arrives, not inside this call.
			RalriNoNetInstance.getInstance().queryGamePhone(new Net.HttpResponseListener() {

				@Override
				public void handleHttpResponse(Net.HttpResponse httpResponse) {
					String result = httpResponse.getResultAsString();
					try{
						// The body is parsed only when setCookie reports success; otherwise the
						// only reaction is a console line.
						boolean isCookieSet = RalriNoNetInstance.getInstance().setCookie(httpResponse);// 设置cookie

						if (isCookieSet) {
							try {
								JSONObject jObject = new JSONObject(result);
								// notify receives the phone string itself as its message before
								// telNum is updated; a missing or null phone leaves telNum
								// unchanged.
								if( !jObject.isNull("phone")){
									RalriNoMain.this.notify(null,jObject.getString("phone"));
									telNum = jObject.getString("phone");
								}
							} catch (JSONException e1) {
								e1.printStackTrace();
								RalriNoMain.this.notify(null, "REGIST_EXCEPTION");
							}
						}else{
							System.out.println("获得cookie数据失败");
						}
					}catch(Exception e ){
						System.out.println("设置cookie异常"+e);
						RalriNoMain.this.notify(null, "REGIST_EXCEPTION");
					}
				}

				@Override
				public void failed(Throwable t) {
					RalriNoMain.this.notify(null, "NET_FAILED");
					System.out.println("网络连接失败");
				}
				@Override
				public void cancelled() {					
				}
			});
		}catch (Exception e) {
			// An exception while issuing the request is only printed, with no notify call, unlike
			// setNet.
			e.printStackTrace();
	    }
    }

	/**
	 * 快速注册功能
	 */
	public void setNet(String strImei) {
		this.imei = strImei;
		try {
			// Network parameters are set on every setNet call, before getInstance is used in the
			// next statement.
			RalriNoNetInstance.initParam("https://center.example:8443/GameCenter", "5");// 初始化网络参数
			RalriNoNetInstance.getInstance().fastLoginAutoRegister(imei, new Net.HttpResponseListener() {
				@Override
				public void handleHttpResponse(Net.HttpResponse httpResponse) {
					strResult = httpResponse.getResultAsString();
					System.out.println("信息：" + strResult);
					try {
						boolean isCookieSet = RalriNoNetInstance.getInstance().setCookie(httpResponse);// 设置cookie
						if (isCookieSet) {
							try {
								JSONObject jsonObject = new JSONObject(strResult);
								int _no = jsonObject.getInt("_no");
								// Only 3001 leads on to getTelNum; any other code, or a body that
								// fails to parse, is reported as REGIST_EXCEPTION.
								if (_no == 3001) {
									getTelNum(); // 获取电话号码
									System.out.println("快速登录成功");
								}else{
									 RalriNoMain.this.notify(null,"REGIST_EXCEPTION");//显示提示快速注册异常
								}
							} catch (JSONException e1) {
								e1.printStackTrace();
								RalriNoMain.this.notify(null, "REGIST_EXCEPTION");
							}
							System.out.println("设置cookie数据成功");
							// Runs whenever the cookie was set, even after a REGIST_EXCEPTION
							// notification, so the nickname lookup happens whatever _no was.
							initUserName();// 初始化用户名
						} else {
							System.out.println("获得cookie数据失败");
						}
					} catch (Exception e) {
						System.out.println("设置cookie异常" + e);
						RalriNoMain.this.notify(null, "REGIST_EXCEPTION");
					}
				}

				@Override
				public void failed(Throwable t) {
					RalriNoMain.this.notify(null, "NET_FAILED");
					System.out.println("网络连接失败");
				}

				@Override
				public void cancelled() {
				}
			});
		} catch (Exception e) {
			System.out.println("快速注册异常" + e);
			System.out.println("显示异常界面");
			RalriNoMain.this.notify(null, "REGIST_EXCEPTION");
		}
	}

    /**
     * 获取用户名
     */
	private void initUserName(){
		try {
			// Unlike the other callbacks, this one does not check setCookie before parsing.
			RalriNoNetInstance.getInstance().queryNickName(new Net.HttpResponseListener() {

				@Override
				public void handleHttpResponse(Net.HttpResponse httpResponse) {
					String strNet = httpResponse.getResultAsString();
					System.out.println("获取nickname" + strNet);
					JSONObject joName;
					try {
						joName = new JSONObject(strNet);
						// A missing or null nickname leaves userName as it was, which is null if
						// nothing was ever stored.
						if (!joName.isNull("nickname")) {
							userName = joName.getString("nickname");
							System.out.println("昵称：" + userName);
						} else {
							System.out.println("unnamed");//未命名
						}
					} catch (JSONException e) {
						// A parse failure is only printed; callers get no notification.
						System.out.println("初始化joNet异常" + e);
					}
				}
				@Override
				public void failed(Throwable t) {
					RalriNoMain.this.notify(null, "NET_FAILED");
					System.out.println("失败");
				}

				@Override
				public void cancelled() {
				}
			});
		}catch (Exception e) {
			System.out.println("异常：获取昵称" + e);
			System.out.println("显示异常界面");
			// A failure to issue the request is reported as NET_INFO, not REGIST_EXCEPTION.
			RalriNoMain.this.notify(null, "NET_INFO");
		}
    }

	/**
	 *设置昵称
	 */
	public void setUserName(final String _userName) {
		try {
			// _userName is final so the anonymous listener can store it on success.
			RalriNoNetInstance.getInstance().modifyNickName(_userName, new Net.HttpResponseListener() {
				@Override
				public void handleHttpResponse(Net.HttpResponse httpResponse) {
					String str = httpResponse.getResultAsString();
					System.out.println("设置用户名" + str);

					try {
						JSONObject jo = new JSONObject(str);
						// The presence of _msg gates reading _no; if _no is then absent, getInt
						// throws a JSONException that is only printed.
						if (!jo.isNull("_msg")) {
							int _no = jo.getInt("_no");
							// Only 3007 stores the new name locally; any other code notifies
							// RANK_NAME_REPEAT and keeps the old userName.
							if (_no == 3007) {
								userName = _userName;
							} else {
								RalriNoMain.this.notify(null,"RANK_NAME_REPEAT");//显示用户名重复
							}
						} else {
							System.out.println("命名判定未获取到数据");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void failed(Throwable t) {
					RalriNoMain.this.notify(null, "NET_FAILED");
					System.out.println("失败");
				}

				@Override
				public void cancelled() {
				}
			});
		} catch (Exception e) {
			System.out.println("显示异常界面");
			RalriNoMain.this.notify(null, "NET_INFO");
		}
	}
}
