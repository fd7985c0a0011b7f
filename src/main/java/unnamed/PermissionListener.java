/*
 * Receives the outcome of a permission request: all granted, or the list denied.
 */
package unnamed;

import java.util.List;

public interface PermissionListener {

    void onGranted();

    void onDenied(List<String> deniedPermissions);
}
