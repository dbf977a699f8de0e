package proxy;

/** ProxyService's members injector in the persistent process's component, as its factory (ProxyProvider) creates it. */
public interface ProxySession extends ProxyMembersInjector {
}
