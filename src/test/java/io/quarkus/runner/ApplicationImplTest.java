/*
 * Tests a full start and stop of ApplicationImpl, then each piece on its own: the static-init
 * config, the run-time config with an extra file location, a failing conversion, and the
 * thread-pool step deployed straight into a StartupContext. Config is steered through system
 * properties, and each test's changes are undone by restoring a copy taken when the test instance
 * was created. Starting the application or calling QuarkusConfigFactory.setConfig replaces the
 * global config that ConfigProvider returns.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.quarkus.runner.recorded.ThreadPoolSetup$createExecutor2117483448;
import io.quarkus.runtime.ApplicationConfig;
import io.quarkus.runtime.LocalesBuildTimeConfig;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.configuration.QuarkusConfigFactory;
import io.quarkus.runtime.configuration.RuntimeConfigBuilder;
import io.quarkus.runtime.configuration.StaticInitConfigBuilder;
import io.quarkus.runtime.generated.RunTimeConfigCustomizer;
import io.quarkus.runtime.generated.StaticInitConfigCustomizer;
import io.smallrye.config.SmallRyeConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

import org.eclipse.microprofile.config.ConfigProvider;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ApplicationImplTest {

    /**
     * Taken per test instance; JUnit by default makes a new instance for each test method, so the
     * copy predates that test's property changes.
     */
    private final Properties saved = (Properties) System.getProperties().clone();

    @AfterEach
    void restoreProperties() {
        // Swaps the whole property set back, so user.language, quarkus.config.locations and the
        // thread-pool settings cannot leak into the next test.
        System.setProperties(saved);
    }

    @Test
    void startsWithFixedNameAndPoolThenStops() throws Exception {
        ApplicationImpl application = new ApplicationImpl();
        application.start(new String[0]);
        // After start, the global config is the run-time one that doStart installed.
        SmallRyeConfig config = ConfigProvider.getConfig().unwrap(SmallRyeConfig.class);
        assertEquals("quarkus-operator-sdk-cli", application.getName());
        assertEquals("7.2.0-SNAPSHOT", config.getConfigMapping(ApplicationConfig.class).version().get());
        assertEquals(List.of("prod"), config.getProfiles());

        // The thread-pool step publishes its executor under this key; the cast fails if anything
        // else is stored there.
        Executor executor = (Executor) application.startupContext.getValue("proxykey12");
        String thread = CompletableFuture.supplyAsync(() -> Thread.currentThread().getName(), executor).get();
        // Proves the task ran on a pool thread and not on the calling thread.
        assertTrue(thread.startsWith("executor-thread-"), thread);

        // stop closes the startup context, which shuts the pool down, so new tasks are refused.
        application.stop();
        assertThrows(RejectedExecutionException.class, () -> executor.execute(() -> {
        }));
    }

    @Test
    void staticInitFixedValuesWinAndLocalesFollowUserLocale() {
        // Set before the config is built, yet the fixed build-time value still wins.
        System.setProperty("quarkus.application.name", "other");
        System.setProperty("user.language", "fr");
        System.setProperty("user.country", "CA");
        SmallRyeConfig config = ApplicationImpl.config(new StaticInitConfigBuilder(), new StaticInitConfigCustomizer());
        assertEquals("quarkus-operator-sdk-cli", config.getConfigMapping(ApplicationConfig.class).name().get());
        // Locales follow user.language and user.country, so fr plus CA gives Locale.CANADA_FRENCH.
        assertEquals(Set.of(Locale.CANADA_FRENCH), config.getConfigMapping(LocalesBuildTimeConfig.class).locales());
    }

    @Test
    void runTimeConfigReadsLocationsFileThroughConverters(@TempDir Path dir) throws Exception {
        // The file's URI goes into quarkus.config.locations, and the Duration converter turns 7s
        // into seven seconds.
        Path file = Files.writeString(dir.resolve("extra.properties"), "quarkus.thread-pool.keep-alive-time=7s\n");
        System.setProperty("quarkus.config.locations", file.toUri().toString());
        SmallRyeConfig config = ApplicationImpl.config(new RuntimeConfigBuilder(), new RunTimeConfigCustomizer());
        assertEquals(Duration.ofSeconds(7), config.getConfigMapping(ThreadPoolConfig.class).keepAliveTime());
    }

    @Test
    void badValueFailsTheStart() {
        // A non-integer pool size must make start fail, with the SRCFG00039 code in the message.
        System.setProperty("quarkus.thread-pool.max-threads", "abc");
        Exception failure = assertThrows(Exception.class, () -> new ApplicationImpl().start(new String[0]));
        assertTrue(failure.getMessage().contains("SRCFG00039"), failure.getMessage());
    }

    @Test
    void threadPoolStepPublishesPoolFromItsConfigAndShutsItDownOnClose() throws Exception {
        // At most one thread, so both tasks below must run on the same thread.
        System.setProperty("quarkus.thread-pool.max-threads", "1");
        // The step reads the installed config, so this must happen before deploy.
        QuarkusConfigFactory.setConfig(ApplicationImpl.config(new RuntimeConfigBuilder(), new RunTimeConfigCustomizer()));
        StartupContext startupContext = new StartupContext();
        new ThreadPoolSetup$createExecutor2117483448().deploy(startupContext);
        Executor executor = (Executor) startupContext.getValue("proxykey12");

        Set<String> threads = ConcurrentHashMap.newKeySet();
        CountDownLatch release = new CountDownLatch(1);
        // The first task holds the only thread until release opens; the second waits in the queue,
        // then runs on that same thread, leaving one name in the set.
        CompletableFuture<Void> first = CompletableFuture.runAsync(() -> {
            threads.add(Thread.currentThread().getName());
            try {
                release.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }, executor);
        CompletableFuture<Void> second = CompletableFuture.runAsync(() -> threads.add(Thread.currentThread().getName()), executor);
        release.countDown();
        // Waits for both tasks; a failure in either one surfaces here as an ExecutionException.
        CompletableFuture.allOf(first, second).get();
        assertEquals(1, threads.size());

        // Closing the context alone shuts the executor down, without going through
        // ApplicationImpl.
        startupContext.close();
        assertThrows(RejectedExecutionException.class, () -> executor.execute(() -> {
        }));
    }

}
