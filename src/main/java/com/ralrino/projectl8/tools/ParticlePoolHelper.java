package com.ralrino.projectl8.tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

/**
 * Actor that plays pooled copies of one particle effect at given points and frees each copy when
 * it has finished.
 */
public class ParticlePoolHelper extends Actor implements Disposable {
	private ParticleEffect effect = new ParticleEffect();
	private ParticleEffectPool pool;
	private Array<PooledEffect> running = new Array<PooledEffect>();

	/**
	 * effectFile is the libGDX particle file; its images are read from imagesDir.
	 */
	public ParticlePoolHelper(String effectFile, String imagesDir) {
		effect.load(Gdx.files.internal(effectFile), Gdx.files.internal(imagesDir));
		pool = new ParticleEffectPool(effect, 4, 32);
	}

	public void playAllEffect(float x, float y) {
		PooledEffect pe = pool.obtain();
		pe.setPosition(x, y);
		pe.start();
		running.add(pe);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		for (int i = running.size - 1; i >= 0; i--) {
			PooledEffect pe = running.get(i);
			pe.update(delta);
			if (pe.isComplete()) {
				running.removeIndex(i);
				pe.free();
			}
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		for (PooledEffect pe : running)
			pe.draw(batch);
	}

	@Override
	public void dispose() {
		for (PooledEffect pe : running)
			pe.free();
		running.clear();
		pool.clear();
		effect.dispose();
	}
}
