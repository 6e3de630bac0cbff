// Stand-in for the Facebook SDK: only the members this app calls.
package com.facebook;

import android.content.Intent;

/** Takes the login screen's activity result; the stand-in never starts one, so it handles none. */
public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}
