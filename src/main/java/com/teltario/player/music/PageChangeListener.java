/*
 * Keeps the page indicator and the title in step with the MainActivity pager whenever a page is
 * selected.
 */
package com.teltario.player.music;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener
{
	final MainActivity activity;
	
	PageChangeListener(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
		
	}

	@Override
	public void onPageSelected(int position)
	{
    	// Pages 0 to 3 hide the indicator and pages 4 and 5 show it, and the title is updated for
    	// every page.
    	if(position < 4)
    		activity.pageIndicator.hide();
    	else
    		activity.pageIndicator.show();
    	activity.updateTitle();
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
		
	}
}
