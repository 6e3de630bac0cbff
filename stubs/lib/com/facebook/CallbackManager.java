// Stand-in for the Facebook SDK (CallbackManager): only the members this app calls.
package com.facebook;

import android.content.Intent;

/** Routes activity results to the SDK; the stand-in starts no Facebook activity, so none is its own. */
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
