/*
 * Keeps a single unionid string, null until set from outside.
 */
package com.selnolin.demon;

/**
 * The QQ open-id reply, parsed without its callback( ... ) wrapper.
 */
public class GetQQUid {

    private String unionid;

    public String getUnionid() {
        return unionid;
    }
}
