package com.mivorio.dev15409.app215188;

/**
 * Where a screen shows its ad; NONE shows none.
 */
public enum AdPosition {
    NONE
}
