/*
 * Overlay that inflates loading_layout into itself and either shows one of three panels (loading,
 * error, no result) or hides entirely. setLoadingState picks the visible panel and attaches the
 * matching click listener to the whole inflated content. Listeners must therefore be set with
 * setClickListeners before the state change that should use them. The overlay starts in FINISH,
 * hidden and with no click handler, and the set*Text methods change panel text without touching
 * visibility.
 */
package com.ixrivo.szlife.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrivo.szlife.R;

public class LoadingLayout extends RelativeLayout {

	private LayoutInflater inflater = null;
	private Context context;
	/**
	 * These are stored here and attached only when setLoadingState runs, so replacing them does
	 * not affect the current state until the next call.
	 */
	private View.OnClickListener loadingClickListener = null;
	private View.OnClickListener errorClickListener = null;
	private View.OnClickListener noResultClickListener = null;
	private RelativeLayout contentView;
	private RelativeLayout loadingView;
	private RelativeLayout errorView;
	private RelativeLayout noResultView;
	private TextView loadingText;
	private TextView errorText;
	private TextView noResultText;

	public LoadingLayout(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public LoadingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		inflater = LayoutInflater.from(context);
		// With attachToRoot true, inflate returns the root passed in, so contentView is this
		// layout itself, and hiding it hides the whole overlay.
		contentView = (RelativeLayout) inflater.inflate(
				R.layout.loading_layout, this, true);
		loadingView = (RelativeLayout) contentView
				.findViewById(R.id.loading_prog_layout);
		errorView = (RelativeLayout) contentView
				.findViewById(R.id.loading_error_layout);
		noResultView = (RelativeLayout) contentView
				.findViewById(R.id.loading_no_result_layout);
		loadingText = (TextView) contentView
				.findViewById(R.id.loading_text);
		errorText = (TextView) contentView
				.findViewById(R.id.loading_error_text);
		noResultText = (TextView) contentView
				.findViewById(R.id.loading_no_result_text);
		// Starting in FINISH keeps the overlay hidden and unclickable until a caller asks for
		// another state.
		setLoadingState(LoadingState.FINISH);
	}

	/**
	 * 设置加载浮层的各种点击事件
	 * 
	 * @param loadingClickListener
	 * @param errorClickListener
	 * @param noResultClickListener
	 */
	public void setClickListeners(
			View.OnClickListener loadingClickListener,
			View.OnClickListener errorClickListener,
			View.OnClickListener noResultClickListener) {

		this.loadingClickListener = loadingClickListener;
		this.errorClickListener = errorClickListener;
		this.noResultClickListener = noResultClickListener;
	}

	public void setErrorText(String errorMsg) {
		this.errorText.setText(errorMsg);
	}

	/**
	 * 如果传入FINISH，则没有点击事件
	 * 
	 * @param state
	 */
	public void setLoadingState(LoadingState state) {
		// A null state throws NullPointerException at this enum switch.
		switch (state) {
		case LOADING:
			loadingView.setVisibility(View.VISIBLE);
			errorView.setVisibility(View.GONE);
			noResultView.setVisibility(View.GONE);
			// Setting a non-null click listener also makes the view clickable.
			contentView.setOnClickListener(loadingClickListener);
			contentView.setVisibility(View.VISIBLE);
			break;
		case ERROR:
			loadingView.setVisibility(View.GONE);
			errorView.setVisibility(View.VISIBLE);
			noResultView.setVisibility(View.GONE);
			contentView.setOnClickListener(errorClickListener);
			contentView.setVisibility(View.VISIBLE);
			break;
		case NO_RESULT:
			loadingView.setVisibility(View.GONE);
			errorView.setVisibility(View.GONE);
			noResultView.setVisibility(View.VISIBLE);
			contentView.setOnClickListener(noResultClickListener);
			contentView.setVisibility(View.VISIBLE);
			break;
		case FINISH:
			loadingView.setVisibility(View.GONE);
			errorView.setVisibility(View.GONE);
			noResultView.setVisibility(View.GONE);
			contentView.setOnClickListener(null);
			// GONE hides the whole overlay and gives up its layout space.
			contentView.setVisibility(View.GONE);
			break;
		// All four enum constants have their own case, so no current value reaches default.
		default:
			break;
		}
	}

	public void setLoadingText(String loadingMsg) {
		this.loadingText.setText(loadingMsg);
	}

	public void setNoResultText(String noResultMsg) {
		this.noResultText.setText(noResultMsg);
	}
}
