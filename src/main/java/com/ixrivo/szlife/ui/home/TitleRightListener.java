package com.ixrivo.szlife.ui.home;

import android.content.Intent;
import android.view.View;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.ui.activity.SignRewardsActivity;
import com.ixrivo.szlife.ui.view.title.HomeTitleButtonListener;

class TitleRightListener implements HomeTitleButtonListener {

    final SignInCalendarFragment owner;

    TitleRightListener(SignInCalendarFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onButtonClick(View id) {
        // Only the title's text button reacts; other ids are ignored.
        switch (id.getId()) {
            case R.id.title_text_action:
                // When the session flag is set, the rewards screen opens. Otherwise
                // the login page opens with request 8.
                if (SessionData.getInstance().isEnabled()) {
                    Intent intent = new Intent(owner.getActivity(),
                            SignRewardsActivity.class);
                    owner.startActivity(intent);
                } else {
                    owner.openLogin(8);
                }
                break;
            default:
                break;
        }
    }

}
