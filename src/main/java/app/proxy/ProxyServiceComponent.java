package app.proxy;

import proxy.ProxyMembersInjector;

/** The persistent process's members injector of ProxyService. */
public interface ProxyServiceComponent extends ProxyMembersInjector {
}
