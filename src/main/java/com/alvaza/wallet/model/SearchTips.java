/*
 * One search suggestion with a name, a nickname, a uuid and a boxed author id that may be null.
 */
package com.alvaza.wallet.model;

public class SearchTips {
    private Long authorId;
    private String name;
    private String nickname;
    private String uuid;

    public Long getAuthorId() {
        return authorId;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUuid() {
        return uuid;
    }
}
