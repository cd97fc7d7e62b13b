/*
 * Groups a recipe's ingredient combinations and turns them into three score tiers. computeScores
 * sums each combination's ingredient points into its value and into the total. The first tier is
 * the total times ratio, truncated. The other two divide that tier by 0.68, with the middle one
 * also scaled by 0.81.
 */
package dormerix.cooking;

import java.util.Vector;

public final class Recipe {
	private int total = 0;
	public int[] scores = new int[3];
	public float ratio = 0.5f;
	public Vector entries = new Vector();

	public final void addEntry(int _threshold, int[] indices) {
		Combination _comb = new Combination();
		_comb.threshold = _threshold;
		_comb.ingredients = indices;
		entries.addElement(_comb);
	}

	public final void computeScores() {
		total = 0;
		Combination _comb;

		for (int _i = 0; _i < entries.size(); ++_i) {
			_comb = (Combination) entries.elementAt(_i);
			_comb.value = 0;

			for (int _j = 0; _j < _comb.ingredients.length; ++_j)
				_comb.value += Ingredient.types[_comb.ingredients[_j]].points;

			total += _comb.value;
		}

		int minPts = (int) (total * ratio);
		scores[0] = minPts;
		scores[1] = (int) Math.floor(0.81f * minPts / 0.68f);
		scores[2] = (int) Math.floor(1.0f * minPts / 0.68f);
	}
}
