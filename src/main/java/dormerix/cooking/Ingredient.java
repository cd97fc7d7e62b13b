/*
 * Defines twelve ingredient kinds in a static table and loads table, recipe and bowl images for
 * each from paths built from its file name. initTypes must run before loadImages, which walks the
 * table, and before Recipe.computeScores or any Tile is built, since both index types. loadImages
 * then sets the shared cell sizes from the first kind's images.
 */
package dormerix.cooking;

import dormerix.graphics.ImageLoader;
import dormerix.graphics.SpriteImage;

public final class Ingredient {
	public static Ingredient[] types;
	public static int tableWidth, tableHeight, recipeWidth;
	public final boolean special;
	public final int points, unlockLevel;
	private int bowlCount;
	public final int rank;
	private String fileName;
	public SpriteImage tableImage, recipeImage;
	public SpriteImage[] bowlImages;

	public static void initTypes() {
		types = new Ingredient[12];
		// Arguments are index, points, unlock level, file name, bowl image count and rank; every
		// kind is worth 5 points with unlock level 0, and types 7 to 10 share rank 8.
		types[0] = new Ingredient(0, 5, 0, "rose1", 1, 1);
		types[1] = new Ingredient(1, 5, 0, "rose2", 1, 2);
		types[2] = new Ingredient(2, 5, 0, "rose3", 1, 3);
		types[3] = new Ingredient(3, 5, 0, "rose4", 1, 4);

		types[4] = new Ingredient(4, 5, 0, "bell1", 1, 5);

		types[5] = new Ingredient(5, 5, 0, "bell2", 1, 6);

		types[6] = new Ingredient(6, 5, 0, "bell3", 1, 7);

		types[7] = new Ingredient(7, 5, 0, "bell4", 1, 8);

		types[8] = new Ingredient(8, 5, 0, "coffe", 1, 8);

		types[9] = new Ingredient(9, 5, 0, "cookie", 1, 8);

		types[10] = new Ingredient(10, 5, 0, "gift", 1, 8);

		types[11] = new Ingredient(11, 5, 0, "bow", 1, 9);
	}

	public static void loadImages() {
		// Load the images of each type
		for (int i = 0; i < types.length; ++i) {
			Ingredient ingredient = types[i];
			// Small cell
			ingredient.tableImage = ImageLoader
					.load("/gameplay/ingr_table/" + ingredient.fileName + ".png");
			// Large cell
			ingredient.recipeImage = ImageLoader
					.load("/gameplay/ingr_recipe/" + ingredient.fileName + ".png");
			// One bowl image per count, named like rose1_0.png; the constructor guarantees at
			// least one.
			ingredient.bowlImages = new SpriteImage[ingredient.bowlCount];

			for (int j = 0; j < ingredient.bowlCount; ++j)
				ingredient.bowlImages[j] = ImageLoader.load("/gameplay/ingr_bowl/"
						+ ingredient.fileName + "_" + j + ".png");
		}

		// Size of the small cell image
		tableWidth = types[0].tableImage.getWidth();
		tableHeight = types[0].tableImage.getHeight();

		// Width of the large cell image
		recipeWidth = types[0].recipeImage.getWidth();
	}

	private Ingredient(int _index, int _points, int _unlockLevel,
			String _fileName, int _bowlCount, int _rank) {
		this(_index, _points, _unlockLevel, _fileName, _bowlCount, _rank, false);
	}

	private Ingredient(int _index, int _points, int _unlockLevel,
			String _fileName, int _bowlCount, int _rank, boolean _special) {
		special = _special;
		points = _points;
		unlockLevel = _unlockLevel;
		fileName = _fileName;
		// A zero or negative count becomes 1.
		bowlCount = _bowlCount > 0 ? _bowlCount : 1;
		rank = _rank;
	}
}
