/*
 * Runs the board screen of a block-placing puzzle: the player drags one of three offered pieces
 * onto a 10 by 10 board of 44-pixel cells, or parks one in a single hold slot. The board, score
 * group, level-up animation and item panels report back through notify callbacks. Seven BlockGroup
 * pieces live in showgroup: indices 0–2 and 3–5 are two trios that alternate through groupidx, and
 * index 6 is the hold slot. Touch handling runs pickUp on press, ResizeCmp while dragging, and
 * MapCmp then BlockClear on release, and each acts only in the state it expects, so the callbacks
 * gate input by switching between STATE_NORMAL, STATE_WAIT and STATE_BLOCKCLEAR. After a placement
 * or refill, RefreshCmp decides whether any move is left; if none is, "scorewindow" is sent and
 * input stays locked in STATE_WAIT.
 */
package com.ralrino.projectl8.group;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.projectl8.RalriNoSystem;
import com.ralrino.projectl8.function.TransMove;
import com.ralrino.projectl8.spine.LvUpSpine;
import com.ralrino.projectl8.tools.GameAssets;
import com.ralrino.projectl8.tools.IBsuEvent;
import com.ralrino.projectl8.tools.ParticlePoolHelper;
import com.ralrino.projectl8.tools.WidgetFactory;

public class BlockManager extends Group implements Disposable, IBsuEvent {

	private static final int STATE_READY = 0;
	private static final int STATE_NORMAL = 1;
	private static final int STATE_MOVE = 2;
	private static final int STATE_CLEAR = 3;
	private static final int STATE_POINT = 4;
	private static final int STATE_WAIT = 5;
	private static final int STATE_BLOCKCLEAR = 6;

	private Pixmap pix = null;
	private Slider slider = null;

	/**
	 * Slots 0–2 and 3–5 are the two alternating trios selected by groupidx; slot 6 is the hold
	 * piece shown on ftrans_table_pl.
	 */
	private BlockGroup[] showgroup = new BlockGroup[7];
	private BlockMap blockmap = null;
	private StepPointGroup stepgroup = null;
	private ControlBox ctrlbox = null;
	private TransMove trans = null;
	private DialogBubbleGroup dialogbubble = new DialogBubbleGroup();

	private float posScaleRate = RalriNoSystem.getViewScaleRate();
	private int rNum;
	private int gNum;
	private int bNum;
	private Label timelb = null;

	/**
	 * Selects the active trio: 0 means showgroup[0..2] and 1 means showgroup[3..5]; NewBlock
	 * toggles it.
	 */
	private int groupidx;
	private Image ftrans_table = null;
	private Image ftrans_table_pl = null;
	/**
	 * Hold uses left. ChgBlockGroup spends one unless VIP level 2 is above zero, and RefreshCmp
	 * counts a positive value as a possible move.
	 */
	private int plnum = 0;
	private Label plnumlb = null;

	private BlockClearItemGroup blkclrgroup = null;

	/**
	 * Index of the piece being dragged, or 255 for none; pickUp sets it and MapCmp resets it to
	 * 255 after a drop.
	 */
	private int secIdx;
	private float startX, startY;

	/**
	 * Input gate: pickUp, ResizeCmp and MapCmp act only in STATE_NORMAL, and BlockClear acts only
	 * in STATE_BLOCKCLEAR. STATE_WAIT blocks both while board animations or the score window run.
	 */
	private int state;
	/**
	 * True from an accepted press until its release, so a second finger's press is refused.
	 */
	private boolean touchflag;
	/**
	 * Counts pieces picked up during the current press; ControlBox buttons are ignored while it is
	 * non-zero, and touchUp resets it.
	 */
	private int touchnum;

	private ParticlePoolHelper explodeptl = null;
	private ParticlePoolHelper clearptl = null;
	/**
	 * Indexed by a cell's element type from blockmap.getElementType, so it needs one entry for
	 * each of the ten piece types 0–9 that InitBlockGroup and NewBlock draw.
	 */
	private ParticlePoolHelper[] clearptln = new ParticlePoolHelper[10];
	private ParticlePoolHelper[] explodeptln = new ParticlePoolHelper[10];

	private LvExScoreGroup lvexscore = null;

	private LvUpSpine lvup = new LvUpSpine() {
		@Override
		public void notify(Object obj, String msg) {
			super.notify(obj, msg);

			// On "end" the whole board is exploded and the level-up flag cleared. The state is
			// left as it was (STATE_WAIT after "flystart"); lvexscore's "freshover" callback is
			// where it returns to STATE_NORMAL.
			if (msg.equals("end")) {
				blockmap.allExplode();
				stepgroup.resetLvUp();
			}
		}
	};

