package com.teltario.player.music;

public interface PlaybackProgressListener 
{
	public void onProgress(int progress, int duration);
	public void onStateChanged(int newState);
}
