/*
 * Reports the outcome of an SDK ad load: an error code with a message, or the rendered view.
 */
package com.telsario.reader.xpdlc_ui.bwad;

import android.view.View;

/**
 * @anchor  :广告加载结果
 */
public interface XPDLC_SdkAdLordResult {
    void onError(int code, String message);
    void onRenderSuccess(View view);
}
