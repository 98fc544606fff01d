/*
 * Keeps the player's stamina, its recovery timer, best scores, sound volumes and gift state in
 * memory, and mirrors them to the libGDX preferences store ".newsavedata". Stamina is spent by
 * vitCost and refilled by GameTimeCheck, which getVit and getNextTime both run first, so reading
 * either value also advances the clock and writes the save. The count of spent stamina, vitcost,
 * is the single input from which the three VIP levels, their remaining points and their progress
 * ratios are derived. Setters that call SaveData persist at once; the others wait for the next
 * save.
 */
package com.ralrino.projectl8.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.Calendar;

/**
 * 控制游戏数据类
 * @ClassName: DataControl
 * @Description: 控制游戏数据类，包括音效、各种VIP模式控制、读写设置文件、体力回复
 */
public class DataControl {
    //私有变量
    Preferences prefs = null;
    private float totalVit;			    //总体力值
    private float maxVit;			    //最大体力值 
    private float gameTime;			    //游戏时间
    private int topAch;				    //最高关卡成就
    private int topRank;                //最高竞赛场成绩
    private int topScore;			    //最高分数
    /**
     * Wall-clock millis of the last GameTimeCheck, or of the spend that first took stamina below
     * max; GameTimeCheck measures elapsed time from it.
     */
    private long mstime;			    //记录时间用
    private boolean saveflag;		    //存储标志位
    private long totalPlayTime;	        //总的游戏时间
    private long startPlayTime;	        //开始游戏的时间
    /**
     * Millis still needed until stamina is full; each point below max adds 30 minutes (1,800,000
     * ms).
     */
    private long recovertime;	        //体力回复到满值所需时间
    /**
     * Cumulative stamina spent; the VIP methods read it as their sole input.
     */
    private int vitcost;                //三种模式的总体力消耗
    private float bgmVolume;            //背景音量
    private float pcmVolume;            //音效音量
    private boolean firsttime;          //游戏第一次启动
    private boolean giftgetflag;        //大礼包领取标志位
    //常量区域
    public static final int RVIP = 0;
    public static final int BVIP = 1;
    public static final int PVIP = 2;
    
    //代码区域
    /**
     * 初始化数据  
     * @param void
     * @return void
     */
    public DataControl() {
    	totalVit  = 5.0f;
    	maxVit = 5.0f;
    	gameTime = 0;
    	topScore = 0;
    	topAch = 0;
    	topRank = 1;
    	totalPlayTime = 0;
    	recovertime = 0;
    	vitcost = 0;
    	bgmVolume = 1.0f;
    	pcmVolume = 1.0f;
    	firsttime = true;
    	giftgetflag = false;
    	startPlayTime = Calendar.getInstance().getTimeInMillis();
        // The "empty" key is written true by every save, so a missing key (read as false) means
        // there is no save yet and the defaults above are written out; otherwise they are replaced
        // by the stored values.
        prefs = Gdx.app.getPreferences(".newsavedata");
        if (!prefs.getBoolean("empty")) {
        	SaveData();
        } else {
        	ReadData();
        }
    }
    
    
    /**
     * 存储数据  
     * @param void
     * @return void
     */
    public void SaveData() {
    	saveflag = false;
    	// Writes every field under its own key and flushes once, so each call leaves a full set of
    	// keys in the store.
    	prefs.putBoolean("empty", true);
    	prefs.putFloat("totalVit", totalVit);
    	prefs.putFloat("maxVit",maxVit);
    	prefs.putFloat("gameTime", gameTime);
    	prefs.putInteger("topScore", topScore);
    	prefs.putInteger("topRank",topRank);
    	prefs.putInteger("topAch", topAch);
    	prefs.putLong("mstime", mstime);
    	prefs.putLong("recovertime", recovertime);
    	prefs.putInteger("vitcost", vitcost);
    	prefs.putFloat("bgmVolume", bgmVolume);
    	prefs.putFloat("pcmVolume", pcmVolume);
    	prefs.putBoolean("firsttime", firsttime);
    	prefs.putBoolean("giftgetflag", giftgetflag);
    	prefs.flush();
    }
    
