// Stand-in for Geetest OnePass's listener: how a one-pass check reports its failure.
package com.geetest.onepassv2;

public interface OnePassListener {

    void onTokenFail(String processId, String error);
}
