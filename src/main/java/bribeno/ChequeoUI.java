/*
 * Checks an installation by running one fixed query through OpusBasicController and reporting on
 * the result. The frame has no system title bar: it draws its own black title strip, which can be
 * dragged and holds a close button. Building the frame lays out the widgets, creates the
 * controller from the given parameters and runs the query. Only then does the window appear, with
 * the result line set to a success or an error message. main picks the Nimbus look and feel when
 * it is installed, then builds fixed parameters and the frame on the Swing event thread.
 */
package bribeno;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import opus.domain.OpusParameters;
import opus.domain.helps.Records;
import opus.ui.components.JImagePanel;
import opus.ui.components.JOpusFrame;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ws.persistence.OpusBasicController;

/**
 * Programa para checkear la instalacion.
 * Ejecuta un WS de consulta y muestra el resultado en el panel central.
 */
public class ChequeoUI extends JOpusFrame{

    /**
     * Kept only so that initComponents2 can build the controller from it.
     */
    private OpusParameters params;
    /**
     * Created in initComponents2 before dispararService runs, because dispararService needs it for
     * its query.
     */
    private OpusBasicController basicController;

    private JButton jButton6;
    private JImagePanel jImagePanel1;
    private JImagePanel jImagePanel2;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel pnlTitulo;

    /**
     * The order matters: initComponents creates pnlTitulo and jLabel1, which initComponents2 and
     * dispararService then use. The query runs before setVisible, so the window shows only after
     * it returns. Exceptions from creating the controller are not caught here and reach the
     * caller.
     */
    public ChequeoUI(OpusParameters params) throws Exception {
        this.params = params;
        initComponents();
        initComponents2();
        setVisible(true);
    }

    private void initComponents2() throws Exception {
        // The one listener is registered for both press and motion events, so pnlTitulo works as
        // the drag handle that moves the undecorated frame.
        MoveMouseListener mm=new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);