    /**
     * 读取数据  
     * @param void
     * @return void
     */
    public void ReadData() {
    	// Relies on SaveData having written all keys; startPlayTime and totalPlayTime are not
    	// stored and keep their in-memory values.
    	totalVit = prefs.getFloat("totalVit");
    	maxVit = prefs.getFloat("maxVit");
    	gameTime = prefs.getFloat("gameTime");
    	topScore = prefs.getInteger("topScore");
    	topRank = prefs.getInteger("topRank");
    	topAch = prefs.getInteger("topAch");
    	mstime = prefs.getLong("mstime");
    	recovertime = prefs.getLong("recovertime");
    	vitcost = prefs.getInteger("vitcost");
    	bgmVolume = prefs.getFloat("bgmVolume");
    	pcmVolume = prefs.getFloat("pcmVolume");
    	firsttime = prefs.getBoolean("firsttime");
    	giftgetflag = prefs.getBoolean("giftgetflag");
    }
    
    /**
     * 大礼包标志位  
     * @param void
     * @return boolean型，确认用户确实是三个VIP都是3级
     */
    public boolean getGiftFlag() {
    	// Latches true once every VIP is at level 3 and is never reset here; the change is saved
    	// only by a later SaveData.
    	if (getVipLv(BVIP) >= 3 && getVipLv(RVIP) >= 3 && getVipLv(PVIP) >= 3) {
    		giftgetflag = true;
    	}
    	return giftgetflag;
    }
    
    /**
     * 设置大礼包标志位  
     * @param void
     * @return void
     */
    public void setGiftgetFlag() {
    	// 999 passes the top threshold of all three VIP tables (140, 105, 200), so getVipLv then
    	// reports level 3 for each.
    	vitcost = 999;
    	giftgetflag = true;
    	setFirstFlag();
    	maxVit = maxVit + 10f;
    	totalVit = totalVit + 10f;
    	SaveData();
    }
    
    /**
     * 回复体力上限  
     * @param void
     * @return void
     */
    public void setVitRecover() {
    	// Below max, stamina jumps to max plus 10; at or above max, 10 is added; either way the
    	// recovery timer is cleared.
    	if (totalVit < maxVit) {
    		totalVit = maxVit + 10f;
    	} else {
    		totalVit = totalVit + 10f;
    	}
    	recovertime = 0;
    	SaveData();
    }
    /**
     * 获得是否是第一次启动标志  
     * @param void
     * @return 是否是第一次启动
     */
    public boolean getFirstFlag() {
    	return this.firsttime;
    }
    
    /**
     * 设置第一次启动标志  
     * @param void
     * @return void
     */
    public void setFirstFlag() {
    	this.firsttime = false;
    }
    
    /**
     * 存储背景音量  
     * @param volume 音量值
     * @return void
     */
    public void setBgmVolume(float volume) {
    	this.bgmVolume = volume;
    	SaveData();
    }
    
    /**
     * 存储音效音量  
     * @param volume 音量值
     * @return void
     */
    public void setPcmVolume(float volume) {
    	this.pcmVolume = volume;
    	SaveData();
    }
    
    /**
     * 读取背景音量  
     * @param void
     * @return 音量值
     */
    public float getBgmVolume() {
    	return this.bgmVolume;
    }
    
    /**
     * 读取音效音量  
     * @param void
     * @return 音量值
     */
    public float getPcmVolume() {
    	return this.pcmVolume;
    }
    
    /**
     * 体力校正  
     * @param void
     * @return void
     */
    public void VitCheck() {
    	
    }
    
