// Stand-in for Minecraft's registry key (class_5321); its toString stays the same across restarts.
package net.minecraft;

public record class_5321(class_2960 value) {
}
