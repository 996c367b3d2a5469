package com.mivorio.dev15409.app215188;

/**
 * Stand-in: no analytics service is linked to this app, so analytics is never enabled.
 */
final class Analytics {
    static boolean isEnabled() {
        return false;
    }
}
