/*
 * Base for offer-wall adapters: subclasses supply loadContent and refreshContent and share a
 * loading dialog. The dialog is created lazily over the activity returned by
 * com.appsflyer.AppRuntime, shown only when that activity is alive, and dismissed by hideLoading.
 */
package offerwall;

import android.app.Dialog;

import codec.StringDecoder;
import dialog.DialogFactory;

public abstract class OfferWallBase {
    public static final String TAG = StringDecoder.decode(new byte[]{}, "");

    /**
     * The dialog is created at the first successful showLoading and kept for reuse, so it stays
     * bound to the activity that was current at that call.
     */
    private Dialog loadingDialog;

    /**
     * 加载内容
     */
    public abstract void loadContent();

    /**
     * 刷新内容
     */
    public abstract void refreshContent();

    public void showLoading() {
        try {
            // A dialog needs a live window, so nothing is shown when there is no activity or it is
            // finishing or destroyed.
            if (null == com.appsflyer.AppRuntime.getActivity()) return;
            if (com.appsflyer.AppRuntime.getActivity().isFinishing() || com.appsflyer.AppRuntime.getActivity().isDestroyed()) return;

            if (null == loadingDialog) {
                loadingDialog = DialogFactory.createLoadingDialog(com.appsflyer.AppRuntime.getActivity());
            }
            // The isShowing check keeps repeated calls from showing the dialog twice.
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideLoading() {
        // Does nothing if the dialog was never created or is already hidden.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