	public BlockManager() {
		setBounds(0, 0, 640, 960);

		plnum = 3;
		// The hold counter starts at 3 and is hidden for players whose VIP level 2 is above zero,
		// which matches ChgBlockGroup never decrementing it for them.
		plnumlb = WidgetFactory.getLabel(
				GameAssets.getInstance().fnt_plateNum, "3");
		if (RalriNoSystem.game.MainData.getVipLv(2) > 0) {
			plnumlb.setVisible(false);
		}

		rNum = 0;
		gNum = 0;
		bNum = 0;

		groupidx = 0;
		state = STATE_NORMAL;

		touchflag = false;
		touchnum = 0;

		dialogbubble.setPosition(128, 816);

		clearptl = new ParticlePoolHelper(
				"particle/getscore/guang",
				"particle/getscore");
		explodeptl = new ParticlePoolHelper(
				"particle/explode/lan",
				"particle/explode");

		clearptln[0] = new ParticlePoolHelper(
				"particle/getscore/000/huang",
				"particle/getscore/000");
		clearptln[1] = new ParticlePoolHelper(
				"particle/getscore/001/hong",
				"particle/getscore/001");
		clearptln[2] = new ParticlePoolHelper(
				"particle/getscore/002/hui",
				"particle/getscore/002");
		clearptln[3] = new ParticlePoolHelper(
				"particle/getscore/003/fenhong",
				"particle/getscore/003");
		clearptln[4] = new ParticlePoolHelper(
				"particle/getscore/004/lv",
				"particle/getscore/004");
		clearptln[5] = new ParticlePoolHelper(
				"particle/getscore/005/zihong",
				"particle/getscore/005");
		clearptln[6] = new ParticlePoolHelper(
				"particle/getscore/006/shenlv",
				"particle/getscore/006");
		clearptln[7] = new ParticlePoolHelper(
				"particle/getscore/007/guang",
				"particle/getscore/007");
		clearptln[8] = new ParticlePoolHelper(
				"particle/getscore/008/shenlan",
				"particle/getscore/008");
		clearptln[9] = new ParticlePoolHelper(
				"particle/getscore/009/juhuang",
				"particle/getscore/009");

		explodeptln[0] = new ParticlePoolHelper(
				"particle/explode/000/huang",
				"particle/explode/000");
		explodeptln[1] = new ParticlePoolHelper(
				"particle/explode/001/hong",
				"particle/explode/001");
		explodeptln[2] = new ParticlePoolHelper(
				"particle/explode/002/huise",
				"particle/explode/002");
		explodeptln[3] = new ParticlePoolHelper(
				"particle/explode/003/fense",
				"particle/explode/003");
		explodeptln[4] = new ParticlePoolHelper(
				"particle/explode/004/lv",
				"particle/explode/004");
		explodeptln[5] = new ParticlePoolHelper(
				"particle/explode/005/zihong",
				"particle/explode/005");
		explodeptln[6] = new ParticlePoolHelper(
				"particle/explode/006/shenlv",
				"particle/explode/006");
		explodeptln[7] = new ParticlePoolHelper(
				"particle/explode/007/lan",
				"particle/explode/007");
		explodeptln[8] = new ParticlePoolHelper(
				"particle/explode/008/shenlan",
				"particle/explode/008");
		explodeptln[9] = new ParticlePoolHelper(
				"particle/explode/009/juse",
				"particle/explode/009");

		lvexscore = new LvExScoreGroup() {
			@Override
			public void notify(Object obj, String msg) {
				super.notify(obj, msg);

				// Ends the level-up sequence: input reopens, the board's extra score is added and
				// counted up, and the offer refills if the active trio is used up.
				if (msg.equals("freshover")) {
					BlockManager.this.state = STATE_NORMAL;
					stepgroup.getExScore(blockmap.getExScore(), 0);
					stepgroup.addup();
					NewBlock(false);
				}
			}
		};
		lvexscore.setPosition(320, 640, Align.center);

		// Board events drive scoring and the input gate; "flystart" locks input until "flyover" or
		// a later level-up sequence releases it.
		blockmap = new BlockMap() {
			@Override
			public void notify(Object obj, String msg) {
				super.notify(obj, msg);

				if (msg.equals("flystart")) {
					BlockManager.this.state = STATE_WAIT;
				} else if (msg.equals("flyover")) {
					stepgroup.getExScore(blockmap.getScore(), 0);
					stepgroup.addup();
					GameAssets.getInstance().SoundPlay(false, true,
							"scoreupdate",
							RalriNoSystem.game.MainData.getPcmVolume());

					// With a level-up pending, the state stays locked and the level-up animation
					// plays. Otherwise input reopens, the trio refills if it is empty, and
					// RefreshCmp checks for a remaining move.
					if (stepgroup.getLvUpState() == true) {
						lvup.Update();
						GameAssets.getInstance().SoundPlay(false, true,
								"upgrade",
								RalriNoSystem.game.MainData.getPcmVolume());
					} else {
						BlockManager.this.state = BlockManager.STATE_NORMAL;
						NewBlock(false);
						// When no move is left, the score window is requested and input is locked
						// in STATE_WAIT so no further piece can be picked.
						if (!RefreshCmp() && BlockManager.this.state == BlockManager.STATE_NORMAL) {
							BlockManager.this.notify(null, "scorewindow");
							BlockManager.this.state = STATE_WAIT;
						}
					}
				} else if (msg.equals("checkover")) {
					// Same refill and end-of-game check as the no-level-up branch of "flyover",
					// without adding score.
					NewBlock(false);
					if (!RefreshCmp() && BlockManager.this.state == BlockManager.STATE_NORMAL) {
						BlockManager.this.notify(null, "scorewindow");
						BlockManager.this.state = STATE_WAIT;
					}
				} else if (msg.equals("secblock")) {
					blkclrgroup.Update(1);
				} else if (msg.equals("getscore")) {
					// obj carries a board cell index as text; it must be non-null and parse as an
					// integer, or Integer.valueOf throws. That cell's element type chooses which
					// of the ten clear effects plays at the score board.
					stepgroup.getWhiteScore(
							1.0f,
							Integer.valueOf(obj.toString()));
					clearptln[blockmap.getElementType(
									Integer.valueOf(obj.toString()))].toFront();
					// The y offset is 16 minus random(64) % 32. random(64) gives 0 to 64 and the
					// modulus gives 0 to 31, so the effect lands from 16 above to 15 below; for
					// example, a roll of 40 gives 8 and an offset of +8.
					clearptln[blockmap.getElementType(
							Integer.valueOf(obj.toString()))].playAllEffect(
									stepgroup.getBoardPos() + stepgroup.getX(),
									stepgroup.getBoardPosY() + 16
												- (MathUtils.random(64) % 32));
				} else if (msg.equals("explode")) {
					// Each exploded cell updates the extra-score display and plays the explode
					// effect of its element type at the cell center returned by getBlockCenterPos.
					lvexscore.Update(blockmap.getLvExScore());
					explodeptln[blockmap.getElementType(
							Integer.valueOf(obj.toString()))].toFront();
					explodeptln[blockmap.getElementType(
							Integer.valueOf(obj.toString()))].playAllEffect(
									blockmap.getBlockCenterPos(
											Integer.valueOf(obj.toString()))[0],
									blockmap.getBlockCenterPos(
											Integer.valueOf(obj.toString()))[1]);
				} else if (msg.equals("explodeover")) {
					lvexscore.Hide();
				}
			}
		};
		// Handles the single-block clear item. "close" cancels the selection. "confirm" passes 1
		// to ctrlbox.Update, plays the explode effect and clears the chosen block. Both reopen
		// input in STATE_NORMAL.
		blkclrgroup = new BlockClearItemGroup() {
			@Override
			public void notify(Object obj, String msg) {
				super.notify(obj, msg);

				if (msg.equals("close")) {
					BlockManager.this.state = STATE_NORMAL;
					blkclrgroup.Hide();
					blockmap.cancelSecBlock();
				} else if (msg.equals("confirm")) {
					ctrlbox.Update(1);
					BlockManager.this.state = STATE_NORMAL;
					explodeptln[blockmap.getExplodeIdxType()].toFront();
					// getExplodePos is relative to the board, so blockmap's position is added to
					// place the effect in this group's coordinates.
					explodeptln[blockmap.getExplodeIdxType()].playAllEffect(
							blockmap.getX() + blockmap.getExplodePos()[0],
							blockmap.getY() + blockmap.getExplodePos()[1]);
					blkclrgroup.Hide();
					blockmap.ClearBlock();
					blockmap.cancelSecBlock();
				}
			}
		};
		// Ten cells of 44 pixels make the 440-pixel board; BlockClear and MapCmp divide by 44
		// against this origin.
		blockmap.setPosition(100, 336);
		blockmap.setSize(440, 440);

		trans = new TransMove() {
			@Override
			public void notify(Object obj, String msg) {
				super.notify(obj, msg);
				// After the trio slide ends, the pieces on offer are checked for a possible move
				// before the new-piece flag on the control box is cleared.
				if (msg.equals("moveclear")) {
					if (!RefreshCmp() && BlockManager.this.state == STATE_NORMAL) {
						BlockManager.this.notify(null, "scorewindow");
						BlockManager.this.state = STATE_WAIT;
					}
					ctrlbox.setNewFlag(false);
				}
			}
		};
		trans.setPosition(0, 112);
		addActor(trans);

		for (int i = 0; i < 7; i++) {
			showgroup[i] = new BlockGroup();
		}
		// Needs showgroup filled first; only the first trio starts visible.
		InitBlockGroup();

		stepgroup = new StepPointGroup() {
			@Override
			public void notify(Object obj, String msg) {
				super.notify(obj, msg);

				if (msg.equals("addover")) {
				}
			}
		};
		stepgroup.setPosition(
				320 - stepgroup.getWidth() / 2,
				960 - stepgroup.getHeight());

		ftrans_table = new Image(GameAssets.getInstance().bd_table);
		ftrans_table_pl = new Image(GameAssets.getInstance().bd_tablel);
		ftrans_table.setPosition(0, 96);
		plnumlb.setPosition(
				ftrans_table.getWidth() - 32,
				96 + ftrans_table.getHeight() - 16);
		// The hold plate is centered on the table with its origin at its own center; act pins slot
		// 6 near this center every frame.
		ftrans_table_pl.setPosition(
				ftrans_table.getX(Align.center),
				ftrans_table.getY(Align.center), Align.center);
		ftrans_table_pl.setOrigin(
				ftrans_table_pl.getWidth() / 2,
				ftrans_table_pl.getHeight() / 2);

		addActor(ftrans_table);
		addActor(ftrans_table_pl);
		addActor(plnumlb);

		{
			// Only the first press is accepted. Returning true makes scene2d send that pointer's
			// drag and release to this listener, while later presses return false and get neither
			// until touchflag is cleared.
			addListener(new InputListener() {
				@Override
				public boolean touchDown(
						InputEvent event, float x, float y, int pointer,
						int button) {

					boolean bret = false;

					if (touchflag == false) {
						touchflag = true;
						bret = true;
						pickUp(x, y);
					} else {
						bret = false;
					}

					return bret;
				}

				@Override
				public void touchUp(
						InputEvent event, float x, float y, int pointer,
						int button) {
					super.touchUp(event, x, y, pointer, button);

					// Release clears the press flags first. Then MapCmp drops any dragged piece
					// and BlockClear picks a cell if the clear item is active; each checks its own
					// state.
					touchflag = false;
					touchnum = 0;

					MapCmp(x, y);
					BlockClear(x, y);
				}

				@Override
				public void touchDragged(
						InputEvent event, float x, float y, int pointer) {
					super.touchDragged(event, x, y, pointer);

					// Drags move a piece only when pickUp selected one.
					if (touchflag == true && secIdx != 255) {
						ResizeCmp(x, y);
					}
				}
			});
		}

		ctrlbox = new ControlBox() {
			@Override
			public void notify(Object obj, String msg) {
				super.notify(obj, msg);

				// Buttons respond only when no piece was picked during the current press.
				if (touchnum == 0) {
					if (msg.equals("option")) {
						BlockManager.this.notify(null, "optionwindow");
						System.out.println("option****************************");
					} else if (msg.equals("shop")) {
						BlockManager.this.notify(null, "shopwindow");
						System.out.println("shop****************************");
					} else if (msg.equals("item1")) {
						dialogbubble.setDialog(DialogBubbleGroup.TEXT_ITEM1);
						// Item 1 rerolls the offer: NewBlock(true) discards the current trio even
						// if pieces remain, and ctrlbox.Update(0) follows.
						NewBlock(true);
						ctrlbox.Update(0);
						System.out.println("item1****************************");
					} else if (msg.equals("item2")) {
						// Item 2 enters STATE_BLOCKCLEAR, which stops piece dragging and lets
						// BlockClear select a board cell. The board and step group are brought in
						// front of the shown panel so they draw above it.
						BlockManager.this.state = STATE_BLOCKCLEAR;
						blkclrgroup.Show();
						blockmap.toFront();
						stepgroup.toFront();
						dialogbubble.setDialog(DialogBubbleGroup.TEXT_ITEM2);
						blockmap.secBlockMode();
						System.out.println("item2****************************");
					}
				}
			}
		};

		// Children draw in the order added, so pieces sit above the board, and effects, level-up,
		// extra score and dialog bubble sit above the pieces; act re-orders the pieces each frame.
		addActor(stepgroup);
		addActor(blockmap);
		addActor(showgroup[0]);
		addActor(showgroup[1]);
		addActor(showgroup[2]);
		addActor(showgroup[3]);
		addActor(showgroup[4]);
		addActor(showgroup[5]);
		addActor(showgroup[6]);

		addActor(ctrlbox);
		addActor(blkclrgroup);
		addActor(clearptl);
		for (int i = 0; i < 10; i++) {
			addActor(clearptln[i]);
			addActor(explodeptln[i]);
		}
		addActor(explodeptl);
		addActor(lvup);
		addActor(lvexscore);
		addActor(dialogbubble);

		blkclrgroup.Hide();

		// The label gets its own BitmapFont, which dispose releases.
		timelb = WidgetFactory.getLabel(new BitmapFont(), "");
		timelb.setPosition(16, 736);
		addActor(timelb);
	}

