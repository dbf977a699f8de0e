package proxy;

/** The application graph's members injector of ProxyService. */
public interface ProxyServiceInjector extends ProxyMembersInjector {
}
