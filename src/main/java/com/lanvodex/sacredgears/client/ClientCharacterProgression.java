/*
 * Holds the latest progression snapshot from the server for client screens to read. Null means
 * none since the last clear, which the screens show as loading.
 */
package com.lanvodex.sacredgears.client;

import com.lanvodex.sacredgears.progression.ProgressionSyncPacket;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public final class ClientCharacterProgression {
    private static ProgressionSyncPacket snapshot;
    private ClientCharacterProgression(){}
    public static ProgressionSyncPacket latest(){return snapshot;}
    public static void clear(){snapshot=null;}
    public static void receive(ProgressionSyncPacket packet){snapshot=packet;}
}
