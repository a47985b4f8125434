// Stand-in for the opus library: the records that a WS query answers, one String a record.
package opus.domain.helps;

import java.util.ArrayList;
import java.util.List;

public class Records {

    private List<String> registro = new ArrayList<String>();

    public List<String> getRegistro() {
        return registro;
    }
}
