/*
 * A headless fragment that exists only to issue runtime permission requests and receive their
 * results. bind attaches it to the activity. The request result goes to the stored
 * PermissionCallback, and then the fragment removes itself. Each instance therefore serves one
 * request.
 */
package com.evririx.qyoa.util.permissions;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * 权限申请碎片
 */
public class PermissionFragment extends Fragment {


    private PermissionCallback permissionCallback;


    public static PermissionFragment bind(FragmentActivity activity) {
        PermissionFragment permissionFragment = new PermissionFragment();
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // The fragment is added with no container and no tag, so it has no view and is only a
        // receiver for request results.
        fragmentTransaction.add(permissionFragment, null);
        // commitNow attaches the fragment synchronously, so the caller can call requestPermissions
        // on it right away; a request on a fragment that is not yet attached throws.
        fragmentTransaction.commitNow();
        return permissionFragment;
    }

    public void setPermissionCallback(PermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The callback runs before the fragment is removed, while getActivity still returns the
        // host.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionCallback != null) {
            permissionCallback.onPermissionResult(permissions, grantResults);
        }
        // getActivity is null once the fragment is detached; in that case it is not removed here.
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            FragmentManager fm = activity.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.remove(this);
            fragmentTransaction.commitNow();
        }
    }
}
