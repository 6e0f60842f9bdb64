/*
 * Wraps one SoundPool set up for game sounds: load returns the pool's sound id for a raw resource,
 * and playSound plays that id once at full volume on both channels, priority 1, normal speed.
 */
package net.brirerel.quizsepakbola;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

public class SoundPlayer {
	
	SoundPool soundPool;
	
	public SoundPlayer(int maxStreams, Context context)
	{
		AudioAttributes attributes = new AudioAttributes.Builder()
				.setUsage(AudioAttributes.USAGE_GAME)
				.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
				.build();
		soundPool = new SoundPool.Builder().setMaxStreams(maxStreams).setAudioAttributes(attributes).build();
	}
	
	public int load(Context context, int rawId, int priority)
	{
		return soundPool.load(context, rawId, priority);
	}
	
	public void playSound(int soundId)
	{
		soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
	}
}
