// Stand-in for the XG SDK's JCE reader (com.qq.taf.jce.JceInputStream), which no registry serves.
// No XG service runs here to send anything, so a stream holds no fields.
package com.qq.taf.jce;

public class JceInputStream {

    /** The field is absent: defaultValue, or a failure when the field is required. */
    public byte read(byte defaultValue, int tag, boolean isRequire) {
        if (isRequire) {
            throw new IllegalStateException("required field " + tag + " missing");
        }
        return defaultValue;
    }
}
