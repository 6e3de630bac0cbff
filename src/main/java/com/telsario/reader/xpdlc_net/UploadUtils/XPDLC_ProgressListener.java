/*
 * Declares a callback that reports transfer progress as current and total amounts, with a
 * completion flag.
 */
package com.telsario.reader.xpdlc_net.UploadUtils;

/**
 * function:回调
 **/
public interface XPDLC_ProgressListener {

    void onProgress(long current, long total, boolean done);

}
