package com.mivorio.dev15409.app215188;

/**
 * Stand-in for the SealTribe ad network: no ad SDK is linked to this app, so the network is never
 * available and shows nothing.
 */
final class SealTribeNetwork extends BaseAdNetwork {
}
