/*
 * Checks, after ModLoader.load has run once for the class, that the Deep Seas tab lists its six
 * items in order with the expected armour durabilities, name, texture and light level, and that
 * both leviathans get their stats and a guardian renderer. A deepseas-common.toml written into a
 * temporary folder and passed to ModLoader.loadConfigs must reach the Config statics, adjusted
 * into range. The music player must run on one named thread until stopped.
 */
package com.m3615.deepseas;

import static org.junit.jupiter.api.Assertions.*;

import com.m3615.deepseas.util.Mp3Player;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.renderer.entity.GuardianRenderer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DeepSeasTest {
    static {
        // Loads once for the whole class, ahead of every test.
        ModLoader.load();
    }

    @Test
    void loadsTheTabTheArmorAndTheLight() {
        var items = DeepSeas.DEEP_SEAS_TAB.get().getDisplayItems().stream().map(ItemStack::getItem).toList();
        assertEquals(List.of(DeepSeas.DEPTH_GAUGE.get(), DeepSeas.UNDERWATER_FLASHLIGHT.get(), DeepSeas.DIVING_HELMET.get(),
                DeepSeas.DIVING_CHESTPLATE.get(), DeepSeas.DIVING_LEGGINGS.get(), DeepSeas.DIVING_BOOTS.get()), items);
        // skip(2) drops the gauge and flashlight, leaving helmet, chestplate, leggings and boots;
        // the values are 15 × 11, 16, 15 and 13.
        assertEquals(List.of(165, 240, 225, 195), items.stream().skip(2).map(item -> new ItemStack(item).getMaxDamage()).toList());
        assertEquals("Deep Seas", DeepSeas.DEEP_SEAS_TAB.get().getDisplayName().getString());
        assertNotNull(getClass().getResource("/assets/deepseas/" + DeepSeas.DIVING_MATERIAL.get().layers().get(0).texture(true).getPath()));
        assertEquals(15, DeepSeas.FLASHLIGHT_LIGHT.get().defaultBlockState().getLightEmission());
    }

    @Test
    void leviathansAreMadeWithTheirAttributesAndRenderer() {
        var reaper = DeepSeas.REAPER_LEVIATHAN.get().create(new Level());
        var ghost = DeepSeas.GHOST_LEVIATHAN.get().create(new Level());
        assertEquals(List.of(30.0F, 4.0F, 2.5F), List.of(reaper.getMaxHealth(), reaper.getBbWidth(), ghost.getBbHeight()));
        assertInstanceOf(GuardianRenderer.class, ModLoader.RENDERERS.get(ghost.getType()).create(null));
    }

    @Test
    void configFileReachesTheStaticsWithinRange(@TempDir Path folder) throws Exception {
        Path file = folder.resolve("deepseas-common.toml");
        try {
            Files.writeString(file, "worldDepth = 200\noceanDepthMultiplier = 20.0\n");
            ModLoader.loadConfigs(folder);
            // 200 comes back as 192; in both cases minY + height is 320 (-272 + 592 here, -1712 +
            // 2032 below).
            assertEquals(List.of(192, -272, 592), List.of(Config.worldDepth, Config.minY, Config.height));
            assertEquals(List.of(10.0, 2.5), List.of(Config.oceanDepthMultiplier, Config.riverDepthMultiplier));
            Files.writeString(file, "worldDepth = 5000\n");
            ModLoader.loadConfigs(folder);
            assertEquals(List.of(1920, -1712, 2032), List.of(Config.worldDepth, Config.minY, Config.height));
        } finally {
            // Deleting the file and reloading brings back the values without a file, so later
            // tests are not left with these.
            Files.delete(file);
            ModLoader.loadConfigs(folder);
        }
    }

    @Test
    void musicPlaysUntilStopped() throws InterruptedException {
        Mp3Player.startPlaying();
        Thread.sleep(1500);
        assertTrue(Mp3Player.isPlaying());
        Mp3Player.stopPlaying();
        assertFalse(Mp3Player.isPlaying());
        Mp3Player.startPlaying();
        Thread.sleep(300);
        // After a stop and a restart exactly one thread named DeepSeas-Music must exist.
        assertEquals(1, Thread.getAllStackTraces().keySet().stream().filter(thread -> thread.getName().equals("DeepSeas-Music")).count());
        Mp3Player.stopPlaying();
    }
}
