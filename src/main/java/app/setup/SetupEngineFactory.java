package app.setup;

import android.os.Bundle;

import com.google.android.libraries.wear.companion.setup.SetupEngine;

/** Creates setup engines and setup engine builders. */
public interface SetupEngineFactory {
  /** Creates a builder to configure the default setup flow. */
  public SetupEngineBuilder createSetupEngineBuilder();

  /**
   * Creates a builder to configure the default setup flow.
   *
   * @param savedInstanceState may be null
   */
  public SetupEngineBuilder createSetupEngineBuilder(Bundle savedInstanceState);

  /** Creates a setup engine for setting up an emulated watch. */
  public SetupEngine createWatchEmulatorSetupEngine();

  /**
   * Like {@link #createWatchEmulatorSetupEngine()}, but with the given options.
   *
   * @param options the emulator options
   */
  public SetupEngine createWatchEmulatorSetupEngine(WatchEmulatorOptions options);
}
