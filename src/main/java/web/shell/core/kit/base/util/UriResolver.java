package web.shell.core.kit.base.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class UriResolver {

    /** The file a picker handed back in its result, or null when it handed back none. */
    public static Uri fromIntent(Intent data, Context context) {
        return data != null ? data.getData() : null;
    }
}
