/*
 * Lets the user choose between two rows, each with its own check image. updateSexCheck maps a flag
 * to which check shows. bindData applies the value from SessionData.getSex and attaches a click
 * listener to each row. Title bar events go to UpdateSexTitleListener.
 */
package com.ixrivo.szlife.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.ui.view.title.TitleWidget;

public class UpdateSexActivity extends ProfileEditActivity {

	private RelativeLayout firstOptionRow;
	private RelativeLayout secondOptionRow;
	private ImageView firstOptionCheck;
	private ImageView secondOptionCheck;

	/**
	 * Flag 1 shows only the first check and 0 shows only the second. Any other value, e.g. 2 or
	 * -1, hides both.
	 */
	final void updateSexCheck(int flag) {
		switch (flag) {
		// Although it is listed first, default still matches only values other than 0 and 1.
		default:
			firstOptionCheck.setVisibility(View.GONE);
			secondOptionCheck.setVisibility(View.GONE);
			break;
		case 0:
			firstOptionCheck.setVisibility(View.GONE);
			secondOptionCheck.setVisibility(View.VISIBLE);
			break;
		case 1:
			firstOptionCheck.setVisibility(View.VISIBLE);
			secondOptionCheck.setVisibility(View.GONE);
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_sex);

		// Order matters: bindData uses the rows and checks that findViews finds.
		findViews();
		bindData();
	}

	@Override
	public void findViews() {
		super.findViews();
		titleWidget = (TitleWidget) findViewById(R.id.title_widget);
		titleWidget.setTitleButtonEvents(new UpdateSexTitleListener(this));
		secondOptionRow = (RelativeLayout) findViewById(R.id.second_row);
		firstOptionRow = (RelativeLayout) findViewById(R.id.first_row);
		secondOptionCheck = (ImageView) findViewById(R.id.check_2);
		firstOptionCheck = (ImageView) findViewById(R.id.check_1);
	}

	@Override
	public void bindData() {
		super.bindData();

		// The initial check reflects the session's stored value; later changes come from the row
		// click listeners.
		updateSexCheck(SessionData.getInstance().getSex());

		firstOptionRow.setOnClickListener(new UpdateSexFirstClickListener(this));
		secondOptionRow.setOnClickListener(new UpdateSexSecondClickListener(this));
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
