/*
 * Highlight shape for a spotlight target that draws the target view's bounds as a rectangle with
 * the given paint. It also keeps the target's point and refreshes it on each draw.
 */
package com.wooplr.spotlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.wooplr.spotlight.target.Target;

/**
 * Rectangle Target
 */
public class Rectangle {
	private Target target;
	private Point circlePoint;
	
	public Rectangle(Target target) {
		this.target = target;
		circlePoint = getFocusPoint();
	}
	
	public void draw(Canvas canvas, Paint eraser, int padding) {
		// Refreshing the point on each draw keeps getPoint current if the target has moved since
		// construction.
		circlePoint = getFocusPoint();
		canvas.drawRect(
				target.getViewLeft(),
				target.getViewTop(),
				target.getViewRight(),
				target.getViewBottom(),
				eraser);
	}

	private Point getFocusPoint() {
		return target.getPoint();
	}

	public Point getPoint() {
		return circlePoint;
	}
}
