/*
 * Holds a page of friend entries, each a nickname and creation time, plus inherited paging
 * counters.
 */
package com.telsario.reader.xpdlc_model;

import java.util.List;

public class XPDLC_GoodFriendBean extends XPDLC_PublicPage {

    public List<GoodFriendListBean> list;

    public class GoodFriendListBean{
        public String nickname;
        public String created_at;
    }

}
