/*
 * Boots the application in two config phases: a static initializer builds the static-init config
 * and installs it through QuarkusConfigFactory, and then doStart builds a fresh run-time config
 * and installs it in place of the first. With the run-time config in place, doStart sets up
 * logging from it, deploys the recorded thread-pool step into a new StartupContext and prints the
 * startup time. Both phases go through config, which registers the phase's builder, its customizer
 * and the fixed build-time source onto one builder. doStop closes the context doStart created, and
 * getName reads whichever config is installed at the time.
 */
package io.quarkus.runner;

import io.quarkus.bootstrap.runner.Timing;
import io.quarkus.runner.recorded.ThreadPoolSetup$createExecutor2117483448;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.ApplicationConfig;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.configuration.QuarkusConfigFactory;
import io.quarkus.runtime.configuration.RuntimeConfigBuilder;
import io.quarkus.runtime.configuration.StaticInitConfigBuilder;
import io.quarkus.runtime.console.ConsoleRuntimeConfig;
import io.quarkus.runtime.generated.BuildTimeRunTimeFixedConfigSourceBuilder;
import io.quarkus.runtime.generated.RunTimeConfigCustomizer;
import io.quarkus.runtime.generated.StaticInitConfigCustomizer;
import io.quarkus.runtime.logging.DiscoveredLogComponents;
import io.quarkus.runtime.logging.LogBuildTimeConfig;
import io.quarkus.runtime.logging.LogRuntimeConfig;
import io.quarkus.runtime.logging.LoggingSetupRecorder;
import io.smallrye.config.SmallRyeConfig;
import io.smallrye.config.SmallRyeConfigBuilder;
import io.smallrye.config.SmallRyeConfigBuilderCustomizer;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.eclipse.microprofile.config.ConfigProvider;

/**
 * The application that Quarkus.run loads by name: static init builds the static-init config, doStart
 * the run-time config, logging and the recorded thread-pool step.
 */
public class ApplicationImpl extends Application {

    static {
        // Runs once when the class is loaded, before any instance exists, so the static-init
        // config is in place before the constructor or getName can run.
        Timing.staticInitStarted(false);
        QuarkusConfigFactory.setConfig(config(new StaticInitConfigBuilder(), new StaticInitConfigCustomizer()));
    }

    /**
     * Stays null until doStart assigns it, so doStop needs doStart to have run first.
     */
    StartupContext startupContext;

    public ApplicationImpl() {
        super(false);
    }

    /**
     * Builds one phase's config: its initial sources, its customizer and the fixed build-time source.
     */
    static SmallRyeConfig config(SmallRyeConfigBuilderCustomizer initial, SmallRyeConfigBuilderCustomizer customizer) {
        // Each call gets a fresh builder, so the static-init and run-time configs never share
        // sources.
        SmallRyeConfigBuilder builder = new SmallRyeConfigBuilder();
        initial.configBuilder(builder);
        customizer.configBuilder(builder);
        // Values from this source win over system properties: with quarkus.application.name=other
        // set, the built config still reports the fixed name.
        new BuildTimeRunTimeFixedConfigSourceBuilder().configBuilder(builder);
        return builder.build();
    }

    @Override
    protected void doStart(String[] args) {
        // Built anew instead of reusing the static-init config, so run-time sources such as
        // quarkus.config.locations are read; a value that fails conversion makes start throw.
        SmallRyeConfig config = config(new RuntimeConfigBuilder(), new RunTimeConfigCustomizer());
        // Installed before logging and the thread-pool step, because the step reads its settings
        // from the installed config (max-threads=1 yields a one-thread pool).
        QuarkusConfigFactory.setConfig(config);

        // Console, runtime and build-time log settings all come from the run-time config; every
        // other argument is empty, null or false, and launch mode is fixed to NORMAL.
        new LoggingSetupRecorder(new RuntimeValue<>(config.getConfigMapping(ConsoleRuntimeConfig.class)))
                .initializeLogging(config.getConfigMapping(LogRuntimeConfig.class),
                        config.getConfigMapping(LogBuildTimeConfig.class), DiscoveredLogComponents.ofEmpty(), Map.of(),
                        false, null, List.of(), List.of(), List.of(), List.of(), List.of(), List.of(),
                        new RuntimeValue<>(Optional.empty()), LaunchMode.NORMAL, false);

        // The context owns what deploy publishes; closing it in doStop shuts the executor down,
        // after which execute throws RejectedExecutionException.
        startupContext = new StartupContext();
        new ThreadPoolSetup$createExecutor2117483448().deploy(startupContext);

        // Printed last, after logging and pool setup; the application version is passed as null
        // when none is configured.
        Timing.printStartupTime(getName(), config.getConfigMapping(ApplicationConfig.class).version().orElse(null),
                Application.class.getPackage().getImplementationVersion(), "", config.getProfiles(), false, false);
    }

    @Override
    protected void doStop() {
        startupContext.close();
    }

    @Override
    public String getName() {
        // Reads the currently installed config, so it gives the static-init value before doStart
        // and the run-time value after; null when no name is set.
        return ConfigProvider.getConfig().unwrap(SmallRyeConfig.class).getConfigMapping(ApplicationConfig.class).name()
                .orElse(null);
    }

}
