/*
 * Holds one shared libGDX AssetManager and exposes a game's textures, bitmap fonts, music and
 * sound effects as public fields that screens read directly. Loading works in rounds. A PreLoad
 * method queues file paths on the manager, and the caller then drives the manager until the queue
 * is done. An AssetLoad method pulls the finished objects into the fields with get and turns on
 * linear filtering, and a Dispose method later unloads those paths and disposes the fields. Three
 * partial rounds (Loading, CJ, Main) overlap in paths, while the preLoad, loadAssets and dispose
 * trio covers their union plus help pages, gift and rank boards, eighteen sound effects and a
 * hand-built overlay texture. SoundPlay and AllSoundStop act on the music and sound fields once
 * they are assigned, and getInstance hands every caller the same object, so fields filled for one
 * screen are visible to the next.
 */
package com.ralrino.projectl8.tools;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.Disposable;

/**
 * Disposable lets a host release the full set through dispose(). The three round Dispose methods
 * are separate public methods that a caller must invoke by name; nothing here calls them from
 * dispose().
 */
public class GameAssets implements Disposable{
	/**
	 * Every load, get and unload call in this class uses this manager. The class never calls
	 * update or finishLoading on it, so the caller must drive loading between a PreLoad method and
	 * its AssetLoad partner, for example by calling update() each frame until it returns true. The
	 * manager keeps one object per path with a reference count. A path queued by two rounds is
	 * read once, get returns that same object to both, and each unload lowers the count, disposing
	 * the asset when the count reaches zero.
	 */
	public AssetManager assetManager;
	
	/**
	 * Set on the first getInstance call and cleared nowhere here. After dispose() getInstance
	 * still returns this object with the same manager, and its fields keep pointing at the
	 * released objects until an AssetLoad method reassigns them.
	 */
	private static GameAssets instance = null;
	
	//Base
	public Pixmap pixmap;
	
	//Main
	public Texture bg;
	/**
	 * Filled from bg/mainbg.png by MainAssetLoad and loadAssets, which both set linear filtering
	 * right after the fetch.
	 */
	public Texture bg_mainbg;
	
	public Texture bd_fruitbox;
	public Texture bd_light;
	public Texture bd_scoreboard;
	public Texture bd_step;
	public Texture bd_stepboard;
	public Texture bd_table;
	public Texture bd_tablel;
	public Texture bd_tablem;
	public Texture bd_trans;
	public Texture bd_rankImprovedText;
	public Texture bd_rankStayText;
	
	/**
	 * btn_item1 to btn_shop are filled by MainAssetLoad and loadAssets, while btn_getgift and
	 * btn_sold are filled only by loadAssets and released only by dispose.
	 */
	public Texture btn_item1;
	public Texture btn_item2;
	public Texture btn_menu;
	public Texture btn_shop;
	public Texture btn_getgift;
	public Texture btn_sold;
	
	/**
	 * Ten fruit textures, from fruit/fruit0.png to fruit/fruit9.png, are kept as separate fields
	 * rather than an array. Adding one therefore means a new field plus matching lines in
	 * MainPreLoad, MainAssetLoad, MainDispose, preLoad, loadAssets and dispose.
	 */
	public Texture f_fruit0;
	public Texture f_fruit1;
	public Texture f_fruit2;
	public Texture f_fruit3;
	public Texture f_fruit4;
	public Texture f_fruit5;
	public Texture f_fruit6;
	public Texture f_fruit7;
	public Texture f_fruit8;
	public Texture f_fruit9;
	
	/**
	 * From icon/head.png, which is loaded with the Main round and by the full set.
	 */
	public Texture i_head;
	
	/**
	 * The rlt_ fields come from the result/ folder and the rrank_ fields below come from
	 * resultrank/. Both folders contain girl.png and title.png, so the folder part of the path
	 * decides which field gets which image.
	 */
	public Texture rlt_bg;
	public Texture rlt_girl;
	public Texture rlt_title;
	
	/**
	 * Eight textures from the resultrank/ folder, fetched and filtered in MainAssetLoad and
	 * loadAssets together with the rlt_ fields.
	 */
	public Texture rrank_girl;
	public Texture rrank_light;
	public Texture rrank_rankbg;
	public Texture rrank_rankboard;
	public Texture rrank_rankuparrow1;
	public Texture rrank_rankuparrow2;
	public Texture rrank_rankupbg;
	public Texture rrank_title;
	
	//CJ
	public Texture btn_s_buy1;
	/**
	 * The fields from btn_s_buy1 down to rank_silvercup are filled by LoadingAssetLoad and
	 * loadAssets. CJAssetLoad fills the block after the CJ2 label instead.
	 */
	public Texture btn_s_buy2;
	public Texture btn_s_lvup;
	public Texture btn_s_shopclose;
	public Texture bd_s_shopbg;
	public Texture bd_s_clearblockstep;
	public Texture bd_s_refreshstep;
	public Texture bd_s_shopboarda;
	public Texture bd_s_shopboardb;
	public Texture bd_s_shopboardc;
	public Texture bd_s_shopcursor;
	public Texture bd_s_pltstep;
	public Texture bd_s_vitstep;
	public Texture bd_s_vitstepboard;
	
	public Texture btn_o_optioncontinue;
	public Texture btn_o_optionquit;
	public Texture btn_o_optionresume;
	
	public Texture btn_r_rankcheck;
	public Texture btn_r_rankconfirm;

	/**
	 * btn_R_ and btn_r_ are distinct prefixes because Java names are case-sensitive. btn_R_ holds
	 * button/resultback.png and resultclose.png, and btn_r_ holds rankcheck.png and
	 * rankconfirm.png.
	 */
	public Texture btn_R_resultback;
	public Texture btn_R_resultclose;
	
	public Texture i_clearblock;
	public Texture i_maxvit;
	public Texture i_plt;
	public Texture i_refresh;
	/**
	 * Four level icons, icon/viplv0.png to viplv3.png, numbered from zero and fetched with the
	 * Loading round.
	 */
	public Texture i_viplv0;
	public Texture i_viplv1;
	public Texture i_viplv2;
	public Texture i_viplv3;
	public Texture i_vit;
	
	/**
	 * o_bg and o_slider come from the option/ folder with the Loading round. o_slider2 further
	 * down is queued only by preLoad.
	 */
	public Texture o_bg;
	public Texture o_slider;
	
	public Texture rank_bg;
	public Texture rank_box;
	public Texture rank_coppercup;
	public Texture rank_goldencup;
	public Texture rank_ownbox;
	public Texture rank_silvercup;
	
	//CJ2
	public Texture btn_about;
	/**
	 * The fields from btn_about to bd_stboard and the two vit icons below are filled by
	 * CJAssetLoad and loadAssets. btn_confirm, though grouped here, is queued only by preLoad and
	 * assigned only by loadAssets, so it stays null after the CJ round alone.
	 */
	public Texture btn_achwnd;
	public Texture btn_help;
	public Texture btn_option;
	public Texture btn_more;
	public Texture btn_stboardstart;
	public Texture btn_stboardtools;
	public Texture btn_stboardvitshop;
	public Texture btn_confirm;
	
	public Texture bd_cjbuttonboard;
	public Texture bd_chatboard;
	public Texture bd_optionboard;
	public Texture bd_toolsboard;
	public Texture bd_stboard;
	
	/**
	 * i_vitempty and i_vitfull come from icon/vitempty.png and icon/vitfull.png in the CJ round.
	 * They are separate from i_vit, which the Loading round fetches from icon/vit.png.
	 */
	public Texture i_vitempty;
	public Texture i_vitfull;
	
	/**
	 * m_CJ is music/cover.ogg, assigned by CJAssetLoad and loadAssets. m_game is music/ingame.mp3,
	 * assigned by MainAssetLoad and loadAssets. SoundPlay reads isPlaying on both whenever bgmKey
	 * is true, and AllSoundStop stops and disposes both, so both fields must be assigned before
	 * either method runs or a NullPointerException follows.
	 */
	public Music m_CJ;
	public Music m_game;
	
	//AchNAME
	public Texture ach_ahc1img;
	/**
	 * Nine image and name pairs come from achname/ach1img.png to ach9name.png. The field names
	 * spell the middle part ahc while the paths spell ach, so search by the path when tracing a
	 * pair.
	 */
	public Texture ach_ahc1name;
	
	public Texture ach_ahc2img;
	public Texture ach_ahc2name;
	
	public Texture ach_ahc3img;
	public Texture ach_ahc3name;
	
	public Texture ach_ahc4img;
	public Texture ach_ahc4name;
	
	public Texture ach_ahc5img;
	public Texture ach_ahc5name;
	
	public Texture ach_ahc6img;
	public Texture ach_ahc6name;
	
	public Texture ach_ahc7img;
	public Texture ach_ahc7name;
	
	public Texture ach_ahc8img;
	public Texture ach_ahc8name;
	
	public Texture ach_ahc9img;
	public Texture ach_ahc9name;
	
	//Help
	public Texture h_help1;
	/**
	 * Help pages from the help/ folder, queued only by preLoad, assigned only by loadAssets and
	 * released only by dispose.
	 */
	public Texture h_help2;
	public Texture h_text;
	
	/**
	 * button/next.png and button/back.png belong to the full set only, like btn_confirm; no round
	 * method loads or releases them.
	 */
	public Texture btn_next;
	public Texture btn_back;
	
	/**
	 * From option/slider2.png, a separate image from o_slider that only loadAssets assigns.
	 */
	public Texture o_slider2;
	
	/**
	 * From board/vitgiftboard.png, assigned only by loadAssets and disposed by dispose.
	 */
	public Texture bd_p_vitgiftboard;
	
	//option
	public Texture a_about;
	
	//font
	public BitmapFont fnt_energyExpNum;
	/**
	 * CJAssetLoad fills eight of these fonts, MainAssetLoad and loadAssets fill all fifteen, and
	 * for a path both rounds share, both fetch the same font object. fnt_expNum is read from
	 * font/ftn_expNum.fnt, so its path and field name differ; keep that path exactly when editing
	 * its load, get and unload lines.
	 */
	public BitmapFont fnt_eneryLeftNum;
	public BitmapFont fnt_highScoreNum;
	public BitmapFont fnt_itemNum;
	public BitmapFont fnt_NewHighRankNum;
	public BitmapFont fnt_NewHighScoreNum;
	public BitmapFont fnt_npcText;
	public BitmapFont fnt_plateNum;
	public BitmapFont fnt_rankImprovedNum;
	public BitmapFont fnt_rankText;
	public BitmapFont fnt_timeNum;
	public BitmapFont fnt_toolsDiscription;
	public BitmapFont fnt_expNum;
	public BitmapFont fnt_bonusScoreNum;
	public BitmapFont fnt_bonusScoreNum1;
	
	//Sound
	public Sound pcm_blockExplode;
	/**
	 * Only loadAssets assigns these from the pcm/ folder. SoundPlay maps one lower-case name to
	 * each, and dispose() disposes them directly after AllSoundStop.
	 */
	public Sound pcm_boardOut;
	public Sound pcm_bonus;
	public Sound pcm_btnOther;
	public Sound pcm_btnStart;
	public Sound pcm_btnWood;
	public Sound pcm_close;
	public Sound pcm_fruitFlying;
	public Sound pcm_gameFinish;
	public Sound pcm_giftOut;
	public Sound pcm_heart;
	public Sound pcm_moving;
	public Sound pcm_newHigh;
	public Sound pcm_poppleOut;
	public Sound pcm_poppleOut2;
	public Sound pcm_scoreUpdate;
	public Sound pcm_setBlock;
	public Sound pcm_upgrade;
	
	//Pixmap
	public Texture pix_bg;

	/**
	 * Private, so getInstance is the one way to get an instance. The constructor only creates the
	 * AssetManager shared by every round; nothing is queued or read until a PreLoad method runs.
	 */
	private GameAssets() {
		if (assetManager == null) {
			assetManager = new AssetManager();
		}
	}
	
	/**
	 * Creates the object on the first call and returns that same object afterwards. The
	 * check-then-create step has no locking, so call it from the rendering thread, which the
	 * texture filtering done through this object needs anyway.
	 */
	public static  GameAssets getInstance() {
		if (instance == null) {
			instance = new GameAssets();
		}
		return instance;
	}
	
