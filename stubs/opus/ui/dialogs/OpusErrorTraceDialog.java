// Stand-in for the opus library: a modal dialog that shows an exception with its stack trace.
package opus.ui.dialogs;

import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class OpusErrorTraceDialog {

    public static void showErrorDialog(Exception ex) {
        StringWriter traza = new StringWriter();
        ex.printStackTrace(new PrintWriter(traza));
        JTextArea texto = new JTextArea(traza.toString(), 15, 60);
        texto.setEditable(false);
        JOptionPane.showMessageDialog(null, new JScrollPane(texto), "Error", JOptionPane.ERROR_MESSAGE);
    }
}
