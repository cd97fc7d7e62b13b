/*
 * Holds two globally shared, writable float offsets, both starting at zero.
 */
package dormerix.cooking;

public final class Viewport
{
    public static float offsetX = 0.0F;
    public static float offsetY = 0.0F;

    public static void reset()
    {
    }
}
