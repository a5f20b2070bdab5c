// Stand-in for the XG SDK's JCE text dumper (com.qq.taf.jce.JceDisplayer), which no registry
// serves: appends fields to a StringBuilder, indented by level.
package com.qq.taf.jce;

public class JceDisplayer {

    private final StringBuilder builder;
    private final int level;

    public JceDisplayer(StringBuilder builder, int level) {
        this.builder = builder;
        this.level = level;
    }

    public JceDisplayer display(byte value, String fieldName) {
        for (int i = 0; i < level; i++) {
            builder.append('\t');
        }
        if (fieldName != null) {
            builder.append(fieldName).append(": ");
        }
        builder.append(value).append('\n');
        return this;
    }

    public JceDisplayer displaySimple(byte value, boolean withSeparator) {
        builder.append(value);
        if (withSeparator) {
            builder.append('|');
        }
        return this;
    }
}
