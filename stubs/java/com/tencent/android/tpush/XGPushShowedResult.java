// Stand-in for Tencent XG push's XGPushShowedResult (com.tencent.android.tpush), which no registry serves any
// more (jcenter closed). No XG service runs here, so it only carries the type its receiver names.
package com.tencent.android.tpush;

public class XGPushShowedResult {
}
