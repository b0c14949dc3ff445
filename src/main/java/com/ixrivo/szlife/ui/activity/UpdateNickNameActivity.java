/*
 * Edits the user's nickname. bindData pre-fills the field from the CachePrefs nick when it is
 * non-empty, puts the cursor at the end, resets modified and only then attaches
 * NickNameTextWatcher. Title bar buttons go to UpdateNickNameTitleListener.
 */
package com.ixrivo.szlife.ui.activity;

import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.LocalStore.CachePrefs;
import com.ixrivo.szlife.ui.view.title.TitleWidget;
import com.ixrivo.szlife.util.AppUtils;

public class UpdateNickNameActivity extends ProfileEditActivity {
	EditText nickNameEdit;
	/**
	 * Reset to false in bindData after the field is pre-filled.
	 */
	boolean modified = false;
	private TextWatcher textWatcher = new NickNameTextWatcher(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_nikename);
		// Order matters: bindData uses nickNameEdit, which findViews finds.
		findViews();
		bindData();
	}

	@Override
	public void findViews() {
		super.findViews();
		
		titleWidget = (TitleWidget) findViewById(R.id.title_widget);
		titleWidget.setRefreshBackground(R.drawable.title_btn_bg,R.drawable.title_btn_save_bg);
		titleWidget.setTitleButtonEvents(new UpdateNickNameTitleListener(this));
		nickNameEdit = (EditText) findViewById(R.id.nick_name);
	}

	@Override
	public void bindData() {
		super.bindData();
		
		if (!AppUtils.isStringEmpty(CachePrefs.getInstance(this).getNick())) {
			nickNameEdit.setText(CachePrefs.getInstance(this).getNick());
		}
		CharSequence temp = nickNameEdit.getText();
		// The check guards the cast before the cursor is moved to the end of the pre-filled text.
		if (temp instanceof Spannable) {
			Selection.setSelection((Spannable) temp, temp.length());
		}
		modified = false;

		// Adding the watcher after setText keeps the pre-fill from reaching it.
		nickNameEdit.addTextChangedListener(textWatcher);
	}

	

	@Override
	protected void onPause() {
        super.onPause();
        
    }

    @Override
    protected void onResume() {
        super.onResume();  
    	
    }

	
}