	public int getScore() {
		return (int) stepgroup.getScore();
	}

	public void BlockClear(float x, float y) {
		if (state == STATE_BLOCKCLEAR) {
			float fx = x - blockmap.getX();
			float fy = y - blockmap.getY();
			// Rounded down, so touches left of or below the board give a negative cell and are
			// rejected.
			int iXidx = MathUtils.floor(fx / 44);
			int iYidx = MathUtils.floor(fy / 44);

			// Example: with the board at x 100, a touch at x 190 gives fx 90 and column 2; the 0–9
			// bounds match the 10-cell board.
			if (iXidx >= 0 && iXidx <= 9 && iYidx >= 0 && iYidx <= 9) {
				blockmap.secBlock(iXidx, iYidx);
			}
		}
	}

	/**
	 * Selects a piece within 50 pixels (squared distance under 2500) of the press, checking the
	 * active trio in order and then the hold slot. Only pieces in BlockGroup.STATE_NORMAL qualify,
	 * and the first match wins, not the nearest.
	 */
	public void pickUp(float x, float y) {
		if (state == STATE_NORMAL) {
			// 确定选择的块
			float fdx = x - showgroup[groupidx * 3 + 0].getX(Align.center);
			float fdy = y - showgroup[groupidx * 3 + 0].getY(Align.center);
			float distance1 = fdx * fdx + fdy * fdy;
			fdx = x - showgroup[groupidx * 3 + 1].getX(Align.center);
			fdy = y - showgroup[groupidx * 3 + 1].getY(Align.center);
			float distance2 = fdx * fdx + fdy * fdy;
			fdx = x - showgroup[groupidx * 3 + 2].getX(Align.center);
			fdy = y - showgroup[groupidx * 3 + 2].getY(Align.center);
			float distance3 = fdx * fdx + fdy * fdy;
			fdx = x - showgroup[6].getX(Align.center);
			fdy = y - showgroup[6].getY(Align.center);
			float distance4 = fdx * fdx + fdy * fdy;

			// 255 is the no-selection mark tested by touchDragged and MapCmp.
			secIdx = 255;
			if (distance1 < 2500
					&& showgroup[groupidx * 3 + 0].getState() == BlockGroup.STATE_NORMAL) {
				secIdx = groupidx * 3 + 0;
			} else if (distance2 < 2500
					&& showgroup[groupidx * 3 + 1].getState() == BlockGroup.STATE_NORMAL) {
				secIdx = groupidx * 3 + 1;
			} else if (distance3 < 2500
					&& showgroup[groupidx * 3 + 2].getState() == BlockGroup.STATE_NORMAL) {
				secIdx = groupidx * 3 + 2;
			} else if (distance4 < 2500
					&& showgroup[6].getState() == BlockGroup.STATE_NORMAL) {
				secIdx = 6;
			}

			// A picked piece counts toward touchnum and snaps to the finger at once through
			// ResizeCmp.
			if (secIdx != 255) {
				touchnum++;
				showgroup[secIdx].setState(BlockGroup.STATE_MOVE);
				ResizeCmp(x, y);
			}
		}
	}

