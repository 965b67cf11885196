package offerwall;

public interface OfferWallListener {
    /**
     * 成功时的回调
     *
     * @param value 回调返回的值
     */
    void onSuccess(String value);

    /**
     * 失败时的回调
     *
     * @param error 错误信息
     */
    void onError(String error);
}
