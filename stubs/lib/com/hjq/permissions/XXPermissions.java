// Stand-in for XXPermissions: only the members this app calls.
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Runtime permission requests: already granted permissions are reported at once; the rest are asked
 * for through a headless fragment whose result goes to the callback.
 */
public final class XXPermissions {

    private static final int REQUEST_CODE = 1024;
    private static boolean debugMode;
    private static boolean scopedStorage;

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void setScopedStorage(boolean scoped) {
        scopedStorage = scoped;
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Opens this app's system settings page, where the user can grant the permissions by hand. */
    public static void startPermissionActivity(Activity activity, String... permissions) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    public XXPermissions permission(String... perms) {
        for (String p : perms) {
            // An app adapted to scoped storage writes its own files without WRITE_EXTERNAL_STORAGE
            // from Android 10 on, and the system no longer grants it there.
            if (scopedStorage && Build.VERSION.SDK_INT >= 29 && Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(p)) {
                continue;
            }
            if (!permissions.contains(p)) {
                permissions.add(p);
            }
        }
        return this;
    }

    public void request(OnPermissionCallback callback) {
        if (isGranted(context, permissions.toArray(new String[0]))) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        if (debugMode) {
            Log.d("XXPermissions", "requesting " + permissions);
        }
        String[] perms = permissions.toArray(new String[0]);
        if (context instanceof FragmentActivity) {
            PermissionFragment fragment = new PermissionFragment();
            fragment.permissions = perms;
            fragment.callback = callback;
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                    .add(fragment, PermissionFragment.class.getName()).commitAllowingStateLoss();
        } else if (context instanceof Activity) {
            // No fragment host: the result goes to the activity's own onRequestPermissionsResult.
            ActivityCompat.requestPermissions((Activity) context, perms, REQUEST_CODE);
        } else {
            throw new IllegalArgumentException("XXPermissions needs an Activity context");
        }
    }

    /** Headless fragment that asks once and removes itself when the answer arrives. */
    public static final class PermissionFragment extends Fragment {

        String[] permissions;
        OnPermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                // Recreated after a process restart: the caller is gone.
                remove();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] results) {
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            OnPermissionCallback cb = callback;
            callback = null;
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean never = false;
            // An interrupted request returns no results: everything counts as denied.
            if (results.length == 0) {
                denied.addAll(Arrays.asList(permissions));
            }
            for (int i = 0; i < results.length; i++) {
                if (results[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(perms[i]);
                } else {
                    denied.add(perms[i]);
                    if (!shouldShowRequestPermissionRationale(perms[i])) {
                        never = true;
                    }
                }
            }
            remove();
            if (denied.isEmpty()) {
                cb.onGranted(granted, true);
                return;
            }
            if (!granted.isEmpty()) {
                cb.onGranted(Collections.unmodifiableList(granted), false);
            }
            cb.onDenied(denied, never);
        }

        private void remove() {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
