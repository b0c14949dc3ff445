/*
 * Runs an INIT load on its TopicArticleFragment; run itself adds no delay and no thread switch.
 */
package com.ixrivo.szlife.ui.home;

class LoadInitRunnable implements Runnable {
    TopicArticleFragment owner;

    LoadInitRunnable(TopicArticleFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.loadData(LoadType.INIT);
    }
}
