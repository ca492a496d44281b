/*
 * Plays short sounds through one shared SoundPool that allows up to four streams on the music
 * stream. Each play call loads the resource again and starts playback from the load-complete
 * listener, because SoundPool loads asynchronously and a sample cannot play before its load ends.
 */
package nari.mip.msg.manager;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import nari.mip.msg.R;

public class SoundManager {
	private Context context;
	private SoundPool sp; 

	/**
	 * Loop values passed to SoundPool.play: 0 plays once, -1 repeats until stopped.
	 */
	public static final int SOUND_LOOP_ONE = 0;
	public final static int SOUND_LOOP_FOREVER = -1;

	private static SoundManager singleton;

	private SoundManager(Context context) {
		this.context = context;
		initSoundPool();
	}

	public static SoundManager getSingleton(Context context) {
		if (null == singleton) {
			singleton = new SoundManager(context);
		}
		return singleton;

	}

	private void initSoundPool() {
		sp = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
	}

	public void playSound(int resid, final int loop) {
		final int SOUND_PRIORITY = 1;
		final float SOUND_RATE = 1.0f;
		AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		float currentVolume = am
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		float maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		final float volume = 1 - (currentVolume / maxVolume);
		// Each call replaces the pool's single listener; a status of 0 means the load succeeded.
		sp.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
				if (status == 0) {
					soundPool.play(sampleId, volume, volume, SOUND_PRIORITY, loop, SOUND_RATE);
				}
			}
		});
		sp.load(context, resid, SOUND_PRIORITY);
	}

	public void playSound(int loop) {
		final int RES_ID = R.raw.mynotice;
		playSound(RES_ID, loop);
	}
}
