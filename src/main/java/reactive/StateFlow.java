package reactive;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.Flow;

/**
 * A stream of values with a current one: subscribers get each new value, and
 * {@link #getCurrentValue} reads the latest (null before the first). Declared in Java so that
 * Kotlin callers read the current value as the property {@code currentValue}.
 */
public interface StateFlow<T> {
    @Nullable
    T getCurrentValue();

    <R> StateFlow<R> map(Function1<? super T, ? extends R> mapper);

    Disposable subscribe(Function1<? super T, Unit> subscriber);

    Flow<T> toFlow();

    LiveData<T> toLiveData();
}
