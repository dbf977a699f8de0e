/*
 * Declares reads and writes of path-keyed int and bool settings that take a Continuation, plus
 * Flow observers that each watch one setting by path.
 */
package app.settings.local;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface SettingsDao {
    Object insertIntSetting(IntSetting setting, Continuation continuation);
    Object insertBoolSetting(BoolSetting setting, Continuation continuation);
    Object getBoolSetting(String id, Continuation continuation);
    Object getIntSetting(String id, Continuation continuation);
    Flow observeBoolSetting(String id);
    Flow observeIntSetting(String id);
}
