/*
 * Holds the integer start and end points of one line segment, set once in the constructor and read
 * through getters; each spinner dot is one such segment.
 */
package app.progress.geometry;

public class Point2  {
	
	private int startX;
	private int startY;
	private int endX;
	private int endY;
	
	public Point2(int startX, int startY, int endX, int endY) {
		this.startX = startX;
		this.startY = startY;
		this.endX = endX;
		this.endY = endY;
	}
	
	public int getEndX() {
		return endX;
	}
	
	public int getEndY() {
		return endY;
	}
	
	public int getStartX() {
		return startX;
	}
	
	public int getStartY() {
		return startY;
	}
}
