// Stand-in for the project's Umeng share wrapper (com.umeng.message.lib.ShareTool): it caches nothing here.
package com.umeng.message.lib;

public class ShareTool {

    private static final ShareTool INSTANCE = new ShareTool();

    public static ShareTool getInstance() {
        return INSTANCE;
    }

    public void clearCache() {
    }
}
