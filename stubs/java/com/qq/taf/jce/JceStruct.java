// Stand-in for the JCE serialization base bundled in Tencent's XG push SDK (com.qq.taf.jce), which
// no registry serves; only what the in-project TpnsPushCommReportRsp uses.
package com.qq.taf.jce;

public abstract class JceStruct {

    public abstract void writeTo(JceOutputStream out);

    public abstract void readFrom(JceInputStream in);

    public void display(StringBuilder builder, int level) {
    }

    public void displaySimple(StringBuilder builder, int level) {
    }
}
