/*
 * doInBackground copies the session's categories. onPostExecute runs on the main thread: it stores
 * them in EventCenterActivity, builds the parent list and sets the title from categoryId.
 */
package com.ixrivo.szlife.ui.activity;

import android.os.AsyncTask;

import com.cn.welbetro.Category;
import com.ixrivo.szlife.model.SessionData;

import java.util.ArrayList;

/**
 * Takes the event categories from the session's launch config: the top ones (parent 0, below the
 * content ids from 88888) become the parents of the pop-up, and the shown category's name the title.
 */
class CategoryLoadTask extends AsyncTask<String, Void, ArrayList> {

	final EventCenterActivity activity;

	CategoryLoadTask(EventCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	protected ArrayList doInBackground(String... params) {
		ArrayList all = SessionData.getInstance().getCategories();
		// The copy gives the activity a list of its own, separate from the session's; a missing
		// list becomes empty, so the loop below runs zero times.
		return all == null ? new ArrayList() : new ArrayList(all);
	}

	@Override
	protected void onPostExecute(ArrayList result) {
		activity.categories = result;
		activity.parentCategories = new ArrayList();
		for (Category category : (ArrayList<Category>) result) {
			// For example, parentId 0 with id 12 is kept, while id 88888 or parentId 5 is dropped.
			if (category.getParentId() == 0 && category.getId() < 88888) {
				activity.parentCategories.add(category);
			}
		}
		// If no category matches categoryId, the name and the button keep their current text.
		Category shown = activity.findCategoryById(activity.categoryId);
		if (shown != null) {
			activity.categoryName = shown.getName();
			activity.categoryButton.setText(shown.getName());
		}
	}
}
