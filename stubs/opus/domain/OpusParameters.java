// Stand-in for the opus library: the connection and session parameters of a WS call.
package opus.domain;

public class OpusParameters {

    private String servWS;
    private int lart;
    private boolean artNum;
    private String shortName;
    private String tipoServWS;

    /** The first value is the WS address, host:port; the other six are not read here. */
    public OpusParameters(String servWS, String ruta, String empresa, String usuario, String p5, String p6, String p7) {
        this.servWS = servWS;
    }

    public String getServWS() {
        return servWS;
    }

    public void setLart(int lart) {
        this.lart = lart;
    }

    public void setArtNum(boolean artNum) {
        this.artNum = artNum;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setTipoServWS(String tipoServWS) {
        this.tipoServWS = tipoServWS;
    }
}
