/*
 * Builds a bottom dialog from dialog_common_layout in stages. build() must run first: it inflates
 * every part hidden and creates the BottomDialog. Optional content and buttons are added next, and
 * show() then makes visible only the parts that were requested. Boolean flags record each request
 * so that applyVisibility can choose the button arrangement at show time. Confirm and cancel
 * handlers are wrapped so the dialog closes after the caller's listener runs, and the
 * package-private dialog field is what those wrappers dismiss.
 */
package com.ixrivo.szlife.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrivo.szlife.R;

public class MessageDialogBuilder {
	/**
	 * Package-private so the click wrappers can dismiss it; it stays null until build() runs.
	 */
	Dialog dialog;
	private LinearLayout rootLayout;
	private TextView titleView;
	private EditText editText;
	private LinearLayout contentContainer;
	private ImageView iconView;
	private Button cancelButton;
	private Button confirmButton;
	private ImageView closeIcon;
	private Context context;
	private Display display;
	/**
	 * These flags are read only in applyVisibility, at show time.
	 */
	private boolean titleShown = false;
	private boolean editShown = false;
	private boolean contentShown = false;
	private boolean confirmShown = false;
	private boolean cancelShown = false;

	/**
	 * Only the default display is captured here; no views exist until build().
	 */
	public MessageDialogBuilder(Context context) {
		this.context = context;
		WindowManager manager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = manager.getDefaultDisplay();
	}

	/**
	 * Only turns views on: build() leaves everything GONE, so any flag still false keeps its view
	 * hidden.
	 */
	private void applyVisibility() {
		if (editShown) {
			editText.setVisibility(View.VISIBLE);
		}
		if(titleShown){
			titleView.setVisibility(View.VISIBLE);
		}
		
		if (contentShown) {
			contentContainer.setVisibility(View.VISIBLE);
			// Added content takes the place of the default icon.
			iconView.setVisibility(View.GONE);
		}

		// With no button requested, a single confirm button with the default label appears, and a
		// click on it only closes the dialog.
		if (!confirmShown && !cancelShown) {
			confirmButton.setText("确定");
			confirmButton.setVisibility(View.VISIBLE);
			confirmButton
					.setBackgroundResource(R.drawable.bg_dialog_single_confirm);
			confirmButton.setOnClickListener(new DismissClickListener(this));
		}

		// With both buttons requested, each gets its paired background and the close icon is shown
		// as well.
		if (confirmShown && cancelShown) {
			confirmButton.setVisibility(View.VISIBLE);
			confirmButton.setBackgroundResource(R.drawable.bg_dialog_confirm);
			cancelButton.setVisibility(View.VISIBLE);
			cancelButton.setBackgroundResource(R.drawable.bg_dialog_cancel);
			closeIcon.setVisibility(View.VISIBLE);
		}

		// A confirm button shown alone gets the single-button background.
		if (confirmShown && !cancelShown) {
			confirmButton.setVisibility(View.VISIBLE);
			confirmButton
					.setBackgroundResource(R.drawable.bg_dialog_single_confirm);
		}

		// A cancel button shown alone also gets the single-confirm background.
		if (!confirmShown && cancelShown) {
			cancelButton.setVisibility(View.VISIBLE);
			cancelButton
					.setBackgroundResource(R.drawable.bg_dialog_single_confirm);
		}
	}

	public MessageDialogBuilder build() {
		// With a null root, the XML root's layout params are not applied, so the width is set
		// explicitly below.
		View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_common_layout,null);
		rootLayout = (LinearLayout) contentView
				.findViewById(R.id.dialog_root_layout);
		titleView = (TextView) contentView.findViewById(R.id.dialog_title);
		titleView.setVisibility(View.GONE);
		editText = (EditText)contentView.findViewById(R.id.dialog_edit);
		editText.setVisibility(View.GONE);
		contentContainer = (LinearLayout) contentView
				.findViewById(R.id.content_container);
		contentContainer.setVisibility(View.GONE);
		iconView = (ImageView) contentView.findViewById(R.id.dialog_icon);
		cancelButton = (Button) contentView.findViewById(R.id.dialog_cancel);
		cancelButton.setVisibility(View.GONE);
		confirmButton = (Button) contentView.findViewById(R.id.dialog_confirm);
		confirmButton.setVisibility(View.GONE);
		closeIcon = (ImageView) contentView.findViewById(R.id.dialog_close);
		closeIcon.setVisibility(View.GONE);
		// Each build() creates a new dialog and new views, so calling it again drops any content
		// and buttons added before.
		dialog = new BottomDialog(context,R.style.dialog);
		dialog.setContentView(contentView);
		// The root is forced to the display's width, matching the full-width BottomDialog window.
		rootLayout.setLayoutParams(new FrameLayout.LayoutParams(
				(int) (display.getWidth()), FrameLayout.LayoutParams.WRAP_CONTENT));
		return this;
	}
	
	/**
	 * Must follow build(), where contentContainer is created; null content clears contentShown,
	 * and each non-null call appends another view.
	 */
	public MessageDialogBuilder addContentView(View contentView){
		contentShown = true;
		if(contentView == null){
			contentShown = false;
		}else{
			contentContainer.addView(contentView,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		}
		return this;
	}

	/**
	 * 也可以在内部处理onclick事件，从而解除各个地方设定confirm事件，实现统一处理
	 * 
	 * @param label
	 */
	public MessageDialogBuilder setConfirmButton(String label,
			View.OnClickListener listener) {
		confirmShown = true;
		// Only an empty string gets the default label; null goes to setText unchanged.
		if("".equals(label)){
			confirmButton.setText("确定");
		}else{
			confirmButton.setText(label);
		}
		
		// This replaces any earlier handler; the wrapper runs the listener and then dismisses the
		// dialog.
		confirmButton.setOnClickListener(new ConfirmClickListener(this,listener));
		return this;
	}

	public MessageDialogBuilder setCancelButton(String label,
			View.OnClickListener listener){
		cancelShown = true;
		if("".equals(label)){
			cancelButton.setText("取消");
		}else{
			cancelButton.setText(label);
		}
		cancelButton.setOnClickListener(new CancelClickListener(this,listener));
		return this;
	}

	public void show() {
		// Visibility is worked out here, so the adders may be called in any order before show.
		applyVisibility();
		dialog.show();
	}
}
