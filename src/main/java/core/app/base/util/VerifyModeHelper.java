package core.app.base.util;

/**
 * How the SMS code is asked for: 0 sends it by type (user/send-code-by-type), another mode checks
 * the typed picture code first (user/check-typed-code). Nothing here chooses another mode: 0.
 */
public class VerifyModeHelper {

    private static int type;

    public static int getType() {
        return type;
    }
}
