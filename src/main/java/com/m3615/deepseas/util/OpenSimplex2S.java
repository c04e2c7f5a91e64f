package com.m3615.deepseas.util;

/**
 * Ruido OpenSimplex2S en 2D: retícula simplex sesgada, núcleo (r² - d²)^4 de radio² 2/3 en cada vértice y gradiente
 * elegido por hash de la semilla. Suave, en [-1, 1], y el mismo valor para la misma semilla y el mismo punto.
 */
public class OpenSimplex2S {

    private static final double SKEW = 0.366025403784439;       // (sqrt(3) - 1) / 2
    private static final double UNSKEW = -0.21132486540518713;  // (1 / sqrt(3) - 1) / 2
    private static final double RADIUS_SQUARED = 2.0 / 3.0;
    // La mayor suma posible de a^4 * |d| en un punto: con gradientes unitarios el ruido no sale de [-1, 1].
    private static final double NORMALIZER = 0.05518041029835577;

    private final long seed;

    public OpenSimplex2S(long seed) {
        this.seed = seed;
    }

    public double noise2(double x, double y) {
        // Coordenadas sesgadas: los vértices de la retícula quedan en los enteros.
        double s = SKEW * (x + y);
        int xsb = (int) Math.floor(x + s);
        int ysb = (int) Math.floor(y + s);

        // Los vértices a menos de un radio están en el bloque de 4 x 4 alrededor de la celda.
        double value = 0;
        for (int i = xsb - 1; i <= xsb + 2; i++) {
            for (int j = ysb - 1; j <= ysb + 2; j++) {
                double t = (i + j) * UNSKEW;
                double dx = x - (i + t);
                double dy = y - (j + t);
                double a = RADIUS_SQUARED - dx * dx - dy * dy;
                if (a <= 0) continue;
                // Uno de 24 gradientes unitarios repartidos por igual en el círculo.
                double angle = (gradientIndex(i, j) + 0.5) * Math.PI / 12.0;
                value += (a * a) * (a * a) * (Math.cos(angle) * dx + Math.sin(angle) * dy);
            }
        }
        return value / NORMALIZER;
    }

    // Mezcla de SplitMix64 sobre la semilla y el vértice.
    private int gradientIndex(int i, int j) {
        long h = seed + i * 0x9E3779B97F4A7C15L + j * 0xC2B2AE3D27D4EB4FL;
        h = (h ^ (h >>> 30)) * 0xBF58476D1CE4E5B9L;
        h = (h ^ (h >>> 27)) * 0x94D049BB133111EBL;
        h ^= h >>> 31;
        return (int) Math.floorMod(h, 24L);
    }
}
