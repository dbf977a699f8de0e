/*
 * Supplies the SdkProcess held by processHolder through getSdkProcess() or get(). Both read
 * processHolder on each call and throw through checkNotNullFromProvides on null, so the two must
 * stay alike.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.google.android.libraries.wear.companion.process.SdkProcess;

public final class SdkProcessProvider implements Factory {
    private final ProcessHolder processHolder;

    public SdkProcessProvider(ProcessHolder processHolder2) {
        this.processHolder = processHolder2;
    }

    public final SdkProcess getSdkProcess() {
        SdkProcess process = this.processHolder.getProcess();
        Preconditions.checkNotNullFromProvides(process);
        return process;
    }

    @Override
    public final Object get() {
        SdkProcess process = this.processHolder.getProcess();
        Preconditions.checkNotNullFromProvides(process);
        return process;
    }
}
