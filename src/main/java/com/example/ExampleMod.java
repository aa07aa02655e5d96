/*
 * Runs server-side chain breaking for a Fabric mod. A break callback sends the broken block to a
 * breadth-first vein fill for ore-named blocks, or to a tree fill for blocks tagged
 * class_3481.field_15475, when player.method_5715() is true. Each fill has a block cap and a box
 * around its start. All of them check PLACED_BLOCKS, a per-world set of packed positions filled by
 * BlockMixin, so tracked blocks are never chained into a fill, and breaking one here drops it from
 * tracking. The set is loaded from the world folder when the server starts and saved when it
 * stops.
 */
package com.example;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3481;
import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExampleMod implements ModInitializer {
    /**
     * MOD_ID names the logger and is the namespace that id() puts on every class_2960 it builds.
     */
    public static final String MOD_ID = "easyvein";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * One flag for the whole server, set only while a fill runs. Any BEFORE callback reached
     * during that time returns at once instead of starting a nested fill.
     */
    private static boolean isBreaking = false;
    /**
     * Keys are level.method_27983().toString(), so each dimension has its own set. Values are
     * positions packed to longs by method_10063, so lookups compare numbers, not class_2338
     * objects.
     */
    private static final Map<String, Set<Long>> PLACED_BLOCKS = new HashMap<>();

    @Override
    public void onInitialize() {
        LOGGER.info("EasyVein: Gelişmiş Maden Dengeleri Aktif.");

        // The load runs when the server has started and the save runs while it is stopping, so the
        // set lives in memory only between those two events.
        ServerLifecycleEvents.SERVER_STARTED.register(this::loadPlacedBlocks);
        ServerLifecycleEvents.SERVER_STOPPING.register(this::savePlacedBlocks);

        // Block Break Event imzası: (World, Player, Pos, State, BlockEntity) -> boolean
        PlayerBlockBreakEvents.BEFORE.register((level, player, pos, state, blockEntity) -> {
            // Every path through this callback returns true, so the original break always goes
            // ahead and only the extra fill is decided here.
            if (level.method_8608() || isBreaking) return true;

            // Hileyi engelle: Oyuncunun koyduğu bloğu kırıyorsa takibini sil
            if (isBlockPlacedByPlayer(level, pos)) {
                // Untracking first means a tracked block broken by hand stops being excluded from
                // later fills at that spot, and no fill starts from it.
                removePlacedBlock(level, pos);
                return true;
            }

            if (player.method_5715()) { // Shift Basılıysa
                if (state.method_26164(class_3481.field_15475)) { // AĞAÇ
                    isBreaking = true;
                    // The finally clears isBreaking even if the fill throws; without it, every
                    // later fill on the server would be skipped.
                    try { breakEntireTree(level, player, pos); } finally { isBreaking = false; }
                }
                else if (isOre(state)) { // MADEN
                    // --- AKILLI DENGELEME BURADA ---
                    
                    // HIYERAŞ KONTROLÜ: Eğer bu cevheri çıkarmak için yeterli seviyeye sahip değilse
                    // veri damlatma! (Örn: Elmas taş kazma ile kırılamaz)
                    if (!player.method_7305(state)) {
                        // The fill runs only when player.method_7305(state) accepts the ore, so a
                        // tool that fails that check cannot chain through a vein.
                        return true; // Bloğu kır ama özelliği çalıştırma
                    }

                    isBreaking = true;
                    try {
                        breakEntireVein(level, player, pos, state);
                    } finally {
                        isBreaking = false;
                    }
                }
            }
            return true; // İşlemi onayla
        });
    }
    
    // Yardımcı: Bloğun cevher olup olmadığını kontrol et
    private static boolean isOre(class_2680 state) {
        // The check is a case-insensitive substring test on the method_9539 name, so any block
        // whose name contains "ore" anywhere counts.
        return state.method_26204().method_9539().toLowerCase().contains("ore");
    }

    // --- MADEN (FLOOD FILL) ---
    private void breakEntireVein(class_1937 level, class_1657 player, class_2338 startPos, class_2680 startState) {
        // Positions are marked visited when they are queued, not when they are polled, so no
        // position enters the queue twice.
        Queue<class_2338> queue = new LinkedList<>();
        Set<class_2338> visited = new HashSet<>();
        queue.add(startPos);
        visited.add(startPos);
        
        // The start block is left to the normal break and is not counted, so one call breaks at
        // most 256 more blocks.
        int maxOres = 256; 
        int brokenCount = 0;
        // The same held stack is worn down block by block; once tool.method_7960() is true, the
        // loop stops before breaking anything more.
        class_1799 tool = player.method_6047();

        while (!queue.isEmpty() && brokenCount < maxOres) {
            class_2338 currentPos = queue.poll();
            if (tool.method_7960()) break;

            // Başlangıç noktası hariç kır
            if (!currentPos.equals(startPos)) {
                class_2680 currentState = level.method_8320(currentPos);
                class_2586 be = level.method_8321(currentPos);
                // method_9511 runs before method_8650 because it is given currentState and the
                // block entity, which are read before the block is removed.
                class_2248.method_9511(currentState, level, currentPos, be, player, tool);
                level.method_8650(currentPos, false);

                // Damage rises by one per extra block. For example, with damage 249 and
                // method_7936 of 250, newDamage is 250, so method_7934(1) is called instead of
                // setting damage to 250.
                if (!player.method_7337() && tool.method_7963()) {
                     int newDamage = tool.method_7919() + 1;
                     if (newDamage >= tool.method_7936()) { tool.method_7934(1); } 
                     else { tool.method_7974(newDamage); }
                }
                removePlacedBlock(level, currentPos);
                brokenCount++;
            }

            // KOMŞULARI TARA
            for (int x = -1; x <= 1; x++) {
                for (int y = -1; y <= 1; y++) {
                    for (int z = -1; z <= 1; z++) {
                        if (x == 0 && y == 0 && z == 0) continue;
                        class_2338 neighborPos = new class_2338(currentPos.method_10263() + x, currentPos.method_10264() + y, currentPos.method_10260() + z);

                        // Aralık Kontrolü
                        if (Math.abs(neighborPos.method_10263() - startPos.method_10263()) > 10 ||
                            Math.abs(neighborPos.method_10264() - startPos.method_10264()) > 10 ||
                            Math.abs(neighborPos.method_10260() - startPos.method_10260()) > 10) continue;

                        if (isBlockPlacedByPlayer(level, neighborPos)) continue;

                        class_2680 neighborState = level.method_8320(neighborPos);
                        if (!visited.contains(neighborPos)) {
                            // The check is always against startState, not the block just broken,
                            // so the family is fixed by the first block.
                            if (isSameOreFamily(startState, neighborState)) {
                                visited.add(neighborPos);
                                queue.add(neighborPos);
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Both blocks must pass isOre. Different blocks then match only by sharing a keyword, so names
     * such as "a_iron_ore" and "b_iron_ore" match through "iron", while "a_iron_ore" and
     * "a_gold_ore" share none and do not.
     */
    private boolean isSameOreFamily(class_2680 s1, class_2680 s2) {
        if (!isOre(s1) || !isOre(s2)) return false;
        if (s1.method_26204() == s2.method_26204()) return true;
        String name1 = s1.method_26204().method_9539().toLowerCase();
        String name2 = s2.method_26204().method_9539().toLowerCase();
        String[] keywords = {"coal", "iron", "gold", "diamond", "lapis", "redstone", "emerald", "copper", "quartz"};
        for (String k : keywords) if (name1.contains(k) && name2.contains(k)) return true;
        return false;
    }

    // --- AĞAÇ (FLOOD FILL) ---
    private void breakEntireTree(class_1937 level, class_1657 player, class_2338 startPos) {
        Queue<class_2338> queue = new LinkedList<>();
        Set<class_2338> visitedLogs = new HashSet<>();
        Set<class_2338> visitedLeaves = new HashSet<>();
        queue.add(startPos);
        visitedLogs.add(startPos);
        // Logs and leaves both count toward the 2000 cap, but the start block does not.
        int maxBlocks = 2000; int brokenCount = 0;
        class_1799 tool = player.method_6047();

        while (!queue.isEmpty() && brokenCount < maxBlocks) {
            class_2338 currentPos = queue.poll();
            if (tool.method_7960()) break;
            class_2680 currentState = level.method_8320(currentPos);
            // Only a log may queue logs or leaves, and leaves queue nothing. So a fill cannot pass
            // through leaves into another tree or into leaves beyond its own.
            boolean isCurrentLog = currentState.method_26164(class_3481.field_15475);

            if (!currentPos.equals(startPos)) {
                if (isCurrentLog || currentState.method_26164(class_3481.field_15503)) {
                    class_2586 be = level.method_8321(currentPos);
                    class_2248.method_9511(currentState, level, currentPos, be, player, tool);
                    level.method_8650(currentPos, false);
                    // Only logs wear the tool; leaves are broken without adding damage.
                    if (!player.method_7337() && isCurrentLog && tool.method_7963()) {
                        int newDamage = tool.method_7919() + 1;
                        if (newDamage >= tool.method_7936()) { tool.method_7934(1); } 
                        else { tool.method_7974(newDamage); }
                    }
                    removePlacedBlock(level, currentPos);
                    brokenCount++;
                }
            }

            for (int x = -1; x <= 1; x++) {
                for (int y = -1; y <= 1; y++) {
                    for (int z = -1; z <= 1; z++) {
                        if (x == 0 && y == 0 && z == 0) continue;
                        class_2338 neighborPos = new class_2338(currentPos.method_10263() + x, currentPos.method_10264() + y, currentPos.method_10260() + z);
                        // Only x and z are bounded, at 16 from the start, so a tall trunk can be
                        // followed up or down without limit until the cap is hit.
                        if (Math.abs(neighborPos.method_10263() - startPos.method_10263()) > 16) continue;
                        if (Math.abs(neighborPos.method_10260() - startPos.method_10260()) > 16) continue;
                        if (isBlockPlacedByPlayer(level, neighborPos)) continue;

                        class_2680 neighborState = level.method_8320(neighborPos);
                        if (neighborState.method_26164(class_3481.field_15475)) {
                            if (isCurrentLog && !visitedLogs.contains(neighborPos)) { visitedLogs.add(neighborPos); queue.add(neighborPos); }
                        } else if (neighborState.method_26164(class_3481.field_15503)) {
                            if (isCurrentLog && !visitedLeaves.contains(neighborPos)) { visitedLeaves.add(neighborPos); queue.add(neighborPos); }
                        }
                    }
                }
            }
        }
    }

    // --- VERİ YÖNETİMİ ---
    public static void trackPlacedBlock(class_1937 level, class_2338 pos) {
        String worldKey = level.method_27983().toString();
        // computeIfAbsent creates the world's set on first use, and adding a position already
        // present changes nothing.
        PLACED_BLOCKS.computeIfAbsent(worldKey, k -> new HashSet<>()).add(pos.method_10063());
    }

    public static boolean isBlockPlacedByPlayer(class_1937 level, class_2338 pos) {
        String worldKey = level.method_27983().toString();
        Set<Long> set = PLACED_BLOCKS.get(worldKey);
        return set != null && set.contains(pos.method_10063());
    }

    public static void removePlacedBlock(class_1937 level, class_2338 pos) {
        String worldKey = level.method_27983().toString();
        Set<Long> set = PLACED_BLOCKS.get(worldKey);
        // A world with no set, or a position not tracked, is a silent no-op.
        if (set != null) set.remove(pos.method_10063());
    }

    private void savePlacedBlocks(MinecraftServer server) {
        // The file sits in the folder given by method_27050(class_5218.field_24188), so each save
        // folder keeps its own data.
        File file = server.method_27050(class_5218.field_24188).resolve("easyvein_placed_blocks.dat").toFile();
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            // The layout is a world count, then for each world a UTF key, a position count and
            // that many longs; loadPlacedBlocks reads back in exactly this order.
            out.writeInt(PLACED_BLOCKS.size());
            for (Map.Entry<String, Set<Long>> entry : PLACED_BLOCKS.entrySet()) {
                out.writeUTF(entry.getKey());
                Set<Long> positions = entry.getValue();
                out.writeInt(positions.size());
                for (long l : positions) out.writeLong(l);
            }
            LOGGER.info("EasyVein: Veriler kaydedildi.");
        } catch (IOException e) { LOGGER.error("EasyVein: Kayıt hatası!", e); }
    }

    private void loadPlacedBlocks(MinecraftServer server) {
        File file = server.method_27050(class_5218.field_24188).resolve("easyvein_placed_blocks.dat").toFile();
        // Cleared first, so a world without the file starts with none. If reading fails midway,
        // the worlds read so far stay and the rest are lost.
        PLACED_BLOCKS.clear();
        if (!file.exists()) return;
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            int worldCount = in.readInt();
            for (int i = 0; i < worldCount; i++) {
                String worldKey = in.readUTF();
                int posCount = in.readInt();
                Set<Long> positions = new HashSet<>(posCount);
                for (int j = 0; j < posCount; j++) positions.add(in.readLong());
                PLACED_BLOCKS.put(worldKey, positions);
            }
            LOGGER.info("EasyVein: Veriler yüklendi.");
        } catch (IOException e) { LOGGER.error("EasyVein: Yükleme hatası!", e); }
    }

    /**
     * Builds a class_2960 with MOD_ID as namespace and the given path.
     */
    public static class_2960 id(String path) { return new class_2960(MOD_ID, path); }
}
