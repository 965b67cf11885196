/*
 * Base for ad units that counts impressions and decides whether a unit may still be shown. Two
 * counters run side by side: a loop count that can be cleared during a session, and a total count
 * persisted through AppUtils under a key that each subclass supplies. Callers record each
 * impression with recordImpression, then check isLimited or isNearLimit against the limits set by
 * setLoopLimit and setTotalLimit.
 */
package app.ads4;

import android.content.Context;
import android.util.Log;

import app.util.AppUtils;
import codec.StringDecoder;

public abstract class AdUnit {

    private final String TAG=StringDecoder.decode(new byte[]{},"");

    private Context context;

    /**
     * A limit of zero or less, such as the default -1, turns that check off in both isLimited and
     * isNearLimit.
     */
    private int totalLimit=-1;
    private int loopLimit=-1;
    private int loopCount=0;
    private int totalCount=0;

    protected String placementId="";
    private String network="";
    private String adId="";
    private String adType="";

    private boolean resetOnShow=false;

    abstract String getStorageKey();

    public AdUnit(Context context,String placementId) {
        this.context=context;
        // placementId must be assigned before getStorageKey runs on the next line, since
        // subclasses build the key from it.
        this.placementId=placementId;
        // The total count survives restarts; the loop count does not
        totalCount=AppUtils.getIntPref(context,getStorageKey(),0);
    }

    protected void setAdType(String adType){
        this.adType=adType;
    }

    private void saveCounts(){
        AppUtils.putIntPref(context,getStorageKey(),totalCount);
    }

    public void setResetOnShow(boolean resetOnShow) {
        this.resetOnShow = resetOnShow;
    }

    public String getAdId() {
        return adId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public boolean isNearLimit(){
        // Near means one impression early: with loopLimit 3, a loopCount of 2 already counts as
        // near, while isLimited still returns false until the count reaches 3.
        boolean nearLoopLimit=loopLimit>0&&this.loopCount>=(this.loopLimit-1);
        boolean nearTotalLimit=totalLimit>0&&this.totalCount>=(this.totalLimit-1);
        boolean nearLimit=nearLoopLimit||nearTotalLimit;
        Log.v(TAG,placementId+StringDecoder.decode(new byte[]{},"")+nearLimit);
        return nearLimit;
    }

    public void setTotalLimit(int totalLimit) {
        this.totalLimit = totalLimit;
    }

    public String getNetwork() {
        return network;
    }

    public boolean isLimited(){
        boolean loopLimited=loopLimit>0 && this.loopCount>=this.loopLimit;
        boolean totalLimited=totalLimit>0 && this.totalCount>=this.totalLimit;
        boolean limited=loopLimited||totalLimited;
        Log.v(TAG,StringDecoder.decode(new byte[]{},"")+adType+StringDecoder.decode(new byte[]{},"")+placementId+StringDecoder.decode(new byte[]{},"")+limited+StringDecoder.decode(new byte[]{},"")+this.loopCount+StringDecoder.decode(new byte[]{},"")+this.loopLimit+StringDecoder.decode(new byte[]{},"")+this.totalCount+StringDecoder.decode(new byte[]{},"")+this.totalLimit);
        return limited;
    }

    public void setAdId(String adId) {
        this.adId=adId;
    }

    public void setNetwork(String network) {
        this.network=network;
    }

    public void resetLoopCount() {
        this.loopCount = 0;
    }

    public void reset(){
        this.loopCount=0;
        this.totalCount=0;
        saveCounts();
    }

    public void setLoopLimit(int loopLimit) {
        this.loopLimit = loopLimit;
    }

    public void recordImpression(){
        // With resetOnShow set, this impression still adds to the total, but the loop count then
        // returns to 0 so the loop restarts; the flag is cleared so this happens only once.
        this.loopCount++;
        this.totalCount++;
        if(this.resetOnShow){
            resetLoopCount();
            resetOnShow=false;
        }
        saveCounts();
    }

}