	/**
	 * Queues the Loading round: 28 button, icon, option and rank textures, 18 achievement
	 * textures, 10 board textures and option/about.png. load only records each path. Nothing is
	 * read until the caller drives the manager, and the fields keep their old values until
	 * LoadingAssetLoad runs. A path the manager already holds gains a reference instead of a
	 * second copy. For example, button/buy1.png queued here and by preLoad reaches a count of 2,
	 * so its first unload leaves it loaded and the second disposes it.
	 */
	public void LoadingPreLoad() {
		assetManager.load("button/buy1.png", Texture.class);
		assetManager.load("button/buy2.png", Texture.class);
		assetManager.load("button/lvup.png", Texture.class);
		assetManager.load("button/optioncontinue.png", Texture.class);
		assetManager.load("button/optionresume.png", Texture.class);
		assetManager.load("button/optionquit.png", Texture.class);
		assetManager.load("button/rankcheck.png", Texture.class);
		assetManager.load("button/rankconfirm.png", Texture.class);
		assetManager.load("button/resultback.png", Texture.class);
		assetManager.load("button/resultclose.png", Texture.class);
		assetManager.load("button/shopclose.png", Texture.class);
		assetManager.load("icon/clearblock.png", Texture.class);
		assetManager.load("icon/maxvit.png", Texture.class);
		assetManager.load("icon/plt.png", Texture.class);
		assetManager.load("icon/refresh.png", Texture.class);
		assetManager.load("icon/viplv0.png", Texture.class);
		assetManager.load("icon/viplv1.png", Texture.class);
		assetManager.load("icon/viplv2.png", Texture.class);
		assetManager.load("icon/viplv3.png", Texture.class);
		assetManager.load("icon/vit.png", Texture.class);
		assetManager.load("option/bg.png", Texture.class);
		assetManager.load("option/slider.png", Texture.class);
		assetManager.load("rank/bg.png", Texture.class);
		assetManager.load("rank/box.png", Texture.class);
		assetManager.load("rank/coppercup.png", Texture.class);
		assetManager.load("rank/goldencup.png", Texture.class);
		assetManager.load("rank/ownbox.png", Texture.class);
		assetManager.load("rank/silvercup.png", Texture.class);
		
		// LoadingAssetLoad, LoadingDispose, preLoad, loadAssets and dispose repeat these exact
		// strings, because get and unload match by the full path text. Renaming one achievement
		// file therefore means editing the string in all six methods.
		assetManager.load("achname/ach1img.png", Texture.class);
		assetManager.load("achname/ach1name.png", Texture.class);
		assetManager.load("achname/ach2img.png", Texture.class);
		assetManager.load("achname/ach2name.png", Texture.class);
		assetManager.load("achname/ach3img.png", Texture.class);
		assetManager.load("achname/ach3name.png", Texture.class);
		assetManager.load("achname/ach4img.png", Texture.class);
		assetManager.load("achname/ach4name.png", Texture.class);
		assetManager.load("achname/ach5img.png", Texture.class);
		assetManager.load("achname/ach5name.png", Texture.class);
		assetManager.load("achname/ach6img.png", Texture.class);
		assetManager.load("achname/ach6name.png", Texture.class);
		assetManager.load("achname/ach7img.png", Texture.class);
		assetManager.load("achname/ach7name.png", Texture.class);
		assetManager.load("achname/ach8img.png", Texture.class);
		assetManager.load("achname/ach8name.png", Texture.class);
		assetManager.load("achname/ach9img.png", Texture.class);
		assetManager.load("achname/ach9name.png", Texture.class);
		
		// The last three boards here, pltstep, vitstep and vitstepboard, are queued in a separate
		// block near the end of preLoad, so an edit to them must cover both places.
		assetManager.load("board/shopbg.png", Texture.class);
		assetManager.load("board/clearblockstep.png", Texture.class);
		assetManager.load("board/refreshstep.png", Texture.class);
		assetManager.load("board/shopboarda.png", Texture.class);
		assetManager.load("board/shopboardb.png", Texture.class);
		assetManager.load("board/shopboardc.png", Texture.class);
		assetManager.load("board/shopcursor.png", Texture.class);
		assetManager.load("board/pltstep.png", Texture.class);
		assetManager.load("board/vitstep.png", Texture.class);
		assetManager.load("board/vitstepboard.png", Texture.class);
		
		// Also queued by preLoad, so with both batches queued option/about.png holds two
		// references in the manager and needs two unloads before it is released.
		assetManager.load("option/about.png", Texture.class);
	}

	/**
	 * Precondition: the manager has finished what LoadingPreLoad queued, through finishLoading()
	 * or after update() returns true. get throws a GdxRuntimeException for a path that has not
	 * finished loading, so calling this straight after LoadingPreLoad fails on its first line and
	 * leaves no field changed. Each get returns the single object the manager holds for that path,
	 * so if loadAssets also runs it assigns the same objects to these fields.
	 */
	public void LoadingAssetLoad(){
		btn_s_buy1 = assetManager.get("button/buy1.png", Texture.class);
		btn_s_buy2 = assetManager.get("button/buy2.png", Texture.class);
		btn_s_lvup = assetManager.get("button/lvup.png", Texture.class);
		btn_s_shopclose = assetManager.get("button/shopclose.png", Texture.class);
		btn_o_optioncontinue = assetManager.get("button/optioncontinue.png", Texture.class);
		btn_o_optionresume = assetManager.get("button/optionresume.png", Texture.class);
		btn_o_optionquit = assetManager.get("button/optionquit.png", Texture.class);
		btn_r_rankcheck = assetManager.get("button/rankcheck.png", Texture.class);
		btn_r_rankconfirm = assetManager.get("button/rankconfirm.png", Texture.class);
		btn_R_resultback = assetManager.get("button/resultback.png", Texture.class);
		btn_R_resultclose = assetManager.get("button/resultclose.png", Texture.class);
		i_clearblock = assetManager.get("icon/clearblock.png", Texture.class);
		i_maxvit = assetManager.get("icon/maxvit.png", Texture.class);
		i_plt = assetManager.get("icon/plt.png", Texture.class);
		i_refresh = assetManager.get("icon/refresh.png", Texture.class);
		i_viplv0 = assetManager.get("icon/viplv0.png", Texture.class);
		i_viplv1 = assetManager.get("icon/viplv1.png", Texture.class);
		i_viplv2 = assetManager.get("icon/viplv2.png", Texture.class);
		i_viplv3 = assetManager.get("icon/viplv3.png", Texture.class);
		i_vit = assetManager.get("icon/vit.png", Texture.class);
		o_bg = assetManager.get("option/bg.png", Texture.class);
		o_slider = assetManager.get("option/slider.png", Texture.class);
		rank_bg = assetManager.get("rank/bg.png", Texture.class);
		rank_box = assetManager.get("rank/box.png", Texture.class);
		rank_coppercup = assetManager.get("rank/coppercup.png", Texture.class);
		rank_goldencup = assetManager.get("rank/goldencup.png", Texture.class);
		rank_ownbox = assetManager.get("rank/ownbox.png", Texture.class);
		rank_silvercup = assetManager.get("rank/silvercup.png", Texture.class);
		
		ach_ahc1img = assetManager.get("achname/ach1img.png", Texture.class);
		ach_ahc1name = assetManager.get("achname/ach1name.png", Texture.class);
		ach_ahc2img = assetManager.get("achname/ach2img.png", Texture.class);
		ach_ahc2name = assetManager.get("achname/ach2name.png", Texture.class);
		ach_ahc3img = assetManager.get("achname/ach3img.png", Texture.class);
		ach_ahc3name = assetManager.get("achname/ach3name.png", Texture.class);
		ach_ahc4img = assetManager.get("achname/ach4img.png", Texture.class);
		ach_ahc4name = assetManager.get("achname/ach4name.png", Texture.class);
		ach_ahc5img = assetManager.get("achname/ach5img.png", Texture.class);
		ach_ahc5name = assetManager.get("achname/ach5name.png", Texture.class);
		ach_ahc6img = assetManager.get("achname/ach6img.png", Texture.class);
		ach_ahc6name = assetManager.get("achname/ach6name.png", Texture.class);
		ach_ahc7img = assetManager.get("achname/ach7img.png", Texture.class);
		ach_ahc7name = assetManager.get("achname/ach7name.png", Texture.class);
		ach_ahc8img = assetManager.get("achname/ach8img.png", Texture.class);
		ach_ahc8name = assetManager.get("achname/ach8name.png", Texture.class);
		ach_ahc9img = assetManager.get("achname/ach9img.png", Texture.class);
		ach_ahc9name = assetManager.get("achname/ach9name.png", Texture.class);
		
		
		// TextureFilter.Linear for both minification and magnification blends neighbouring texels,
		// so an image drawn smaller or larger than its pixel size looks smooth instead of blocky.
		// The filter is stored on the shared Texture object. This block must come after the fetch
		// block, because a field not yet fetched is either null or still points at an older
		// object.
		btn_s_buy1.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btn_s_buy2.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btn_s_lvup.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btn_s_shopclose.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btn_o_optioncontinue.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btn_o_optionquit.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btn_o_optionresume.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btn_r_rankcheck.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btn_r_rankconfirm.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btn_R_resultback.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btn_R_resultclose.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		i_clearblock.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		i_maxvit.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		i_plt.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		i_refresh.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		i_viplv0.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		i_viplv1.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		i_viplv2.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		i_viplv3.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		i_vit.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		o_bg.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		o_slider.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		rank_bg.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		rank_box.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		rank_coppercup.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		rank_goldencup.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		rank_silvercup.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		rank_ownbox.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		ach_ahc1img.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ach_ahc1name.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ach_ahc2img.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ach_ahc2name.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ach_ahc3img.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ach_ahc3name.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ach_ahc4img.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ach_ahc4name.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ach_ahc5img.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ach_ahc5name.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ach_ahc6img.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ach_ahc6name.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ach_ahc7img.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ach_ahc7name.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ach_ahc8img.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ach_ahc8name.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ach_ahc9img.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ach_ahc9name.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		

		
		// The shop boards are fetched and filtered as one block here, and the three step boards
		// follow in a block of their own.
		bd_s_shopbg = assetManager.get("board/shopbg.png", Texture.class);
		bd_s_clearblockstep = assetManager.get("board/clearblockstep.png", Texture.class);
		bd_s_refreshstep = assetManager.get("board/refreshstep.png", Texture.class);
		bd_s_shopboarda = assetManager.get("board/shopboarda.png", Texture.class);
		bd_s_shopboardb = assetManager.get("board/shopboardb.png", Texture.class);
		bd_s_shopboardc = assetManager.get("board/shopboardc.png", Texture.class);
		bd_s_shopcursor = assetManager.get("board/shopcursor.png", Texture.class);
		bd_s_shopbg.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		bd_s_clearblockstep.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		bd_s_refreshstep.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		bd_s_shopboarda.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		bd_s_shopboardb.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		bd_s_shopboardc.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		bd_s_shopcursor.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		
		// pltstep, vitstep and vitstepboard come from the board/ folder like the shop boards
		// above. loadAssets handles them in its own block after the fonts.
		bd_s_pltstep = assetManager.get("board/pltstep.png", Texture.class);
		bd_s_vitstep = assetManager.get("board/vitstep.png", Texture.class);
		bd_s_vitstepboard = assetManager.get("board/vitstepboard.png", Texture.class);
		bd_s_pltstep.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		bd_s_vitstep.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		bd_s_vitstepboard.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		// a_about is assigned here as well as in loadAssets, so after either round it refers to
		// the one object the manager holds for option/about.png.
		a_about = assetManager.get("option/about.png", Texture.class);
		a_about.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	}
	
