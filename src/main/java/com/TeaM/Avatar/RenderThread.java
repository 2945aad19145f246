package com.TeaM.Avatar;

import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/** Draws the frames of the canvas at a fixed pace while running. */
public class RenderThread extends Thread {

	/** Milliseconds per frame */
	private static final int FRAME_TIME = 50;

	private SurfaceHolder holder;
	private CanvasAvatar canvasView;
	private volatile boolean running;

	/**
	 * The holder is taken once; the surface itself is locked anew each frame.
	 */
	public RenderThread(SurfaceView view, CanvasAvatar canvasView) {
		this.holder = view.getHolder();
		this.canvasView = canvasView;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	@Override
	public void run() {
		// running is volatile, so setRunning(false) from another thread ends the loop after the
		// current frame.
		while (running) {
			long start = System.currentTimeMillis();
			Canvas canvas = holder.lockCanvas();
			// No surface to draw on: this frame is skipped
			if (canvas != null) {
				// Posted even if drawing throws, so the surface is never left locked.
				try {
					canvasView.onDraw(canvas);
				} finally {
					holder.unlockCanvasAndPost(canvas);
				}
			}
			// The frame's own time comes off the 50 ms: a 20 ms draw sleeps 30 ms, for about 20
			// frames a second. A frame longer than 50 ms starts the next one at once.
			long wait = FRAME_TIME - (System.currentTimeMillis() - start);
			if (wait > 0) {
				try {
					sleep(wait);
				} catch (InterruptedException e) {
					// An interrupt ends the thread, whatever running holds.
					return;
				}
			}
		}
	}
}
