// Stand-in for the XG SDK's JCE writer (com.qq.taf.jce.JceOutputStream), which no registry serves.
// No XG service runs here to send what is written, so the stream keeps nothing.
package com.qq.taf.jce;

public class JceOutputStream {

    public void write(byte value, int tag) {
    }
}
