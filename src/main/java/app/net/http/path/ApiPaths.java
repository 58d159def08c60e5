/*
 * Holds only string constants, one per server action, each a relative path with no leading slash.
 * The string values must match the server's routes exactly, while the field names are only used in
 * this code.
 */
package app.net.http.path;

/**
 * Paths under HostManager.HOST that BaseRequest posts JSON to.
 */
public class ApiPaths {
    public static final String SUBMIT_ORDER = "payment/submit-order";
    public static final String PAGE_LIST = "site/page-list";
    public static final String TYPED_CODE_CHECK = "user/check-typed-code";
    public static final String RESET_PASSWORD = "user/reset-password";
    public static final String VERIFY_KEY = "user/verify-key";
    /**
     * This path asks the server to send a code of a given type; checking a code uses the path in
     * VERIFY_CODE_ONLY.
     */
    public static final String VERIFY_CODE_BY_TYPE = "user/send-code-by-type";
    public static final String VERIFY_CODE_ONLY = "user/verify-code";
    public static final String ITEM_BY_ID = "user/profile-item";
    public static final String ITEMS_BY_OFFSET = "user/profile-items";
}
