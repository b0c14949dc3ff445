/*
 * Shows an about screen with the app version label and a short menu, putting a rating entry first
 * only when an installed activity can open a market link for this package. Row taps are mapped to
 * actions: open the rating page, open the update detail screen, open the update info screen, or
 * show a bottom share dialog filled from ShareHelper's targets. onCreate calls findViews before
 * initMenu because initMenu sets the adapter on listView. A right swipe closes the screen, and
 * onResume/onPause report visibility to StatService.
 */
package com.ixrivo.szlife.ui.activity;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.ixrivo.szlife.model.ShareTarget;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.LocalStore.CachePrefs;
import com.ixrivo.szlife.ui.adapter.ImageTextAdapter;
import com.ixrivo.szlife.ui.adapter.TextListAdapter;
import com.ixrivo.szlife.ui.view.BottomDialog;
import com.ixrivo.szlife.ui.view.NoScrollListView;
import com.ixrivo.szlife.ui.view.ShareGridView;
import com.ixrivo.szlife.ui.view.title.TitleWidget;
import com.ixrivo.szlife.util.DeviceUtil;
import com.ixrivo.szlife.util.ShareHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 更新功能，更新日志，推荐给好友 
 */
public class AboutActivity extends GestureActivity implements AdapterView.OnItemClickListener
{

    private NoScrollListView listView;

    /**
     * Holds three or four titles, depending on whether the rating entry was added; onItemClick
     * reads its size to work out which action a position means.
     */
    private ArrayList menuItems = null;
    
    /**
     * The order matters: once the position is adjusted in onItemClick, these titles map to switch
     * cases 1, 2 and 3.
     */
    private String[] menuTitles = {"更新功能介绍", "更新日志", "推荐给好友"};
    
    private TextListAdapter aboutAdapter = null;
    
    private TextView versionLabel;
    
    private BottomDialog shareDialog = null;
    
    ShareHelper shareManager;

    private ImageTextAdapter shareAdapter;

    private ShareGridView shareGrid;

    String accountToken;
    
    String accountName;
    
    List<ShareTarget> shareItems;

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
        setContentView(R.layout.about_container);
        // Must run before initMenu, which uses listView.
        findViews();
        initMenu();
    }

    /**
     * @desc init this activity content
     */
    private void initMenu()
    {
        menuItems = new ArrayList();
        menuItems.clear();
        for(int i = 0; i < menuTitles.length; i++)
        {
            // Titles are trimmed before they reach the adapter.
            menuItems.add(menuTitles[i].trim());
        }
        
        // The intent built here only decides whether the rating entry is shown; onItemClick builds
        // a new one when the entry is tapped.
        Intent rateIntent = buildRateIntent();
        if(rateIntent != null)
        {
            // Putting the rating entry at index 0 moves the base titles to positions 1 to 3, which
            // match switch cases 1 to 3 without any shift.
            menuItems.add(0, "去评分");
        }

        aboutAdapter = new TextListAdapter(this, menuItems);
        listView.setAdapter(aboutAdapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * @desc setup status bar about this activity
     */
    private void findViews()
    {
        titleWidget = (TitleWidget) findViewById(R.id.title_bar);
        titleWidget.setTitleButtonEvents(new AboutTitleClickListener(this));
        listView = (NoScrollListView) findViewById(R.id.menu_list_view);
        versionLabel = (TextView) findViewById(R.id.version_label);
        // The label reads "V" followed by the version name from DeviceUtil.
        versionLabel.setText("V" + DeviceUtil.getVersionName(this));
    }

    /**
     * @desc display share item dialog
     */
    private void showShareDialog()
    {
        // Returns early while the dialog is visible, so repeated taps do not open a second one.
        if (shareDialog != null && shareDialog.isShowing())
            return;
        
        // Share content and URL are read from CachePrefs again each time the dialog opens, so the
        // fields always hold the current cached values.
        accountToken = CachePrefs.getInstance(this).getShareContent();
        accountName = CachePrefs.getInstance(this).getShareUrl();

        shareManager = new ShareHelper(this);
        // The dialog object is kept between openings, but its content view is inflated again each
        // time, so share targets are looked up afresh.
        if(shareDialog == null)
        {
            shareDialog = new BottomDialog(this, R.style.ShareDialog);
        }
        
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_share, null);
        shareGrid = (ShareGridView) view.findViewById(R.id.shareGrid);
        shareItems = shareManager.getShareTargets(this);
        shareAdapter = new ImageTextAdapter(this, shareItems);
        shareGrid.setAdapter(shareAdapter);
        shareDialog.setContentView(view);
        shareDialog.show();
        shareGrid.setOnItemClickListener(new AboutItemClickListener(this));
    }
    
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        int viewType = position;
        int tabSize = menuItems.size();
        // With three items there is no rating row, so every position moves up by one: tapping the
        // third row (position 2) becomes case 3 and opens the share dialog. With four items the
        // position is used unchanged.
        if(tabSize == 3) viewType = viewType + 1 ;
        switch (viewType)
        {
            case 0:
                // Case 0 can only be reached when four items exist, which means buildRateIntent
                // resolved an activity when the menu was built.
                Intent rateIntent = buildRateIntent();
                startActivity(rateIntent);
                break;
            case 1:
                Intent intent = new Intent(this, UpdateInfoDetailActivity.class);
                // The "log_content" extra tells the detail screen that it was opened from here.
                intent.putExtra("log_content", "fromabout");
                startActivity(intent);
                break;
            case 2:
                startActivity(new Intent(this, UpdateInfoActivity.class));
                break;
            case 3:
                showShareDialog();
                break;
            default:
                break;
        }
    }
    
    private Intent buildRateIntent()
    {
        // A market URI that points at this app's own package name.
        Uri selfUri = Uri.parse("market://details?id=" + getPackageName());
        Intent rateIntent = new Intent(Intent.ACTION_VIEW, selfUri);
        // The NEW_TASK flag lets the market app start in its own task.
        rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        List<ResolveInfo> list = getPackageManager().queryIntentActivities(rateIntent, 0);
        // A null result from the query is treated as zero matches, so the method returns null and
        // the rating row is left out.
        int size = list != null ? list.size() : 0;
        if(size <= 0)
        {
            return null;
        }
        return rateIntent;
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
    }

}