	/**
	 * Unloads the paths of the loading group, each unload dropping one reference, and then
	 * disposes the fields.
	 */
	public void LoadingDispose(){
		
		// unload matches by path string, so each path here must equal the one queued in
		// LoadingPreLoad character for character. A path that preLoad also queued keeps its other
		// reference and stays loaded after this call. When the method ends, the fields still hold
		// their objects. A new LoadingPreLoad, a finished load and LoadingAssetLoad must therefore
		// come before they are drawn again.
		assetManager.unload("button/buy1.png");
		assetManager.unload("button/buy2.png");
		assetManager.unload("button/lvup.png");
		assetManager.unload("button/optioncontinue.png");
		assetManager.unload("button/optionresume.png");
		assetManager.unload("button/optionquit.png");
		assetManager.unload("button/rankcheck.png");
		assetManager.unload("button/rankconfirm.png");
		assetManager.unload("button/resultback.png");
		assetManager.unload("button/resultclose.png");
		assetManager.unload("button/shopclose.png");
		assetManager.unload("icon/clearblock.png");
		assetManager.unload("icon/maxvit.png");
		assetManager.unload("icon/plt.png");
		assetManager.unload("icon/refresh.png");
		assetManager.unload("icon/viplv0.png");
		assetManager.unload("icon/viplv1.png");
		assetManager.unload("icon/viplv2.png");
		assetManager.unload("icon/viplv3.png");
		assetManager.unload("icon/vit.png");
		assetManager.unload("option/bg.png");
		assetManager.unload("option/slider.png");
		assetManager.unload("rank/bg.png");
		assetManager.unload("rank/box.png");
		assetManager.unload("rank/coppercup.png");
		assetManager.unload("rank/goldencup.png");
		assetManager.unload("rank/ownbox.png");
		assetManager.unload("rank/silvercup.png");
		
		assetManager.unload("achname/ach1img.png");
		assetManager.unload("achname/ach1name.png");
		assetManager.unload("achname/ach2img.png");
		assetManager.unload("achname/ach2name.png");
		assetManager.unload("achname/ach3img.png");
		assetManager.unload("achname/ach3name.png");
		assetManager.unload("achname/ach4img.png");
		assetManager.unload("achname/ach4name.png");
		assetManager.unload("achname/ach5img.png");
		assetManager.unload("achname/ach5name.png");
		assetManager.unload("achname/ach6img.png");
		assetManager.unload("achname/ach6name.png");
		assetManager.unload("achname/ach7img.png");
		assetManager.unload("achname/ach7name.png");
		assetManager.unload("achname/ach8img.png");
		assetManager.unload("achname/ach8name.png");
		assetManager.unload("achname/ach9img.png");
		assetManager.unload("achname/ach9name.png");
		
		assetManager.unload("board/shopbg.png");
		assetManager.unload("board/clearblockstep.png");
		assetManager.unload("board/refreshstep.png");
		assetManager.unload("board/shopboarda.png");
		assetManager.unload("board/shopboardb.png");
		assetManager.unload("board/shopboardc.png");
		assetManager.unload("board/shopcursor.png");
		assetManager.unload("board/pltstep.png");
		assetManager.unload("board/vitstep.png");
		assetManager.unload("board/vitstepboard.png");
		
		assetManager.unload("option/about.png");
		
		// The dispose calls from here on act on the same objects the manager handed out through
		// get, and they run after every unload above has been issued.
		a_about.dispose();
		
		bd_s_shopbg.dispose();
		bd_s_clearblockstep.dispose();
		bd_s_refreshstep.dispose();
		bd_s_shopboarda.dispose();
		bd_s_shopboardb.dispose();
		bd_s_shopboardc.dispose();
		bd_s_shopcursor.dispose();
		
		btn_s_buy1.dispose();
		btn_s_buy2.dispose();
		btn_s_lvup.dispose();
		btn_s_shopclose.dispose();
		btn_o_optioncontinue.dispose();
		btn_o_optionquit.dispose();
		btn_o_optionresume.dispose();
		btn_r_rankcheck.dispose();
		btn_r_rankconfirm.dispose();
		btn_R_resultback.dispose();
		btn_R_resultclose.dispose();
		i_clearblock.dispose();
		i_maxvit.dispose();
		i_plt.dispose();
		i_refresh.dispose();
		i_viplv0.dispose();
		i_viplv1.dispose();
		i_viplv2.dispose();
		i_viplv3.dispose();
		i_vit.dispose();
		o_bg.dispose();
		o_slider.dispose();
		rank_bg.dispose();
		rank_box.dispose();
		rank_coppercup.dispose();
		rank_goldencup.dispose();
		rank_silvercup.dispose();
		rank_ownbox.dispose();
		
		ach_ahc1img.dispose();
		ach_ahc1name.dispose();
		ach_ahc2img.dispose();
		ach_ahc2name.dispose();
		ach_ahc3img.dispose();
		ach_ahc3name.dispose();
		ach_ahc4img.dispose();
		ach_ahc4name.dispose();
		ach_ahc5img.dispose();
		ach_ahc5name.dispose();
		ach_ahc6img.dispose();
		ach_ahc6name.dispose();
		ach_ahc7img.dispose();
		ach_ahc7name.dispose();
		ach_ahc8img.dispose();
		ach_ahc8name.dispose();
		ach_ahc9img.dispose();
		ach_ahc9name.dispose();
		
		bd_s_pltstep.dispose();
		bd_s_vitstep.dispose();
		bd_s_vitstepboard.dispose();
	}
	
	/**
	 * Queues the CJ round: 15 button, board and icon textures, music/cover.ogg and eight fonts. As
	 * with the other rounds, nothing loads until the caller drives the manager, and CJAssetLoad
	 * must wait for that.
	 */
	public void CJPreLoad() {
		assetManager.load("button/about.png", Texture.class);
		assetManager.load("button/achwnd.png", Texture.class);
		assetManager.load("button/help.png", Texture.class);
		assetManager.load("button/option.png", Texture.class);
		assetManager.load("button/more.png", Texture.class);
		
		assetManager.load("button/stboardstart.png", Texture.class);
		assetManager.load("button/stboardtools.png", Texture.class);
		assetManager.load("button/stboardvitshop.png", Texture.class);
		
		assetManager.load("board/cjbuttonboard.png", Texture.class);
		assetManager.load("board/chatboard.png", Texture.class);
		assetManager.load("board/optionboard.png", Texture.class);
		assetManager.load("board/toolsboard.png", Texture.class);
		assetManager.load("board/stboard.png", Texture.class);
		
		assetManager.load("icon/vitempty.png", Texture.class);
		assetManager.load("icon/vitfull.png", Texture.class);
		
		// Queued as Music, which the manager creates as a streamed track rather than a Sound held
		// in memory; m_CJ receives it in CJAssetLoad.
		assetManager.load("music/cover.ogg", Music.class);
		
		// Fonts are queued as BitmapFont, and the manager loads each font's page image as a
		// dependency. All eight are also queued by MainPreLoad and preLoad, so with two of these
		// batches queued each font holds two references.
		assetManager.load("font/fnt_energyExpNum.fnt", BitmapFont.class);
		assetManager.load("font/fnt_eneryLeftNum.fnt", BitmapFont.class);
		assetManager.load("font/fnt_highScoreNum.fnt", BitmapFont.class);
		assetManager.load("font/fnt_NewHighRankNum.fnt", BitmapFont.class);
		assetManager.load("font/fnt_NewHighScoreNum.fnt", BitmapFont.class);
		assetManager.load("font/fnt_rankText.fnt", BitmapFont.class);
		assetManager.load("font/fnt_timeNum.fnt", BitmapFont.class);
		assetManager.load("font/fnt_toolsDiscription.fnt", BitmapFont.class);
	}
	
	/**
	 * Needs the CJ queue to have finished loading, or the first get throws. It fills the CJ2
	 * fields, m_CJ and eight of the fifteen font fields. The other seven font fields keep whatever
	 * value they had.
	 */
	public void CJAssetLoad() {
		btn_about = assetManager.get("button/about.png", Texture.class);
		btn_achwnd = assetManager.get("button/achwnd.png", Texture.class);
		btn_help = assetManager.get("button/help.png", Texture.class);
		btn_option = assetManager.get("button/option.png", Texture.class);
		btn_more = assetManager.get("button/more.png", Texture.class);
		
		btn_stboardstart = assetManager.get("button/stboardstart.png", Texture.class);
		btn_stboardtools = assetManager.get("button/stboardtools.png", Texture.class);
		btn_stboardvitshop = assetManager.get("button/stboardvitshop.png", Texture.class);
		bd_cjbuttonboard = assetManager.get("board/cjbuttonboard.png", Texture.class);
		bd_chatboard = assetManager.get("board/chatboard.png", Texture.class);
		bd_optionboard = assetManager.get("board/optionboard.png", Texture.class);
		bd_toolsboard = assetManager.get("board/toolsboard.png", Texture.class);
		bd_stboard = assetManager.get("board/stboard.png", Texture.class);
		i_vitempty = assetManager.get("icon/vitempty.png", Texture.class);
		i_vitfull = assetManager.get("icon/vitfull.png", Texture.class);
		
		btn_about.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btn_achwnd.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btn_help.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btn_option.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btn_more.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btn_stboardstart.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btn_stboardtools.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btn_stboardvitshop.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		bd_cjbuttonboard.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		bd_chatboard.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		bd_optionboard.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		bd_toolsboard.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		bd_stboard.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		i_vitempty.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		i_vitfull.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		// Fetching the track does not start it; SoundPlay with the name coverbgm does.
		m_CJ = assetManager.get("music/cover.ogg", Music.class);
		
		fnt_energyExpNum = assetManager.get("font/fnt_energyExpNum.fnt", BitmapFont.class);
		fnt_eneryLeftNum = assetManager.get("font/fnt_eneryLeftNum.fnt", BitmapFont.class);
		fnt_highScoreNum = assetManager.get("font/fnt_highScoreNum.fnt", BitmapFont.class);
		fnt_NewHighRankNum = assetManager.get("font/fnt_NewHighRankNum.fnt", BitmapFont.class);
		fnt_NewHighScoreNum = assetManager.get("font/fnt_NewHighScoreNum.fnt", BitmapFont.class);
		fnt_rankText = assetManager.get("font/fnt_rankText.fnt", BitmapFont.class);
		fnt_timeNum = assetManager.get("font/fnt_timeNum.fnt", BitmapFont.class);
		fnt_toolsDiscription = assetManager.get("font/fnt_toolsDiscription.fnt", BitmapFont.class);
		
		// getRegion returns the font's first page region, and filtering that page's texture
		// smooths glyphs drawn at a scale other than 1. A font with more than one page would keep
		// its other pages on their default filter, since only the first page is touched here.
		fnt_energyExpNum.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		fnt_eneryLeftNum.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		fnt_highScoreNum.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		fnt_NewHighRankNum.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		fnt_NewHighScoreNum.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		fnt_rankText.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		fnt_timeNum.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		fnt_toolsDiscription.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
	}
	
	/**
	 * Unloads the 15 textures and eight fonts of the CJ round, then disposes the fields. A font
	 * path also queued by MainPreLoad or preLoad keeps its remaining reference, so the manager
	 * still lists it after this call.
	 */
	public void CJDispose(){
		assetManager.unload("button/about.png");
		assetManager.unload("button/achwnd.png");
		assetManager.unload("button/help.png");
		assetManager.unload("button/option.png");
		assetManager.unload("button/more.png");
		
		assetManager.unload("button/stboardstart.png");
		assetManager.unload("button/stboardtools.png");
		assetManager.unload("button/stboardvitshop.png");
		assetManager.unload("board/cjbuttonboard.png");
		assetManager.unload("board/chatboard.png");
		assetManager.unload("board/optionboard.png");
		assetManager.unload("board/toolsboard.png");
		assetManager.unload("board/stboard.png");
		assetManager.unload("icon/vitempty.png");
		assetManager.unload("icon/vitfull.png");
		
		assetManager.unload("font/fnt_energyExpNum.fnt");
		assetManager.unload("font/fnt_eneryLeftNum.fnt");
		assetManager.unload("font/fnt_highScoreNum.fnt");
		assetManager.unload("font/fnt_NewHighRankNum.fnt");
		assetManager.unload("font/fnt_NewHighScoreNum.fnt");
		assetManager.unload("font/fnt_rankText.fnt");
		assetManager.unload("font/fnt_timeNum.fnt");
		assetManager.unload("font/fnt_toolsDiscription.fnt");
		
		// These direct dispose calls come after the unloads and act on the objects the fields
		// still hold. The fields are not set to null, so reading them afterwards gives released
		// objects until CJAssetLoad runs again.
		btn_about.dispose();
		btn_achwnd.dispose();
		btn_help.dispose();
		btn_option.dispose();
		btn_more.dispose();
		btn_stboardstart.dispose();
		btn_stboardtools.dispose();
		btn_stboardvitshop.dispose();
		bd_cjbuttonboard.dispose();
		bd_chatboard.dispose();
		bd_optionboard.dispose();
		bd_toolsboard.dispose();
		bd_stboard.dispose();
		i_vitempty.dispose();
		i_vitfull.dispose();
		
		fnt_energyExpNum.dispose();
		fnt_eneryLeftNum.dispose();
		fnt_highScoreNum.dispose();
		fnt_NewHighRankNum.dispose();
		fnt_NewHighScoreNum.dispose();
		fnt_rankText.dispose();
		fnt_timeNum.dispose();
		fnt_toolsDiscription.dispose();
	}
	
