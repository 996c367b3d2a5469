package com.mivorio.dev15409.app215188;

/**
 * Package code creates one through the byte constructor; the byte is ignored.
 */
public final class PrivateCtorToken {
    private PrivateCtorToken() {}
    PrivateCtorToken(byte b) {
        this();
    }
}
