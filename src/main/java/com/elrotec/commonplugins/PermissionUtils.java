/*
 * Requests runtime permissions for callers and routes each answer back to the handler that asked.
 * requestPermissionsToDo skips permissions already granted, may show a rationale, takes a fresh
 * code from a range starting at half of Integer.MAX_VALUE and stores the handler under that code.
 * onRequestPermissionsResult must be fed from the activity's own result callback; it looks up the
 * code, removes it and calls that handler once. When nothing is left to ask, or the platform is
 * older than Android M, the handler is called at once with every permission granted. All state is
 * static and needs Init with an activity first.
 */
package com.elrotec.commonplugins;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.Toast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

public class PermissionUtils {

    private static final String TAG = PermissionUtils.class.getSimpleName();

    private static Activity s_Activity = null;

    /**
     * Codes from this value up (1073741823) belong to this class; onRequestPermissionsResult
     * ignores lower ones and leaves them to other requesters.
     */
    public static final int REQUEST_CODE_START = Integer.MAX_VALUE / 2;

    private static int s_requestCode = REQUEST_CODE_START;

    /**
     * Pending handlers keyed by the request code as a decimal string; an entry lives from its
     * request until its result arrives.
     */
    private static HashMap<String, PermissionResultHandler> s_RequestCallbacks = new HashMap<>();

    private static int getNextRequestCode() {

        // Issued codes run from REQUEST_CODE_START + 1 (1073741824) to Integer.MAX_VALUE - 1.
        // After Integer.MAX_VALUE - 1 is issued, the counter resets, so the next code is
        // 1073741824 again and ++ never overflows.
        if (s_requestCode >= Integer.MAX_VALUE - 1) {

            s_requestCode = REQUEST_CODE_START;
        }

        return ++s_requestCode;
    }

    private static PermissionResultHandler popRequestCallback(int requestCode) {
        String key = String.valueOf(requestCode);
        // Removing on lookup makes each handler fire at most once; an unknown or already used code
        // returns null.
        PermissionResultHandler request = s_RequestCallbacks.get(key);
        if (request != null) {

            s_RequestCallbacks.remove(key);
        }

        return request;
    }

    private static void pushRequestCallback(int requestCode, PermissionResultHandler callback) {
        String key = String.valueOf(requestCode);
        // A code still pending is never overwritten: the new handler is logged and dropped, and
        // only the earlier one will be called.
        if (s_RequestCallbacks.get(key) != null) {

            Log.e(TAG, String.format("Key %s is already exist!", key));

        } else {

            s_RequestCallbacks.put(key, callback);
        }
    }

    public static void Init(Activity activity) {

        s_Activity = activity;
    }

    /**
     * One PERMISSION_GRANTED per permission, used on the paths where no system dialog is shown.
     */
    private static int[] establishSuccessResults(int length) {
        int[] results = new int[length];
        for (int i = 0; i < length; i++) {

            results[i] = PackageManager.PERMISSION_GRANTED;
        }

        return results;
    }

    public interface PermissionResultHandler {

        void onRequestPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults);
    }

    public interface PermissionRationaleHandler {

        void onShowRequestPermissionsRationale(String[] permissions);
    }

    public static boolean isAllPermissionGranted(@NonNull String[] permissions, @NonNull int[] grantResults) {

        boolean isAllGranted = false;
        // An empty array counts as not granted, so a result with no entries returns false.
        if (grantResults.length != 0) {
            isAllGranted = true;
            for(int result : grantResults) {
                if(result != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }
        }

        return isAllGranted;
    }

    public static void requestPermissionsToDo(@NonNull final String[] permissions,
                                                    final PermissionResultHandler onRequestPermissionsResult,
                                                    final PermissionRationaleHandler onShowRequestPermissionRationale) {

        if (s_Activity == null) {

            return;
        }

        final Activity activity = s_Activity;

        final int requestCode = getNextRequestCode();

        Log.i(TAG, "Requesting permissions, code is " + requestCode + ", permissions:" + Arrays.toString(permissions));

        // Before Android M, permissions are granted at install time, so the handler runs
        // synchronously with every entry granted and no code is stored.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

            Log.d(TAG, "The API level is lower than Android M, auto grant all permissions.");

            onRequestPermissionsResult.onRequestPermissionsResult(permissions, establishSuccessResults(permissions.length));

            return;
        }

        boolean shouldShowPermissionRationale = false;
        Vector<String> permissionsToRequest = new Vector<>();
        Vector<String> permissionsToShowRationale = new Vector<>();

        for (String permission : permissions) {

            // Only permissions not yet granted are requested; those that need a rationale are also
            // collected for the rationale step, but are still requested.
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {

                if (activity.shouldShowRequestPermissionRationale(permission)) {

                    shouldShowPermissionRationale = true;

                    permissionsToShowRationale.add(permission);

                    permissionsToRequest.add(permission);

                } else {

                    permissionsToRequest.add(permission);
                }
            }
        }

        if (permissionsToRequest.size() == 0) {

            // With nothing to ask, the handler runs synchronously with the full input list, all
            // granted. On the asynchronous path it instead gets the system's arrays, which cover
            // only permissionsToRequest.
            onRequestPermissionsResult.onRequestPermissionsResult(permissions, establishSuccessResults(permissions.length));
        }
        else {

            if (shouldShowPermissionRationale) {

                // A caller's rationale handler replaces the default toast; either way, the request
                // below is still made right away.
                if (onShowRequestPermissionRationale != null) {

                    String[] permissionsRationaleToShow = permissionsToShowRationale.toArray(new String[permissionsToShowRationale.size()]);

                    onShowRequestPermissionRationale.onShowRequestPermissionsRationale(permissionsRationaleToShow);

                } else {

                    Toast.makeText(activity, activity.getString(R.string.permission_rejection_tips), Toast.LENGTH_LONG).show();
                }
            }

            Log.d(TAG, "Requesting new permissions, code is " + requestCode + ", permissions:" + Arrays.toString(permissions));

            // The handler is stored before the request is made, so it is in the map when the
            // result comes back.
            pushRequestCallback(requestCode, onRequestPermissionsResult);

            activity.requestPermissions(permissionsToRequest.toArray(new String[permissionsToRequest.size()]), requestCode);
        }
    }

    public static void requestPermissionsToDo(@NonNull final String[] permissions,
                                      final PermissionResultHandler onRequestPermissionsResult)
    {
        // Same request with no rationale handler, so the default toast appears whenever a
        // rationale is needed.
        requestPermissionsToDo(permissions, onRequestPermissionsResult, null);
    }



    public static boolean onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        Log.d(TAG, "onRequestPermissionsResult with requestCode:" + requestCode
                + ", permissions:" + Arrays.toString(permissions)
                + ", results:" + Arrays.toString(grantResults));

        boolean isRequestCodeProcessed = false;
        // Codes below the start are not this class's. A known code returns true after its handler
        // runs; an unknown one returns false.
        if (requestCode >= REQUEST_CODE_START) {

            PermissionResultHandler handler = popRequestCallback(requestCode);
            if (handler != null) {

                handler.onRequestPermissionsResult(permissions, grantResults);

                isRequestCodeProcessed = true;
            }
        }

        return  isRequestCodeProcessed;
    }

}