	/**
	 * Queues the Main round: 25 board, button, fruit and icon textures, 11 result and result-rank
	 * textures, music/ingame.mp3 and fifteen fonts. Eight of the fonts repeat the CJ round's
	 * paths, so queuing both rounds gives those eight a count of two in the manager.
	 */
	public void MainPreLoad() {
		assetManager.load("bg/mainbg.png", Texture.class);
		assetManager.load("board/fruitbox.png", Texture.class);
		assetManager.load("board/light.png", Texture.class);
		assetManager.load("board/scoreboard.png", Texture.class);
		assetManager.load("board/step.png", Texture.class);
		assetManager.load("board/stepboard.png", Texture.class);
		assetManager.load("board/table.png", Texture.class);
		assetManager.load("board/tablel.png", Texture.class);
		assetManager.load("board/tablem.png", Texture.class);
		assetManager.load("board/trans.png", Texture.class);
		assetManager.load("button/item1.png", Texture.class);
		assetManager.load("button/item2.png", Texture.class);
		assetManager.load("button/menu.png", Texture.class);
		assetManager.load("button/shop.png", Texture.class);
		assetManager.load("fruit/fruit0.png", Texture.class);
		assetManager.load("fruit/fruit1.png", Texture.class);
		assetManager.load("fruit/fruit2.png", Texture.class);
		assetManager.load("fruit/fruit3.png", Texture.class);
		assetManager.load("fruit/fruit4.png", Texture.class);
		assetManager.load("fruit/fruit5.png", Texture.class);
		assetManager.load("fruit/fruit6.png", Texture.class);
		assetManager.load("fruit/fruit7.png", Texture.class);
		assetManager.load("fruit/fruit8.png", Texture.class);
		assetManager.load("fruit/fruit9.png", Texture.class);
		assetManager.load("icon/head.png", Texture.class);
		
		assetManager.load("result/bg.png", Texture.class);
		assetManager.load("result/girl.png", Texture.class);
		assetManager.load("result/title.png", Texture.class);
		
		assetManager.load("resultrank/girl.png", Texture.class);
		assetManager.load("resultrank/light.png", Texture.class);
		assetManager.load("resultrank/rankbg.png", Texture.class);
		assetManager.load("resultrank/rankboard.png", Texture.class);
		assetManager.load("resultrank/rankuparrow1.png", Texture.class);
		assetManager.load("resultrank/rankuparrow2.png", Texture.class);
		assetManager.load("resultrank/rankupbg.png", Texture.class);
		assetManager.load("resultrank/title.png", Texture.class);
		
		assetManager.load("music/ingame.mp3", Music.class);
		
		assetManager.load("font/fnt_energyExpNum.fnt", BitmapFont.class);
		assetManager.load("font/fnt_eneryLeftNum.fnt", BitmapFont.class);
		assetManager.load("font/fnt_highScoreNum.fnt", BitmapFont.class);
		assetManager.load("font/fnt_itemNum.fnt", BitmapFont.class);
		assetManager.load("font/fnt_NewHighRankNum.fnt", BitmapFont.class);
		assetManager.load("font/fnt_NewHighScoreNum.fnt", BitmapFont.class);
		assetManager.load("font/fnt_npcText.fnt", BitmapFont.class);
		assetManager.load("font/fnt_plateNum.fnt", BitmapFont.class);
		assetManager.load("font/fnt_rankImprovedNum.fnt", BitmapFont.class);	
		assetManager.load("font/fnt_rankText.fnt", BitmapFont.class);
		assetManager.load("font/fnt_timeNum.fnt", BitmapFont.class);
		assetManager.load("font/fnt_toolsDiscription.fnt", BitmapFont.class);
		// The expNum font is read from font/ftn_expNum.fnt, spelled differently from the other
		// font files. MainAssetLoad, MainDispose and the full-set methods use the same spelling.
		assetManager.load("font/ftn_expNum.fnt", BitmapFont.class);
		assetManager.load("font/fnt_bonusScoreNum.fnt", BitmapFont.class);
		assetManager.load("font/fnt_bonusScoreNum1.fnt", BitmapFont.class);
	}

	/**
	 * Needs the Main queue to have finished loading. It fills the board, button, fruit, head,
	 * result and result-rank textures, m_game and all fifteen font fields, and filters each
	 * texture block right after fetching it.
	 */
	public void MainAssetLoad() {
		bg_mainbg = assetManager.get("bg/mainbg.png", Texture.class);
		bg_mainbg.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		bd_fruitbox = assetManager.get("board/fruitbox.png", Texture.class);
		bd_light = assetManager.get("board/light.png", Texture.class);
		bd_scoreboard = assetManager.get("board/scoreboard.png", Texture.class);
		bd_step = assetManager.get("board/step.png", Texture.class);
		bd_stepboard = assetManager.get("board/stepboard.png", Texture.class);
		bd_table = assetManager.get("board/table.png", Texture.class);
		bd_tablel = assetManager.get("board/tablel.png", Texture.class);
		bd_tablem = assetManager.get("board/tablem.png", Texture.class);
		bd_trans = assetManager.get("board/trans.png", Texture.class);
		bd_fruitbox.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		bd_light.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		bd_scoreboard.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		bd_step.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		bd_stepboard.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		bd_table.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		bd_tablel.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		bd_tablem.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		bd_trans.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		btn_item1 = assetManager.get("button/item1.png", Texture.class);
		btn_item2 = assetManager.get("button/item2.png", Texture.class);
		btn_menu = assetManager.get("button/menu.png", Texture.class);
		btn_shop = assetManager.get("button/shop.png", Texture.class);
		btn_item1.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btn_item2.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btn_menu.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btn_shop.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		// The ten fruit paths differ only in the digit, so fruit3.png lands in f_fruit3, and the
		// filter block that follows applies to the same ten objects.
		f_fruit0 = assetManager.get("fruit/fruit0.png", Texture.class);
		f_fruit1 = assetManager.get("fruit/fruit1.png", Texture.class);
		f_fruit2 = assetManager.get("fruit/fruit2.png", Texture.class);
		f_fruit3 = assetManager.get("fruit/fruit3.png", Texture.class);
		f_fruit4 = assetManager.get("fruit/fruit4.png", Texture.class);
		f_fruit5 = assetManager.get("fruit/fruit5.png", Texture.class);
		f_fruit6 = assetManager.get("fruit/fruit6.png", Texture.class);
		f_fruit7 = assetManager.get("fruit/fruit7.png", Texture.class);
		f_fruit8 = assetManager.get("fruit/fruit8.png", Texture.class);
		f_fruit9 = assetManager.get("fruit/fruit9.png", Texture.class);
		f_fruit0.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		f_fruit1.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		f_fruit2.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		f_fruit3.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		f_fruit4.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		f_fruit5.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		f_fruit6.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		f_fruit7.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		f_fruit8.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		f_fruit9.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		i_head = assetManager.get("icon/head.png", Texture.class);
		i_head.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		rlt_bg = assetManager.get("result/bg.png", Texture.class);
		rlt_girl = assetManager.get("result/girl.png", Texture.class);
		rlt_title = assetManager.get("result/title.png", Texture.class);
		
		rrank_girl = assetManager.get("resultrank/girl.png", Texture.class);
		rrank_light = assetManager.get("resultrank/light.png", Texture.class);
		rrank_rankbg = assetManager.get("resultrank/rankbg.png", Texture.class);
		rrank_rankboard = assetManager.get("resultrank/rankboard.png", Texture.class);
		rrank_rankuparrow1 = assetManager.get("resultrank/rankuparrow1.png", Texture.class);
		rrank_rankuparrow2 = assetManager.get("resultrank/rankuparrow2.png", Texture.class);
		rrank_rankupbg = assetManager.get("resultrank/rankupbg.png", Texture.class);
		rrank_title = assetManager.get("resultrank/title.png", Texture.class);
		rlt_bg.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		rlt_girl.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		rlt_title.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		rrank_girl.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		rrank_light.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		rrank_rankbg.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		rrank_rankboard.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		rrank_rankuparrow1.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		rrank_rankuparrow2.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		rrank_rankupbg.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		rrank_title.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		m_game = assetManager.get("music/ingame.mp3", Music.class);
		
		// These fifteen gets include the eight fonts CJAssetLoad also fetches. For a shared path
		// both calls return the same object, so running both rounds leaves each font field
		// pointing at one object.
		fnt_energyExpNum = assetManager.get("font/fnt_energyExpNum.fnt", BitmapFont.class);
		fnt_eneryLeftNum = assetManager.get("font/fnt_eneryLeftNum.fnt", BitmapFont.class);
		fnt_highScoreNum = assetManager.get("font/fnt_highScoreNum.fnt", BitmapFont.class);
		fnt_itemNum = assetManager.get("font/fnt_itemNum.fnt", BitmapFont.class);
		fnt_NewHighRankNum = assetManager.get("font/fnt_NewHighRankNum.fnt", BitmapFont.class);
		fnt_NewHighScoreNum = assetManager.get("font/fnt_NewHighScoreNum.fnt", BitmapFont.class);
		fnt_npcText = assetManager.get("font/fnt_npcText.fnt", BitmapFont.class);
		fnt_plateNum = assetManager.get("font/fnt_plateNum.fnt", BitmapFont.class);
		fnt_rankImprovedNum = assetManager.get("font/fnt_rankImprovedNum.fnt", BitmapFont.class);	
		fnt_rankText = assetManager.get("font/fnt_rankText.fnt", BitmapFont.class);
		fnt_timeNum = assetManager.get("font/fnt_timeNum.fnt", BitmapFont.class);
		fnt_toolsDiscription = assetManager.get("font/fnt_toolsDiscription.fnt", BitmapFont.class);
		fnt_expNum = assetManager.get("font/ftn_expNum.fnt", BitmapFont.class);
		fnt_bonusScoreNum = assetManager.get("font/fnt_bonusScoreNum.fnt", BitmapFont.class);
		fnt_bonusScoreNum1 = assetManager.get("font/fnt_bonusScoreNum1.fnt", BitmapFont.class);
		
		// Filtering reaches each font through its first page texture, as in CJAssetLoad. The
		// setting lives on that page texture, so it holds for every field that shares the font
		// object.
		fnt_energyExpNum.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		fnt_highScoreNum.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		fnt_itemNum.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		fnt_NewHighRankNum.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		fnt_NewHighScoreNum.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		fnt_npcText.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		fnt_plateNum.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		fnt_rankImprovedNum.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		fnt_rankText.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		fnt_toolsDiscription.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		fnt_expNum.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		fnt_bonusScoreNum.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		fnt_bonusScoreNum1.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
	}
	
	/**
	 * Unloads the 36 textures and fifteen fonts of the Main round, then disposes the fields it
	 * filled. Fonts shared with the CJ round drop one reference here and stay in the manager while
	 * the CJ round still holds them.
	 */
	public void MainDispose(){
		assetManager.unload("bg/mainbg.png");
		assetManager.unload("board/fruitbox.png");
		assetManager.unload("board/light.png");
		assetManager.unload("board/scoreboard.png");
		assetManager.unload("board/step.png");
		assetManager.unload("board/stepboard.png");
		assetManager.unload("board/table.png");
		assetManager.unload("board/tablel.png");
		assetManager.unload("board/tablem.png");
		assetManager.unload("board/trans.png");
		assetManager.unload("button/item1.png");
		assetManager.unload("button/item2.png");
		assetManager.unload("button/menu.png");
		assetManager.unload("button/shop.png");
		assetManager.unload("fruit/fruit0.png");
		assetManager.unload("fruit/fruit1.png");
		assetManager.unload("fruit/fruit2.png");
		assetManager.unload("fruit/fruit3.png");
		assetManager.unload("fruit/fruit4.png");
		assetManager.unload("fruit/fruit5.png");
		assetManager.unload("fruit/fruit6.png");
		assetManager.unload("fruit/fruit7.png");
		assetManager.unload("fruit/fruit8.png");
		assetManager.unload("fruit/fruit9.png");
		assetManager.unload("icon/head.png");
		
		assetManager.unload("result/bg.png");
		assetManager.unload("result/girl.png");
		assetManager.unload("result/title.png");
		
		assetManager.unload("resultrank/girl.png");
		assetManager.unload("resultrank/light.png");
		assetManager.unload("resultrank/rankbg.png");
		assetManager.unload("resultrank/rankboard.png");
		assetManager.unload("resultrank/rankuparrow1.png");
		assetManager.unload("resultrank/rankuparrow2.png");
		assetManager.unload("resultrank/rankupbg.png");
		assetManager.unload("resultrank/title.png");
		
		// These font unloads drop the references MainPreLoad added. Once a font's count reaches
		// zero, the manager also unloads the page texture it loaded as that font's dependency.
		assetManager.unload("font/fnt_energyExpNum.fnt");
		assetManager.unload("font/fnt_eneryLeftNum.fnt");
		assetManager.unload("font/fnt_highScoreNum.fnt");
		assetManager.unload("font/fnt_itemNum.fnt");
		assetManager.unload("font/fnt_NewHighRankNum.fnt");
		assetManager.unload("font/fnt_NewHighScoreNum.fnt");
		assetManager.unload("font/fnt_npcText.fnt");
		assetManager.unload("font/fnt_plateNum.fnt");
		assetManager.unload("font/fnt_rankImprovedNum.fnt");	
		assetManager.unload("font/fnt_rankText.fnt");
		assetManager.unload("font/fnt_timeNum.fnt");
		assetManager.unload("font/fnt_toolsDiscription.fnt");
		assetManager.unload("font/ftn_expNum.fnt");
		assetManager.unload("font/fnt_bonusScoreNum.fnt");
		assetManager.unload("font/fnt_bonusScoreNum1.fnt");
		
		// The disposes run after the unloads, on the objects the fields still hold. The fields are
		// not cleared, so a later MainAssetLoad must refill them before use.
		bg_mainbg.dispose();
		bd_fruitbox.dispose();
		bd_light.dispose();
		bd_scoreboard.dispose();
		bd_step.dispose();
		bd_stepboard.dispose();
		bd_table.dispose();
		bd_tablel.dispose();
		bd_tablem.dispose();
		bd_trans.dispose();
		btn_item1.dispose();
		btn_item2.dispose();
		btn_menu.dispose();
		btn_shop.dispose();
		f_fruit0.dispose();
		f_fruit1.dispose();
		f_fruit2.dispose();
		f_fruit3.dispose();
		f_fruit4.dispose();
		f_fruit5.dispose();
		f_fruit6.dispose();
		f_fruit7.dispose();
		f_fruit8.dispose();
		f_fruit9.dispose();
		i_head.dispose();
		rlt_bg.dispose();
		rlt_girl.dispose();
		rlt_title.dispose();
		
		rrank_girl.dispose();
		rrank_light.dispose();
		rrank_rankbg.dispose();
		rrank_rankboard.dispose();
		rrank_rankuparrow1.dispose();
		rrank_rankuparrow2.dispose();
		rrank_rankupbg.dispose();
		rrank_title.dispose();
		
		fnt_energyExpNum.dispose();
		fnt_highScoreNum.dispose();
		fnt_itemNum.dispose();
		fnt_NewHighRankNum.dispose();
		fnt_NewHighScoreNum.dispose();
		fnt_npcText.dispose();
		fnt_plateNum.dispose();
		fnt_rankImprovedNum.dispose();
		fnt_rankText.dispose();
		fnt_toolsDiscription.dispose();
		fnt_expNum.dispose();
		fnt_bonusScoreNum.dispose();
		fnt_bonusScoreNum1.dispose();
	}

