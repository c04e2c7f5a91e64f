/*
 * Plays one bundled MP3 resource in a loop on a background daemon thread, using the JLayer Player,
 * and lowers its gain through reflection on the player's audio device. startPlaying creates the
 * loop thread, and stopPlaying clears the shared flag and closes the current player. The playing
 * flag, the thread reference and currentPlayer are static state shared by the public methods and
 * the volume helper.
 */
package com.m3615.deepseas.util;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.sound.sampled.FloatControl;
import javax.sound.sampled.SourceDataLine;

import javazoom.jl.player.Player;

public class Mp3Player {

    private static final String TRACK = "/assets/deepseas/souds/The_Iron_Threshold.mp3";
    
    private static final AtomicBoolean playing = new AtomicBoolean(false);
    private static volatile Thread thread = null;
    private static volatile Player currentPlayer = null;

    public static synchronized void startPlaying() {
        // Returns early while a live loop thread exists, so repeated calls never start a second,
        // overlapping track.
        if (playing.get() && thread != null && thread.isAlive()) return;
        playing.set(true);

        thread = new Thread(() -> {
            // The loop compares itself with the static thread field, so once stopPlaying nulls
            // that field or a later start replaces it, an older thread stops looping after its
            // current pass.
            while (playing.get() && thread == Thread.currentThread()) {
                try {
                    InputStream is = Mp3Player.class.getResourceAsStream(TRACK);
                    // A missing resource clears the flag and ends the thread, so isPlaying then
                    // reports false.
                    if (is == null) {
                        playing.set(false);
                        return;
                    }

                    Player player = new Player(is);
                    currentPlayer = player;
                    
                    // Atenuar rápidamente 30 dB (más o menos) usando reflexión
                    Thread volThread = new Thread(() -> {
                        try {
                            // Polls up to 50 times at 50 ms intervals, about 2.5 seconds in total,
                            // because setVolume fails until the device's line exists; it stops at
                            // the first success.
                            for (int i = 0; i < 50; i++) {
                                Thread.sleep(50);
                                if (setVolume(-30f)) {
                                    return;
                                }
                            }
                        } catch (InterruptedException e) {
                            // ignore
                        }
                    });
                    volThread.setDaemon(true);
                    volThread.start();

                    player.play(); // bloquea hasta que termina la reproducción
                    player.close();
                    is.close();
                } catch (Exception e) {
                    // Any exception while opening or playing ends the loop thread without a retry.
                    return;
                }
            }
        }, "DeepSeas-Music");
        thread.setDaemon(true);
        thread.start();
    }

    public static synchronized void stopPlaying() {
        playing.set(false);
        Player p = currentPlayer;
        if (p != null) {
            p.close();
            currentPlayer = null;
        }
        // Nulling the field makes the old loop's identity check fail and lets the next
        // startPlaying pass its guard.
        thread = null;
    }

    public static boolean isPlaying() {
        return playing.get() && thread != null && thread.isAlive();
    }

    /**
     * Reaches the SourceDataLine through Player's private audio field and the device's source
     * field, then sets master gain in decibels. It returns false when the player, device or line
     * is absent, the device is another class, gain is unsupported or reflection throws, which the
     * polling thread treats as a reason to retry.
     */
    private static boolean setVolume(float db) {
        try {
            Player p = currentPlayer;
            if (p == null) return false;
            // El campo 'source' está en JavaSoundAudioDevice que está instanciado en el field 'audio' de Player
            Field deviceField = Player.class.getDeclaredField("audio");
            deviceField.setAccessible(true);
            Object device = deviceField.get(p);
            if (device == null || !device.getClass().getName().equals("javazoom.jl.player.JavaSoundAudioDevice")) {
                return false;
            }
            Field sourceField = device.getClass().getDeclaredField("source");
            sourceField.setAccessible(true);
            SourceDataLine source = (SourceDataLine) sourceField.get(device);
            if (source == null || !source.isControlSupported(FloatControl.Type.MASTER_GAIN)) {
                return false;
            }
            FloatControl gainControl = (FloatControl) source.getControl(FloatControl.Type.MASTER_GAIN);
            gainControl.setValue(db);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
