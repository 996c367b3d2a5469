package com.mivorio.dev15409.app215188;

/**
 * Holds one token, built once when this class is initialised.
 */
final class PrivateCtorTokenHolder {
    public static final PrivateCtorToken token;
    static {
        token = new PrivateCtorToken((byte) 0);
    }
}
