package app.incomingcall;

/** Creates the incoming-call service's members injector. */
public interface IncomingCallServiceComponentFactory {
    IncomingCallServiceComponent create();
}