	/**
	 * Above y 208 the piece is lifted by half its height, so its bottom follows the finger, and it
	 * is marked STATE_FIT. At or below 208 it is centered on the finger and marked STATE_MOVE,
	 * which MapCmp requires before a drop on the hold slot.
	 */
	public void ResizeCmp(float x, float y) {
		if (state == STATE_NORMAL) {
			if (y > 208) {
				showgroup[secIdx].setCenterPosition(x,
						showgroup[secIdx].getHeight() / 2 + y);
				showgroup[secIdx].setState(BlockGroup.STATE_FIT);
			} else {
				showgroup[secIdx].setCenterPosition(x, y);
				showgroup[secIdx].setState(BlockGroup.STATE_MOVE);
			}
		}
	}

	public void MapCmp(float x, float y) {
		if (state == STATE_NORMAL && secIdx != 255) {
			float fx = showgroup[secIdx].getX() - blockmap.getX();
			float fy = showgroup[secIdx].getY() - blockmap.getY();
			// fmid is fx's remainder within a 44-pixel column, carrying fx's sign because the int
			// cast truncates toward zero; with the ±22 tests this rounds to the nearest column.
			// For fx 120: 120/44 is 2, the remainder is 32, xoff is 1 and the column is 3. For fx
			// -30: the quotient is 0, the remainder is -30, xoff is -1 and the column is -1.
			float fmid = (fx - (int) fx / 44 * 44);

			int xoff;
			int yoff;

			if (fmid > -22 && fmid < 22) {
				xoff = 0;
			} else if (fmid >= 22) {
				xoff = 1;
			} else {
				xoff = -1;
			}

			fmid = (fy - (int) fy / 44 * 44);
			if (fmid > -22 && fmid < 22) {
				yoff = 0;
			} else if (fmid >= 22) {
				yoff = 1;
			} else {
				yoff = -1;
			}

			// Board cell under the piece's lower-left corner, since getX and getY give that
			// corner.
			int iXidx = (int) fx / 44 + xoff;
			int iYidx = (int) fy / 44 + yoff;
			// The shape's start and end offsets, shifted by that cell, must all lie in 0–9 before
			// the piece is tried on the board with setStateData mode 0.
			int[] data = showgroup[secIdx].getShapeData();
			// 碰撞检测
			if (showgroup[secIdx].getShapeStX() + iXidx >= 0
					&& showgroup[secIdx].getShapeEndX() + iXidx < 10
					&& showgroup[secIdx].getShapeStY() + iYidx >= 0
					&& showgroup[secIdx].getShapeEndY() + iYidx < 10) {
				// 碰撞后赋值
				if (blockmap.setStateData(iXidx, iYidx, data, 0,
						showgroup[secIdx].getType())) {
					// On success the piece hides and returns to its slot. setStX receives the
					// score board's position and step, and stateCmp starts the board's follow-up,
					// whose results come back as blockmap notifications.
					showgroup[secIdx].setState(BlockGroup.STATE_HIDE);
					if (secIdx != 6) {
						showgroup[secIdx].setCenterPosition(
								trans.getGroupCPos(secIdx)[0] + trans.getX(),
								trans.getGroupCPos(secIdx)[1] + trans.getY());
					} else {
						showgroup[secIdx].setCenterPosition(
								ftrans_table_pl.getX(Align.center),
								ftrans_table_pl.getY(Align.center));
					}

					blockmap.setStX(stepgroup.getBoardPos(),
							stepgroup.getBoardStep());
					GameAssets.getInstance().SoundPlay(false, true, "setblock",
							RalriNoSystem.game.MainData.getPcmVolume());

					blockmap.stateCmp();
				} else {
					// A rejected fit sends the piece back to its slot and makes it pickable again.
					if (secIdx != 6) {
						showgroup[secIdx].setCenterPosition(
								trans.getGroupCPos(secIdx)[0] + trans.getX(),
								trans.getGroupCPos(secIdx)[1] + trans.getY());
					} else {
						showgroup[secIdx].setCenterPosition(
								ftrans_table_pl.getX(Align.center),
								ftrans_table_pl.getY(Align.center));
					}
					showgroup[secIdx].setState(BlockGroup.STATE_NORMAL);
				}
			} else {
				// Off the board, a piece released in STATE_MOVE (at or below y 208) whose corner
				// is within 50 pixels of the hold slot's corner on each axis goes to
				// ChgBlockGroup; any other drop just returns the piece.
				if (showgroup[secIdx].getState() == BlockGroup.STATE_MOVE) {
					fx = showgroup[secIdx].getX() - showgroup[6].getX();
					fy = showgroup[secIdx].getY() - showgroup[6].getY();

					if (fx < 0) {
						fx = -fx;
					}

					if (fy < 0) {
						fy = -fy;
					}

					if (fx < 50 && fy < 50) {
						ChgBlockGroup();
					} else {
						showgroup[secIdx].setState(BlockGroup.STATE_NORMAL);
					}
				} else {
					showgroup[secIdx].setState(BlockGroup.STATE_NORMAL);
				}

				// Whatever ChgBlockGroup did, the piece is put back at its slot: a trio piece at
				// trans's slot position plus trans's offset, the hold piece at the hold plate
				// center.
				if (secIdx != 6) {
					showgroup[secIdx].setCenterPosition(
							trans.getGroupCPos(secIdx)[0] + trans.getX(),
							trans.getGroupCPos(secIdx)[1] + trans.getY());
				} else {
					showgroup[secIdx].setCenterPosition(
							ftrans_table_pl.getX(Align.center),
							ftrans_table_pl.getY(Align.center));
				}
			}

			secIdx = 255;
		}
	}