	/**
	 * Queues the full set in one batch, 155 paths in all: 120 textures, two music tracks, fifteen
	 * fonts and eighteen sounds. It covers every path of the Loading, CJ and Main rounds plus the
	 * help pages, the next, back and confirm buttons, slider2, the gift board, the gift and sold
	 * buttons and the two rank text boards. Unlike the round methods, it also builds pix_bg on the
	 * spot, which needs the GL context. Each call replaces pixmap and pix_bg with new objects, and
	 * dispose() releases only the latest pair.
	 */
	public void preLoad() {
		assetManager.load("bg/mainbg.png", Texture.class);
		assetManager.load("board/fruitbox.png", Texture.class);
		assetManager.load("board/light.png", Texture.class);
		assetManager.load("board/scoreboard.png", Texture.class);
		assetManager.load("board/step.png", Texture.class);
		assetManager.load("board/stepboard.png", Texture.class);
		assetManager.load("board/table.png", Texture.class);
		assetManager.load("board/tablel.png", Texture.class);
		assetManager.load("board/tablem.png", Texture.class);
		assetManager.load("board/trans.png", Texture.class);
		assetManager.load("button/item1.png", Texture.class);
		assetManager.load("button/item2.png", Texture.class);
		assetManager.load("button/menu.png", Texture.class);
		assetManager.load("button/shop.png", Texture.class);
		assetManager.load("fruit/fruit0.png", Texture.class);
		assetManager.load("fruit/fruit1.png", Texture.class);
		assetManager.load("fruit/fruit2.png", Texture.class);
		assetManager.load("fruit/fruit3.png", Texture.class);
		assetManager.load("fruit/fruit4.png", Texture.class);
		assetManager.load("fruit/fruit5.png", Texture.class);
		assetManager.load("fruit/fruit6.png", Texture.class);
		assetManager.load("fruit/fruit7.png", Texture.class);
		assetManager.load("fruit/fruit8.png", Texture.class);
		assetManager.load("fruit/fruit9.png", Texture.class);
		assetManager.load("icon/head.png", Texture.class);
		
		// The Loading round's button, icon, option and rank paths repeat here in the same order as
		// in LoadingPreLoad. If both are queued, each of these paths ends with two references.
		assetManager.load("button/buy1.png", Texture.class);
		assetManager.load("button/buy2.png", Texture.class);
		assetManager.load("button/lvup.png", Texture.class);
		assetManager.load("button/optioncontinue.png", Texture.class);
		assetManager.load("button/optionresume.png", Texture.class);
		assetManager.load("button/optionquit.png", Texture.class);
		assetManager.load("button/rankcheck.png", Texture.class);
		assetManager.load("button/rankconfirm.png", Texture.class);
		assetManager.load("button/resultback.png", Texture.class);
		assetManager.load("button/resultclose.png", Texture.class);
		assetManager.load("button/shopclose.png", Texture.class);
		assetManager.load("icon/clearblock.png", Texture.class);
		assetManager.load("icon/maxvit.png", Texture.class);
		assetManager.load("icon/plt.png", Texture.class);
		assetManager.load("icon/refresh.png", Texture.class);
		assetManager.load("icon/viplv0.png", Texture.class);
		assetManager.load("icon/viplv1.png", Texture.class);
		assetManager.load("icon/viplv2.png", Texture.class);
		assetManager.load("icon/viplv3.png", Texture.class);
		assetManager.load("icon/vit.png", Texture.class);
		assetManager.load("option/bg.png", Texture.class);
		assetManager.load("option/slider.png", Texture.class);
		assetManager.load("rank/bg.png", Texture.class);
		assetManager.load("rank/box.png", Texture.class);
		assetManager.load("rank/coppercup.png", Texture.class);
		assetManager.load("rank/goldencup.png", Texture.class);
		assetManager.load("rank/ownbox.png", Texture.class);
		assetManager.load("rank/silvercup.png", Texture.class);
		
		assetManager.load("result/bg.png", Texture.class);
		assetManager.load("result/girl.png", Texture.class);
		assetManager.load("result/title.png", Texture.class);
		
		assetManager.load("resultrank/girl.png", Texture.class);
		assetManager.load("resultrank/light.png", Texture.class);
		assetManager.load("resultrank/rankbg.png", Texture.class);
		assetManager.load("resultrank/rankboard.png", Texture.class);
		assetManager.load("resultrank/rankuparrow1.png", Texture.class);
		assetManager.load("resultrank/rankuparrow2.png", Texture.class);
		assetManager.load("resultrank/rankupbg.png", Texture.class);
		assetManager.load("resultrank/title.png", Texture.class);
		
		assetManager.load("achname/ach1img.png", Texture.class);
		assetManager.load("achname/ach1name.png", Texture.class);
		assetManager.load("achname/ach2img.png", Texture.class);
		assetManager.load("achname/ach2name.png", Texture.class);
		assetManager.load("achname/ach3img.png", Texture.class);
		assetManager.load("achname/ach3name.png", Texture.class);
		assetManager.load("achname/ach4img.png", Texture.class);
		assetManager.load("achname/ach4name.png", Texture.class);
		assetManager.load("achname/ach5img.png", Texture.class);
		assetManager.load("achname/ach5name.png", Texture.class);
		assetManager.load("achname/ach6img.png", Texture.class);
		assetManager.load("achname/ach6name.png", Texture.class);
		assetManager.load("achname/ach7img.png", Texture.class);
		assetManager.load("achname/ach7name.png", Texture.class);
		assetManager.load("achname/ach8img.png", Texture.class);
		assetManager.load("achname/ach8name.png", Texture.class);
		assetManager.load("achname/ach9img.png", Texture.class);
		assetManager.load("achname/ach9name.png", Texture.class);
		
		assetManager.load("board/shopbg.png", Texture.class);
		assetManager.load("board/clearblockstep.png", Texture.class);
		assetManager.load("board/refreshstep.png", Texture.class);
		assetManager.load("board/shopboarda.png", Texture.class);
		assetManager.load("board/shopboardb.png", Texture.class);
		assetManager.load("board/shopboardc.png", Texture.class);
		assetManager.load("board/shopcursor.png", Texture.class);
		
		assetManager.load("button/about.png", Texture.class);
		assetManager.load("button/achwnd.png", Texture.class);
		assetManager.load("button/help.png", Texture.class);
		assetManager.load("button/option.png", Texture.class);
		assetManager.load("button/more.png", Texture.class);
		
		assetManager.load("button/stboardstart.png", Texture.class);
		assetManager.load("button/stboardtools.png", Texture.class);
		assetManager.load("button/stboardvitshop.png", Texture.class);
		
		assetManager.load("board/cjbuttonboard.png", Texture.class);
		assetManager.load("board/chatboard.png", Texture.class);
		assetManager.load("board/optionboard.png", Texture.class);
		assetManager.load("board/toolsboard.png", Texture.class);
		assetManager.load("board/stboard.png", Texture.class);
		
		assetManager.load("icon/vitempty.png", Texture.class);
		assetManager.load("icon/vitfull.png", Texture.class);
		
		// option/slider2.png and the help, next, back, confirm and vitgiftboard paths below appear
		// in no round method. loadAssets is their only reader and dispose their only unloader.
		assetManager.load("option/slider2.png", Texture.class);
		
		//Help
		assetManager.load("help/help1.png", Texture.class);
		assetManager.load("help/help2.png", Texture.class);
		assetManager.load("help/text.png", Texture.class);
		
		assetManager.load("button/next.png", Texture.class);
		assetManager.load("button/back.png", Texture.class);
		assetManager.load("button/confirm.png", Texture.class);
		
		assetManager.load("board/vitgiftboard.png", Texture.class);
		
		// Both tracks are queued together here, so loadAssets can assign m_CJ and m_game at once
		// and SoundPlay can switch between coverbgm and gamebgm without another load.
		assetManager.load("music/cover.ogg", Music.class);
		assetManager.load("music/ingame.mp3", Music.class);
		
		assetManager.load("font/fnt_energyExpNum.fnt", BitmapFont.class);
		assetManager.load("font/fnt_eneryLeftNum.fnt", BitmapFont.class);
		assetManager.load("font/fnt_highScoreNum.fnt", BitmapFont.class);
		assetManager.load("font/fnt_itemNum.fnt", BitmapFont.class);
		assetManager.load("font/fnt_NewHighRankNum.fnt", BitmapFont.class);
		assetManager.load("font/fnt_NewHighScoreNum.fnt", BitmapFont.class);
		assetManager.load("font/fnt_npcText.fnt", BitmapFont.class);
		assetManager.load("font/fnt_plateNum.fnt", BitmapFont.class);
		assetManager.load("font/fnt_rankImprovedNum.fnt", BitmapFont.class);	
		assetManager.load("font/fnt_rankText.fnt", BitmapFont.class);
		assetManager.load("font/fnt_timeNum.fnt", BitmapFont.class);
		assetManager.load("font/fnt_toolsDiscription.fnt", BitmapFont.class);
		assetManager.load("font/ftn_expNum.fnt", BitmapFont.class);
		assetManager.load("font/fnt_bonusScoreNum.fnt", BitmapFont.class);
		assetManager.load("font/fnt_bonusScoreNum1.fnt", BitmapFont.class);
		
		// The step boards, gift and sold buttons and rank text boards queued here are read back
		// near the end of loadAssets. pltstep, vitstep and vitstepboard also belong to the Loading
		// round.
		assetManager.load("board/pltstep.png", Texture.class);
		assetManager.load("board/vitstep.png", Texture.class);
		assetManager.load("board/vitstepboard.png", Texture.class);
		assetManager.load("button/getgift.png", Texture.class);
		assetManager.load("button/sold.png", Texture.class);
		assetManager.load("board/rankImprovedText.png", Texture.class);
		assetManager.load("board/rankStayText.png", Texture.class);
		
		//Load Sounds
		assetManager.load("pcm/fx_blockExplode.ogg", Sound.class);
		// Effects are queued as Sound, which libGDX keeps fully in memory so short clips start at
		// once and can overlap, unlike the streamed Music tracks above.
		assetManager.load("pcm/fx_boardOut.ogg", Sound.class);
		assetManager.load("pcm/fx_bonus.ogg", Sound.class);
		assetManager.load("pcm/fx_btnOther.ogg", Sound.class);
		assetManager.load("pcm/fx_btnStart.ogg", Sound.class);
		assetManager.load("pcm/fx_btnWood.ogg", Sound.class);
		assetManager.load("pcm/fx_close.ogg", Sound.class);
		assetManager.load("pcm/fx_fruitFlying.ogg", Sound.class);
		assetManager.load("pcm/fx_gameFinish.ogg", Sound.class);
		assetManager.load("pcm/fx_giftOut.ogg", Sound.class);
		assetManager.load("pcm/fx_heart.ogg", Sound.class);
		assetManager.load("pcm/fx_moving.ogg", Sound.class);
		assetManager.load("pcm/fx_newHigh.ogg", Sound.class);
		assetManager.load("pcm/fx_poppleOut.ogg", Sound.class);
		assetManager.load("pcm/fx_poppleOut2.ogg", Sound.class);
		assetManager.load("pcm/fx_scoreUpdate.ogg", Sound.class);
		assetManager.load("pcm/fx_setBlock.ogg", Sound.class);
		assetManager.load("pcm/fx_upgrade.ogg", Sound.class);
		//Option
		assetManager.load("option/about.png", Texture.class);
		
		// Full-screen semi-transparent black overlay
		pixmap = new Pixmap(640, 960, Format.RGBA8888);
		// setColor takes red, green, blue and alpha as floats from 0 to 1. Black at alpha 0.75 is
		// stored as 191 of 255 in the RGBA8888 alpha byte, since 0.75 × 255 = 191.25 is truncated
		// to an integer.
		pixmap.setColor(0, 0, 0, 0.75f);
		// The rectangle starts at the origin and matches the pixmap's 640 by 960 size, so every
		// pixel gets the same translucent black.
		pixmap.fillRectangle(0, 0, 640, 960);
		// The Texture is built straight from the pixmap rather than through the manager, so the
		// manager does not track it, and dispose() must release pix_bg and then pixmap directly.
		// The pixmap stays in its field after the upload until that final dispose.
		pix_bg = new Texture(pixmap);
		// Filtered like the managed textures, so the 640 by 960 overlay scales to other screen
		// sizes the same way they do.
		pix_bg.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	}
	
