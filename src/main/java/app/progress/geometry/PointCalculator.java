/*
 * Computes spinner dot segments. The constructor fills cosine and sine tables for dotCount evenly
 * spaced angles. calculatePoints turns each angle into an outer-to-inner segment around a center,
 * so the dotCount it receives must not exceed the constructor's.
 */
package app.progress.geometry;

import java.util.ArrayList;
import java.util.List;

public class PointCalculator {

	private double[] cosTable;
	private double[] sinTable;

	public PointCalculator(int dotCount) {
		cosTable = new double[dotCount];
		sinTable = new double[dotCount];
		final double slice = Math.PI * 2 / dotCount;
		double angle;
		for (int i = 0; i < dotCount; i++) {
			angle = slice * i;
			cosTable[i] = Math.cos(angle);
			sinTable[i] = Math.sin(angle);
		}
	}

	public List calculatePoints(int size, int orbitDiam, int dotDiam, int dotCount, int max) {
		final List points = new ArrayList(dotCount);

		final double centerX = (double) max / 2;
		final double centerY = (double) size / 2;
		final double radius = (double) dotDiam / 2;
		// The outer end sits (size - orbitDiam) / 2 from the center and the inner end dotDiam / 2:
		// size 270 with orbitDiam 148 and dotDiam 72 gives 61 and 36.
		final double orbitX = (double) (size - orbitDiam) / 2;
		double outerX;
		double outerY;
		double innerX;
		double innerY;

		for (int i = 0; i < dotCount; i++) {
			outerX = orbitX * cosTable[i];
			outerY = orbitX * sinTable[i];
			innerX = radius * cosTable[i];
			innerY = radius * sinTable[i];

			points.add(new Point2(
				(int) (centerX - outerX),
				(int) (centerY + outerY),
				(int) (centerX - innerX),
				(int) (centerY + innerY)
			));
		}

		return points;
	}

}
