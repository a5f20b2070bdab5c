// Stand-in for the XG SDK's JCE writer (com.qq.taf.jce.JceOutputStream), which no registry serves.
// Each field is written as its tag (one byte) followed by its value; only byte fields are used.
package com.qq.taf.jce;

import java.io.ByteArrayOutputStream;

public class JceOutputStream {

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public void write(byte value, int tag) {
        out.write(tag);
        out.write(value);
    }

    public byte[] toByteArray() {
        return out.toByteArray();
    }
}
