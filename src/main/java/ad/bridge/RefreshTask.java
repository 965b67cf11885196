package ad.bridge;

class RefreshTask implements Runnable {
    @Override
    public void run() {
        com.appsflyer.ad.k_2.ct().Is();
    }
}
