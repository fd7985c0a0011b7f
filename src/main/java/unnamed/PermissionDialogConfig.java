/*
 * Immutable set of texts and permission names for a permission-request dialog, made only through
 * PermissionDialogBuilder, which supplies default Chinese texts and demands at least one
 * permission.
 */
package unnamed;

public class PermissionDialogConfig {

    /**
     * message and confirmText have no getter, so they are reachable only within the package.
     */
    final String message;
    final String deniedMessage;
    final String negativeText;
    final String positiveText;
    final String confirmText;
    final String[] permissions;

    private PermissionDialogConfig(PermissionDialogBuilder builder) {
        this.message = builder.message;
        this.deniedMessage = builder.deniedMessage;
        this.negativeText = builder.negativeText;
        this.positiveText = builder.positiveText;
        this.confirmText = builder.confirmText;
        this.permissions = builder.permissions;
    }

    public String getDeniedMessage() {
        return deniedMessage;
    }

    public String getNegativeText() {
        return negativeText;
    }

    public String getPositiveText() {
        return positiveText;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public static class PermissionDialogBuilder {
        private String message;
        private String deniedMessage;
        private String negativeText;
        private String positiveText;
        private String confirmText;
        private String[] permissions;

        /**
         * Every text has a default, and the builder has no setters for them, so callers set only
         * the permissions.
         */
        public PermissionDialogBuilder() {
            this.message = "此功能需要您进行授权，否则将不能正常使用";
            this.deniedMessage = "您拒绝权限申请，此功能将不能正常使用，您可以去设置页面重新授权";
            this.negativeText = "关闭";
            this.positiveText = "设置权限";
            this.confirmText = "我知道了";
        }


        /**
         * Replaces rather than adds, so only the last call's permissions are kept.
         */
        public PermissionDialogBuilder setPermissions(String... value) {
            this.permissions = value;
            return this;
        }


        public PermissionDialogConfig build() {
            // Checked only here, so a builder without setPermissions fails at build, e.g. new
            // PermissionDialogBuilder().build() throws.
            if (permissions == null || permissions.length == 0) {
                throw new IllegalArgumentException("permissions is empty!");
            }
            return new PermissionDialogConfig(this);
        }
    }

    /**
     * A second name of PermissionDialogBuilder.
     */
    public static class Builder extends PermissionDialogBuilder {
    }
}
