package com.tencent.android.tpush.service.channel.protocol;

import com.b.a.a.c_2;
import com.b.a.a.e;
import com.b.a.a.f;
import com.b.a.a.g;
import com.b.a.a.h;
import com.google.a.a.a.a.a.a_2;

public final class TpnsPushCommReportRsp extends g implements Cloneable {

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
            // Equality looks at padding alone; a null argument returns false before the cast.
            TpnsPushCommReportRsp that = (TpnsPushCommReportRsp)other;
            return h.a(this.padding, that.padding);
        }
    }

    @Override
    public int hashCode() {
        try {
            // Always returns 0, so all instances share one hash value; the exception is built only
            // to be passed to a_2.a before returning.
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            a_2.a(ex);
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
    public void writeTo(f out) {
        // Padding is written under tag 0 and readFrom reads tag 0, so the two tag numbers must
        // change together.
        out.b(this.padding, 0);
    }

    @Override
    public void readFrom(e in) {
        this.padding = in.a(this.padding, 0, true);
    }

    @Override
    public void display(StringBuilder builder, int level) {
        c_2 displayer = new c_2(builder, level);
        displayer.a(this.padding, "padding");
    }

    @Override
    public void displaySimple(StringBuilder builder, int level) {
        c_2 displayer = new c_2(builder, level);
        displayer.a(this.padding, false);
    }

    public String className() {
        return "TPNS_CLIENT_PROTOCOL.TpnsPushCommReportRsp";
    }

    public String fullClassName() {
        return "com.tencent.android.tpush.service.channel.protocol.TpnsPushCommReportRsp";
    }

}
