// Stand-in for the installation's query WS: answers each query with the records of a data file that match it.
package server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import com.sun.net.httpserver.HttpServer;

/**
 * Started as RegistrosServer port dataFile, on the loopback address. The query is one value a
 * line; the data file holds one record a line, fields separated by '|'. A record matches when
 * every non-empty value i equals its field i.
 */
public class RegistrosServer {

    public static void main(String[] args) throws Exception {
        final String datos = args[1];
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.createContext("/", ex -> {
            List<String> valores = new ArrayList<String>();
            BufferedReader in = new BufferedReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8));
            for (String linea; (linea = in.readLine()) != null; ) {
                valores.add(linea);
            }
            StringBuilder respuesta = new StringBuilder();
            for (String registro : Files.readAllLines(Paths.get(datos), StandardCharsets.UTF_8)) {
                if (coincide(valores, registro.split("\\|", -1))) {
                    respuesta.append(registro).append('\n');
                }
            }
            byte[] cuerpo = respuesta.toString().getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, cuerpo.length == 0 ? -1 : cuerpo.length);
            OutputStream out = ex.getResponseBody();
            out.write(cuerpo);
            out.close();
        });
        server.start();
    }

    private static boolean coincide(List<String> valores, String[] campos) {
        for (int i = 0; i < valores.size(); i++) {
            String v = valores.get(i);
            if (!v.isEmpty() && (i >= campos.length || !v.equals(campos[i]))) {
                return false;
            }
        }
        return true;
    }
}
