package com.zenvetix.inte.game.sanguo.chibiwar2en;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches the game and plays the steps given as -Dsteps="wait S; tap X Y;
 * drag X1 Y1 X2 Y2 S", printing what is on screen after each.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() {
		final Host host = new Host();
		System.out.println("start -> " + host.describe());
		for (final String step : System.getProperty("steps", "wait 5").split(";")) {
			final String[] w = step.trim().split("\\s+");
			switch (w[0]) {
			case "wait":
				host.run(Double.parseDouble(w[1]));
				break;
			case "tap":
				host.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				break;
			case "drag":
				host.drag(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4]), Double.parseDouble(w[5]));
				break;
			default:
				throw new IllegalArgumentException("Unknown step: " + step);
			}
			System.out.println(step.trim() + " -> " + host.describe());
		}
	}
}
