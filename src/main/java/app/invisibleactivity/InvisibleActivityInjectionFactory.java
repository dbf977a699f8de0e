package app.invisibleactivity;

/** Creates the persistent process component's InvisibleActivity injector. */
public interface InvisibleActivityInjectionFactory {
    InvisibleActivityInjection create();
}
