// Stand-in for the opus library: pressing and dragging a component moves the window that holds it.
package opus.ui.listeners;

import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

public class MoveMouseListener extends MouseAdapter {

    private JComponent target;
    private Point inicio;

    public MoveMouseListener(JComponent target) {
        this.target = target;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        inicio = e.getLocationOnScreen();
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        Point p = e.getLocationOnScreen();
        Window w = SwingUtilities.getWindowAncestor(target);
        w.setLocation(w.getX() + p.x - inicio.x, w.getY() + p.y - inicio.y);
        inicio = p;
    }
}
