/*
 * A value type for ratios. of() reduces both terms by their greatest common divisor, so equal
 * ratios given at different sizes compare equal and share a hash.
 */
package com.britevik.takephoto.camera;

import java.io.Serializable;

/**
 * The width-to-height ratio of a camera picture size, kept in lowest terms ("4:3").
 */
public class AspectRatio implements Comparable<AspectRatio>, Serializable {

    private final int x;
    private final int y;

    private AspectRatio(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public static AspectRatio of(int x, int y) {
        // For 1920 by 1080, gcd gives 120 and the ratio becomes 16:9.
        int gcd = gcd(x, y);
        return new AspectRatio(x / gcd, y / gcd);
    }

    private static int gcd(int a, int b) {
        while (b != 0) {
            int c = b;
            b = a % b;
            a = c;
        }
        return a;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public float toFloat() {
        return (float) x / y;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AspectRatio && ((AspectRatio) o).x == x && ((AspectRatio) o).y == y;
    }

    @Override
    public int hashCode() {
        // Rotates x by half the int width before the XOR with y, so 4:3 and 3:4 hash differently.
        return y ^ ((x << (Integer.SIZE / 2)) | (x >>> (Integer.SIZE / 2)));
    }

    @Override
    public String toString() {
        return x + ":" + y;
    }

    @Override
    public int compareTo(AspectRatio another) {
        // Orders by decimal value, so 4:3 (1.33) sorts before 16:9 (1.78).
        return Float.compare(toFloat(), another.toFloat());
    }
}
