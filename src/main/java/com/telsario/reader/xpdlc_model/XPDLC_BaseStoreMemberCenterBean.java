package com.telsario.reader.xpdlc_model;

import java.util.List;

/**
 * The VIP library head: the privileges shown as a grid.
 */
public class XPDLC_BaseStoreMemberCenterBean {
    public List<MemberPrivilege> privilege;

    /**
     * action "vip" opens the VIP page, "library" the VIP library.
     */
    public static class MemberPrivilege {
        public String icon;
        public String label;
        public String action;

        public String getIcon() {
            return icon;
        }

        public String getLabel() {
            return label;
        }

        public String getAction() {
            return action;
        }
    }
}
