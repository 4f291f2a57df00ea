/*
 * Runs Android runtime permission checks and requests from inside a fragment that
 * PermissionManager attaches to an activity, then reports the result to one PermissionListener.
 * The manager sets the listener and then calls requestPermissionsIfNeeded, which asks the system
 * only for permissions not yet granted. The system later calls onRequestPermissionsResult, which
 * sorts the refusals and notifies the same listener. Below API 23 permissions are granted at
 * install, so both checks succeed at once. The other overrides only forward lifecycle events to
 * the VdsAgent and SensorsDataAutoTrackHelper tracking helpers.
 */
package app.permission;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class PermissionFragment extends Fragment {

    private PermissionListener listener;

    /**
     * Marks requests made here, so onRequestPermissionsResult can skip results that carry other
     * request codes.
     */
    private static final int requestCode = 0x42;

    @TargetApi(Build.VERSION_CODES.M)
    public boolean hasPermissions(String[] permissions) {
        if (permissions == null || permissions.length == 0) {
            return true;
        }

        if (!isAboveApi23()) {
            Log.d("PermissionManager", "Android sdk < 23!");
            return true;
        }

        List<String> deniedPermissions = new ArrayList<>();

        for (String permission : permissions) {
            if (getActivity().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }

        return deniedPermissions.size() == 0;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void requestPermissionsIfNeeded(String[] permissions) {
        if (permissions == null || permissions.length == 0) {
            return;
        }

        if (!isAboveApi23()) {
            Log.d("PermissionManager", "Android sdk < 23!");
            if (listener != null) {
                listener.onAllGranted();
            }
            return;
        }

        List<String> deniedPermissions = new ArrayList<>();

        for (String permission : permissions) {
            if (getActivity().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }

        if (deniedPermissions.size() > 0) {
            String[] array = new String[deniedPermissions.size()];
            deniedPermissions.toArray(array);
            // Only the missing permissions are requested. For example, asking for CAMERA and
            // RECORD_AUDIO with CAMERA already granted sends just RECORD_AUDIO, and the answer
            // arrives later in onRequestPermissionsResult.
            requestPermissions(array, requestCode);
        } else {
            if (listener != null) {
                listener.onAllGranted();
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and so its listener, alive if the activity is recreated while a
        // request is pending.
        setRetainInstance(true);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Empty arrays mean the request was interrupted: a cancellation, reported to neither callback.
        if (requestCode != PermissionFragment.requestCode || grantResults.length == 0) {
            return;
        }

        List<String> rationale = new ArrayList<>();
        List<String> denied = new ArrayList<>();

        boolean allGranted = true;

        // permissions and grantResults share indexes.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                // A refusal goes to rationale when the system says an explanation may be shown,
                // and to denied otherwise. For example, with the first of two permissions granted
                // and the second refused with rationale, the listener gets
                // onPermissionsDenied([second], []).
                if (shouldShowRequestPermissionRationale(permissions[i])) {
                    rationale.add(permissions[i]);
                } else {
                    denied.add(permissions[i]);
                }
                allGranted = false;
            }
        }

        if (listener != null) {
            if (allGranted) {
                listener.onAllGranted();
            } else {
                listener.onPermissionsDenied(rationale, denied);
            }
        }
    }

    public PermissionListener getListener() {
        return listener;
    }

    public void setListener(PermissionListener listener) {
        this.listener = listener;
    }

    /**
     * True on API 23 itself as well as later.
     */
    boolean isAboveApi23() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