    /**
     * 游戏时间TICK  
     * @param void
     * @return void
     */
    public void GameTimeCheck() {
    	//两次检查之间的差值毫秒数
    	long timedelta = Calendar.getInstance().getTimeInMillis() - mstime;
    	//判定是体力回复时间过长还是差值时间过长
    	if (timedelta >= recovertime) {
    		//回复时间已过完：体力回满（超过上限的购买体力保留）
    		if (recovertime > 0) {
    			totalVit = maxVit;
    		}
    		recovertime = 0;
    	} else {
    		// Otherwise the timer shrinks by the elapsed time, and stamina is rebuilt from it,
    		// with each started 30-minute block still pending costing one point. Example: maxVit
    		// 5, recovertime 3,600,000 and 1,000,000 ms elapsed leave 2,600,000; that divides to 1
    		// with a remainder, so stamina becomes 5 - 1 - 1 = 3.
    		recovertime -= timedelta;
        	if (recovertime <= 0) {
        		recovertime = 0;
        	}
        	//每30分钟回复一点体力
        	if (recovertime % 1800000L > 0) {
        		totalVit = maxVit - (recovertime/1800000L) - 1;
        	} else {
        		totalVit = maxVit - (recovertime/1800000L);
        	}
    	}
    	// Resetting the reference time after every check keeps the next delta from counting the
    	// same interval twice.
    	mstime = Calendar.getInstance().getTimeInMillis();
    	totalPlayTime += timedelta;
    	SaveData();
    }
    
    /**
     * 体力回复满所需时间  
     * @param void
     * @return 时间参数
     */
    public long getNextTime() {
    	GameTimeCheck();
    	return recovertime;
    }
    
    /**
     * 体力回复总值  
     * @param void
     * @return 体力值
     */
    public float getVit() {
    	GameTimeCheck();
    	return totalVit;
    }
    
    /**
     * 最大体力值  
     * @param void
     * @return 体力值
     */
    public float getMaxVit() {
    	return maxVit;
    }
    
    /**
     * 最大体力值增加  
     * @param void
     * @return void
     */
    public void setMaxVitUp() {
    	// Neither raises current stamina nor saves; the change is persisted by the next SaveData.
    	maxVit = maxVit + 10.0f;
    }
    
    /**
     * 总体力回复  
     * @param void
     * @return void
     */
    public void setTotalVitRecover() {
    	// Not saved here, and recovertime is left as is, so the next GameTimeCheck may rebuild
    	// stamina from the old timer.
    	totalVit = maxVit;
    }
    
    /**
     * 消耗体力  
     * @param void
     * @return void
     */
    public void vitCost() {
    	// With no stamina left the call does nothing, so vitcost is not counted.
    	if (totalVit <= 0) {
    		
    	} else {
        	if (totalVit == maxVit) {
        		// Stamping the time when a full bar starts draining makes recovery count from this
        		// spend rather than from the last check.
        		mstime = Calendar.getInstance().getTimeInMillis();
        	}
        	totalVit -= 1;
        	vitcost += 1;
        	if (totalVit < maxVit) {
        		// Each point below max adds 30 minutes; if stamina was above max (e.g. 15 of 5
        		// becomes 14), the timer is cleared instead.
        		recovertime += (30 * 60 * 1000);
        	} else {
        		recovertime = 0;
        	}
        	SaveData();
    	}
    }
    
    /**
     * VIP等级读取，分别0-3；用于判定VIP状态  
     * @param VIP LEVEL
     * @return 对应VIP的等级
     */
    public int getVipLv(int imode) {
    	// Levels rise at 20, 60 and 140 spent for RVIP and at 15, 45 and 105 for BVIP; PVIP jumps
    	// from 0 straight to 3 at 200. An unknown mode returns 0.
    	int iviplv = 0;
    	switch (imode) {
    	case RVIP :
        	if (vitcost < 20) {
        		iviplv = 0;
    		} else if (vitcost < 60) {
    			iviplv = 1;
    		} else if (vitcost < 140) {
    			iviplv = 2;
    		} else {
    			iviplv = 3;
    		}
    		break;
    	
    	case BVIP :
    		if (vitcost < 15) {
    			iviplv = 0;
    		} else if (vitcost < 45) {
    			iviplv = 1;
    		} else if (vitcost < 105) {
    			iviplv = 2;
    		} else {
    			iviplv = 3;
    		}
    		break;
    		
       	case PVIP :
    		if (vitcost < 200) {
    			iviplv = 0;
    		} else {
    			iviplv = 3;
    		}
    		break;
    		default :
    		break;
    	}
    	
    	return iviplv;
    }
    
