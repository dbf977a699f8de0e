package steps

import app.setup.SetupStep

/** Base of the steps that a resumed setup flow runs; they hold nothing that needs cleaning up. */
abstract class ResumptionBaseStep : SetupStep {
  override fun cleanup() {}
}
