package com.appsflyer.ad;

class o_2 implements Runnable {

    final q_2 tX;

    o_2(q_2 manager) {
        this.tX = manager;
    }

    @Override
    public void run() {
        if (tX.wX != null) {
            tX.wX.loadAd();
        }
    }

}
