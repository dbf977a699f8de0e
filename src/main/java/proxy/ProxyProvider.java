package proxy;

/** Creates ProxyService's members injector in the persistent process's component. */
public interface ProxyProvider {
    ProxySession zza();
}
