// Stand-in for Minecraft's item stack (class_1799): a count, damage, and the tool level it harvests.
package net.minecraft;

public class class_1799 {
    private int count;
    private int damage;
    private final int maxDamage;
    final int level;

    public class_1799(int count, int maxDamage, int level) {
        this.count = count;
        this.maxDamage = maxDamage;
        this.level = level;
    }

    public boolean method_7960() { return count <= 0; }

    public boolean method_7963() { return maxDamage > 0; }

    public int method_7919() { return damage; }

    public void method_7974(int damage) { this.damage = damage; }

    public int method_7936() { return maxDamage; }

    public void method_7934(int amount) { count -= amount; }
}