	/**
	 * random(32) returns 0 to 32 inclusive, so % 10 gives types 0–9, with 0, 1 and 2 each drawn
	 * from four values and the rest from three. Slots 3–6 start hidden, leaving only the first
	 * trio offered.
	 */
	public void InitBlockGroup() {
		for (int i = 0; i < 7; i++) {
			if (i < 6) {
				showgroup[i].Init(MathUtils.random(32) % 10,
						MathUtils.random(32) % BlockGroup.SHAPE_NUM, 120, 220);
			} else {
				showgroup[i].Init(MathUtils.random(32) % 10,
						MathUtils.random(32) % BlockGroup.SHAPE_NUM, 160, 220);
			}

			if (i > 2) {
				showgroup[i].setState(BlockGroup.STATE_HIDE);
			}
		}
	}

	/**
	 * Refills when every piece of the active trio is hidden, or whenever bflag is true, in which
	 * case the current trio is hidden and parked first. It then switches groupidx to the other
	 * trio, gives it random types and shapes, places it at trans's slot positions and starts the
	 * slide to the left.
	 */
	public void NewBlock(boolean bflag) {
		if ((showgroup[groupidx * 3 + 0].getState() == BlockGroup.STATE_HIDE
				&& showgroup[groupidx * 3 + 1].getState() == BlockGroup.STATE_HIDE
				&& showgroup[groupidx * 3 + 2].getState() == BlockGroup.STATE_HIDE)
				|| bflag) {

			if (bflag == true) {
				showgroup[groupidx * 3 + 0]
						.setState(BlockGroup.STATE_HIDE);
				showgroup[groupidx * 3 + 1]
						.setState(BlockGroup.STATE_HIDE);
				showgroup[groupidx * 3 + 2]
						.setState(BlockGroup.STATE_HIDE);

				showgroup[groupidx * 3 + 0].setCenterPosition(
						trans.getGroupCPos(groupidx * 3 + 0)[0]
								+ trans.getX(),
						trans.getGroupCPos(groupidx * 3 + 0)[1]
								+ trans.getY());
				// All three pieces take their y from the first slot's position, so the trio shares
				// one row.
				showgroup[groupidx * 3 + 1].setCenterPosition(
						trans.getGroupCPos(groupidx * 3 + 1)[0]
								+ trans.getX(),
						trans.getGroupCPos(groupidx * 3 + 0)[1]
								+ trans.getY());
				showgroup[groupidx * 3 + 2].setCenterPosition(
						trans.getGroupCPos(groupidx * 3 + 2)[0]
								+ trans.getX(),
						trans.getGroupCPos(groupidx * 3 + 0)[1]
								+ trans.getY());
			}

			// 0 becomes 1 and 1 becomes 0.
			groupidx = (groupidx + 1) % 2;
			showgroup[groupidx * 3 + 0].Init(
					MathUtils.random(32) % 10,
					MathUtils.random(32) % BlockGroup.SHAPE_NUM, 120, 220);
			showgroup[groupidx * 3 + 1].Init(
					MathUtils.random(32) % 10,
					MathUtils.random(32) % BlockGroup.SHAPE_NUM, 120, 220);
			showgroup[groupidx * 3 + 2].Init(
					MathUtils.random(32) % 10,
					MathUtils.random(32) % BlockGroup.SHAPE_NUM, 120, 220);

			showgroup[groupidx * 3 + 0].setCenterPosition(
					trans.getGroupCPos(groupidx * 3 + 0)[0]
							+ trans.getX(),
					trans.getGroupCPos(groupidx * 3 + 0)[1]
							+ trans.getY());
			showgroup[groupidx * 3 + 1].setCenterPosition(
					trans.getGroupCPos(groupidx * 3 + 1)[0]
							+ trans.getX(),
					trans.getGroupCPos(groupidx * 3 + 0)[1]
							+ trans.getY());
			showgroup[groupidx * 3 + 2].setCenterPosition(
					trans.getGroupCPos(groupidx * 3 + 2)[0]
							+ trans.getX(),
					trans.getGroupCPos(groupidx * 3 + 0)[1]
							+ trans.getY());

			trans.moveToNext(TransMove.DIRECT_L);
		}
	}

