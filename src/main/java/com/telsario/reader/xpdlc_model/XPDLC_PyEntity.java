/*
 * Contract for any object that can return its pinyin as a String.
 */
package com.telsario.reader.xpdlc_model;

public interface XPDLC_PyEntity {
    String getPinyin();//输入汉字返回相应的拼音
}
