package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** What the stand-in recorded, read by tests. */
public final class ServerState {
    private ServerState() {
    }

    public static List<Map<String, String>> payReturns(StubServer server) {
        return new ArrayList<>(server.st.payReturns);
    }
}
