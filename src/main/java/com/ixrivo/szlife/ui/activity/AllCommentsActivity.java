/*
 * Shows the comment list passed in through the "list" and "content_id" intent extras, along with a
 * drop-down popup that offers a comment action and a copy action. Separate listener classes that
 * hold this activity handle row taps and popup choices. openCommentInput starts
 * CommentInputActivity for a result; if that screen asks for its caller to close, this activity
 * passes the same flag back to its own caller and finishes, so a chain of screens closes together.
 * dispatchTouchEvent stores the last touch point in touchPoint. onCreate runs initViews before
 * loadData because loadData sets the adapter on commentList.
 */
package com.ixrivo.szlife.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.ActionItem;
import com.ixrivo.szlife.ui.adapter.CommentAdapter2;
import com.ixrivo.szlife.ui.view.DropDownPopup;
import com.ixrivo.szlife.ui.view.PopupStyle;
import com.ixrivo.szlife.ui.view.title.TitleWidget;

import java.util.ArrayList;

/**
 * 详情界面 的 全部评论
 */
public class AllCommentsActivity extends GestureActivity
{
    /**
     * The request code that onActivityResult checks to recognise replies from
     * CommentInputActivity.
     */
    private final int requestCode = 111;
    private ListView commentList;
    ArrayList comments;
    private CommentAdapter2 commentAdapter;
    private String contentId;
    DropDownPopup popupMenu;

    /**
     * Holds the x and y of the most recent touch event, updated before the event is dispatched.
     */
    final int[] touchPoint = new int[2];

    @Override
    protected void onSwipeRight()
    {
        finish();
    }

    @Override
    protected void onSwipeLeft()
    {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);
        initViews();
        loadData();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event)
    {
        // 记录触摸事件的坐标
        touchPoint[0] = (int) event.getX();
        touchPoint[1] = (int) event.getY();
        // The coordinates are only recorded; the event is always passed on and the super result is
        // returned, so nothing is consumed here.
        return super.dispatchTouchEvent(event);
    }

    /**
     * 评论点击响应
     * 
     * @param parent_id
     * @param review_content
     */
    void openCommentInput(String parent_id, String review_content)
    {
        Intent intent = new Intent(this, CommentInputActivity.class);
        intent.putExtra("review_content", "");
        // Concatenating with "" always yields a String; if contentId is null, the value sent is
        // the text "null".
        intent.putExtra("content_id", contentId+"");
        intent.putExtra("parent_id", parent_id);
        // Tells the input screen that it was started from this list.
        intent.putExtra("isFromCommentActivity", true);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == this.requestCode && resultCode == RESULT_OK)
        {
            boolean isClosePreActivity = data.getBooleanExtra("isClosePreActivity", false);
            // Only a true flag closes this screen; otherwise the list stays open.
            if(isClosePreActivity == true)
            {
                Intent intent = new Intent();
                // The flag is passed on to this activity's caller so that it can close as well.
                intent.putExtra("isClosePreActivity", isClosePreActivity);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    private void initViews()
    {
        titleWidget = (TitleWidget) findViewById(R.id.title_bar);
        titleWidget.setTitleButtonEvents(new AllCommentsTitleListener(this));
        
        // The popup uses the grid style and sizes itself to its content.
        popupMenu = new DropDownPopup(this, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                PopupStyle.GRIDVIEW_STYLE);
        ActionItem addAction = new ActionItem("评一下", R.drawable.ic_action_menu_comment);
        popupMenu.addItem(addAction);
        ActionItem copyAction = new ActionItem("复制", R.drawable.ic_action_menu_copy);
        // Actions are added in this order: comment first, then copy.
        popupMenu.addItem(copyAction);

        // Must run before bindListeners, which attaches listeners to commentList and popupMenu.
        findViews();
        bindListeners();
    }

    private void findViews()
    {
        commentList = (ListView) findViewById(R.id.review_list_view);
    }

    private void bindListeners()
    {
        commentList.setOnItemClickListener(new AllCommentsItemListener(this));
        popupMenu.setItemSelectListener(new AllCommentsCallback(this));
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        StatService.onResume(this);
        // onCreate has already created commentAdapter, so the list is refreshed on every return to
        // show changes made to comments while paused.
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * 读取传入的评论列表并显示
     */
    @SuppressWarnings("unchecked")
    private void loadData()
    {
        Intent intent = getIntent();
        contentId = intent.getStringExtra("content_id");
        // The unchecked cast trusts the caller to send a serializable list; the adapter uses this
        // same list object.
        comments = (ArrayList) intent.getSerializableExtra("list");
        
        commentAdapter = new CommentAdapter2(this, comments);
        commentList.setAdapter(commentAdapter);
    }

    /**
     * 复制内容到剪贴板
     * 
     * @param message
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    final void copyToClipboard(final String message)
    {

        // API 11 and later use android.content.ClipboardManager; older versions use
        // android.text.ClipboardManager. Both call setText with the same message.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Activity.CLIPBOARD_SERVICE);
            clipboardManager.setText(message);
        }
        else
        {
            android.text.ClipboardManager clipboardManager = (android.text.ClipboardManager) getSystemService(Activity.CLIPBOARD_SERVICE);
            clipboardManager.setText(message);
        }

        Toast.makeText(this, "已复制到粘贴板", Toast.LENGTH_LONG).show();
    }

}
