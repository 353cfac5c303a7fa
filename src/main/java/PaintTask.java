import javax.microedition.lcdui.Graphics;

/**
 * Draws a frame with the given graphics while the canvas flag is set.
 */
final class PaintTask implements Runnable {
	public final void run() {
		// Paints only while the canvas flag is set; any exception from a frame is swallowed, so
		// run never throws.
		if (GameCanvas.isBusy(this.canvas)) {
			try {
				GameCanvas.paintFrame(this.canvas, this.graphics);
			} catch (Exception e) {
			}
		}
	}

	private PaintTask(GameCanvas canvas, Graphics graphics) {
		this.canvas = canvas;
		this.graphics = graphics;
	}

	/**
	 * The third argument is ignored; this only forwards to the private constructor.
	 */
	PaintTask(GameCanvas canvas, Graphics graphics, SyntheticArgs unused) {
		this(canvas, graphics);
	}

	private final GameCanvas canvas;
	private Graphics graphics;
}
