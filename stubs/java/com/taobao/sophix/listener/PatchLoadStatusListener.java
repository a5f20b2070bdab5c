// Stand-in for Aliyun Sophix's PatchLoadStatusListener (com.taobao.sophix.listener), served only by
// Aliyun's own repository: told how loading a hot-fix patch went.
package com.taobao.sophix.listener;

public interface PatchLoadStatusListener {

    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
