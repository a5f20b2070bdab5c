// Stand-in for the XG SDK's JCE reader (com.qq.taf.jce.JceInputStream), which no registry serves.
// Reads the tag/value pairs JceOutputStream writes.
package com.qq.taf.jce;

public class JceInputStream {

    private final byte[] data;

    public JceInputStream(byte[] data) {
        this.data = data;
    }

    /** The value written under tag, or defaultValue when absent and not required. */
    public byte read(byte defaultValue, int tag, boolean isRequire) {
        for (int i = 0; i + 1 < data.length; i += 2) {
            if ((data[i] & 0xFF) == tag) {
                return data[i + 1];
            }
        }
        if (isRequire) {
            throw new IllegalStateException("required field " + tag + " missing");
        }
        return defaultValue;
    }
}
