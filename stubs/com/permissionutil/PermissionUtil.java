package com.permissionutil;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the permission library, written from its caller: asks Android for the permissions
 * that are not granted yet through a headless fragment, which takes Android's answer.
 */
public class PermissionUtil {
    private static final String TAG = "com.permissionutil.request";
    private final Activity activity;

    public PermissionUtil(Activity activity) {
        this.activity = activity;
    }

    public void requestPermissions(String[] permissions, PermissionListener listener) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onGranted();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = missing.toArray(new String[0]);
        fragment.listener = listener;
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
    }

    /** Headless fragment: asks once it is attached, answers the listener and removes itself. */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        PermissionListener listener;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions != null) {
                requestPermissions(permissions, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            List<String> denied = new ArrayList<>();
            List<String> deniedForGood = new ArrayList<>();
            for (int i = 0; i < names.length; i++) {
                if (results[i] != PackageManager.PERMISSION_GRANTED) {
                    (shouldShowRequestPermissionRationale(names[i]) ? denied : deniedForGood).add(names[i]);
                }
            }
            if (!denied.isEmpty()) {
                listener.onDenied(denied);
            } else if (!deniedForGood.isEmpty()) {
                listener.onShouldShowRationale(deniedForGood);
            } else {
                listener.onGranted();
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
