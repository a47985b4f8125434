// Stand-in for the opus library: a panel that paints an image from the classpath over its area.
package opus.ui.components;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class JImagePanel extends JPanel {

    private Image img;

    public void setImgName(String imgName) {
        img = new ImageIcon(getClass().getResource("/" + imgName)).getImage();
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (img != null) {
            g.drawImage(img, 0, 0, getWidth(), getHeight(), this);
        }
    }
}
