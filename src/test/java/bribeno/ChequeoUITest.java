/*
 * Tests the check window end to end by starting it through its main method and reading what it
 * shows. A class-level setup starts RegistrosServer once with a temporary data file. Each test
 * rewrites that file, points the opus.server property at the server, then polls until the window
 * appears. Private components of ChequeoUI are reached by reflection. After each test every window
 * is disposed, so the next poll cannot find a window left over from an earlier test.
 */
package bribeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import server.RegistrosServer;

/** Each test starts the program through ChequeoUI.main against the WS stand-in on a free loopback port. */
public class ChequeoUITest {

    /**
     * All tests share this record file, and arrancar overwrites it before each start.
     */
    private static Path datos;
    private static String servidor;

    @BeforeClass
    public static void arrancarServidor() throws Exception {
        // RegistrosServer reads this file again on every request, so later writes take effect
        // without restarting the server.
        datos = Files.createTempFile("registros", ".txt");
        int puerto = puertoLibre();
        RegistrosServer.main(new String[] {"" + puerto, datos.toString()});
        servidor = "localhost:" + puerto;
    }

    @After
    public void cerrarVentanas() throws Exception {
        // invokeAndWait makes the next test wait until all windows are disposed on the event
        // thread.
        EventQueue.invokeAndWait(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
    }

    @Test
    public void conRegistrosLaInstalacionEsCorrecta() throws Exception {
        assertEquals("Instalación correcta", texto(arrancar("MON|00|MON|LIB|base|||||OPUS|0001")));
    }

    @Test
    public void sinRegistroQueCoincidaFaltaAlgo() throws Exception {
        // The test expects neither record to match. The first differs from the passing record only
        // in its last field, and the second differs only in its first and third fields.
        ChequeoUI ui = arrancar("MON|00|MON|LIB|base|||||OPUS|0002", "VEN|00|VEN|LIB|base|||||OPUS|0001");
        assertEquals("ERROR!! Falta algo en el Lib", texto(ui));
    }

    @Test
    public void sinServidorMuestraElErrorYDejaLaEtiqueta() throws Exception {
        // A port that was just released and has no server on it, so the connection is expected to
        // be refused. OpusBasicController reads this property in preference to its configured
        // address.
        System.setProperty("opus.server", "localhost:" + puertoLibre());
        ChequeoUI.main(new String[0]);
        JDialog dialogo = esperar(JDialog.class);
        String traza = buscarTraza(dialogo).getText();
        // printStackTrace writes the exception class first and then one tab-indented "at" line per
        // frame, so both the exception and its frames must be present.
        assertTrue(traza, traza.startsWith("java.net.ConnectException") && traza.contains("\tat "));
        // showMessageDialog is modal and blocks the thread that called it, so disposing the dialog
        // lets that call return.
        EventQueue.invokeLater(dialogo::dispose);
        assertEquals("Asd", texto(esperar(ChequeoUI.class)));
    }

    @Test
    public void arrastrarElTituloMueveLaVentana() throws Exception {
        ChequeoUI ui = arrancar("MON|00|MON|LIB|base|||||OPUS|0001");
        JPanel titulo = (JPanel) campo(ui, "pnlTitulo");
        Point antes = ui.getLocation();
        EventQueue.invokeAndWait(() -> {
            // The press is at screen point (200,100) and the drag at (230,140), so the drag moves
            // (30,40) and the window is expected to shift by exactly that.
            titulo.dispatchEvent(new MouseEvent(titulo, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 200, 100, 1, false, MouseEvent.BUTTON1));
            titulo.dispatchEvent(new MouseEvent(titulo, MouseEvent.MOUSE_DRAGGED, 0, 0, 5, 5, 230, 140, 1, false, MouseEvent.BUTTON1));
        });
        assertEquals(new Point(antes.x + 30, antes.y + 40), ui.getLocation());
    }

    @Test
    public void laXCierraLaVentana() throws Exception {
        ChequeoUI ui = arrancar("MON|00|MON|LIB|base|||||OPUS|0001");
        EventQueue.invokeAndWait(() -> {
            // With DISPOSE_ON_CLOSE, closing only disposes the frame, and a disposed window is no
            // longer displayable.
            ui.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            ((JButton) campo(ui, "jButton6")).doClick();
        });
        assertFalse(ui.isDisplayable());
    }

    private static ChequeoUI arrancar(String... registros) throws Exception {
        // Files.write with no options truncates the file, so only these records remain.
        Files.write(datos, Arrays.asList(registros));
        System.setProperty("opus.server", servidor);
        ChequeoUI.main(new String[0]);
        return esperar(ChequeoUI.class);
    }

    /**
     * Checks up to 200 times, 50 ms apart (about 10 seconds), for a showing window of the given
     * class. If none appears, the test fails.
     */
    private static <T extends Window> T esperar(Class<T> clase) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (clase.isInstance(w) && w.isShowing()) {
                    return clase.cast(w);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError(clase.getSimpleName() + " did not show");
    }

    /**
     * Depth-first search through nested containers, such as a scroll pane's viewport. Returns null
     * when no text area exists.
     */
    private static JTextArea buscarTraza(Container c) {
        for (Component hijo : c.getComponents()) {
            JTextArea t = hijo instanceof JTextArea ? (JTextArea) hijo : hijo instanceof Container ? buscarTraza((Container) hijo) : null;
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    private static String texto(ChequeoUI ui) {
        return ((JLabel) campo(ui, "jLabel1")).getText();
    }

    /**
     * A wrong field name becomes an AssertionError, so the test fails instead of throwing a
     * checked exception.
     */
    private static Object campo(ChequeoUI ui, String nombre) {
        try {
            Field f = ChequeoUI.class.getDeclaredField(nombre);
            f.setAccessible(true);
            return f.get(ui);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static int puertoLibre() throws Exception {
        // Port 0 lets the system choose a free port. The socket closes on return, which frees that
        // port for the server.
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }
}
