/*
 * Builds a start-screen panel that shows stamina slots, the player's top score with an achievement
 * badge, a countdown, a leaderboard, and start and stamina-shop buttons. The constructor lays out
 * every actor over the background image and calls setRank, which asks the server for rankings and
 * fills and reveals the leaderboard once a JSON array comes back. While the panel is visible, each
 * act call re-reads stamina, next-time and top score from the shared game data and updates the
 * display. Both buttons scale down when pressed and only act if released inside their bounds.
 */
package com.ralrino.projectl8.group;

import com.badlogic.gdx.Net;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.projectl8.RalriNoSystem;
import com.ralrino.projectl8.netsdk.RalriNoNetInstance;
import com.ralrino.projectl8.tools.GameAssets;
import com.ralrino.projectl8.tools.IBsuEvent;
import com.ralrino.projectl8.tools.WidgetFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CJStGroup extends Group implements Disposable, IBsuEvent{
	private Image bgImg = null;
	/**
	 * Five stamina slots stored in pairs: even index is the empty frame, odd index is the full
	 * marker drawn over it.
	 */
	private Image[] vit = new Image[10];
	private ImageButton buttonx = null;
	private ImageButton vitbutton = null;
	private Label vittime = null;
	private Label vitlb = null;
	private Label topscore = null;
	/**
	 * Nine achievement tiers stored in pairs: even index is the tier's name image, odd index is
	 * its picture.
	 */
	private Image[] ach = new Image[18];
	/**
	 * Hidden until setRank gets a valid ranking array back, so the panel never shows an empty
	 * board.
	 */
	private CJRankGroup rankgroup = new CJRankGroup();


	public CJStGroup() {
		// 背景
		bgImg = new Image(GameAssets.getInstance().bd_stboard);
		vittime = WidgetFactory.getLabel(GameAssets.getInstance().fnt_timeNum, "");
		vitlb = WidgetFactory.getLabel(GameAssets.getInstance().fnt_eneryLeftNum, "");
		topscore = WidgetFactory.getLabel(GameAssets.getInstance().fnt_highScoreNum, "");
		//背景
		setBounds(0, 0, bgImg.getWidth(), bgImg.getHeight());
		bgImg.setPosition(0, 0);
		rankgroup.setSize(384,256);
		// The size set just above is needed here because Align.center places the board by its
		// middle.
		rankgroup.setPosition(getWidth()/2-16,getHeight()/2+24, Align.center);
		rankgroup.setRowSelectBackground(new TextureRegion(GameAssets.getInstance().rank_ownbox));
		//用于设置字体独立修改
		rankgroup.setBf_name(GameAssets.getInstance().fnt_rankText);//设置名字
		rankgroup.setBf_rank(GameAssets.getInstance().fnt_rankText);//设置排名
		rankgroup.setBf_score(GameAssets.getInstance().fnt_rankText);//设置分数
		rankgroup.setBf_sname(GameAssets.getInstance().fnt_rankText);//拥有者昵称
		rankgroup.setBf_srank(GameAssets.getInstance().fnt_rankText);//拥有者排名
		rankgroup.setBf_sscore(GameAssets.getInstance().fnt_rankText);//拥有者分数
		rankgroup.setVisible(false);
		// Sends the ranking request at once; the board stays hidden if the reply is an error or
		// the request fails.
		setRank();
		addActor(bgImg);
		for(int i=0;i<5;i++){
			vit[i*2+0] = new Image(GameAssets.getInstance().i_vitempty);
			vit[i*2+1] = new Image(GameAssets.getInstance().i_vitfull);
			// Each slot is 40 units right of the last; the full marker sits 4 right and 2 up
			// inside its frame and, added second, draws on top of it.
			vit[i*2+0].setPosition(i*40+32, this.getHeight()-68);
			vit[i*2+1].setPosition(i*40+36, this.getHeight()-66);
			addActor(vit[i*2+0]);
			addActor(vit[i*2+1]);
		}
		//用于加载成就系列图片
		ach[0] = new Image(GameAssets.getInstance().ach_ahc1name);
		ach[1] = new Image(GameAssets.getInstance().ach_ahc1img);
		ach[2] = new Image(GameAssets.getInstance().ach_ahc2name);
		ach[3] = new Image(GameAssets.getInstance().ach_ahc2img);
		ach[4] = new Image(GameAssets.getInstance().ach_ahc3name);
		ach[5] = new Image(GameAssets.getInstance().ach_ahc3img);
		ach[6] = new Image(GameAssets.getInstance().ach_ahc4name);
		ach[7] = new Image(GameAssets.getInstance().ach_ahc4img);
		ach[8] = new Image(GameAssets.getInstance().ach_ahc5name);
		ach[9] = new Image(GameAssets.getInstance().ach_ahc5img);
		ach[10] = new Image(GameAssets.getInstance().ach_ahc6name);
		ach[11] = new Image(GameAssets.getInstance().ach_ahc6img);
		ach[12] = new Image(GameAssets.getInstance().ach_ahc7name);
		ach[13] = new Image(GameAssets.getInstance().ach_ahc7img);
		ach[14] = new Image(GameAssets.getInstance().ach_ahc8name);
		ach[15] = new Image(GameAssets.getInstance().ach_ahc8img);
		ach[16] = new Image(GameAssets.getInstance().ach_ahc9name);
		ach[17] = new Image(GameAssets.getInstance().ach_ahc9img);
		//用于设置成就系列的位置
		for(int i=0;i<9;i++){
			// The picture is added before the name, so the name draws above it.
			addActor(ach[i*2+1]);
			addActor(ach[i*2+0]);
			ach[i*2+0].setPosition(32, getHeight()-136);
			ach[i*2+1].setPosition(getWidth()-268, getHeight()-144);
		}

		// 按钮
		buttonx = WidgetFactory.getImageButton(GameAssets.getInstance().btn_stboardstart);
		vitbutton = WidgetFactory.getImageButton(GameAssets.getInstance().btn_stboardvitshop);
		//体力按钮
		vitbutton.setPosition(getWidth()-vitbutton.getWidth()-16, getHeight()-vitbutton.getHeight()-16);
		//设置按钮居中
		buttonx.setPosition(getWidth() / 2 - buttonx.getWidth() / 2, 20);

		Table vittbl = new Table();
		Table vittimetbl = new Table();
		Table topscoretbl = new Table();
		//给时间体力设置位置
		vittbl.setPosition(getWidth()-144, this.getHeight()-46);
		vittbl.add(vitlb);
		vittimetbl.setPosition(getWidth()-232, this.getHeight()-48);
		vittimetbl.add(vittime);
		//最高分
		topscoretbl.setPosition(getWidth()-128, getHeight()-120);
		topscoretbl.add(topscore);
		addActor(buttonx);
		addActor(vitbutton);
		addActor(vittimetbl);
		addActor(vittbl);
		addActor(topscoretbl);
		addActor(rankgroup);
		//点击开始游戏的按钮
		buttonx.addListener(new InputListener(){

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				buttonx.getImage().setOrigin(buttonx.getImage().getWidth() / 2, buttonx.getImage().getHeight() / 2);
				buttonx.getImage().setScale(0.9f);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				buttonx.getImage().setOrigin(buttonx.getImage().getWidth() / 2, buttonx.getImage().getHeight() / 2);
				buttonx.getImage().setScale(1);
				// The release must fall strictly inside the button, so a press dragged off it is
				// cancelled.
				if (x > 0 && x < event.getListenerActor().getWidth() && y > 0 && y < event.getListenerActor().getHeight()) {
					CJStGroup.this.notify(null,"start");
					GameAssets.getInstance().SoundPlay(false, true, "btnstart", RalriNoSystem.game.MainData.getPcmVolume());
				}
			}

		});
		vitbutton.addListener(new InputListener(){

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				vitbutton.getImage().setOrigin(vitbutton.getImage().getWidth() / 2, vitbutton.getImage().getHeight() / 2);
				vitbutton.getImage().setScale(0.9f);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				vitbutton.getImage().setOrigin(vitbutton.getImage().getWidth() / 2, vitbutton.getImage().getHeight() / 2);
				vitbutton.getImage().setScale(1);
				if (x > 0 && x < event.getListenerActor().getWidth() && y > 0 && y < event.getListenerActor().getHeight()) {
					CJStGroup.this.notify(null,"shop");
					GameAssets.getInstance().SoundPlay(false, true, "btnother", RalriNoSystem.game.MainData.getPcmVolume());
				}
			}

		});
	}
	/**
	 * Counts how many thresholds the score reaches, stopping at the first one it is below: 2500
	 * passes 100, 500 and 2000 and stops at 5000, giving 3; scores under 100 give 0 and 999999 or
	 * more gives 9.
	 */
	public int getAchLv(int iscore) {
		int iachlv = 0;
		int iachlvdata[] = {100,500,2000,5000,10000,30000,100000,500000,999999};
		int i=0;
		for(;i<iachlvdata.length;i++){
			if(iscore<iachlvdata[i]){
				break;
			}
			iachlv += 1;
		}
		return iachlv;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if(this.isVisible()){
			long time = RalriNoSystem.game.MainData.getNextTime();
			float vit = RalriNoSystem.game.MainData.getVit();
			// The float stamina is compared slot by slot: with 2.5, slots 0, 1 and 2 show full
			// because 2 < 2.5.
			for(int i=0;i<5;i++){
				if(i<vit){
					this.vit[i*2+1].setVisible(true);
				}else{
					this.vit[i*2+1].setVisible(false);
				}
			}
			// Only the pair whose index equals the tier is shown; a tier of 9 matches none, so all
			// pairs are hidden.
			for(int i=0;i<9;i++){
				if(getAchLv(RalriNoSystem.game.MainData.getTopScore())==i){
					ach[i*2+0].setVisible(true);
					ach[i*2+1].setVisible(true);
				}else{
					ach[i*2+0].setVisible(false);//不在当前段位下来的图像为隐藏
					ach[i*2+1].setVisible(false);
				}
			}
			// Treats time as milliseconds and prints two-digit minutes wrapped at 30, a colon and
			// two-digit seconds: 125000 gives "02:05".
			vittime.setText(""+((time/(1000*60))%30)/10+((time/(1000*60))%30)%10+":"+((time/1000)%60)/10+(time/1000)%10);
			// Both values are truncated to whole numbers, so 2.5 of 5 shows "2/5".
			vitlb.setText((int)vit+"/"+(int)RalriNoSystem.game.MainData.getMaxVit());
			topscore.setText(""+RalriNoSystem.game.MainData.getTopScore());
		}
	}

	/**
	 * Empty here, so the "start" and "shop" messages sent by the buttons go no further unless a
	 * subclass overrides this.
	 */
	@Override
	public void notify(Object obj, String msg) {
	}

	@Override
	public void dispose() {

	}
	/**
	 * 获取排行信息
	 */
	public void getRank(){
		// Sends the same ranking request as setRank but only stores the player's own rank in the
		// game data and leaves the board untouched.
		try {
			RalriNoNetInstance.getInstance().getUserPvpResult(4, new Net.HttpResponseListener(){
				@Override
				public void handleHttpResponse(Net.HttpResponse httpResponse) {
					final String strResult = httpResponse.getResultAsString();
					System.out.println("封面获取排行榜_获取排行榜"+strResult);
					try {
						if (strResult.startsWith("[")) {
							JSONArray jaRank = new JSONArray(strResult);
							try {
								// The last three array entries are never checked, and with fewer
								// than four entries the loop does not run.
								for (int i = 0; i < jaRank.length()-3; i++) {
									JSONObject jo = jaRank.getJSONObject(i);
									// get throws JSONException when an entry has no nickname; the
									// inner catch then ends the whole search.
									if (RalriNoSystem.game.userName.equals(jo.get("nickname"))) {
										if(!jo.isNull("nickname")){
											RalriNoSystem.game.MainData.setRank(jo.getInt("rank"));
										}
										break;
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else {
							// A reply that is not an array is read as an error object: code 1007
							// raises NET_INFO, 1015 raises RANK_NAME, and any other code is
							// ignored.
							switch (new JSONObject(strResult).getInt("_no")) {
								case 1007:
									RalriNoSystem.game.notify(null, "NET_INFO");
									break;
								case 1015:
									RalriNoSystem.game.notify(null, "RANK_NAME");
									break;
							}
						}
					} catch (JSONException e) {
						System.out.println("查询排行榜数据："+e);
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
			// Covers exceptions thrown while the request is being sent, as opposed to failed,
			// which reports a request that could not complete.
			e.printStackTrace();
			System.out.println("显示异常界面");
			RalriNoSystem.game.notify(null, "NET_INFO");
		}
	}
	/**
	 * 排列出显示排行榜的界面
	 */
	public void setRank(){
		// The response handler builds the board rows from the array and marks the player's own
		// row, then sizes the scroll pane and shows the board.
		try {
			RalriNoNetInstance.getInstance().getUserPvpResult(4, new Net.HttpResponseListener(){
				@Override
				public void handleHttpResponse(Net.HttpResponse httpResponse) {
					final String strResult = httpResponse.getResultAsString();
					System.out.println("封面获取排行榜_获取排行榜"+strResult);
					try {
						if (strResult.startsWith("[")) {
							JSONArray jaRank = new JSONArray(strResult);
							try {
								rankgroup.setRowSize(299,48);
								rankgroup.makeRank(RalriNoSystem.game.userName, jaRank);
								rankgroup.setScrollPaneSize(384, 256);
								rankgroup.setVisible(true);
								// Repositioned 8 units higher than in the constructor, after
								// makeRank has built the content.
								rankgroup.setPosition(CJStGroup.this.getWidth()/2-16,CJStGroup.this.getHeight()/2+32, Align.center);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else {
							switch (new JSONObject(strResult).getInt("_no")) {
								case 1007:
									RalriNoSystem.game.notify(null, "NET_INFO");
									break;
								case 1015:
									RalriNoSystem.game.notify(null, "RANK_NAME");
									break;
							}
						}
					} catch (JSONException e) {
						System.out.println("查询排行榜数据："+e);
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
