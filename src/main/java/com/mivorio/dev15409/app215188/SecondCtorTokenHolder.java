package com.mivorio.dev15409.app215188;

final class SecondCtorTokenHolder {
    public static final SecondCtorToken token;
    static {
        token = new SecondCtorToken((byte) 0);
    }
}
