package ydk.core.permissions;

/**
 * The answer for one runtime permission. shouldShowRationale (also read under its long name) is
 * true when the user denied it but may still be asked again; false with granted false means
 * "don't ask again".
 */
public class PermissionResult {

    public final String name;
    public final boolean granted;
    public final boolean shouldShowRationale;
    public final boolean shouldShowRequestPermissionRationale;

    public PermissionResult(String name, boolean granted, boolean shouldShowRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRationale = shouldShowRationale;
        this.shouldShowRequestPermissionRationale = shouldShowRationale;
    }
}
