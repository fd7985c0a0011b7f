package unnamed;

/**
 * Holds the second name, PermissionDialogBuilder.Builder, of PermissionDialogConfig's builder.
 */
public class PermissionDialogBuilder {

    public static class Builder extends PermissionDialogConfig.PermissionDialogBuilder {
    }
}
