package com.ixrivo.szlife.ui.activity;

import com.b.a.a.f;

/**
 * 空回调，占位
 */
class EmptyCallback extends f {

    /**
     * Both overrides only defer to the superclass. The stored activity is never read here.
     */
    @Override
    public void a(String content) {
        super.a(content);
    }

    @Override
    public void a(Throwable throwable, String content) {
        super.a(throwable, content);
    }

    EmptyCallback(EventCenterDetailActivity activity) {
        this.activity = activity;
    }

    final EventCenterDetailActivity activity;
}
