/**
 * Marker argument that lets GameCanvas reach the package constructors of GameTickTask and PaintTask.
 */
final class SyntheticArgs {}
