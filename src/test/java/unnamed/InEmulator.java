/*
 * The runner boots the game in the emulator before TestLoader defines the test class, so every
 * test runs against a game that is already running.
 */
package unnamed;

import java.net.URL;
import java.net.URLClassLoader;

import org.junit.runners.BlockJUnit4ClassRunner;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the game in headless MicroEmulator as its host does, then runs the test class against
 * that running game: the game's classes come from the MIDlet's own class loader, which also finds
 * its resources as a device does, and the rest (JUnit, the emulator) from the test's.
 */
public class InEmulator extends BlockJUnit4ClassRunner {
	public InEmulator(Class<?> test) throws Exception {
		super(new TestLoader(test).loadClass(test.getName()));
	}

	static class TestLoader extends URLClassLoader {
		private final ClassLoader midlet;

		TestLoader(Class<?> test) {
			super(new URL[] { test.getProtectionDomain().getCodeSource().getLocation() }, test.getClassLoader());
			Headless.main(new String[] { "Main.GOF2MIDlet" });
			midlet = MIDletBridge.getCurrentMIDlet().getClass().getClassLoader();
		}

		protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			String file = name.replace('.', '/') + ".class";
			Class<?> c = findLoadedClass(name);
			// Defining test classes here makes their references to game classes resolve through
			// this method to the MIDlet's copies, so the tests share GameEngine's statics with the
			// running game.
			if (c == null && findResource(file) != null)
				c = findClass(name);
			if (c == null && midlet.getResource(file) != null)
				c = midlet.loadClass(name);
			return c != null ? c : super.loadClass(name, resolve);
		}
	}
}