	/**
	 * Moves the dragged trio piece into the hold slot when the hold is not in STATE_NORMAL and a
	 * use remains; otherwise the piece is just made pickable again. Dropping the hold piece on
	 * itself only restores it.
	 */
	public void ChgBlockGroup() {
		if (secIdx == 6) {
			showgroup[secIdx].setState(BlockGroup.STATE_NORMAL);
		} else {
			if (showgroup[6].getState() != BlockGroup.STATE_NORMAL
					&& plnum > 0) {
				if (plnum > 0) {
					// Players with VIP level 2 keep the count unchanged, so their hold uses never
					// run out.
					if (RalriNoSystem.game.MainData.getVipLv(2) == 0) {
						plnum--;
						plnumlb.setText("" + plnum);
						plnumlb.setVisible(true);
					}

					showgroup[6].setShape(showgroup[secIdx].getType(),
							showgroup[secIdx].getShape(), 160, 220);
					showgroup[secIdx].setState(BlockGroup.STATE_HIDE);
					showgroup[secIdx].setCenterPosition(
							ftrans_table_pl.getX(Align.center),
							ftrans_table_pl.getY(Align.center));

					// This second placement replaces the first and leaves out trans's offset; act
					// re-centers hidden trio pieces every frame, so it holds only until then.
					showgroup[secIdx].setCenterPosition(
							trans.getGroupCPos(secIdx)[0],
							trans.getGroupCPos(secIdx)[1]);
					// If that was the trio's last piece, NewBlock offers the next trio.
					NewBlock(false);
				}
			} else {
				showgroup[secIdx].setState(BlockGroup.STATE_NORMAL);
			}
		}
	}

