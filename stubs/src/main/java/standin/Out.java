// Stand-in output: every printed event of the host goes through here, to stdout and to a record.
package standin;

import java.util.ArrayList;
import java.util.List;

public final class Out {
    private static final List<String> LINES = new ArrayList<>();

    public static synchronized void line(String line) {
        System.out.println(line);
        LINES.add(line);
    }

    // The lines printed since the last take, which are then forgotten.
    public static synchronized List<String> take() {
        List<String> lines = new ArrayList<>(LINES);
        LINES.clear();
        return lines;
    }
}