	/**
	 * Fetches everything preLoad queued. It may only run after the manager has finished that
	 * batch, through finishLoading() or after update() has returned true. This is the only method
	 * that assigns the sounds, the help and gift textures and o_slider2; LoadingAssetLoad also
	 * assigns a_about.
	 */
	public void  loadAssets(){
		// Fields are filled in blocks in this order: the Main textures first, then the Loading,
		// result and achievement textures, the shop boards, the CJ textures, the help and gift
		// extras, both tracks, the fifteen fonts, the step boards, slider2, the gift board, the
		// sounds and finally a_about.
		bg_mainbg = assetManager.get("bg/mainbg.png", Texture.class);
		bg_mainbg.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		bd_fruitbox = assetManager.get("board/fruitbox.png", Texture.class);
		bd_light = assetManager.get("board/light.png", Texture.class);
		bd_scoreboard = assetManager.get("board/scoreboard.png", Texture.class);
		bd_step = assetManager.get("board/step.png", Texture.class);
		bd_stepboard = assetManager.get("board/stepboard.png", Texture.class);
		bd_table = assetManager.get("board/table.png", Texture.class);
		bd_tablel = assetManager.get("board/tablel.png", Texture.class);
		bd_tablem = assetManager.get("board/tablem.png", Texture.class);
		bd_trans = assetManager.get("board/trans.png", Texture.class);
		bd_fruitbox.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		bd_light.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		bd_scoreboard.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		bd_step.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		bd_stepboard.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		bd_table.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		bd_tablel.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		bd_tablem.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		bd_trans.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		btn_item1 = assetManager.get("button/item1.png", Texture.class);
		btn_item2 = assetManager.get("button/item2.png", Texture.class);
		btn_menu = assetManager.get("button/menu.png", Texture.class);
		btn_shop = assetManager.get("button/shop.png", Texture.class);
		btn_item1.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btn_item2.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btn_menu.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btn_shop.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		f_fruit0 = assetManager.get("fruit/fruit0.png", Texture.class);
		f_fruit1 = assetManager.get("fruit/fruit1.png", Texture.class);
		f_fruit2 = assetManager.get("fruit/fruit2.png", Texture.class);
		f_fruit3 = assetManager.get("fruit/fruit3.png", Texture.class);
		f_fruit4 = assetManager.get("fruit/fruit4.png", Texture.class);
		f_fruit5 = assetManager.get("fruit/fruit5.png", Texture.class);
		f_fruit6 = assetManager.get("fruit/fruit6.png", Texture.class);
		f_fruit7 = assetManager.get("fruit/fruit7.png", Texture.class);
		f_fruit8 = assetManager.get("fruit/fruit8.png", Texture.class);
		f_fruit9 = assetManager.get("fruit/fruit9.png", Texture.class);
		f_fruit0.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		f_fruit1.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		f_fruit2.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		f_fruit3.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		f_fruit4.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		f_fruit5.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		f_fruit6.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		f_fruit7.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		f_fruit8.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		f_fruit9.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		i_head = assetManager.get("icon/head.png", Texture.class);
		i_head.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		// The Loading round's fields are fetched here from the same paths LoadingAssetLoad uses,
		// along with the result and result-rank textures MainAssetLoad also fetches. When those
		// rounds are loaded too, both methods land on the same objects.
		btn_s_buy1 = assetManager.get("button/buy1.png", Texture.class);
		btn_s_buy2 = assetManager.get("button/buy2.png", Texture.class);
		btn_s_lvup = assetManager.get("button/lvup.png", Texture.class);
		btn_s_shopclose = assetManager.get("button/shopclose.png", Texture.class);
		btn_o_optioncontinue = assetManager.get("button/optioncontinue.png", Texture.class);
		btn_o_optionresume = assetManager.get("button/optionresume.png", Texture.class);
		btn_o_optionquit = assetManager.get("button/optionquit.png", Texture.class);
		btn_r_rankcheck = assetManager.get("button/rankcheck.png", Texture.class);
		btn_r_rankconfirm = assetManager.get("button/rankconfirm.png", Texture.class);
		btn_R_resultback = assetManager.get("button/resultback.png", Texture.class);
		btn_R_resultclose = assetManager.get("button/resultclose.png", Texture.class);
		i_clearblock = assetManager.get("icon/clearblock.png", Texture.class);
		i_maxvit = assetManager.get("icon/maxvit.png", Texture.class);
		i_plt = assetManager.get("icon/plt.png", Texture.class);
		i_refresh = assetManager.get("icon/refresh.png", Texture.class);
		i_viplv0 = assetManager.get("icon/viplv0.png", Texture.class);
		i_viplv1 = assetManager.get("icon/viplv1.png", Texture.class);
		i_viplv2 = assetManager.get("icon/viplv2.png", Texture.class);
		i_viplv3 = assetManager.get("icon/viplv3.png", Texture.class);
		i_vit = assetManager.get("icon/vit.png", Texture.class);
		o_bg = assetManager.get("option/bg.png", Texture.class);
		o_slider = assetManager.get("option/slider.png", Texture.class);
		rank_bg = assetManager.get("rank/bg.png", Texture.class);
		rank_box = assetManager.get("rank/box.png", Texture.class);
		rank_coppercup = assetManager.get("rank/coppercup.png", Texture.class);
		rank_goldencup = assetManager.get("rank/goldencup.png", Texture.class);
		rank_ownbox = assetManager.get("rank/ownbox.png", Texture.class);
		rank_silvercup = assetManager.get("rank/silvercup.png", Texture.class);
		rlt_bg = assetManager.get("result/bg.png", Texture.class);
		rlt_girl = assetManager.get("result/girl.png", Texture.class);
		rlt_title = assetManager.get("result/title.png", Texture.class);
		rrank_girl = assetManager.get("resultrank/girl.png", Texture.class);
		rrank_light = assetManager.get("resultrank/light.png", Texture.class);
		rrank_rankbg = assetManager.get("resultrank/rankbg.png", Texture.class);
		rrank_rankboard = assetManager.get("resultrank/rankboard.png", Texture.class);
		rrank_rankuparrow1 = assetManager.get("resultrank/rankuparrow1.png", Texture.class);
		rrank_rankuparrow2 = assetManager.get("resultrank/rankuparrow2.png", Texture.class);
		rrank_rankupbg = assetManager.get("resultrank/rankupbg.png", Texture.class);
		rrank_title = assetManager.get("resultrank/title.png", Texture.class);
		
		ach_ahc1img = assetManager.get("achname/ach1img.png", Texture.class);
		ach_ahc1name = assetManager.get("achname/ach1name.png", Texture.class);
		ach_ahc2img = assetManager.get("achname/ach2img.png", Texture.class);
		ach_ahc2name = assetManager.get("achname/ach2name.png", Texture.class);
		ach_ahc3img = assetManager.get("achname/ach3img.png", Texture.class);
		ach_ahc3name = assetManager.get("achname/ach3name.png", Texture.class);
		ach_ahc4img = assetManager.get("achname/ach4img.png", Texture.class);
		ach_ahc4name = assetManager.get("achname/ach4name.png", Texture.class);
		ach_ahc5img = assetManager.get("achname/ach5img.png", Texture.class);
		ach_ahc5name = assetManager.get("achname/ach5name.png", Texture.class);
		ach_ahc6img = assetManager.get("achname/ach6img.png", Texture.class);
		ach_ahc6name = assetManager.get("achname/ach6name.png", Texture.class);
		ach_ahc7img = assetManager.get("achname/ach7img.png", Texture.class);
		ach_ahc7name = assetManager.get("achname/ach7name.png", Texture.class);
		ach_ahc8img = assetManager.get("achname/ach8img.png", Texture.class);
		ach_ahc8name = assetManager.get("achname/ach8name.png", Texture.class);
		ach_ahc9img = assetManager.get("achname/ach9img.png", Texture.class);
		ach_ahc9name = assetManager.get("achname/ach9name.png", Texture.class);
		
		
		// Filters follow the fetch block, so a new texture needs a line in both blocks. Otherwise
		// setFilter acts on a null or stale field.
		btn_s_buy1.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btn_s_buy2.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btn_s_lvup.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btn_s_shopclose.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btn_o_optioncontinue.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btn_o_optionquit.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btn_o_optionresume.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btn_r_rankcheck.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btn_r_rankconfirm.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btn_R_resultback.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btn_R_resultclose.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		i_clearblock.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		i_maxvit.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		i_plt.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		i_refresh.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		i_viplv0.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		i_viplv1.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		i_viplv2.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		i_viplv3.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		i_vit.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		o_bg.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		o_slider.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		rank_bg.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		rank_box.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		rank_coppercup.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		rank_goldencup.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		rank_silvercup.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		rank_ownbox.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		rlt_bg.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		rlt_girl.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		rlt_title.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		rrank_girl.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		rrank_light.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		rrank_rankbg.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		rrank_rankboard.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		rrank_rankuparrow1.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		rrank_rankuparrow2.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		rrank_rankupbg.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		rrank_title.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		ach_ahc1img.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ach_ahc1name.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ach_ahc2img.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ach_ahc2name.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ach_ahc3img.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ach_ahc3name.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ach_ahc4img.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ach_ahc4name.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ach_ahc5img.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ach_ahc5name.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ach_ahc6img.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ach_ahc6name.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ach_ahc7img.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ach_ahc7name.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ach_ahc8img.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ach_ahc8name.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ach_ahc9img.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ach_ahc9name.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		

		
		// The shop boards are fetched and filtered as in LoadingAssetLoad, from the same seven
		// board/ paths.
		bd_s_shopbg = assetManager.get("board/shopbg.png", Texture.class);
		bd_s_clearblockstep = assetManager.get("board/clearblockstep.png", Texture.class);
		bd_s_refreshstep = assetManager.get("board/refreshstep.png", Texture.class);
		bd_s_shopboarda = assetManager.get("board/shopboarda.png", Texture.class);
		bd_s_shopboardb = assetManager.get("board/shopboardb.png", Texture.class);
		bd_s_shopboardc = assetManager.get("board/shopboardc.png", Texture.class);
		bd_s_shopcursor = assetManager.get("board/shopcursor.png", Texture.class);
		bd_s_shopbg.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		bd_s_clearblockstep.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		bd_s_refreshstep.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		bd_s_shopboarda.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		bd_s_shopboardb.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		bd_s_shopboardc.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		bd_s_shopcursor.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		// The CJ textures follow as in CJAssetLoad, without the cover track and fonts, which this
		// method fetches later.
		btn_about = assetManager.get("button/about.png", Texture.class);
		btn_achwnd = assetManager.get("button/achwnd.png", Texture.class);
		btn_help = assetManager.get("button/help.png", Texture.class);
		btn_option = assetManager.get("button/option.png", Texture.class);
		btn_more = assetManager.get("button/more.png", Texture.class);
		
		btn_stboardstart = assetManager.get("button/stboardstart.png", Texture.class);
		btn_stboardtools = assetManager.get("button/stboardtools.png", Texture.class);
		btn_stboardvitshop = assetManager.get("button/stboardvitshop.png", Texture.class);
		bd_cjbuttonboard = assetManager.get("board/cjbuttonboard.png", Texture.class);
		bd_chatboard = assetManager.get("board/chatboard.png", Texture.class);
		bd_optionboard = assetManager.get("board/optionboard.png", Texture.class);
		bd_toolsboard = assetManager.get("board/toolsboard.png", Texture.class);
		bd_stboard = assetManager.get("board/stboard.png", Texture.class);
		i_vitempty = assetManager.get("icon/vitempty.png", Texture.class);
		i_vitfull = assetManager.get("icon/vitfull.png", Texture.class);
		
		btn_about.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btn_achwnd.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btn_help.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btn_option.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btn_more.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btn_stboardstart.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btn_stboardtools.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btn_stboardvitshop.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		bd_cjbuttonboard.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		bd_chatboard.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		bd_optionboard.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		bd_toolsboard.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		bd_stboard.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		i_vitempty.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		i_vitfull.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		// help1, help2, text, next, back and confirm are fetched only here, so screens that draw
		// them need the full set rather than a round.
		h_help1 = assetManager.get("help/help1.png", Texture.class);
		h_help2 = assetManager.get("help/help2.png", Texture.class);
		h_text = assetManager.get("help/text.png", Texture.class);
		
		btn_next = assetManager.get("button/next.png", Texture.class);
		btn_back = assetManager.get("button/back.png", Texture.class);
		btn_confirm = assetManager.get("button/confirm.png", Texture.class);
		
		h_help1.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		h_help2.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		h_text.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btn_next.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btn_back.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btn_confirm.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		// getgift and sold are each fetched and filtered in one step. dispose releases them, with
		// btn_sold disposed right after its unload.
		btn_getgift = assetManager.get("button/getgift.png", Texture.class);
		btn_getgift.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		btn_sold = assetManager.get("button/sold.png", Texture.class);
		btn_sold.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		// The rank text boards come from board/rankImprovedText.png and board/rankStayText.png,
		// whose camel-case names differ from the other board files. preLoad and dispose use the
		// same spelling.
		bd_rankImprovedText = assetManager.get("board/rankImprovedText.png", Texture.class);
		bd_rankStayText = assetManager.get("board/rankStayText.png", Texture.class);
		
		bd_rankImprovedText.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		bd_rankStayText.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		// Both tracks are assigned here, but neither starts playing; SoundPlay starts them by
		// name.
		m_CJ = assetManager.get("music/cover.ogg", Music.class);
		m_game = assetManager.get("music/ingame.mp3", Music.class);
		
		// All fifteen font fields are refilled. For a path the CJ or Main round also loaded, the
		// same font object comes back.
		fnt_energyExpNum = assetManager.get("font/fnt_energyExpNum.fnt", BitmapFont.class);
		fnt_eneryLeftNum = assetManager.get("font/fnt_eneryLeftNum.fnt", BitmapFont.class);
		fnt_highScoreNum = assetManager.get("font/fnt_highScoreNum.fnt", BitmapFont.class);
		fnt_itemNum = assetManager.get("font/fnt_itemNum.fnt", BitmapFont.class);
		fnt_NewHighRankNum = assetManager.get("font/fnt_NewHighRankNum.fnt", BitmapFont.class);
		fnt_NewHighScoreNum = assetManager.get("font/fnt_NewHighScoreNum.fnt", BitmapFont.class);
		fnt_npcText = assetManager.get("font/fnt_npcText.fnt", BitmapFont.class);
		fnt_plateNum = assetManager.get("font/fnt_plateNum.fnt", BitmapFont.class);
		fnt_rankImprovedNum = assetManager.get("font/fnt_rankImprovedNum.fnt", BitmapFont.class);	
		fnt_rankText = assetManager.get("font/fnt_rankText.fnt", BitmapFont.class);
		fnt_timeNum = assetManager.get("font/fnt_timeNum.fnt", BitmapFont.class);
		fnt_toolsDiscription = assetManager.get("font/fnt_toolsDiscription.fnt", BitmapFont.class);
		fnt_expNum = assetManager.get("font/ftn_expNum.fnt", BitmapFont.class);
		fnt_bonusScoreNum = assetManager.get("font/fnt_bonusScoreNum.fnt", BitmapFont.class);
		fnt_bonusScoreNum1 = assetManager.get("font/fnt_bonusScoreNum1.fnt", BitmapFont.class);
		
		// All fifteen fonts get their first page texture filtered, the same way the CJ round does
		// for its eight.
		fnt_energyExpNum.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		fnt_eneryLeftNum.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		fnt_highScoreNum.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		fnt_itemNum.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		fnt_NewHighRankNum.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		fnt_NewHighScoreNum.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		fnt_npcText.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		fnt_plateNum.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		fnt_rankImprovedNum.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		fnt_rankText.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		fnt_timeNum.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		fnt_toolsDiscription.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		fnt_expNum.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		fnt_bonusScoreNum.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		fnt_bonusScoreNum1.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		// The step boards are fetched after the fonts. Their position in this method does not
		// matter to the manager, since every path is already loaded when it runs.
		bd_s_pltstep = assetManager.get("board/pltstep.png", Texture.class);
		bd_s_vitstep = assetManager.get("board/vitstep.png", Texture.class);
		bd_s_vitstepboard = assetManager.get("board/vitstepboard.png", Texture.class);
		bd_s_pltstep.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		bd_s_vitstep.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		bd_s_vitstepboard.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		// slider2 and the gift board are fetched only by this method, so they stay null after any
		// round method alone.
		o_slider2 = assetManager.get("option/slider2.png", Texture.class);
		o_slider2.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		bd_p_vitgiftboard = assetManager.get("board/vitgiftboard.png", Texture.class);
		bd_p_vitgiftboard.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		//Load Sounds
		pcm_blockExplode = assetManager.get("pcm/fx_blockExplode.ogg", Sound.class);
		// Sounds need no filter. Each field takes the Sound object for one pcm/fx_*.ogg path, and
		// SoundPlay picks it by name.
		pcm_boardOut = assetManager.get("pcm/fx_boardOut.ogg", Sound.class);
		pcm_bonus = assetManager.get("pcm/fx_bonus.ogg", Sound.class);
		pcm_btnOther = assetManager.get("pcm/fx_btnOther.ogg", Sound.class);
		pcm_btnStart = assetManager.get("pcm/fx_btnStart.ogg", Sound.class);
		pcm_btnWood = assetManager.get("pcm/fx_btnWood.ogg", Sound.class);
		pcm_close = assetManager.get("pcm/fx_close.ogg", Sound.class);
		pcm_fruitFlying = assetManager.get("pcm/fx_fruitFlying.ogg", Sound.class);
		pcm_gameFinish = assetManager.get("pcm/fx_gameFinish.ogg", Sound.class);
		pcm_giftOut = assetManager.get("pcm/fx_giftOut.ogg", Sound.class);
		pcm_heart = assetManager.get("pcm/fx_heart.ogg", Sound.class);
		pcm_moving = assetManager.get("pcm/fx_moving.ogg", Sound.class);
		pcm_newHigh = assetManager.get("pcm/fx_newHigh.ogg", Sound.class);
		pcm_poppleOut = assetManager.get("pcm/fx_poppleOut.ogg", Sound.class);
		pcm_poppleOut2 = assetManager.get("pcm/fx_poppleOut2.ogg", Sound.class);
		pcm_scoreUpdate = assetManager.get("pcm/fx_scoreUpdate.ogg", Sound.class);
		pcm_setBlock = assetManager.get("pcm/fx_setBlock.ogg", Sound.class);
		pcm_upgrade = assetManager.get("pcm/fx_upgrade.ogg", Sound.class);
		//Option
		a_about = assetManager.get("option/about.png", Texture.class);
		// This is the same object LoadingAssetLoad assigns when that round is also loaded.
		a_about.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	}

