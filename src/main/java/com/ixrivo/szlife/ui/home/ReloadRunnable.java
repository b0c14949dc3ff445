/*
 * Restarts paging from scratch: it empties both row lists, refreshes their adapters if present,
 * shows the loading state and requests the first page. scheduleReload posts it on the list view
 * for the first resume.
 */
package com.ixrivo.szlife.ui.home;

import com.ixrivo.szlife.ui.view.LoadingState;

class ReloadRunnable implements Runnable {
	final SignHistoryFragment owner;

	ReloadRunnable(SignHistoryFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {

		if (owner.pageItems != null && owner.pageItems.size() > 0) {
			owner.pageItems.clear();
			if (owner.pageAdapter != null) {
				owner.pageAdapter.notifyDataSetChanged();
			}
		}

		if (owner.filteredItems != null) {
			owner.filteredItems.clear();

			if (owner.filteredAdapter != null) {
				owner.filteredAdapter.notifyDataSetChanged();
			}
		}

		owner.loadingLayout.setLoadingState(LoadingState.LOADING);
		owner.loadPage(LoadType3.INIT);
	}
}
