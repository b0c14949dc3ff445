/*
 * Shows the user's profile as two short lists, lets each row open an editor, and sends edits to
 * the server. onCreate binds the views, and then initData fills five display values from
 * SessionData and CachePrefs, builds both adapters and starts the profile request. Edits to
 * address and birthday go through updateUserInfo, which posts the whole profile with one field
 * replaced; saveUserField writes a field into SessionData and redraws through refreshInfoItems.
 * The infoValues list is shared state: refreshInfoItems rebuilds it and createInfoAdapter reads it
 * by index, so both must keep the same five-slot order.
 */
package com.ixrivo.szlife.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.Address;
import com.ixrivo.szlife.model.ContactInfo;
import com.ixrivo.szlife.model.LocalStore.CachePrefs;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.request.ApiRequests;
import com.ixrivo.szlife.request.HttpClient2;
import com.loopj.android.http.RequestParams;
import com.ixrivo.szlife.ui.adapter.TextListAdapter2;
import com.ixrivo.szlife.ui.view.CircleImageView;
import com.ixrivo.szlife.ui.view.LoadingLayout;
import com.ixrivo.szlife.ui.view.LoadingState;
import com.ixrivo.szlife.ui.view.MessageDialogBuilder;
import com.ixrivo.szlife.ui.view.NoScrollListView;
import com.ixrivo.szlife.ui.view.WaitDialogManager;
import com.ixrivo.szlife.ui.view.title.TitleWidget;
import com.ixrivo.szlife.ui.view.wheel.WheelDatePicker;
import com.ixrivo.szlife.util.AppUtils;
import com.ixrivo.szlife.util.DeviceUtil;
import com.ixrivo.szlife.util.Validator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 个人中心
 */