    /**
     * VIP等级剩余数，用于指导用户升级VIP  
     * @param VIP LEVEL
     * @return 对应VIP距离下一级所需剩余点数
     */
    public int getLeftTimes(int imode) {
    	// Returns the points left to the next threshold of the same tables used by getVipLv, or 0
    	// at the top level or for an unknown mode; e.g. BVIP with vitcost 20 gives 45 - 20 = 25.
    	int ileftnum = 0;
    	switch (imode) {
    	case RVIP :
        	if (vitcost < 20) {
        		ileftnum = 20 - vitcost;
    		} else if (vitcost < 60) {
    			ileftnum = 60 - vitcost;
    		} else if (vitcost < 140) {
    			ileftnum = 140 - vitcost;
    		} else {
    			ileftnum = 0;
    		}
    		break;
    	
    	case BVIP :
    		if (vitcost < 15) {
    			ileftnum = 15 - vitcost;
    		} else if (vitcost < 45) {
    			ileftnum = 45 - vitcost;
    		} else if (vitcost < 105) {
    			ileftnum =  105 - vitcost;
    		} else {
    			ileftnum = 0;
    		}
    		break;
    		
       	case PVIP :
    		if (vitcost < 200) {
    			ileftnum = 200 - vitcost;
    		} else {
    			ileftnum = 0;
    		}
    		break;
    		default :
    		break;
    	}
    	
    	return ileftnum;
    }
    
    /**
     * VIP等级百分比，用于指导用户升级VIP  
     * @param VIP LEVEL
     * @return 对应VIP当前等级内的进度比值
     */
    public float getVitCostStep(int imode) {
    	// Gives progress within the current level's band as a ratio from 0 to 1; e.g. RVIP with
    	// vitcost 30 is in the 20 to 60 band, so (30 - 20) / 40 = 0.25. The top level gives 1, and
    	// an unknown mode gives 0.
    	float coststep = 0;
    	switch (imode) {
    	case RVIP :
        	if (vitcost < 20.0f) {
        		coststep = vitcost / 20.0f;
    		} else if (vitcost < 60.0f) {
    			coststep = (vitcost - 20.0f) / 40.0f;
    		} else if (vitcost < 140.0f) {
    			coststep = (vitcost - 60.0f) / 80.0f;
    		} else {
    			coststep = 1.0f;
    		}
    		break;
    	
    	case BVIP :
    		if (vitcost < 15.0f) {
    			coststep = vitcost / 15.0f;
    		} else if (vitcost < 45.0f) {
    			coststep = (vitcost - 15.0f) / 30.0f;
    		} else if (vitcost < 105.0f) {
    			coststep = (vitcost - 45.0f) / 60.0f;
    		} else {
    			coststep = 1.0f;
    		}
    		break;
    		
       	case PVIP :
    		if (vitcost < 200) {
    			coststep = vitcost / 200.0f;
    		} else {
    			coststep = 1.0f;
    		}
    		break;
    		default :
    		break;
    	}
    	
    	return coststep;
    }

    /**
     * 设置最高关卡分数  
     * @param 最高成绩分数
     * @return 是否创造新记录
     */
    public boolean setTopScore(int iscore) {
    	boolean ret = false;
    	// Only a strictly higher score is stored and saved; a tie returns false.
    	if (topScore < iscore) {
    		topScore = iscore;
    		ret = true;
    		SaveData();
    	}
    	return ret;
    }
    
    /**
     * 返回最高关卡分数  
     * @param void
     * @return 最高成绩分数
     */
    public int getTopScore() {
    	return topScore;
    }
    
    /**
     * 设置最高关卡达成等级  
     * @param 最高关卡达成等级
     * @return 是否创造新记录
     */
    public boolean setTopAch(int iachlv) {
    	boolean ret = false;
    	// Unlike setTopScore, a new record is not saved here.
    	if (topAch < iachlv) {
    		topAch = iachlv;
    		ret = true;
    	}
    	return ret;
    }
    
    /**
     * 设置最高竞赛场成绩  
     * @param 最高竞赛场成绩
     */
    public void setRank(int irank) {
    	// Overwrites without comparing, and does not save.
    	topRank = irank;
    }
    
    /**
     * 返回最高竞赛场成绩  
     * @param void
     * @return 最高竞赛场成绩
     */
    public int getRank() {
    	return topRank;
    }
}
