// Stand-in for Minecraft's tag key (class_6862): each one is its own tag.
package net.minecraft;

public final class class_6862 {
}
