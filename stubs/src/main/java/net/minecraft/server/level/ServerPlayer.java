// Stand-in for Minecraft's ServerPlayer: only the type.
package net.minecraft.server.level;

public class ServerPlayer {
}
