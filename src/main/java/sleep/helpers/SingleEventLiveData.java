package sleep.helpers;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

/**
 * Observers from observe or observeForever are wrapped so that they skip the value present when they
 * registered.
 */
public class SingleEventLiveData<T> extends MutableLiveData<T> {

  private int version = 0;
  private int lastDispatchedVersion = 0;

  @Override
  public void observe(LifecycleOwner owner, Observer<? super T> observer) {
    // 每次观察时记录当前版本
    lastDispatchedVersion = version;

    // The snapshot makes the value already held look old. Only values set after registration
    // change version and reach the observer.
    super.observe(owner, new Observer<T>() {
      @Override
      public void onChanged(T t) {
        if (version != lastDispatchedVersion) {
          observer.onChanged(t);
        }
      }
    });
  }

  @Override
  public void observeForever(Observer<? super T> observer) {
    // 每次观察时记录当前版本
    lastDispatchedVersion = version;

    super.observeForever(new Observer<T>() {
      @Override
      public void onChanged(T t) {
        if (version != lastDispatchedVersion) {
          observer.onChanged(t);
        }
      }
    });
  }

  @Override
  public void setValue(T value) {
    // The version is bumped before the value is handed on, so the wrapper's check sees a new
    // version.
    version++;
    super.setValue(value);
  }
}
