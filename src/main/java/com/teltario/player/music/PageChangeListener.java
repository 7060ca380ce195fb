package com.teltario.player.music;

class PageChangeListener implements android.support.v4.view.eg
{
	final MainActivity activity;
	
	PageChangeListener(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void a(int position, float positionOffset, int positionOffsetPixels)
	{
		
	}

	@Override
	public void a(int position)
	{
    	if(position < 4)
    		activity.pageIndicator.hide();
    	else
    		activity.pageIndicator.show();
    	activity.updateTitle();
	}

	@Override
	public void b(int state)
	{
		
	}
}
