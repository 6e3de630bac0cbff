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

    /** The books on the shelf of the user who signed up last. */
    public static List<Long> books(StubServer server) {
        List<State.User> users = new ArrayList<>(server.st.users.values());
        return new ArrayList<>(users.get(users.size() - 1).books);
    }

    /** Takes every comment down, as a moderator would. */
    public static void removeComments(StubServer server) {
        server.st.comments.clear();
    }
}