public class UserCenterActivity extends GestureActivity implements
        AdapterView.OnItemClickListener {

    /**
     * Rows of the adapter built most recently; each call to createInfoAdapter replaces this list,
     * so after refreshAdapters it holds the second list's rows.
     */
    private ArrayList infoItems;
    TextListAdapter2 infoAdapter;
    private TextListAdapter2 addressAdapter;
    private NoScrollListView infoListView;
    private NoScrollListView accountListView;

    private TextView titleText;

    WheelDatePicker birthdayWheel; // 时间选择器

    LoadingLayout loadingLayout;
    CircleImageView avatarImage;
    private Address address;

    /**
     * Registered in onCreate only when the session's last index is zero or below.
     * homeReceiverRegistered records this, so onDestroy never unregisters a receiver that was not
     * registered, which Android rejects with an exception.
     */
    private BroadcastReceiver switchHomeReceiver = new UserCenterRefreshReceiver(
            this);

    /**
     * Request code for the province selector; onActivityResult acts only on results that come back
     * with this same code.
     */
    private final int requestCode = 11;
    /**
     * Display labels in slot order. Slots 0 to 2 go to the first list and slots 3 and 4 to the
     * second, matching the five values refreshInfoItems builds.
     */
    private String[] labels = { "昵称", "我的来福币", "现居地", "我的生日", "性别" };
    /**
     * Created in initData; it must exist before refreshInfoItems runs, because that method starts
     * by clearing it.
     */
    private ArrayList infoValues = null;

    /**
     * Skips the redraw on the first onResume, since initData has just built both lists during
     * onCreate.
     */
    private boolean firstResume = true;

    private boolean homeReceiverRegistered;

    int pendingCount = 0;

    @Override
    protected void onSwipeRight() {
        finish();
    }

    @Override
    protected void onSwipeLeft() {

    }

    /**
     * For ADDRESS the stored value is the address field set in onActivityResult, not value. For
     * BIRTHDAY value is stored as the birthday. Other fields only trigger a redraw.
     */
    final void saveUserField(UserInfoField field, String value) {
        SessionData sd = SessionData.getInstance();
        switch (field) {
        case ADDRESS:
            sd.setAddress(address);
            break;
        case BIRTHDAY:
            sd.setBirthday(value);
            break;
        default:
            break;
        }
        // Rebuilds the values and both adapters, so the lists show the value just written to the
        // session.
        refreshInfoItems();
    }

    private void initData() {
        infoValues = new ArrayList();
        refreshInfoItems();
        // 信息 - 列表项单击
        infoListView.setOnItemClickListener(this);
        // 帐户
        accountListView.setOnItemClickListener(this);
        titleText.setOnClickListener(new UserCenterLogoutListener(this));
        // 加载用户信息
        loadingLayout.setLoadingState(LoadingState.LOADING);
        loadUserInfo();

        // The field starts as an empty Address after the profile request is sent; onActivityResult
        // later replaces it with the chosen one, which the ADDRESS case of saveUserField stores.
        address = new Address();
    }

    private void bindViews() {
        titleWidget = (TitleWidget) findViewById(R.id.uc_tw);
        titleWidget.setTitleButtonEvents(new UserCenterTitleListener(this));

        titleText = (TextView) findViewById(R.id.uc_title_text);
        infoListView = (NoScrollListView) findViewById(R.id.uc_listview);
        accountListView = (NoScrollListView) findViewById(R.id.uc_listview2);

        avatarImage = (CircleImageView) findViewById(R.id.uc_iv);
        loadingLayout = (LoadingLayout) findViewById(R.id.uc_ll);
    }

    /**
     * 打开 - 来福币兑换
     */
    private void openCouponExchange() {
        String couponExchangeUrl = null;
        SessionData sd = SessionData.getInstance();
        // Looks for the favorite whose email field equals the fixed exchange label and takes its
        // phone field as the page URL; if no entry matches, the url extra stays null.
        Iterator iterator = sd.getFavorites().iterator();
        while (iterator.hasNext()) {
            ContactInfo info = (ContactInfo) iterator.next();
            if ("来福币兑换".equals(info.getEmail())) {
                couponExchangeUrl = info.getPhone();
                break;
            }
        }

        Intent intent = new Intent(this, BrowserActivity.class);
        Bundle extras = new Bundle();
        extras.putString("url", couponExchangeUrl);
        intent.putExtras(extras);
        startActivity(intent);
    }

    /**
     * 现居地 点击事件
     */
    private void onAddressClick() {
        SessionData sd = SessionData.getInstance();
        // With no cached address list, the list is fetched first behind a wait dialog and the
        // callback handles the reply; otherwise the selector opens at once.
        if (AppUtils.isListEmpty(sd.getAddressList())) {
            final String url = ApiRequests
                    .addressSelectedUrl("rest_empty");
            WaitDialogManager.getInstance().show(this, "正在获取地址信息...");
            HttpClient2.get(url, null, new UserCenterAddressCallback(this));
        } else {
            openProvinceSelector();
        }
    }

    /**
     * 选项列表项 - 列表项单击
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Positions follow the adapters: the first list holds slots 0 to 2 and the second holds
        // slots 3 and 4, so position 0 of accountListView is slot 3.
        if (parent == infoListView) {
            switch (position) {
            case 0:// 昵称
                startActivity(new Intent(this, UpdateNickNameActivity.class));
                break;
            case 1: // 来福币
                openCouponExchange();
                break;
            case 2: // 现居地
                onAddressClick();
                break;
            }
        } else if (parent == accountListView) {
            switch (position) {
            case 0: // 生日
                showBirthdayPicker();
                break;
            case 1: // 性别
                Intent intent = new Intent(this, UpdateSexActivity.class);
                startActivity(intent);
                break;
            }
        }
    }

    final void openProvinceSelector() {
        Intent intent = new Intent(this, SelectProvinceActivity.class);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The requestCode field shadows the parameter, so this.requestCode is the stored value
        // being compared with the returned one.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            // The intent is read only under RESULT_OK. A null address sends nothing; otherwise its
            // id travels as text, and the object itself stays in the field for saveUserField.
            address = (Address) data.getSerializableExtra("addressItem");
            if (address != null) {
                updateUserInfo(UserInfoField.ADDRESS,
                        String.valueOf(address.getId()));
            }
        }
    }

    final void refreshInfoItems() {
        // Values are appended in label order, so every branch below must add exactly one entry to
        // keep the five slots aligned with createInfoAdapter.
        infoValues.clear();
        SessionData sd = SessionData.getInstance();
        // 0 昵称
        String strName = CachePrefs.getInstance(this)
                .getNick();
        // An empty nickname shows the placeholder text instead.
        if (!AppUtils.isStringEmpty(strName)) {
            infoValues.add(CachePrefs
                    .getInstance(this).getNick());
        } else {
            infoValues.add("未填写");
        }

        // 1 来福币
        infoValues.add(sd.getLastIndex()+"");

        // 2 现居地
        if (!AppUtils.isStringEmpty(sd.getAddress().getName())
                && !AppUtils.isStringEmpty(sd.getAddress().getUpName())) {
            // The place is shown only when both names are present, as upName, then two spaces,
            // then name.
            String str = sd.getAddress().getUpName() + "  "
                    + sd.getAddress().getName();
            infoValues.add(str);
        } else {
            infoValues.add("未填写");
        }

        // 3 生日
        if (!AppUtils.isStringEmpty(sd.getBirthday())) {
            infoValues.add(sd.getBirthday());
        } else {
            infoValues.add("未填写");
        }

        // 4 性别
        if (sd.getSex() == 0) {
            infoValues.add("女");
        } else if (sd.getSex() == 1) {
            infoValues.add("男");
        } else {
            // A sex value other than 0 or 1 is shown like 0 and written back to the session as 0,
            // so later profile posts send 0.
            infoValues.add("女");
            sd.setSex(0);
        }

        refreshAdapters();
    }

    private void refreshAdapters() {
        // Each refresh builds new adapters that replace the old ones. Argument 0 takes slots 0 to
        // 2 and argument 1 takes slots 3 and 4.
        infoAdapter = createInfoAdapter(0);
        addressAdapter = createInfoAdapter(1);

        infoListView.setAdapter(infoAdapter);
        accountListView.setAdapter(addressAdapter);
    }

    private TextListAdapter2 createInfoAdapter(int left) {
        infoItems = new ArrayList();
        Map item = new HashMap();
        // Any left value other than 0 or 1 gives an empty adapter. Each row is a map with "text"
        // holding the trimmed label and "content" holding the value cast to String.
        if (left == 0) {
            for (int index = 0; index < 3; index++) {
                item = new HashMap();
                item.put("text", labels[index].trim());
                item.put("content", (String) infoValues.get(index));
                infoItems.add(item);
            }
        } else if (left == 1) {
            for (int index = 3; index < labels.length; index++) {
                item = new HashMap();
                item.put("text", labels[index].trim());
                item.put("content", (String) infoValues.get(index));
                infoItems.add(item);
            }
        }

        return new TextListAdapter2(this, infoItems);
    }

    /**
     * 显示生日选择对话框
     */
    private void showBirthdayPicker() {
        int defaultYear = 0;
        int defaultMonth = 0;
        int defaultDay = 0;

        // The picker defaults to today when the stored birthday is missing or not a valid
        // yyyy-MM-dd date.
        Calendar calendar = Calendar.getInstance();
        defaultYear = calendar.get(Calendar.YEAR);
        defaultMonth = calendar.get(Calendar.MONTH);
        defaultDay = calendar.get(Calendar.DAY_OF_MONTH);
        String birthday = SessionData.getInstance().getBirthday();
        if (Validator.isValidDate(birthday, "yyyy-MM-dd")) {
            defaultYear = Integer.parseInt(birthday.split("-")[0]);
            // Calendar months count from 0, so one is subtracted; "1990-05-17" gives 1990, 4 and
            // 17.
            defaultMonth = Integer.parseInt(birthday.split("-")[1]) - 1;
            defaultDay = Integer.parseInt(birthday.split("-")[2]);
        }

        View view = (View) LayoutInflater.from(this).inflate(
                R.layout.wheel_date_picker_layout, null);
        birthdayWheel = new WheelDatePicker(view);
        // The wheel gets the screen height before setDate and before the view is placed into the
        // dialog.
        birthdayWheel.screenHeight = DeviceUtil.getScreenHeight(this);
        birthdayWheel.setDate(defaultYear, defaultMonth, defaultDay);

        MessageDialogBuilder builder = new MessageDialogBuilder(this).build()
                .addContentView(view).setCancelButton("取消",
                        new UserCenterEmptyClickListener(this));
        builder.setConfirmButton("完成", new UserCenterBirthdayClickListener(this));
        builder.show();
    }

    /**
     * 修改用户信息
     * 
     * @param field
     *            字段
     * @param value
     *            值
     */
    public void updateUserInfo(UserInfoField field, String value) {
        SessionData sd = SessionData.getInstance();
        String userName = CachePrefs.getInstance(this)
                .getNick();
        String address = String.valueOf(sd.getAddress().getId());
        // 修改生日
        String birthday = sd.getBirthday();
        // 修改性别
        String sex = String.valueOf(sd.getSex());

        // Every other field keeps its session value, so the post always carries the full profile
        // with only the named field replaced. The local address is an id string that shadows the
        // Address field.
        switch (field) {
        case ADDRESS:
            address = value;
            break;
        case BIRTHDAY:
            birthday = value;
            break;
        default:
            break;
        }

        final String url = ApiRequests.updatingUrl(this);
        final RequestParams content = ApiRequests.buildUpdateProfile(this, userName,
                address, birthday, sex);
        // The callback receives the same field and value that were sent.
        HttpClient2.post(url, content, new UserCenterFieldSaveCallback(
                UserCenterActivity.this, field, value));
    }

    final void loadUserInfo() {
        String phone = CachePrefs.getInstance(this)
                .getUserPhoneNum();
        // Without an enabled session and a stored phone number, no request is made and the loading
        // layout shows its error state.
        if (SessionData.getInstance().isEnabled()
                && !AppUtils.isStringEmpty(phone)) {
            HttpClient2.get(ApiRequests.infoUrl(this), null,
                    new UserCenterInfoCallback(this, this));
        } else {
            loadingLayout.setLoadingState(LoadingState.ERROR);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);
        // 注册切换到首页的广播
        int lastIndex = SessionData.getInstance().getLastIndex();
        if (lastIndex <= 0) {
            IntentFilter filter = new IntentFilter(
                    "com.ixrivo.szlife.broadcastreceiverregister.switch_to_home");
            registerReceiver(switchHomeReceiver, filter);
            homeReceiverRegistered = true;
        }

        // Views must be bound first, because initData uses them at once.
        bindViews();
        // initData also sets the item click listeners, so rows respond only after it has run.
        initData();
    }

    @Override
    protected void onDestroy() {
        if (homeReceiverRegistered) {
            unregisterReceiver(switchHomeReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!firstResume) {
            refreshInfoItems();
        }
        firstResume = false;

        // Notifies whichever adapters refreshInfoItems has most recently installed.
        if (infoAdapter != null) {
            infoAdapter.notifyDataSetChanged();
        }
        if (addressAdapter != null) {
            addressAdapter.notifyDataSetChanged();
        }
        // Paired with the StatService.onPause call in onPause.
        StatService.onResume(this);
    }
}
