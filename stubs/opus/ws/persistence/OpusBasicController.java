// Stand-in for the opus library: sends a query's 20 values to the WS over HTTP and reads the records it answers.
package opus.ws.persistence;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;

import opus.domain.OpusParameters;
import opus.domain.helps.Records;

public class OpusBasicController {

    private OpusParameters params;

    public OpusBasicController(OpusParameters params) {
        this.params = params;
    }

    /**
     * Sends the values one a line and returns each line of the answer as a record. The system
     * property opus.server, when set, takes the place of the address in the parameters.
     */
    public Records getRegistrosData(String... valores) throws Exception {
        String servidor = System.getProperty("opus.server", params.getServWS());
        HttpURLConnection con = (HttpURLConnection) new URL("http://" + servidor + "/").openConnection();
        con.setDoOutput(true);
        Writer out = new OutputStreamWriter(con.getOutputStream(), "UTF-8");
        for (String valor : valores) {
            out.write(valor + "\n");
        }
        out.close();
        if (con.getResponseCode() != 200) {
            throw new IOException("WS " + servidor + " answered HTTP " + con.getResponseCode());
        }
        Records rc = new Records();
        BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream(), "UTF-8"));
        for (String linea; (linea = in.readLine()) != null; ) {
            if (!linea.isEmpty()) {
                rc.getRegistro().add(linea);
            }
        }
        in.close();
        return rc;
    }
}
