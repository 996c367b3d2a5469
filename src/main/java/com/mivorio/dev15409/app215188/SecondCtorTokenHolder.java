package com.mivorio.dev15409.app215188;

final class SecondCtorTokenHolder {
    public static final SecondCtorToken token;
    static {
        SecondCtorToken tempToken = new SecondCtorToken((byte) 0);
        token = tempToken;
    }
}
