/*
 * Runs as ordered steps against the single game the runner started; each step starts from the
 * static GameEngine state the previous one left, so the name order matters. Recorder stands in for
 * GameEngine.graphics to capture drawn strings, press delivers a key through the emulator's
 * display as the device would, and threadsIn counts threads that have a run frame of the named
 * class.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.File;
import java.util.Vector;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.device.DeviceFactory;

import Main.GOF2MIDlet;
import Main.GameCanvas2;

/** The one MIDlet the emulator started, followed from start to quit in method-name order. */
@RunWith(InEmulator.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest {
	/** Records the strings drawn; the splash's other drawing is let pass. */
	static class Recorder extends Graphics {
		/**
		 * Strings are added on the drawing thread while the test reads them, hence the
		 * synchronized Vector.
		 */
		Vector<String> texts = new Vector<String>();

		public void drawString(String s, int x, int y, int anchor) {
			texts.addElement(s);
		}

		public void setColor(int rgb) { }
		public void setFont(Font font) { }
		public void fillRect(int x, int y, int w, int h) { }
		public void drawRect(int x, int y, int w, int h) { }
		public void drawImage(Image image, int x, int y, int anchor) { }
	}

	static MIDletAccess host() {
		return MIDletBridge.getMIDletAccess(GameEngine.midlet);
	}

	static void press(int key) {
		host().getDisplayAccess().keyPressed(key);
	}

	static int threadsIn(String className) {
		int n = 0;
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			for (StackTraceElement e : stack) {
				// A thread counts once even if several run frames of the class are on its stack.
				if (e.getClassName().equals(className) && e.getMethodName().equals("run")) {
					n++;
					break;
				}
			}
		}
		return n;
	}

	@Test
	public void step1Start() throws Exception {
		Displayable canvas = GameEngine.gameDisplay.getCurrent();
		assertTrue(canvas instanceof GameCanvas2);
		assertEquals(DeviceFactory.getDevice().getDeviceDisplay().getFullHeight(), canvas.getHeight());
		// One game thread after boot, and a second startApp must neither start another nor replace
		// the canvas.
		assertEquals(1, threadsIn("Main.GOF2MIDlet"));
		host().startApp();
		assertSame(canvas, GameEngine.gameDisplay.getCurrent());
		assertEquals(1, threadsIn("Main.GOF2MIDlet"));
	}

	@Test
	public void step2LoadingScreen() throws Exception {
		// Waits up to 2 seconds, 100 polls of 20 ms, for both loading screens of the boot to
		// start.
		for (int i = 0; i < 100 && Stats.loadingCount < 2; i++)
			Thread.sleep(20);
		assertEquals(2, Stats.loadingCount);
		Recorder finished = new Recorder();
		GameEngine.graphics = finished;
		Thread.sleep(100);
		assertFalse(GameEngine.engineReady || GameEngine.inputEnabled);
		assertTrue(finished.texts.contains(GameEngine.texts.getText(214)));
		assertTrue(finished.texts.contains(GameEngine.texts.getText(277)));
		boolean tip = false;
		for (int id : StringKeys.tips)
			for (String s : finished.texts)
				tip |= s.length() > 0 && GameEngine.texts.getText(id).startsWith(s);
		assertTrue(tip);

		// This key ends the constructor's wait; the loop then waits up to 2 seconds for boot to
		// finish.
		press(53);
		for (int i = 0; i < 100 && !GameEngine.engineReady; i++)
			Thread.sleep(20);
		assertTrue(GameEngine.engineReady && GameEngine.inputEnabled);

		// The loading splash, as at boot before any screen is current: no tip panel.
		Recorder loading = new Recorder();
		GameEngine.graphics = loading;
		GameEngine.screenManager.current = -1;
		SplashScreen splash = new SplashScreen();
		splash.start(false);
		Thread.sleep(100);
		splash.stop();
		GameEngine.screenManager.current = 0;
		assertTrue(loading.texts.contains(GameEngine.texts.getText(215)));
		assertFalse(loading.texts.contains(GameEngine.texts.getText(277)));
	}

	@Test
	public void step3Keys() throws Exception {
		// While input is off the key must stay pending; once input is on again it must be consumed
		// within 100 ms.
		GameEngine.inputEnabled = false;
		press(54);
		Thread.sleep(100);
		assertEquals(54, GameEngine.pendingKey);
		GameEngine.inputEnabled = true;
		Thread.sleep(100);
		assertEquals(-1, GameEngine.pendingKey);
	}

	@Test
	public void step4PauseAndResume() throws Exception {
		GOF2MIDlet midlet = GameEngine.midlet;
		// Pausing sets PAUSE and turns input off; turning input back on and finding it still on
		// 100 ms later shows the pause handling does not keep clearing it.
		host().pauseApp();
		Thread.sleep(100);
		assertEquals(GOF2MIDlet.PAUSE, midlet.state);
		assertFalse(GameEngine.inputEnabled);
		GameEngine.inputEnabled = true;
		Thread.sleep(100);
		assertTrue("onPause runs once", GameEngine.inputEnabled);

		GameEngine.inputEnabled = false;
		GameEngine.needsRedraw = true;
		// A key while paused must resume: RUNNING again, input back on, the redraw flag cleared
		// and the key consumed.
		press(55);
		Thread.sleep(100);
		assertEquals(GOF2MIDlet.RUNNING, midlet.state);
		assertTrue(GameEngine.inputEnabled);
		assertFalse(GameEngine.needsRedraw);
		assertEquals(-1, GameEngine.pendingKey);
	}

	@Test
	public void step5Quit() throws Exception {
		GOF2MIDlet midlet = GameEngine.midlet;
		// A finished splash left running has its own thread; quit must set stopRequested, that
		// thread must end within 100 ms, and the emulator must no longer report this MIDlet as
		// current.
		new SplashScreen().start(true);
		Thread.sleep(50);
		assertEquals(1, threadsIn("unnamed.SplashScreen"));
		midlet.quit();
		assertTrue(GameEngine.stopRequested);
		Thread.sleep(100);
		assertEquals(0, threadsIn("unnamed.SplashScreen"));
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
	}

	@Test
	public void step6ScaleImage() {
		Image source = Image.createRGBImage(new int[] { 0xFF112233, 0xFF445566, 0xFF778899, 0xFFAABBCC }, 2, 2, true);
		int[] scaled = new int[16];
		ResourceUtils.scaleImage(source, 4, 4).getRGB(scaled, 0, 4, 0, 0, 4, 4);
		int a = 0xFF112233, b = 0xFF445566, c = 0xFF778899, d = 0xFFAABBCC;
		assertArrayEquals(new int[] { a, a, b, b, a, a, b, b, c, c, d, d, c, c, d, d }, scaled);
		// Edges line up and an exact half rounds down: 3 pixels to 9 give 3, 4 and 2 copies.
		int[] row = new int[9];
		ResourceUtils.scaleImage(Image.createRGBImage(new int[] { a, b, c }, 3, 1, true), 9, 1).getRGB(row, 0, 9, 0, 0, 9, 1);
		assertArrayEquals(new int[] { a, a, a, b, b, b, b, c, c }, row);
		Image truncated = ResourceUtils.scaleImage(source, 3, 5);
		assertEquals(2, truncated.getWidth());
		assertEquals(4, truncated.getHeight());
		assertSame("a factor of 0 fails", source, ResourceUtils.scaleImage(source, 1, 1));
	}

	@Test
	public void step7Resources() {
		// Missing resources give null rather than an exception, and readBytes returns every byte
		// of the file.
		assertNotNull(ResourceUtils.loadImage("/data/interface/logo.png"));
		assertNull(ResourceUtils.loadImage("/data/absent.png"));
		assertEquals(new File("src/main/resources/data/texts.txt").length(), ResourceUtils.readBytes("/data/texts.txt").length);
		assertNull(ResourceUtils.readBytes("/data/absent.txt"));
	}

	@Test
	public void step8TextsAndWrapping() {
		assertEquals("Loading...", GameEngine.texts.getText(215));
		assertEquals("?", GameEngine.texts.getText(1));
		String longWord = "Hyperspacecalibration";
		// The width fits "aa bb" exactly, so cc starts a new line, the long word overflows and
		// stands alone, and dd cannot join it.
		String[] lines = TextRenderer.wrapText("aa bb cc " + longWord + " dd", TextRenderer.stringWidth("aa bb", 1));
		assertArrayEquals(new String[] { "aa bb", "cc", longWord, "dd" }, lines);
	}
}
