/*
 * Supplies ViewPager pages from the fragments passed to addFragment. The page count and the
 * fragment at each position come straight from that list.
 */
package rennoria.android.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class TabPagerAdapter extends FragmentPagerAdapter
{

	private static final String TAG = "a";

	/**
	 * The order of addFragment calls is the page order, so position 0 is the first fragment added.
	 */
	private final ArrayList<android.support.v4.app.Fragment> fragments = new ArrayList<>();
	private final ArrayList<String> titles = new ArrayList<>();

	public TabPagerAdapter(FragmentManager fragmentManager)
	{
		super(fragmentManager);
	}

	public void addFragment(Fragment fragment)
	{
		fragments.add(fragment);
	}

	@Override
	public Fragment getItem(int position)
	{
		return fragments.get(position);
	}

	@Override
	public int getCount()
	{
		return fragments.size();
	}

}
