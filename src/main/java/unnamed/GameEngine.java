/*
 * Keeps the game's shared state in static fields that the canvas, drawing helpers and tests read
 * and write directly, and boots the game in its constructor. GameCanvas2.update sets graphics and
 * the screen size before constructing it. The constructor loads texts, creates four screens, runs
 * a loading splash, makes screen 0 current, then runs the finished splash until a key or a stop
 * request. Only then do engineReady and inputEnabled become true.
 */
package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

import javay.microedition.lcdui.game.GameCanvas;

import Main.GOF2MIDlet;

public final class GameEngine {
	public static Display gameDisplay;
	public static GOF2MIDlet midlet;
	public static GameEngine engine;
	public static Graphics graphics;
	public static int screenWidth;
	public static int screenHeight;
	public static boolean inputEnabled;
	public static boolean engineReady;
	public static boolean needsRedraw;
	public static boolean stopRequested;
	// -1 means no key is waiting.
	public static int pendingKey = -1;
	public static Random random = new Random();
	public static Texts texts;
	public static ScreenManager screenManager;
	public static Placeholder[] screens;

	/**
	 * Boots the game on the calling (game) thread: the loading screen, then the finished one,
	 * which stays until a key is pressed or stop is requested.
	 */
	public GameEngine(GameCanvas canvas) {
		texts = new Texts("/data/texts.txt");
		screens = new Placeholder[] { new Placeholder(), new Placeholder(), new Placeholder(), new Placeholder() };
		screenManager = new ScreenManager();

		SplashScreen splash = new SplashScreen();
		splash.setCanvas(canvas);
		splash.start(false);
		screenManager.current = 0;
		splash.stop();

		splash = new SplashScreen();
		splash.setCanvas(canvas);
		splash.start(true);
		// Polls every 10 ms, since both fields are plain statics set from other threads.
		while (pendingKey == -1 && !stopRequested) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
			}
		}
		pendingKey = -1;
		splash.stop();

		engineReady = true;
		inputEnabled = true;
	}

	public void handleKey(int key) {
		pendingKey = -1;
		screenManager.getCurrent().handle(key);
	}

	public void handleResume() {
		inputEnabled = true;
	}
}
