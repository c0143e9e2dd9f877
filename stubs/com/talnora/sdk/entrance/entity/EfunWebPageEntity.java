package com.talnora.sdk.entrance.entity;

import com.talnora.sdk.callback.EfunWebviewCallback;

/** Stand-in for the publisher's SDK (not served by any registry): a web page to open. */
public class EfunWebPageEntity extends EfunEntity<EfunWebviewCallback> {
    private EfunWebPageEntity(EfunWebviewCallback callback, Object... values) {
        super(callback, values);
    }

    public static EfunWebPageEntity getAppCommentEntity(String roleId, String roleName, String serverCode, String roleLevel,
            EfunWebviewCallback callback) {
        return new EfunWebPageEntity(callback, "comment", roleId, roleName, serverCode, roleLevel);
    }

    public static EfunWebPageEntity getWebPageEntityWithUrl(String url, EfunWebviewCallback callback) {
        return new EfunWebPageEntity(callback, url);
    }
}
