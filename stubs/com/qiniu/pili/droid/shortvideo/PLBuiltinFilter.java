// Stand-in for the Qiniu PLDroidShortVideo SDK's builtin filter (the SDK is not served).
package com.qiniu.pili.droid.shortvideo;

public class PLBuiltinFilter {
    private final String name;

    PLBuiltinFilter(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
