package com.mivorio.dev15409.app215188;

/**
 * Adds nothing to BaseAdNetwork; all its behaviour is inherited.
 */
public final class DefaultAdNetwork extends BaseAdNetwork {
}
