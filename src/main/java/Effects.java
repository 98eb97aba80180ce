/*
 * Holds one-shot particles in a shared list. Each paint draws every particle, then either advances
 * it a frame or drops it after it has shown its last frame.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Effects that play once through their frames and are then dropped.
 */
public class Effects {
	private static Vector particles = new Vector();

	/**
	 * Keeps a copy, so one particle can be moved and added again.
	 */
	public static void add(Particle p) {
		particles.addElement(new Particle(p));
	}

	public static void paint(Graphics g) {
		// Walking backwards lets removeElementAt run without skipping the next particle.
		for (int i = particles.size() - 1; i >= 0; i--) {
			Particle p = (Particle) particles.elementAt(i);
			p.paint(g);
			if (p.getFrame() == p.getFrameSequenceLength() - 1)
				particles.removeElementAt(i);
			else
				p.tick();
		}
	}

	public static void clear() {
		particles.removeAllElements();
	}
}