	/**
	 * Releases the full set queued by preLoad. It unloads the paths, disposes the fields, stops
	 * and disposes both tracks through AllSoundStop, disposes the sounds, and finally releases
	 * pix_bg and pixmap. It expects loadAssets to have run, since it disposes fields that only
	 * loadAssets fills, such as btn_sold and the sound fields, and a null one throws a
	 * NullPointerException. After it returns, getInstance still gives this object and its manager.
	 */
	@Override
	public void dispose() {
		// The unloads drop the references preLoad added. A path also queued by a round that has
		// not been disposed yet keeps a count above zero and stays loaded.
		assetManager.unload("bg/mainbg.png");
		assetManager.unload("board/fruitbox.png");
		assetManager.unload("board/light.png");
		assetManager.unload("board/scoreboard.png");
		assetManager.unload("board/step.png");
		assetManager.unload("board/stepboard.png");
		assetManager.unload("board/table.png");
		assetManager.unload("board/tablel.png");
		assetManager.unload("board/tablem.png");
		assetManager.unload("board/trans.png");
		assetManager.unload("button/item1.png");
		assetManager.unload("button/item2.png");
		assetManager.unload("button/menu.png");
		assetManager.unload("button/shop.png");
		assetManager.unload("fruit/fruit0.png");
		assetManager.unload("fruit/fruit1.png");
		assetManager.unload("fruit/fruit2.png");
		assetManager.unload("fruit/fruit3.png");
		assetManager.unload("fruit/fruit4.png");
		assetManager.unload("fruit/fruit5.png");
		assetManager.unload("fruit/fruit6.png");
		assetManager.unload("fruit/fruit7.png");
		assetManager.unload("fruit/fruit8.png");
		assetManager.unload("fruit/fruit9.png");
		assetManager.unload("icon/head.png");
		assetManager.unload("button/buy1.png");
		assetManager.unload("button/buy2.png");
		assetManager.unload("button/lvup.png");
		assetManager.unload("button/optioncontinue.png");
		assetManager.unload("button/optionresume.png");
		assetManager.unload("button/optionquit.png");
		assetManager.unload("button/rankcheck.png");
		assetManager.unload("button/rankconfirm.png");
		assetManager.unload("button/resultback.png");
		assetManager.unload("button/resultclose.png");
		assetManager.unload("button/shopclose.png");
		assetManager.unload("icon/clearblock.png");
		assetManager.unload("icon/maxvit.png");
		assetManager.unload("icon/plt.png");
		assetManager.unload("icon/refresh.png");
		assetManager.unload("icon/viplv0.png");
		assetManager.unload("icon/viplv1.png");
		assetManager.unload("icon/viplv2.png");
		assetManager.unload("icon/viplv3.png");
		assetManager.unload("icon/vit.png");
		assetManager.unload("option/bg.png");
		assetManager.unload("option/slider.png");
		assetManager.unload("rank/bg.png");
		assetManager.unload("rank/box.png");
		assetManager.unload("rank/coppercup.png");
		assetManager.unload("rank/goldencup.png");
		assetManager.unload("rank/ownbox.png");
		assetManager.unload("rank/silvercup.png");
		assetManager.unload("result/bg.png");
		assetManager.unload("result/girl.png");
		assetManager.unload("result/title.png");
		assetManager.unload("resultrank/girl.png");
		assetManager.unload("resultrank/light.png");
		assetManager.unload("resultrank/rankbg.png");
		assetManager.unload("resultrank/rankboard.png");
		assetManager.unload("resultrank/rankuparrow1.png");
		assetManager.unload("resultrank/rankuparrow2.png");
		assetManager.unload("resultrank/rankupbg.png");
		assetManager.unload("resultrank/title.png");
		
		assetManager.unload("achname/ach1img.png");
		assetManager.unload("achname/ach1name.png");
		assetManager.unload("achname/ach2img.png");
		assetManager.unload("achname/ach2name.png");
		assetManager.unload("achname/ach3img.png");
		assetManager.unload("achname/ach3name.png");
		assetManager.unload("achname/ach4img.png");
		assetManager.unload("achname/ach4name.png");
		assetManager.unload("achname/ach5img.png");
		assetManager.unload("achname/ach5name.png");
		assetManager.unload("achname/ach6img.png");
		assetManager.unload("achname/ach6name.png");
		assetManager.unload("achname/ach7img.png");
		assetManager.unload("achname/ach7name.png");
		assetManager.unload("achname/ach8img.png");
		assetManager.unload("achname/ach8name.png");
		assetManager.unload("achname/ach9img.png");
		assetManager.unload("achname/ach9name.png");
		
		assetManager.unload("board/shopbg.png");
		assetManager.unload("board/clearblockstep.png");
		assetManager.unload("board/refreshstep.png");
		assetManager.unload("board/shopboarda.png");
		assetManager.unload("board/shopboardb.png");
		assetManager.unload("board/shopboardc.png");
		assetManager.unload("board/shopcursor.png");
		
		assetManager.unload("button/about.png");
		assetManager.unload("button/achwnd.png");
		assetManager.unload("button/help.png");
		assetManager.unload("button/option.png");
		assetManager.unload("button/more.png");
		
		assetManager.unload("button/stboardstart.png");
		assetManager.unload("button/stboardtools.png");
		assetManager.unload("button/stboardvitshop.png");
		assetManager.unload("board/cjbuttonboard.png");
		assetManager.unload("board/chatboard.png");
		assetManager.unload("board/optionboard.png");
		assetManager.unload("board/toolsboard.png");
		assetManager.unload("board/stboard.png");
		assetManager.unload("icon/vitempty.png");
		assetManager.unload("icon/vitfull.png");
		
		// The fifteen fonts unload here. Once a font's count reaches zero, the manager also drops
		// its page texture dependency.
		assetManager.unload("font/fnt_energyExpNum.fnt");
		assetManager.unload("font/fnt_eneryLeftNum.fnt");
		assetManager.unload("font/fnt_highScoreNum.fnt");
		assetManager.unload("font/fnt_itemNum.fnt");
		assetManager.unload("font/fnt_NewHighRankNum.fnt");
		assetManager.unload("font/fnt_NewHighScoreNum.fnt");
		assetManager.unload("font/fnt_npcText.fnt");
		assetManager.unload("font/fnt_plateNum.fnt");
		assetManager.unload("font/fnt_rankImprovedNum.fnt");
		assetManager.unload("font/fnt_rankText.fnt");
		assetManager.unload("font/fnt_timeNum.fnt");
		assetManager.unload("font/fnt_toolsDiscription.fnt");
		assetManager.unload("font/ftn_expNum.fnt");
		assetManager.unload("font/fnt_bonusScoreNum.fnt");
		assetManager.unload("font/fnt_bonusScoreNum1.fnt");
		
		assetManager.unload("board/pltstep.png");
		assetManager.unload("board/vitstep.png");
		assetManager.unload("board/vitstepboard.png");
		
		assetManager.unload("option/slider2.png");
		
		//UnLoad Sounds
		assetManager.unload("board/rankImprovedText.png");
		// The two rank text boards sit under the sounds label but are board/ textures; the pcm
		// paths start on the line after them.
		assetManager.unload("board/rankStayText.png");
		assetManager.unload("pcm/fx_blockExplode.ogg");
		assetManager.unload("pcm/fx_boardOut.ogg");
		assetManager.unload("pcm/fx_bonus.ogg");
		assetManager.unload("pcm/fx_btnOther.ogg");
		assetManager.unload("pcm/fx_btnStart.ogg");
		assetManager.unload("pcm/fx_btnWood.ogg");
		assetManager.unload("pcm/fx_close.ogg");
		assetManager.unload("pcm/fx_fruitFlying.ogg");
		assetManager.unload("pcm/fx_gameFinish.ogg");
		assetManager.unload("pcm/fx_giftOut.ogg");
		assetManager.unload("pcm/fx_heart.ogg");
		assetManager.unload("pcm/fx_moving.ogg");
		assetManager.unload("pcm/fx_newHigh.ogg");
		assetManager.unload("pcm/fx_poppleOut.ogg");
		assetManager.unload("pcm/fx_poppleOut2.ogg");
		assetManager.unload("pcm/fx_scoreUpdate.ogg");
		assetManager.unload("pcm/fx_setBlock.ogg");
		assetManager.unload("pcm/fx_upgrade.ogg");
		
		// The help, navigation, gift board and gift button paths unload here; none of these belong
		// to a round method.
		assetManager.unload("help/help1.png");
		assetManager.unload("help/help2.png");
		assetManager.unload("help/text.png");
		
		assetManager.unload("button/next.png");
		assetManager.unload("button/back.png");
		assetManager.unload("button/confirm.png");
		
		assetManager.unload("board/vitgiftboard.png");
		
		assetManager.unload("button/getgift.png");
		
		assetManager.unload("button/sold.png");
		// btn_sold and a_about are disposed next to their unloads, while the other fields wait for
		// the dispose block below. Either way, each field is disposed after its own path has been
		// unloaded.
		btn_sold.dispose();
		
		assetManager.unload("option/about.png");
		a_about.dispose();
		
		bd_rankImprovedText.dispose();
		bd_rankStayText.dispose();
		btn_getgift.dispose();
		bd_p_vitgiftboard.dispose();
		
		h_help1.dispose();
		h_help2.dispose();
		h_text.dispose();
		
		btn_next.dispose();
		btn_back.dispose();
		btn_confirm.dispose();
		
		o_slider2.dispose();

		// The disposes below follow the field groups of loadAssets. A field still null at this
		// point throws and stops the method, leaving the later fields and the sounds undisposed.
		bd_s_shopbg.dispose();
		bd_s_clearblockstep.dispose();
		bd_s_refreshstep.dispose();
		bd_s_shopboarda.dispose();
		bd_s_shopboardb.dispose();
		bd_s_shopboardc.dispose();
		bd_s_shopcursor.dispose();
		bg_mainbg.dispose();
		bd_fruitbox.dispose();
		bd_light.dispose();
		bd_scoreboard.dispose();
		bd_step.dispose();
		bd_stepboard.dispose();
		bd_table.dispose();
		bd_tablel.dispose();
		bd_tablem.dispose();
		bd_trans.dispose();
		btn_item1.dispose();
		btn_item2.dispose();
		btn_menu.dispose();
		btn_shop.dispose();
		f_fruit0.dispose();
		f_fruit1.dispose();
		f_fruit2.dispose();
		f_fruit3.dispose();
		f_fruit4.dispose();
		f_fruit5.dispose();
		f_fruit6.dispose();
		f_fruit7.dispose();
		f_fruit8.dispose();
		f_fruit9.dispose();
		i_head.dispose();
		btn_s_buy1.dispose();
		btn_s_buy2.dispose();
		btn_s_lvup.dispose();
		btn_s_shopclose.dispose();
		btn_o_optioncontinue.dispose();
		btn_o_optionquit.dispose();
		btn_o_optionresume.dispose();
		btn_r_rankcheck.dispose();
		btn_r_rankconfirm.dispose();
		btn_R_resultback.dispose();
		btn_R_resultclose.dispose();
		i_clearblock.dispose();
		i_maxvit.dispose();
		i_plt.dispose();
		i_refresh.dispose();
		i_viplv0.dispose();
		i_viplv1.dispose();
		i_viplv2.dispose();
		i_viplv3.dispose();
		i_vit.dispose();
		o_bg.dispose();
		o_slider.dispose();
		rank_bg.dispose();
		rank_box.dispose();
		rank_coppercup.dispose();
		rank_goldencup.dispose();
		rank_silvercup.dispose();
		rank_ownbox.dispose();
		rlt_bg.dispose();
		rlt_girl.dispose();
		rlt_title.dispose();
		rrank_girl.dispose();
		rrank_light.dispose();
		rrank_rankbg.dispose();
		rrank_rankboard.dispose();
		rrank_rankuparrow1.dispose();
		rrank_rankuparrow2.dispose();
		rrank_rankupbg.dispose();
		rrank_title.dispose();
		
		ach_ahc1img.dispose();
		ach_ahc1name.dispose();
		ach_ahc2img.dispose();
		ach_ahc2name.dispose();
		ach_ahc3img.dispose();
		ach_ahc3name.dispose();
		ach_ahc4img.dispose();
		ach_ahc4name.dispose();
		ach_ahc5img.dispose();
		ach_ahc5name.dispose();
		ach_ahc6img.dispose();
		ach_ahc6name.dispose();
		ach_ahc7img.dispose();
		ach_ahc7name.dispose();
		ach_ahc8img.dispose();
		ach_ahc8name.dispose();
		ach_ahc9img.dispose();
		ach_ahc9name.dispose();
		
		btn_about.dispose();
		btn_achwnd.dispose();
		btn_help.dispose();
		btn_option.dispose();
		btn_more.dispose();
		btn_stboardstart.dispose();
		btn_stboardtools.dispose();
		btn_stboardvitshop.dispose();
		bd_cjbuttonboard.dispose();
		bd_chatboard.dispose();
		bd_optionboard.dispose();
		bd_toolsboard.dispose();
		bd_stboard.dispose();
		i_vitempty.dispose();
		i_vitfull.dispose();
		
		fnt_energyExpNum.dispose();
		fnt_eneryLeftNum.dispose();
		fnt_highScoreNum.dispose();
		fnt_itemNum.dispose();
		fnt_NewHighRankNum.dispose();
		fnt_NewHighScoreNum.dispose();
		fnt_npcText.dispose();
		fnt_plateNum.dispose();
		fnt_rankImprovedNum.dispose();
		fnt_rankText.dispose();
		fnt_timeNum.dispose();
		fnt_toolsDiscription.dispose();
		fnt_expNum.dispose();
		fnt_bonusScoreNum.dispose();
		fnt_bonusScoreNum1.dispose();
		
		bd_s_pltstep.dispose();
		bd_s_vitstep.dispose();
		bd_s_vitstepboard.dispose();
		
		// AllSoundStop stops and disposes both music fields before the sound effects are released,
		// so both tracks must have been assigned by this point.
		AllSoundStop();
		//Unload Sounds
		pcm_blockExplode.dispose();
		// The sounds are disposed directly, after their paths were unloaded above.
		pcm_boardOut.dispose();
		pcm_bonus.dispose();
		pcm_btnOther.dispose();
		pcm_btnStart.dispose();
		pcm_btnWood.dispose();
		pcm_close.dispose();
		pcm_fruitFlying.dispose();
		pcm_gameFinish.dispose();
		pcm_giftOut.dispose();
		pcm_heart.dispose();
		pcm_moving.dispose();
		pcm_newHigh.dispose();
		pcm_poppleOut.dispose();
		pcm_poppleOut2.dispose();
		pcm_scoreUpdate.dispose();
		pcm_setBlock.dispose();
		pcm_upgrade.dispose();
		
		// pix_bg was built in preLoad outside the manager, so this direct call is its one release.
		pix_bg.dispose();
		
		// pixmap is set only by preLoad; the null check skips its release when it was never
		// created.
		if (pixmap != null) {
			pixmap.dispose();
		}
	}
	
