package app.setup;

import com.google.android.libraries.wear.companion.setup.SetupEngine;
import com.google.android.libraries.wear.companion.setup.StepType;

/** Builder interface for a new SetupEngine instance. */
public interface SetupEngineBuilder {

  /**
   * Returns a SetupEngineBuilder so the call can be chained with addAfter and build.
   */
  public SetupEngineBuilder useLegacyDiscoveryStep();

  /**
   * Starts adding steps after the given step type.
   *
   * @param stepType The type of step that the new steps will be added after.
   */
  public StepBuilder addAfter(StepType stepType);

  /** Builds the engine. */
  public SetupEngine build();

  /** Builder interface for adding (multiple) steps. */
  public interface StepBuilder {

    /** Adds a step of the given type. */
    public StepBuilder step(StepType stepType);

    /** Adds the given step. */
    public StepBuilder step(SetupStep setupStep);

    /** Applies the added steps to the builder. */
    public SetupEngineBuilder buildSteps();
  }
}
