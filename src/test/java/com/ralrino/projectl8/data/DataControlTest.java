package com.ralrino.projectl8.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.ralrino.projectl8.GameHarness;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * DataControl's saved data and stamina clock. A restart is a new DataControl reading the
 * Preferences the old one saved; time passes by moving the saved check time ("mstime") back.
 */
public class DataControlTest {
	private static final long HALF_HOUR = 30 * 60 * 1000L;
	private GameHarness harness;
	private Preferences prefs;

	@Before
	public void setUp() {
		harness = new GameHarness();
		prefs = Gdx.app.getPreferences(".newsavedata");
	}

	@After
	public void tearDown() {
		harness.exit();
	}

	/** Restarts as if the last check was ago ms before now. */
	private DataControl restartAfter(long ago) {
		prefs.putLong("mstime", System.currentTimeMillis() - ago);
		prefs.flush();
		return new DataControl();
	}

	@Test
	public void savedDataSurvivesRestart() {
		DataControl first = new DataControl();
		assertEquals(5f, first.getVit(), 0);
		first.vitCost();
		first.setTopScore(1234);
		first.setFirstFlag();
		first.setBgmVolume(0.25f);
		first.setPcmVolume(0);

		DataControl second = new DataControl();
		assertEquals(4f, second.getVit(), 0);
		assertEquals(5f, second.getMaxVit(), 0);
		assertEquals(1234, second.getTopScore());
		assertEquals(0.25f, second.getBgmVolume(), 0);
		assertEquals(0f, second.getPcmVolume(), 0);
		assertFalse(second.getFirstFlag());
		assertFalse(second.getGiftFlag());
		// a lower score is no new record and keeps the saved one
		assertFalse(second.setTopScore(1000));

		// the super gift: owned, ten more stamina and maximum, every VIP level at 3
		second.setGiftgetFlag();
		DataControl third = new DataControl();
		assertTrue(third.getGiftFlag());
		assertEquals(15f, third.getMaxVit(), 0);
		assertEquals(14f, third.getVit(), 0);
		for (int mode = DataControl.RVIP; mode <= DataControl.PVIP; mode++)
			assertEquals(3, third.getVipLv(mode));
	}

	@Test
	public void aSpentPointComesBackAfterThirtyMinutes() {
		DataControl data = new DataControl();
		data.vitCost();
		data.vitCost();
		assertEquals(3f, data.getVit(), 0);
		long next = data.getNextTime();
		assertTrue(next > 2 * HALF_HOUR - 60000 && next <= 2 * HALF_HOUR);

		// 29 minutes later: nothing back yet, 1 minute to the next point and 31 to full
		data = restartAfter(HALF_HOUR - 60000);
		assertEquals(3f, data.getVit(), 0);
		next = data.getNextTime();
		assertTrue(next > HALF_HOUR && next <= HALF_HOUR + 60000);
		// one more minute: the first point is back
		data = restartAfter(60000);
		assertEquals(4f, data.getVit(), 0);
		// half an hour more: the last point is back and the wait is over
		data = restartAfter(HALF_HOUR);
		assertEquals(5f, data.getVit(), 0);
		assertEquals(0, data.getNextTime());
		// a full bar stays full however long the game is away
		data = restartAfter(10 * HALF_HOUR);
		assertEquals(5f, data.getVit(), 0);
	}

	@Test
	public void refillGoesAboveTheMaximumAndEmptyStaminaCostsNothing() {
		DataControl data = new DataControl();
		data.vitCost();
		// the paid refill: maximum plus ten, no waiting, and the clock takes none of it back
		data.setVitRecover();
		assertEquals(15f, data.getVit(), 0);
		data = restartAfter(3 * HALF_HOUR);
		assertEquals(15f, data.getVit(), 0);
		assertEquals(0, data.getNextTime());
		// points above the maximum are not given back
		data.vitCost();
		assertEquals(14f, data.getVit(), 0);
		assertEquals(0, data.getNextTime());

		// with no stamina left a round spends nothing and counts nothing
		prefs.putFloat("totalVit", 0);
		prefs.putLong("recovertime", 5 * HALF_HOUR);
		prefs.putInteger("vitcost", 7);
		data = restartAfter(0);
		data.vitCost();
		assertEquals(0f, data.getVit(), 0);
		assertEquals(8, new DataControl().getLeftTimes(DataControl.BVIP));
	}

	@Test
	public void vipLevelsFollowTheStaminaSpent() {
		// vitcost -> level, rounds left and progress for RVIP, BVIP, PVIP
		int[][] levels = { { 0, 0, 0, 0 }, { 19, 0, 1, 0 }, { 20, 1, 1, 0 }, { 59, 1, 2, 0 },
				{ 60, 2, 2, 0 }, { 105, 2, 3, 0 }, { 140, 3, 3, 0 }, { 199, 3, 3, 0 }, { 200, 3, 3, 3 } };
		for (int[] row : levels) {
			prefs.putInteger("vitcost", row[0]);
			prefs.flush();
			DataControl data = new DataControl();
			for (int mode = 0; mode < 3; mode++)
				assertEquals("vitcost " + row[0] + " mode " + mode, row[mode + 1], data.getVipLv(mode));
		}
		prefs.putInteger("vitcost", 50);
		prefs.flush();
		DataControl data = new DataControl();
		assertEquals(10, data.getLeftTimes(DataControl.RVIP));
		assertEquals(0.75f, data.getVitCostStep(DataControl.RVIP), 1e-6);
		assertEquals(5 / 60f, data.getVitCostStep(DataControl.BVIP), 1e-6);
		assertEquals(150, data.getLeftTimes(DataControl.PVIP));
		assertEquals(0.25f, data.getVitCostStep(DataControl.PVIP), 1e-6);
		assertFalse(data.getGiftFlag());
	}
}