        basicController = new OpusBasicController(params);
        dispararService();
    }


    /**
     * The result is chosen from the size of the returned record list. A non-empty list gives the
     * success text and an empty list gives the error text. Any exception, including one from a
     * null result or list, goes to the error dialog, and jLabel1 then keeps the text set in
     * initComponents.
     */
    private void dispararService() throws Exception {
        try {
            //////
            ////// BASICWS
            //////
            Records rc = basicController.getRegistrosData(
                    "MON",
                    "00",
                    "MON",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "0001",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "");


            // For example, one returned record gives size 1 > 0 and the success message, while
            // zero records give the error message.
            if (rc.getRegistro().size()>0){
                jLabel1.setText("Instalación correcta");
            } else {
                jLabel1.setText("ERROR!! Falta algo en el Lib");
            }



        } catch (Exception ex) {
            // The exception is shown rather than rethrown, so the constructor goes on and the
            // frame is still shown.
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    private void initComponents() {

        jPanel1 = new JPanel();
        pnlTitulo = new JPanel();
        jPanel3 = new JPanel();
        jButton6 = new JButton();
        jImagePanel2 = new JImagePanel();
        jLabel2 = new JLabel();
        jPanel2 = new JPanel();
        jImagePanel1 = new JImagePanel();
        jLabel1 = new JLabel();

        // Closing this frame through the default close operation ends the whole JVM, not just the
        // window.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setMinimumSize(new Dimension(400, 200));
        // With no system title bar, the pnlTitulo strip and jButton6 below take over its role of
        // dragging and closing.
        setUndecorated(true);
        setPreferredSize(new Dimension(400, 200));

        jPanel1.setMinimumSize(new Dimension(400, 30));
        jPanel1.setPreferredSize(new Dimension(400, 30));

        pnlTitulo.setBackground(Color.BLACK);
        pnlTitulo.setBorder(BorderFactory.createLineBorder(Color.BLACK));
        pnlTitulo.setMinimumSize(new Dimension(400, 30));
        pnlTitulo.setPreferredSize(new Dimension(400, 30));
        pnlTitulo.setLayout(new BorderLayout());

        jPanel3.setOpaque(false);
        jPanel3.setPreferredSize(new Dimension(105, 28));
        jPanel3.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 2));

        jButton6.setBackground(new Color(153, 153, 153));
        jButton6.setFont(new Font("Tahoma", Font.BOLD, 10));
        jButton6.setText("X");
        jButton6.setFocusable(false);
        // Clicks go to jButton6ActionPerformed, which calls close() inherited from JOpusFrame.
        jButton6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        jPanel3.add(jButton6);

        // In the title's BorderLayout, the button panel goes at the line end, the icon at the line
        // start and the title text in the center.
        pnlTitulo.add(jPanel3, BorderLayout.LINE_END);

        jImagePanel2.setImgName("cuboT.png");
        jImagePanel2.setPreferredSize(new Dimension(30, 28));

        GroupLayout jImagePanel2Layout = new GroupLayout(jImagePanel2);
        jImagePanel2.setLayout(jImagePanel2Layout);
        jImagePanel2Layout.setHorizontalGroup(
            jImagePanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 30, Short.MAX_VALUE)
        );
        jImagePanel2Layout.setVerticalGroup(
            jImagePanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 28, Short.MAX_VALUE)
        );

        pnlTitulo.add(jImagePanel2, BorderLayout.LINE_START);

        jLabel2.setFont(new Font("Tahoma", Font.BOLD, 14)); // NOI18N
        jLabel2.setForeground(Color.WHITE);
        // A JLabel with only text is left-aligned by default, so the leading spaces push the title
        // toward the middle of the center area.
        jLabel2.setText("                              Prueba Instalación");
        pnlTitulo.add(jLabel2, BorderLayout.CENTER);

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Keeps pnlTitulo at exactly its 400-pixel preferred width inside the 400 by 30 top panel;
        // the vertical group does the same with its preferred height.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 400, Short.MAX_VALUE)
            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addComponent(pnlTitulo, GroupLayout.PREFERRED_SIZE, 400, GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 0, Short.MAX_VALUE)))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 30, Short.MAX_VALUE)
            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addComponent(pnlTitulo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 0, Short.MAX_VALUE)))
        );

        getContentPane().add(jPanel1, BorderLayout.PAGE_START);

        jPanel2.setBorder(BorderFactory.createLineBorder(Color.BLACK));
        jPanel2.setMinimumSize(new Dimension(400, 50));
        jPanel2.setPreferredSize(new Dimension(400, 50));

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // jPanel2 is an empty bottom strip. Its gaps of 398 and 48 are the 400 by 50 size minus
        // the one-pixel line border on each side (400 - 2 and 50 - 2).
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 398, Short.MAX_VALUE)
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        getContentPane().add(jPanel2, BorderLayout.PAGE_END);

        jImagePanel1.setBorder(BorderFactory.createLineBorder(Color.BLACK));

        // jLabel1 is the line that dispararService overwrites with the check result. Its minimum,
        // preferred and maximum sizes are all fixed at 300 by 25, so it does not stretch.
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel1.setText("Asd");
        jLabel1.setMaximumSize(new Dimension(300, 25));
        jLabel1.setMinimumSize(new Dimension(300, 25));
        jLabel1.setPreferredSize(new Dimension(300, 25));
        jImagePanel1.add(jLabel1);

        getContentPane().add(jImagePanel1, BorderLayout.CENTER);

        // Sizes the frame from the preferred sizes set above: the 30-pixel title panel at the top,
        // the 50-pixel strip at the bottom and the image panel in the center.
        pack();
    }

    private void jButton6ActionPerformed(ActionEvent evt) {
        close();
    }



    /**
     * Look-and-feel errors are only logged, so the program goes on with the default look and feel
     * when Nimbus cannot be set.
     */
    public static void main(String args[]) {
        try {
            // Stops at the first installed look and feel named Nimbus; if there is none, the loop
            // ends without changing anything.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(ChequeoUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(ChequeoUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(ChequeoUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(ChequeoUI.class.getName()).log(Level.SEVERE, null, ex);
        }
        /* Create and display the form */
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "USUARIO01", "124", "99", "Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setShortName("OPUS");
                    params.setTipoServWS("J");

                    new ChequeoUI(params).setVisible(true);
                } catch (Exception ex) {
                    // Exceptions from building the frame, such as a failure to create the
                    // controller, end up in the error dialog instead of on the console.
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
    }

}
