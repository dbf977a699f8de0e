package dump;

import java.io.PrintWriter;

/** Something that writes its state into a dump. */
public interface DumpProvider {
    void dump(PrintWriter writer, String[] args) throws InterruptedException;
}
