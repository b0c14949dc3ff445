/*
 * Response callback whose success and failure handlers both ignore the result. It is used where a
 * request is sent only for its effect on the server.
 */
package com.ixrivo.szlife.ui.activity;

import com.ixrivo.szlife.request.ResponseCallback;

class LogoNoOpCallback extends ResponseCallback
{
    final LogoActivity logoActivity;

    LogoNoOpCallback(LogoActivity logoActivity1)
    {
        super();
        logoActivity = logoActivity1;
    }

    public void onFailure(int i, String s)
    {
    }

    public void onSuccess(String s)
    {
    }
}
