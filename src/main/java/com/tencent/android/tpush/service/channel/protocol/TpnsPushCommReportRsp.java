/*
 * Defines a response message for the push channel that carries one byte and is serialized through
 * the JCE stream library. writeTo and readFrom both use tag 0, so a written instance reads back
 * with the same value. equals compares only that byte, and clone makes a shallow copy through
 * Object.clone.
 */
package com.tencent.android.tpush.service.channel.protocol;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class TpnsPushCommReportRsp extends JceStruct implements Cloneable {

    /**
     * This is the only payload field. It is 0 unless it is set by the constructor, the setter or
     * readFrom.
     */
    public byte padding = 0;

    public TpnsPushCommReportRsp() {
    }

    public TpnsPushCommReportRsp(byte padding) {
        this.padding = padding;
    }

    public byte getPadding() {
        return this.padding;
    }

    public void setPadding(byte padding) {
        this.padding = padding;
    }

    @Override
    public boolean equals(Object other) {
        if(null == other) {
            return false;
        } else {
            TpnsPushCommReportRsp that = (TpnsPushCommReportRsp)other;
            // Equality depends only on padding, so two responses holding the same byte are equal.
            return JceUtil.equals(this.padding, that.padding);
        }
    }

    @Override
    public int hashCode() {
        try {
            // Always returns 0, so all instances share one hash value; the exception is built only
            // to be printed before returning.
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    @Override
    public Object clone() {
        Object copy = null;

        try {
            copy = super.clone();
        } catch (CloneNotSupportedException ex) {
            // clone failure yields null
        }

        return copy;
    }

    @Override
    public void writeTo(JceOutputStream out) {
        // Tag 0 here must match the tag used in readFrom, or a round trip loses the value.
        out.write(this.padding, 0);
    }

    @Override
    public void readFrom(JceInputStream in) {
        // Reads tag 0 with the required flag set, passing the current value as the default.
        this.padding = in.read(this.padding, 0, true);
    }

    @Override
    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.padding, "padding");
    }

    @Override
    public void displaySimple(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        // The compact form prints only the value, without the field label used by display.
        displayer.displaySimple(this.padding, false);
    }

    public String className() {
        // This protocol-level name differs from the Java name that fullClassName returns.
        return "TPNS_CLIENT_PROTOCOL.TpnsPushCommReportRsp";
    }

    public String fullClassName() {
        return "com.tencent.android.tpush.service.channel.protocol.TpnsPushCommReportRsp";
    }

}
