/*
 * Stand-in (stubs/) for the Bukkit API's Color: an RGB value, as potion colours use it.
 */
package org.bukkit;

public final class Color {
    public static final Color BLUE = new Color(0x0000FF);
    public static final Color FUCHSIA = new Color(0xFF00FF);

    private final int rgb;

    private Color(int rgb) {
        this.rgb = rgb & 0xFFFFFF;
    }

    public static Color fromRGB(int rgb) {
        return new Color(rgb);
    }

    public int asRGB() {
        return rgb;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Color && ((Color) o).rgb == rgb;
    }

    @Override
    public int hashCode() {
        return rgb;
    }

    @Override
    public String toString() {
        return String.format("#%06X", rgb);
    }
}
