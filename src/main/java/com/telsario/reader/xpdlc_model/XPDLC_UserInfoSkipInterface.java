/*
 * Callback that receives an int state and a type String.
 */
package com.telsario.reader.xpdlc_model;

public interface XPDLC_UserInfoSkipInterface {
    void handleOver(int state, String type);
}
