// Stand-in for Minecraft's Level, where entities live; world generation writes into it as into a WorldGenLevel.
package net.minecraft.world.level;

public class Level extends WorldGenLevel {
}
