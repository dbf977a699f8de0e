package app.oauth;

/** Creates the members injector of an OAuthActivity; one of the SDK component's injector factories. */
public interface OAuthActivityComponentFactory {
    OAuthActivityComponent create();
}
