/*
 * Wraps the application lifecycle around a single game thread that steps the canvas according to a
 * state field. initclone publishes the display and this instance through GameEngine statics and
 * builds the canvas and thread, so it must run before STARTAPP, which shows the canvas and starts
 * the thread once. pause and resume only set the state under this object's lock, and the loop
 * performs the matching canvas work on its own thread. destroyApp sets the volatile flag that ends
 * the loop, then shuts the canvas down.
 */
package Main;

import javax.microedition.lcdui.Display;

import javay.microedition.lcdui.MIDhack;

import unnamed.GameEngine;

public class GOF2MIDlet extends MIDhack implements Runnable {
    /**
     * Holds one of the four constants below; pause and resume write it under the lock, while the
     * loop reads it each pass without locking.
     */
    public int state;
    public static final int RUNNING = 1;
    public static final int RESUME = 2;
    public static final int PAUSE = 3;
    public static final int PRE_PAUSE = 4;
    private GameCanvas2 canvas;
    private Display display;
    private boolean started;
    /**
     * Volatile so the game thread sees a flag set by destroyApp on another thread and leaves its
     * loop.
     */
    private volatile boolean destroyed;
    private Thread gameThread;
    
    public void initclone() {
        started=false;
        destroyed=false;
        try { 
            this.display = Display.getDisplay(this);
            GameEngine.gameDisplay = display;
            
            GameEngine.midlet = this;
            
            this.canvas = new GameCanvas2(this);
            
            // Created here but started only in STARTAPP, so the loop cannot run before the canvas
            // and display exist.
            this.gameThread = new Thread(this);
            this.state = RUNNING;
        } catch (Exception e) {
        }
    }
    
    public Display getDisplay() {
        return display;
    }
    
    public void STARTAPP() {
        try {
            display.setCurrent(canvas);
            canvas.setFullScreenMode(true);
            
            // A Thread can be started only once, so this flag keeps repeated STARTAPP calls from
            // calling start again, which would throw IllegalThreadStateException.
            if (!started) {
                gameThread.start();
                started = true;
            }
        } catch (Exception e) {
        }
    }
    
    /**
     * Only records the request; onPause runs later on the game thread.
     */
    public void pauseApp() {
        this.pause();
    }
    
    public synchronized void resume() {
        state = RESUME;
    }
    
    public synchronized void pause() {
        state = PRE_PAUSE;
    }
    
    public void destroyApp(boolean unconditional) {
        try {
            // Set first so the loop exits at its next check of the flag.
            destroyed=true;
            canvas.shutdown();
            notifyDestroyed();
        } catch (Exception e) {
        }
    }
    
    // Main loop: drives the canvas according to the current lifecycle state
    public void run() {
        try {
            while (!destroyed) {
                switch (state) {
                    case RUNNING:
                        // A pendingKey of -1 means no key is waiting, and keys are handled only
                        // while input is enabled.
                        if (GameEngine.inputEnabled && !destroyed && GameEngine.pendingKey != -1) {
                            GameEngine.engine.handleKey(GameEngine.pendingKey);
                        }
                        canvas.update();
                        canvas.render();
                        break;

                    case RESUME:
                        if (GameEngine.engine != null && GameEngine.engineReady) {
                            GameEngine.engine.handleResume();
                        }
                        GameEngine.needsRedraw = false;
                        // A pause requested meanwhile is kept.
                        synchronized (this) {
                            if (state == RESUME) {
                                state = RUNNING;
                            }
                        }
                        break;
                        
                    case PAUSE:
                        canvas.pauseLoop();
                        canvas.render();
                        break;
                        
                    // PRE_PAUSE is a one-shot step: onPause runs exactly once, then the loop stays
                    // in PAUSE, calling pauseLoop each pass until resume is called. A resume requested
                    // meanwhile is kept.
                    case PRE_PAUSE:
                        canvas.onPause();
                        synchronized (this) {
                            if (state == PRE_PAUSE) {
                                state = PAUSE;
                            }
                        }
                        break;
                }
                
                try {
                    // The 2 ms sleep yields the CPU between passes, and an interrupt just lets the
                    // loop continue.
                    Thread.sleep(2);
                } catch (InterruptedException e) { }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public void quit() {
        // Uses the same teardown as a platform-requested destroy.
        destroyApp(false);
    }
}
