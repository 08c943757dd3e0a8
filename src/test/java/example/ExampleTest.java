/*
 * Runs the example's main with standard output captured and checks that each entry point printed
 * its expected result.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class ExampleTest {
    /** The README's example runs every entry point and prints what each computed. */
    @Test
    void example() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush is on, so everything main prints reaches the buffer.
        System.setOut(new PrintStream(printed, true));
        try {
            Example.main(new String[0]);
        } finally {
            // Output is restored even if main throws.
            System.setOut(out);
        }
        String s = printed.toString();
        // Passing s as the message shows the full output on failure.
        assertTrue(s.contains("SpacedLayout: second node at (0,60)"), s);
        assertTrue(s.contains("EdgeRouter: 1 edge(s) to reroute"), s);
        assertTrue(s.contains("OrthogonalLayouter: (0,0) (100,5) (0,90)"), s);
        assertTrue(s.contains("read back 2 items, model offset 2.5"), s);
        assertTrue(s.contains("child's parent is the group: true, group has 1 child"), s);
        assertTrue(s.contains("Dialog toolbar: Add Remove Move Up Move Down"), s);
    }
}
