package dormerix.cooking;

/** A set of ingredients yielding specific value. */
public final class Combination {
	public int[] ingredients; // indices registered in Ingredient
	public int threshold;
	public int value; // sum of the ingredients' points
}
