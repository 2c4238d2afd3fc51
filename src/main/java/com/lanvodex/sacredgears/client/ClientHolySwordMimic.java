package com.lanvodex.sacredgears.client;

import com.lanvodex.sacredgears.holysword.HolySwordMimicVisualPacket;

/** Receiver for mimic visual packets; it ignores them. */
public final class ClientHolySwordMimic {
  private ClientHolySwordMimic() {}

  /**
   * Packets are accepted and discarded, and nothing is drawn for them.
   */
  public static void receive(HolySwordMimicVisualPacket ignored) {}
}
