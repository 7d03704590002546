// Stand-in for the simulation framework (the host), not the framework itself: a point in the plane.
package sinalgo.nodes;

public class Position {

	public final double x, y;

	public Position(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public double distanceTo(Position p) {
		return Math.hypot(x - p.x, y - p.y);
	}
}
