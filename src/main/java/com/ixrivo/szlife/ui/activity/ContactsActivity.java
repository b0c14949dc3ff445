/*
 * Lets the user pick one phone number from the device contacts, or type one or more numbers, and
 * hands the choice back to the calling activity as its result. onCreate first requires an
 * "inviter" extra that passes PhoneChecker.isPhoneNumber; otherwise it shows a toast and finishes
 * before any view is bound. With a valid inviter it binds views and listeners, then starts an
 * asynchronous query of the phone data URI. showContacts installs a contact list into the adapter
 * and the index bar. A tapped row returns a single "phoneNumber" extra, while the add button
 * returns a HashSet under "phoneNumbers".
 */
package com.ixrivo.szlife.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.AsyncQueryHandler;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.ui.adapter.ContactsAdapter;
import com.ixrivo.szlife.ui.view.IndexBarView;
import com.ixrivo.szlife.util.PhoneChecker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;

public class ContactsActivity extends Activity {

	/**
	 * List last passed to showContacts; the row click listener reads each item as a Map with a
	 * "phoneNumber" key.
	 */
	ArrayList contacts;

	private ContactsAdapter adapter;

	private ListView listView;

	private ImageView addButton;

	private ImageView closeButton;

	private IndexBarView popupView;

	EditText searchEdit;

	AsyncQueryHandler queryHandler;

	/**
	 * Set by the add button from parsePhoneNumbers; null when the typed text was rejected.
	 */
	HashSet phoneNumbers = null;

	Uri phonesUri = Uri.parse("content://com.android.contacts/data/phones");

	/**
	 * Columns read from the phone data rows; the sort order in onCreate orders them by the sort
	 * key column.
	 */
	String[] projection = { Phone._ID, Phone.DISPLAY_NAME, Phone.NUMBER,
			Phone.SORT_KEY_PRIMARY,

			};

	private void initViews() {
		searchEdit = (EditText) findViewById(R.id.search_edit);
		listView = (ListView) findViewById(R.id.List);
		addButton = (ImageView) findViewById(R.id.add_phonenumber_button);
		popupView = (IndexBarView) findViewById(R.id.btn_popup);
		closeButton = (ImageView) findViewById(R.id.close_iamge_button);
	}

	/**
	 * Splits on ASCII or full-width commas, then strips hyphens, spaces and a leading +86 from
	 * each piece. Empty pieces are skipped, but a single piece failing PhoneChecker makes the
	 * whole call return null. Duplicates collapse in the set, so "138-1234-5678，+86 138 1234 5678"
	 * yields one entry "13812345678" if it passes the check. Input "," splits into zero pieces and
	 * returns null, while empty input splits into one empty piece and returns an empty set.
	 */
	final HashSet parsePhoneNumbers(String input) {
		String[] phones = input.split(",|，");
		if (phones == null || phones.length == 0) {
			return null;
		}
		HashSet result = new HashSet();
		for(String phone : phones){
			phone = phone.trim().replace("-", "").replace(" ", "");
			if(phone.startsWith("+86")){
				phone = phone.substring(3);
			}
			if(phone.length() == 0){
				continue;
			}
			if(!PhoneChecker.isPhoneNumber(phone)){
				return null;
			}
			result.add(phone);
		}
		
		return result;
	}

	private void bindListeners() {

		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View view, int position,
					long id) {
				Map map = (Map) parent.getItemAtPosition(position);
				String phoneNumber = (String)map.get("phoneNumber");
				Intent resultData = new Intent();
				resultData.putExtra("phoneNumber", phoneNumber);
				setResult(RESULT_OK, resultData);
				finish();
			}
		});

		addButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null set keeps the activity open behind the dialog; an empty set from blank
				// text still finishes with RESULT_OK.
				phoneNumbers = parsePhoneNumbers(searchEdit.getText().toString());
				if (phoneNumbers == null) {
					showMessageDialog("请输入有效的电话号码");
					return;
				}
				Intent resultData = new Intent();
				resultData.putExtra("phoneNumbers", phoneNumbers);
				setResult(RESULT_OK, resultData);
				finish();
			}

		});

		closeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Only the index bar is hidden; the contact list stays on screen.
				popupView.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Builds a dialog from message_dialog; since outside touches do not cancel it, only the
	 * confirm view dismisses it.
	 */
	protected void showMessageDialog(String message) {
		final Dialog dialog = new Dialog(this,
				com.ixrivo.szlife.R.style.CustomDialog);
		LayoutInflater mInflater = LayoutInflater.from(this);
		View rootView = mInflater.inflate(R.layout.message_dialog, null);
		TextView msg = (TextView) rootView.findViewById(R.id.msg);
		TextView confirm = (TextView) rootView.findViewById(R.id.confirm);
		msg.setText(message);
		confirm.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(rootView);
		dialog.show();
	}

	/**
	 * Sets up the index bar with the list view and its current height before making it visible,
	 * then gives the same bar to the adapter.
	 */
	public void showContacts(ArrayList contacts) {
		popupView.init(this);
		popupView.setListView(listView);
		int hight = popupView.getHeight();
		popupView.setHight(hight);
		popupView.setVisibility(View.VISIBLE);
		this.contacts = contacts;
		adapter = new ContactsAdapter(this, contacts, popupView);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contacts);

		Intent intent = getIntent();

		// The inviter must be present and must pass the phone check below; both failures show the
		// same toast and finish.
		if (!intent.hasExtra("inviter")) {
			Toast.makeText(this, "获取登录用户信息失败", Toast.LENGTH_LONG).show();
			finish();
			return;
		}

		String inviter = intent.getStringExtra("inviter").trim();

		if (PhoneChecker.isPhoneNumber(inviter)) {

			initViews();

			bindListeners();

			queryHandler = new ContactsQueryHandler(getContentResolver(), this);

			// Token 0, no cookie and no selection, so every phone row is returned, ordered by the
			// locale-aware sort key.
			queryHandler.startQuery(0, null, phonesUri, projection, null, null,
					"sort_key COLLATE LOCALIZED asc");

		} else {
			Toast.makeText(this, "获取登录用户信息失败", Toast.LENGTH_LONG).show();
			finish();
			return;
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}
}
