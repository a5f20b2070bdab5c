/*
 * A story tag that carries only its name, read through getName.
 */
package com.alvaza.wallet.model;

public class StoryTag {
    private String name;

    public String getName() {
        return name;
    }
}
