/*
 * Declares an empty package-private class with no members.
 */
package com.telsario.reader.xpdlc_ui.utils;

class XPDLC_WelfareCenterFragment {
}
