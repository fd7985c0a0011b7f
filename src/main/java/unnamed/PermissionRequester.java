package unnamed;

/**
 * The module name the launch screen asks for its permissions; it requests exactly as
 * PermissionModule does.
 */
public class PermissionRequester extends PermissionModule {
}