	/**
	 * Stops both tracks and then disposes them, so playback ends before their native resources are
	 * freed. Both fields must be assigned, as SoundPlay also requires. Afterwards they refer to
	 * disposed objects until an AssetLoad method fetches them again, and the manager's entries for
	 * the two music paths are left as they were.
	 */
	public void AllSoundStop(){
		m_CJ.stop();
		m_game.stop();
		m_CJ.dispose();
		m_game.dispose();
	}
	
	/**
	 * Sets music volume and plays one named track or effect in a single call. bgmKey and soundKey
	 * decide whether volume reaches music and effects, and a false key makes that kind play at
	 * volume 0 rather than being skipped. volume is expected in the 0 to 1 range that
	 * Music.setVolume and Sound.play take. sound picks the asset by exact, case-sensitive name;
	 * null or an unknown name plays nothing but still applies the music volume change.
	 */
	public void SoundPlay(boolean bgmKey, boolean soundKey, String sound, float volume) {
		// Both start at 0, so a kind whose key is false gets silence. SoundPlay(false, true,
		// "bonus", 0.8f) leaves bgmVolume at 0 and plays pcm_bonus at 0.8 without touching running
		// music.
		float bgmVolume = 0;
		float soundVolume = 0;
		
		// With bgmKey true, the new volume goes to whichever track is already playing, so a call
		// with sound set to null changes the loudness of running music without starting anything.
		if (bgmKey) {
			bgmVolume = volume;
			// isPlaying is read on both tracks, so m_game and m_CJ must both be assigned here even
			// if only one has ever played.
			if (m_game.isPlaying()) {
				m_game.setVolume(volume);
			}
			if (m_CJ.isPlaying()) {
				m_CJ.setVolume(volume);
			}
		}
		if (soundKey) {
			soundVolume = volume;
		}
		
		// The null check comes before equals, so a call without a sound name skips the dispatch
		// chain instead of throwing.
		if (sound != null) {
			if (sound.equals("coverbgm")) {
				// play comes before setVolume and setLooping, so the track starts at its previous
				// volume and then takes bgmVolume. SoundPlay(true, true, "coverbgm", 0.5f) first
				// sets any playing track to 0.5, then starts m_CJ, sets it to 0.5 and turns
				// looping on. Starting coverbgm does not stop m_game, so both tracks can play at
				// once.
				m_CJ.play();
				m_CJ.setVolume(bgmVolume);
				m_CJ.setLooping(true);
			} else if (sound.equals("gamebgm")) {
				// The in-game track follows the same steps. With bgmKey false it starts at volume
				// 0 and loops, and it becomes audible only after a later call with bgmKey true
				// raises the volume while it plays.
				m_game.play();
				m_game.setVolume(bgmVolume);
				m_game.setLooping(true);
			} else if (sound.equals("blockexplode")) {
				// Sound.play starts a new instance at soundVolume and returns an id that is
				// dropped here, so this method cannot stop or change a started effect afterwards.
				// Two quick calls with the same name overlap two copies.
				pcm_blockExplode.play(soundVolume);
			} else if (sound.equals("boardout")) {
				pcm_boardOut.play(soundVolume);
			} else if (sound.equals("bonus")) {
				pcm_bonus.play(soundVolume);
			} else if (sound.equals("btnother")) {
				pcm_btnOther.play(soundVolume);
			} else if (sound.equals("btnstart")) {
				pcm_btnStart.play(soundVolume);
			} else if (sound.equals("btnwood")) {
				pcm_btnWood.play(soundVolume);
			} else if (sound.equals("close")) {
				pcm_close.play(soundVolume);
			} else if (sound.equals("fruitflying")) {
				pcm_fruitFlying.play(soundVolume);
			} else if (sound.equals("gamefinish")) {
				pcm_gameFinish.play(soundVolume);
			} else if (sound.equals("giftout")) {
				pcm_giftOut.play(soundVolume);
			} else if (sound.equals("heart")) {
				pcm_heart.play(soundVolume);
			} else if (sound.equals("moving")) {
				pcm_moving.play(soundVolume);
			} else if (sound.equals("newhigh")) {
				pcm_newHigh.play(soundVolume);
			} else if (sound.equals("poppleout")) {
				pcm_poppleOut.play(soundVolume);
			} else if (sound.equals("poppleout2")) {
				pcm_poppleOut2.play(soundVolume);
			} else if (sound.equals("scoreupdate")) {
				pcm_scoreUpdate.play(soundVolume);
			} else if (sound.equals("setblock")) {
				pcm_setBlock.play(soundVolume);
			} else if (sound.equals("upgrade")) {
				// The chain has no final else, so a name with different case, such as "Upgrade",
				// matches no branch and plays nothing.
				pcm_upgrade.play(soundVolume);
			}
		}
		
	}
	
}
