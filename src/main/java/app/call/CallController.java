package app.call;

/** Controller returned by {@link CallServiceProvider}. */
public interface CallController {
  /** Answers the ringing call. */
  void onStart();

  /** Ends the call. */
  void onStop();

  /** Silences the ringer. */
  void onDestroy();
}
