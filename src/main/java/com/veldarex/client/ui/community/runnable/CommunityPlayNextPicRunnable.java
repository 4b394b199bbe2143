/*
 * Holds a CommunityListFragment through a WeakReference. run copies it into the fragment field and
 * calls playGifPics. run does nothing once the fragment has been collected or release has cleared
 * the reference.
 */
package com.veldarex.client.ui.community.runnable;

import com.veldarex.client.ui.community.fragment.CommunityListFragment;

import java.lang.ref.WeakReference;

public class CommunityPlayNextPicRunnable implements Runnable
{


	public WeakReference<CommunityListFragment> fragmentRef;
	public CommunityListFragment fragment;

	public CommunityPlayNextPicRunnable(CommunityListFragment value)
	{
		fragmentRef=new WeakReference<>(value);
	}


	public  void release()
	{
		if (fragmentRef!=null)
		{
			fragment=null;
			fragmentRef.clear();
		}
		System.gc();
	}

	@Override
	public void run()
	{
		fragment=fragmentRef.get();
		if (fragment==null){
			return;
		}
		fragment.playGifPics();
	}
}
