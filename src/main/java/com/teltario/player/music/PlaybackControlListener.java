package com.teltario.player.music;

public interface PlaybackControlListener
{
	public void onPlay();
	public void onPause();
}
