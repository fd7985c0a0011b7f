/*
 * Stand-in for AndroidX appcompat's androidx.appcompat.app.AppCompatActivity (Google's Maven, not
 * Maven Central). utilcode 1.30.7 is built against AndroidX: its UtilsTransActivity extends this
 * name, and the JVM has to load it as soon as PermissionUtils is used. The app itself uses the
 * support library, so this name only hands on to android.support.v7.app.AppCompatActivity.
 */
package androidx.appcompat.app;

public class AppCompatActivity extends android.support.v7.app.AppCompatActivity {
}
