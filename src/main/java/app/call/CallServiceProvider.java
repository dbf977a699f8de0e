package app.call;

/** A service provider for calls. */
public interface CallServiceProvider {

  /** Retrieves controller for the service. */
  CallController getController();
}
