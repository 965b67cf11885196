package com.appsflyer.ad;

class l_2 implements Runnable {

    final n_2 lX;

    l_2(n_2 manager) {
        this.lX = manager;
    }

    @Override
    public void run() {
        if (lX.qX != null) {
            lX.qX.loadAd();
        }
    }

}
