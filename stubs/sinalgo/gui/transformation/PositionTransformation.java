// Stand-in for the simulation framework (the host), not the framework itself: drawing uses positions as pixels.
package sinalgo.gui.transformation;

public class PositionTransformation {
}
