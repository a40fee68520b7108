/*
 * The initialized flag is set before initclone runs, so if initclone throws, later startApp calls
 * skip it and go straight to STARTAPP.
 */
package javay.microedition.lcdui;

import javax.microedition.midlet.MIDlet;

/**
 * Runs initclone() once, on the first startApp, then STARTAPP() on every startApp: the host
 * calls startApp again after a pause.
 */
public abstract class MIDhack extends MIDlet {
    private boolean initialized;

    public abstract void initclone();

    public abstract void STARTAPP();

    protected void startApp() {
        if (!initialized) {
            initialized = true;
            initclone();
        }
        STARTAPP();
    }
}