	/**
	 * Returns true when some move remains. For each of the 100 cells in row-major order, and each
	 * of the seven pieces in STATE_NORMAL, the piece is shifted so its shape start lands on that
	 * cell. If the piece stays on the board, it is tried with setStateData mode 1, and the first
	 * true return ends both loops.
	 */
	public boolean RefreshCmp() {
		boolean bflag = false;
		int inum = 0;

		for (int i = 0; i < 6; i++) {
			if (showgroup[i].getState() == BlockGroup.STATE_NORMAL) {
				inum++;
			}
		}

		for (int i = 0; i < 100; i++) {
			for (int j = 0; j < 7; j++) {
				// Example: cell i = 37 is column 7, row 3; for a shape starting at column 1 the
				// shift is idxx = 6.
				int idxx = i % 10 - showgroup[j].getShapeStX();
				int idxy = i / 10 - showgroup[j].getShapeStY();

				if (showgroup[j].getState() != BlockGroup.STATE_NORMAL) {
					bflag = false;
				} else {
					if (showgroup[j].getShapeStX() + idxx >= 0
							&& showgroup[j].getShapeEndX()
									+ idxx < 10
							&& showgroup[j].getShapeStY() + idxy >= 0
							&& showgroup[j].getShapeEndY()
									+ idxy < 10) {
						if (blockmap.setStateData(idxx, idxy,
								showgroup[j].getShapeData(), 1,
								showgroup[j].getType())) {
							bflag = true;
							break;
						}
					} else {
						bflag = false;
					}
				}
			}

			if (bflag) {
				break;
			}
		}

		// With one trio piece left and the hold hidden, a remaining hold use also counts as a
		// move, since moving that piece to the hold triggers a new trio.
		if (inum == 1
				&& showgroup[6].getState() == BlockGroup.STATE_HIDE) {
			if (plnum > 0) {
				bflag = true;
			}
		}

		return bflag;
	}

