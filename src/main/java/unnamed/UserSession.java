package unnamed;

/**
 * Second name for UserHolder: its static fields are UserHolder's own.
 */
public class UserSession extends UserHolder {
}
