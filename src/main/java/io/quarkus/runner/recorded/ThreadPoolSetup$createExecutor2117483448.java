package io.quarkus.runner.recorded;

import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.ThreadPoolConfig;
import io.smallrye.config.SmallRyeConfig;

import org.eclipse.microprofile.config.ConfigProvider;

/**
 * Startup step that builds the executor from the "quarkus.thread-pool" mapping and stores it in
 * the startup context for later steps.
 */
public class ThreadPoolSetup$createExecutor2117483448 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");

        deploy_0(startupContext, $quarkus$createArray());
    }


    public void deploy_0(StartupContext startupContext, Object[] arr) {

        ExecutorRecorder recorder = new ExecutorRecorder(((SmallRyeConfig) ConfigProvider.getConfig()).getConfigMapping(ThreadPoolConfig.class, "quarkus.thread-pool"));

        // The value stored under the ShutdownContext class name is cast here, so any other type
        // stored under this key fails that cast.
        ShutdownContext shutdownContext = (ShutdownContext) startupContext.getValue("io.quarkus.runtime.ShutdownContext");

        // Launch mode is fixed at NORMAL for this step, not read from configuration.
        // The created executor is published under the proxy key for later recorded steps
        startupContext.putValue("proxykey12", recorder.setupRunTime(shutdownContext, LaunchMode.valueOf("NORMAL"), null, null));
    }


    /**
     * Always empty: this step passes no recorded constants to deploy_0.
     */
    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
