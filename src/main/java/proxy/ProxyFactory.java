package proxy;

/** Creates the ProxyService members injector of one SDK component. */
public interface ProxyFactory {
    ProxyMembersInjector create();
}