	/**
	 * Scales the three colour counts by the largest. With all counts zero, as the constructor
	 * leaves them, the float divisions yield NaN without throwing.
	 */
	public void setMixColor() {
		float rRatio, gRatio, bRatio;
		int iMaxNum = rNum;

		if (iMaxNum < gNum) {
			iMaxNum = gNum;
		}

		if (iMaxNum < bNum) {
			iMaxNum = bNum;
		}

		rRatio = (float) rNum / iMaxNum;
		gRatio = (float) gNum / iMaxNum;
		bRatio = (float) bNum / iMaxNum;
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		setMixColor();

		for (int i = 0; i < 7; i++) {
			if ((showgroup[i].getState() == BlockGroup.STATE_NORMAL || showgroup[i]
					.getState() == BlockGroup.STATE_HIDE)
					&& i < 6) {
				showgroup[i]
						.setCenterPosition(
								trans.getGroupCPos(i)[0] + trans.getX(),
								trans.getGroupCPos(i)[1] + trans.getY());
				showgroup[i].setZIndex(trans.getZIndex() + 1);
			} else {
				if (i == 6) {
					if (showgroup[i].getState() == BlockGroup.STATE_NORMAL
							|| showgroup[i].getState() == BlockGroup.STATE_HIDE) {
						showgroup[i].setCenterPosition(
								ftrans_table_pl.getX(Align.center) - 6,
								ftrans_table_pl.getY(Align.center) + 8);
						showgroup[i].setZIndex(ftrans_table_pl.getZIndex() + 1);
					} else {
						showgroup[i].toFront();
					}
				} else {
					showgroup[i].toFront();
				}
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
		if (pix != null) {
			pix.dispose();
		}

		blockmap.dispose();
		showgroup[0].dispose();
		showgroup[1].dispose();
		showgroup[2].dispose();
		showgroup[3].dispose();
		showgroup[4].dispose();
		showgroup[5].dispose();
		showgroup[6].dispose();

		clearptl.dispose();
		clearptln[0].dispose();
		clearptln[1].dispose();
		clearptln[2].dispose();
		clearptln[3].dispose();
		clearptln[4].dispose();
		clearptln[5].dispose();
		clearptln[6].dispose();
		clearptln[7].dispose();
		clearptln[8].dispose();
		clearptln[9].dispose();
		explodeptl.dispose();
		for (int i = 0; i < 10; i++) {
			explodeptln[i].dispose();
		}
		ctrlbox.dispose();
		lvexscore.dispose();
		lvup.dispose();
		stepgroup.dispose();
		trans.dispose();
		blkclrgroup.dispose();
		timelb.getStyle().font.dispose();
	}
}
