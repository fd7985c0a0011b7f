package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions for the current screen. Permissions already held answer onGranted at once;
 * the others are asked from the system through a headless fragment added to the current screen
 * (the last one registered with ActivityModule), which hands the answer to the listener. When the
 * system says some should be explained first, the config's message is shown before asking. When
 * any stays refused the listener gets onDenied with those, and a dialog with the config's denied
 * message offers the app's settings page.
 */
public class PermissionModule extends BaseModule {

    private static final String FRAGMENT_TAG = "unnamed.PermissionModule";
    private static final int REQUEST_CODE = 0x2F;

    public void request(PermissionDialogConfig config, PermissionListener listener) {
        List<String> denied = new ArrayList<>();
        for (String permission : config.getPermissions()) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            listener.onGranted();
            return;
        }
        Activity activity = ModuleManager.getInstance().getModule(ActivityModule.class).getCurrentActivity();
        if (!(activity instanceof FragmentActivity)) {
            // No screen to ask from: nothing can be granted now.
            listener.onDenied(denied);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.config = config;
        fragment.permissions = denied.toArray(new String[denied.size()]);
        fragment.listener = listener;
        ((FragmentActivity) activity).getSupportFragmentManager()
                .beginTransaction()
                .add(fragment, FRAGMENT_TAG)
                .commitNowAllowingStateLoss();
        fragment.ask();
    }

    public void requestPermission(PermissionDialogConfig config, PermissionListener listener) {
        request(config, listener);
    }

    public void requestPermissions(PermissionDialogConfig config, PermissionListener listener) {
        request(config, listener);
    }

    /**
     * Asks the system for the permissions and receives its answer; it removes itself once the
     * answer is in.
     */
    public static class RequestFragment extends Fragment {

        PermissionDialogConfig config;
        String[] permissions;
        PermissionListener listener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A copy restored by the system after the process was recreated has no request.
            if (listener == null) {
                remove();
            }
        }

        void ask() {
            boolean explain = false;
            for (String permission : permissions) {
                if (shouldShowRequestPermissionRationale(permission)) {
                    explain = true;
                }
            }
            if (!explain) {
                requestPermissions(permissions, REQUEST_CODE);
                return;
            }
            new AlertDialog.Builder(getActivity())
                    .setMessage(config.message)
                    .setCancelable(false)
                    .setPositiveButton(config.confirmText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestPermissions(permissions, REQUEST_CODE);
                        }
                    })
                    .show();
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE || listener == null) {
                return;
            }
            List<String> denied = new ArrayList<>();
            if (permissions.length == 0) {
                // The request was interrupted: none of them was granted.
                for (String permission : this.permissions) {
                    denied.add(permission);
                }
            }
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }
            PermissionListener listener = this.listener;
            this.listener = null;
            Activity activity = getActivity();
            remove();
            if (denied.isEmpty()) {
                listener.onGranted();
                return;
            }
            if (activity != null && !activity.isFinishing()) {
                showDeniedDialog(activity, config);
            }
            listener.onDenied(denied);
        }

        private void remove() {
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }

        private static void showDeniedDialog(final Activity activity, PermissionDialogConfig config) {
            new AlertDialog.Builder(activity)
                    .setMessage(config.getDeniedMessage())
                    .setNegativeButton(config.getNegativeText(), null)
                    .setPositiveButton(config.getPositiveText(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", activity.getPackageName(), null));
                            activity.startActivity(intent);
                        }
                    })
                    .show();
        }
    }
}
