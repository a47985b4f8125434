// Stand-in for the opus library: a JFrame that its own controls can close.
package opus.ui.components;

import java.awt.event.WindowEvent;

import javax.swing.JFrame;

public class JOpusFrame extends JFrame {

    /** Closes the frame as its close control would, so the default close operation applies. */
    public void close() {
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }
}
