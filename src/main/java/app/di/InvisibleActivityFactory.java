package app.di;

import app.invisibleactivity.InvisibleActivityInjection;
import app.invisibleactivity.InvisibleActivityInjectionFactory;

/**
 * Implements InvisibleActivityInjectionFactory for WearComponentImpl. Each create() call returns a
 * new InvisibleActivityInjector bound to the stored component, with a null marker argument.
 */
final class InvisibleActivityFactory implements InvisibleActivityInjectionFactory {
    private final WearComponentImpl appComponent;

    InvisibleActivityFactory(WearComponentImpl wearComponentImpl, InvisibleActivityFactoryTag tag) {
        this.appComponent = wearComponentImpl;
    }

    @Override
    public final InvisibleActivityInjection create() {
        return new InvisibleActivityInjector(this.appComponent, null);
    }
}
