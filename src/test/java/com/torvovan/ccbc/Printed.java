package com.torvovan.ccbc;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** What the host prints (chat, action bar, effects) while an action runs. */
public final class Printed {
    private Printed() {
    }

    public static String during(Runnable action) {
        PrintStream original = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            action.run();
        } finally {
            System.setOut(original);
        }
        return out.toString();
    }
}
