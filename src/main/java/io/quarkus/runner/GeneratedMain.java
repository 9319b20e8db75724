/*
 * Entry point of the jar, passing the command-line arguments straight to Quarkus.run.
 */
package io.quarkus.runner;

import io.quarkus.runtime.Quarkus;

/**
 * The jar's main class: hands the arguments to the Quarkus runtime, which loads ApplicationImpl.
 */
public class GeneratedMain {

    public static void main(String... args) {
        Quarkus.run(args);
    }

}
