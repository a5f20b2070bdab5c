// Stand-in for the XG SDK's JCE helpers (com.qq.taf.jce.JceUtil), which no registry serves.
package com.qq.taf.jce;

public class JceUtil {

    public static boolean equals(byte first, byte second) {
        return first == second;
    }
}
