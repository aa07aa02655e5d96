/*
 * Injects at the head of class_2248.method_9567 to record placements in ExampleMod's tracking set.
 * This happens only when level.method_8608() is false, the placer is a class_1657, and the block
 * is tagged class_3481.field_15475 or has "ore" in its name. It uses the same name test as isOre,
 * so the fills skip exactly these blocks.
 */
package com.example.mixin;

import com.example.ExampleMod;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3481;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2248.class)
public class BlockMixin {

    // Oyuncunun yerleştirdiği kütük ve cevherleri takibe al
    @Inject(method = "method_9567", at = @At("HEAD"))
    private void onSetPlacedBy(class_1937 level, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack, CallbackInfo ci) {
        if (!level.method_8608() && placer instanceof class_1657) {
            boolean isLog = state.method_26164(class_3481.field_15475);
            boolean isOre = state.method_26204().method_9539().toLowerCase().contains("ore");
            
            if (isLog || isOre) {
                ExampleMod.trackPlacedBlock(level, pos);
            }
        }
    }
}
