package com.mivorio.dev15409.app215188;

public final class SecondCtorToken {
    private SecondCtorToken() {}
    SecondCtorToken(byte b) {
        this();
    }
}
