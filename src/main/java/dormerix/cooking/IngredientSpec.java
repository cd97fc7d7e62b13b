/*
 * A final class with no fields, whose constructor takes three ints and stores none of them.
 */
package dormerix.cooking;

public final class IngredientSpec {

    public IngredientSpec(int offsetX, int offsetY, int rotation) {
    }
}
