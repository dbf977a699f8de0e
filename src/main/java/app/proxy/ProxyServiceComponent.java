package app.proxy;

import proxy.ProxySession;

/** The persistent process's members injector of ProxyService. */
public interface ProxyServiceComponent extends ProxySession {
}
