/*
 * Supplies the six pages of the MainActivity pager. It creates a fresh fragment for a position on
 * demand and takes page titles from the activity's pageTitles list, which therefore needs at least
 * six entries. Pages 4 and 5 use the same fragment class, created with true and false. A destroyed
 * page also has its fragment removed through that fragment's own manager.
 */
package com.teltario.player.music;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

class SectionsPagerAdapter extends FragmentStatePagerAdapter 
{
	final MainActivity activity;
        
    public SectionsPagerAdapter(MainActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // Called to instantiate the fragment for the given page.
    	switch(position)
    	{
    	case 0:
    		return FirstFragment.newInstance("FirstFragment Instance 1");
    	case 1:
    		return AlbumListFragment.newInstance("SecondFragment, Instance 1");
    	case 2:
    		return ThirdFragment.newInstance("ThirdFragment, Instance 1");
    	case 3:
    		return ThirdFragmentTwo.newInstance("ThirdFragment, Instance 2");
    	case 4:
    		return SendAnywhereFragment.newInstance(true);
    	case 5:
    		return SendAnywhereFragment.newInstance(false);
    	default:
    		return FirstFragment.newInstance("ThirdFragment, Default");
    	}
    }

    @Override
    public int getCount() {
        // Show 6 total pages.
        return 6;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.pageTitles.get(position);
    }
    
    public void destroyItem(ViewGroup container, int position, Object object)
    {
    	// The removal is committed allowing state loss, so it does not throw when it runs after
    	// the activity has saved its state; the superclass then does its own cleanup.
    	android.support.v4.app.FragmentTransaction transaction = ((Fragment) object).getFragmentManager().beginTransaction();
    	transaction.remove((Fragment) object);
    	transaction.commitAllowingStateLoss();
    	super.destroyItem(container, position, object);
    }
}
