/*
 * Tracks the selected page of PicDetailActivity's pager and requests more pictures when the user
 * moves forward onto the second-to-last page. sourceType picks the loader: FLAG_OFF calls loadData
 * after the last item's id, and FLAG_ON calls loadMoreComments.
 */
package com.ixrivo.szlife.ui.activity;

import android.support.v4.view.ViewPager;
import com.ixrivo.szlife.util.FlagConstants;

class PicDetailPageChangeListener implements ViewPager.OnPageChangeListener {
	
	final PicDetailActivity activity;
	
	PicDetailPageChangeListener(PicDetailActivity a) {
		activity = a;
	}

	@Override
	public void onPageSelected(int pos) {
		activity.currentIndex = pos;

		if (activity.sourceType == FlagConstants.FLAG_OFF) {
			// Example: with itemCount 10, moving from page 7 to 8 loads, but moving back from 9 to
			// 8 does not, since pos is not above lastIndex.
			if (activity.currentIndex == activity.itemCount - 2) {
				int count = activity.items.size();
				String lastId = activity.items.get(count-1).getItem().getId();
				if (pos > activity.lastIndex) {
					activity.loadData(Integer.valueOf(lastId),
							PicDetailLoadType.LoadFooterData);
				}
			}
				
			// Updated on every selection so the next call can tell the direction of movement.
			activity.lastIndex = pos;
		  } 
		
		else if (activity.sourceType == FlagConstants.FLAG_ON) {
			if (activity.currentIndex == activity.itemCount - 2) {
				if (pos > activity.lastIndex) {
					activity.loadMoreComments();
				}
			}
			activity.lastIndex = pos;
		  }
		
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {


	}

	@Override
	public void onPageScrollStateChanged(int state) {


	}

}
