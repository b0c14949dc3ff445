/*
 * Retry button. In paging mode it clears the filtered rows and reloads the first page. In filtered
 * mode it refetches the sign-in history, whose success later arrives as message 2 and calls
 * loadFiltered(0).
 */
package com.ixrivo.szlife.ui.home;

import android.view.View;

import com.ixrivo.szlife.ui.view.LoadingState;

class ReloadClickListener2 implements View.OnClickListener {
	final SignHistoryFragment owner;

	ReloadClickListener2(SignHistoryFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

		if (!owner.stopped) {

			if (owner.filteredItems != null) {
				owner.filteredItems.clear();

				if (owner.filteredAdapter != null) {
					owner.filteredAdapter.notifyDataSetChanged();
				}
			}

			owner.loadingLayout.setLoadingState(LoadingState.LOADING);
			owner.loadPage(LoadType3.INIT);
		} else {
			owner.fetchFromServer(false);
		}
	}
}
